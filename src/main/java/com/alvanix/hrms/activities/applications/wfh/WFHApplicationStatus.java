/*
 * Shows the employee's previous work-from-home requests in a list. onCreate checks the login state
 * and takes the employee code from preferences, or from the local user store when that is empty.
 * It then sets up the toolbar and list and starts an asynchronous Retrofit request. The response
 * callback replaces the list data and calls setupRecyclerView, which attaches a new
 * LeaveRequestAdapter and shows or hides a no-data panel depending on whether entries came back.
 * Back and the up arrow both open ApplicationsHome and finish this screen.
 */
package com.alvanix.hrms.activities.applications.wfh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.LeaveRequestAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.applications.ApplicationsHome;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;
import com.alvanix.hrms.activities.ui.LoginActivity;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WFHApplicationStatus extends AppCompatActivity {


    private boolean isInternetPresent = false;
    private ProgressDialog pDialog;
    private ConnectionDetector cd;
    private UserAccess userAccess;
    private String empCode;
    private ProgressBar mProgress;
    private SharedPreferenceManager sharedPreferenceManager;
    private ArrayList<LeaveApprovalDetailsInfo> leaveDetailsList;



    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private RecyclerView recyclerView;
    private LeaveRequestAdapter adapter;
    private RelativeLayout layout_NoData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Check Login
        userAccess = new UserAccess();
        // When no user is logged in, LoginActivity is started with FLAG_ACTIVITY_CLEAR_TOP;
        // onCreate then carries on with the rest of its setup.
        if(!userAccess.isLogin()){
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }


        setContentView(R.layout.leave_request_history);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        layout_NoData = findViewById(R.id.layout_NoData);

        mProgress = findViewById(R.id.progressBar);





        empCode = ""+sharedPreferenceManager.getEmpCode();
        // Fall back to the stored user's code when the preference is empty
        if (empCode == null || empCode.isEmpty()) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }
        initToolbar();
        // The list is configured before the request, so the callback only has to supply data and
        // an adapter.
        initRecyclerView();

        loadHistoryJSON();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, and the adapter built here is not attached, so nothing is shown
        // until setupRecyclerView runs.
        leaveDetailsList = new ArrayList<>();
        adapter = new LeaveRequestAdapter(leaveDetailsList, "leave");

    }

    /**
     * Runs after each successful response. It attaches an adapter over the current
     * leaveDetailsList, then shows the no-data panel for an empty list, or hides it and shows a
     * toast when there are entries.
     */
    private void setupRecyclerView() {

        // A new adapter is required because the callback reassigned leaveDetailsList to a new list
        // object, which the earlier adapter does not hold.
        adapter = new LeaveRequestAdapter(leaveDetailsList, "leave");
        recyclerView.setAdapter(adapter);
        if(leaveDetailsList.size()>0){
            layout_NoData.setVisibility(View.GONE);
            Toast.makeText(this, "Application Status Updated", Toast.LENGTH_SHORT).show();
        }else{
            layout_NoData.setVisibility(View.VISIBLE);
        }

    }

    private void initToolbar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posting waits until after layout, when toolbar.getHeight() gives the measured height
        // instead of 0 for the scroll offset.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager sm = new ScrollManager();
                sm.addView(toolbar, ScrollManager.Direction.UP);
                sm.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Application Status");
    }


    @Override
    protected void onDestroy() {
        mProgress.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow opens ApplicationsHome explicitly and finishes, matching onBackPressed
        // below.
        if (id == android.R.id.home) {
            Intent myIntent = new Intent(this, ApplicationsHome.class);
            startActivity(myIntent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent myIntent = new Intent(this, ApplicationsHome.class);
        startActivity(myIntent);
        finish();
    }

    /**
     * Always returns true, because the outcome arrives later through the enqueued callback.
     */
    private boolean loadHistoryJSON(){

        // There is no timer here; the bar is hidden only by the response or failure callbacks.
        mProgress.setVisibility(View.VISIBLE);
        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = request.getWfhPreviousList(empCode);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                mProgress.setVisibility(View.GONE);
                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    // Logs the full request URL, including the employee code, at error level for
                    // tracing.
                    Log.e("response", "" + response.raw().request().url());
                    if (jsonResponse != null) {
                        // Retrofit's body() is null for non-2xx responses, so those calls reach
                        // the else branch and show the "No response" toast.
                        if (response.isSuccessful()) {
                            // Copies the result array into a resizable list, replacing the list
                            // that initRecyclerView created.
                            leaveDetailsList = new ArrayList<>(Arrays.asList(jsonResponse.getGetWfhPreviousListResult()));
                            setupRecyclerView();
                        }
                    } else
                        Toast.makeText(getApplication(), "No response ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Reached on network or conversion errors; the list and no-data panel are left
                // unchanged.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                mProgress.setVisibility(View.GONE);
            }
        });

        return true;
    }

}
