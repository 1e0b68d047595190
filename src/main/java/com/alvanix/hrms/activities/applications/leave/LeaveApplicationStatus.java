/*
 * Lists the status of the employee's earlier leave applications, fetched from the server. onCreate
 * resolves the employee code, builds the toolbar and an empty RecyclerView, and then queues the
 * request. On success, the callback swaps in the returned records and calls setupRecyclerView,
 * which binds them through a LeaveRequestAdapter tagged "leave" and either hides the no-data panel
 * with a confirmation toast or shows the panel. Up and Back both go to ApplicationsHome and finish
 * this activity.
 */
package com.alvanix.hrms.activities.applications.leave;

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

public class LeaveApplicationStatus extends AppCompatActivity {

    private RecyclerView recyclerView;
    private LeaveRequestAdapter adapter;
    /**
     * Each successful response replaces this reference with a new list, so only adapters built
     * after that point see the new records.
     */
    private ArrayList<LeaveApprovalDetailsInfo> leaveDetailsList;
    private ProgressDialog pDialog;
    /**
     * The employee code is sent as the single argument of the previous-leave request.
     */
    private String empCode;
    private SharedPreferenceManager sharedPreferenceManager;
    private ProgressBar mProgress;
    private RelativeLayout layout_NoData;
    private UserAccess userAccess;
    private ConnectionDetector cd;
    SharedPreferences pref;
    private boolean isInternetPresent = false;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAccess = new UserAccess();
        // Without a login, the login screen is launched with CLEAR_TOP, and the rest of onCreate
        // still runs.
        if(!userAccess.isLogin()){
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        setContentView(R.layout.leave_request_history);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        layout_NoData = findViewById(R.id.layout_NoData);
        mProgress = findViewById(R.id.progressBar);

        // Concatenation always yields a String here, so the UserAccess code is used only when the
        // stored value renders as empty text.
        empCode = "" + sharedPreferenceManager.getEmpCode();
        if (empCode == null || empCode.isEmpty()) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }

        // The views are set up first because the callback started by loadHistoryJSON writes into
        // recyclerView and layout_NoData.
        initToolbar();
        initRecyclerView();
        loadHistoryJSON();
    }

    /**
     * Sets a vertical layout and an empty list. The adapter created here is not attached, so
     * nothing is drawn until a response arrives.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        leaveDetailsList = new ArrayList<>();
        adapter = new LeaveRequestAdapter(leaveDetailsList, "leave");
    }

    /**
     * Builds a new adapter around whatever list the callback just stored and attaches it. The
     * "leave" tag is passed to the adapter each time it is built. A list with at least one record
     * hides the no-data panel and shows the "Application Status Updated" toast; a list with zero
     * records shows the panel with no toast.
     */
    private void setupRecyclerView() {
        adapter = new LeaveRequestAdapter(leaveDetailsList, "leave");
        recyclerView.setAdapter(adapter);


        if (leaveDetailsList.size() > 0) {
            layout_NoData.setVisibility(View.GONE);
            Toast.makeText(LeaveApplicationStatus.this, "Application Status Updated", Toast.LENGTH_SHORT).show();
        } else {
            layout_NoData.setVisibility(View.VISIBLE);
        }
    }

    private void initToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posting waits until the toolbar has been measured, so getHeight gives the offset
        // ScrollManager needs for moving the toolbar up.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Application Status");

    }

    /***********Liveload START*********/
    private boolean loadHistoryJSON() {

        // Returns true immediately after queuing; the spinner shown here is cleared in whichever
        // callback fires.
        mProgress.setVisibility(View.VISIBLE);

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getLeavePreviousList(empCode);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                // The spinner is hidden before any other branch, so it stops even when the body
                // turns out to be null.
                mProgress.setVisibility(View.GONE);

                if (response != null) {
                    JSONResponse jsonResponse = response.body();

                    Log.e("response", "" + response.raw().request().url());

                    // A null body only shows "No response" and keeps the current list. A non-null
                    // body from an unsuccessful status changes nothing and shows no message.
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // The returned array is copied into a fresh ArrayList and handed to
                            // setupRecyclerView.
                            leaveDetailsList = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeavePreviousListResult()));
                            setupRecyclerView();
                        }

                    } else {
                        Toast.makeText(getApplication(), "No response ", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // A network failure keeps the current rows, shows a retry toast and stops the
                // spinner.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                mProgress.setVisibility(View.GONE);
            }
        });
        return true;
    }


    @Override
    protected void onDestroy() {
        mProgress.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow opens ApplicationsHome and finishes this screen. The item still goes to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, ApplicationsHome.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back replaces the default pop with a fresh start of ApplicationsHome followed by finish.
        Intent intent = new Intent(this, ApplicationsHome.class);
        startActivity(intent);
        finish();
    }

}
