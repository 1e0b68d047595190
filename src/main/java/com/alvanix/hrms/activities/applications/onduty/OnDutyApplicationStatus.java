/*
 * Shows the employee's past on-duty requests in a list. onCreate takes the employee code from
 * preferences, or from the local user store when that is empty, then sets up the toolbar and
 * starts an asynchronous Retrofit request. The callback either fills the RecyclerView through an
 * OnDutyHistoryAdapter or swaps in a no-data layout. A progress bar is shown during the request
 * and hidden by the response, by the failure handler or by a 3-second timer, whichever comes
 * first. Back and the toolbar's up arrow both open ApplicationsHome and finish this screen.
 */
package com.alvanix.hrms.activities.applications.onduty;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.OnDutyHistoryAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.applications.ApplicationsHome;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;
import com.alvanix.hrms.db.access.LeaveAccess;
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

public class OnDutyApplicationStatus extends AppCompatActivity {


    private boolean isInternetPresent = false;
    private ProgressDialog pDialog;
    private ConnectionDetector cd;
    private UserAccess userAccess;
    private String empCode;
    private ProgressBar progressBar;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * onDutyPreviousList is rebuilt as a fresh copy of the response array on each successful
     * response and passed to the adapter.
     */
    private ArrayList<LeaveApprovalDetailsInfo> leaveDetailsData, onDutyPreviousList;

    private LeaveAccess leaveAccess;


    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private RecyclerView recyclerView;
    private OnDutyHistoryAdapter adapter;
    private TextView txtleaveFrom;
    private TextView txtleaveTo;
    private TextView txttotalLeaveTaken;
    private TextView txtleaveReason;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.leave_request_history);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        progressBar = findViewById(R.id.progressBar);

        userAccess = new UserAccess();


        empCode = ""+sharedPreferenceManager.getEmpCode();
        // Fall back to the stored user's code when the preference is empty
        if (empCode == null || empCode.isEmpty()) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }

        initToolbar();
        // The request starts before recyclerView is looked up below; this works because Retrofit
        // on Android delivers the callback later on the main thread, after onCreate has returned
        // and the field is set.
        loadHistoryJSON();
        recyclerView = findViewById(R.id.recyclerView);
        leaveAccess = new LeaveAccess();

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

        // setSupportActionBar has just installed the toolbar, so the action bar exists here.
        getSupportActionBar().setTitle("On Duty History");
    }



    @Override
    protected void onDestroy() {
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow opens ApplicationsHome explicitly and finishes this activity, rather than
        // returning to whatever screen opened it.
        if (id == android.R.id.home) {
            Intent myIntent = new Intent(this, ApplicationsHome.class);
            startActivity(myIntent);
            finish();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
            // Back behaves like the up arrow: it launches ApplicationsHome and then finishes, so
            // this screen does not stay on the back stack.
            Intent myIntent = new Intent(this, ApplicationsHome.class);
            startActivity(myIntent);
            finish();
    }

    /**
     * Always returns true, because the result arrives later through the enqueued callback; the
     * return value says nothing about success.
     */
    private boolean loadHistoryJSON(){

        progressBar.setVisibility(View.VISIBLE);

        // Hide the progress bar after a fixed delay regardless of the request outcome
        final Runnable r = new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        };
        // A Handler made with no arguments binds to the current thread's looper, here the main
        // thread, so the delayed hide runs on the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(r, 3000);

        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        // Fetches the previous on-duty entries for the resolved employee code.
        Call<JSONResponse> call = request.getOnDutyPreviousList(empCode);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                progressBar.setVisibility(View.GONE);
                if (response != null) {

                    JSONResponse jsonResponse = response.body();
                    // Logs the full request URL, including the employee code, at error level for
                    // tracing.
                    Log.e("response", "" + response.raw().request().url());
                    if (jsonResponse != null) {

                        // Retrofit's body() is null for non-2xx responses, so unsuccessful calls
                        // fall to the else branch and show the "No response" toast.
                        if (response.isSuccessful()) {

                            // Arrays.asList only wraps the result array; copying it into a new
                            // ArrayList gives the adapter its own resizable list.
                            onDutyPreviousList = new ArrayList<>(Arrays.asList(jsonResponse.getGetOnDutyPreviousListResult()));

                            if (onDutyPreviousList.size() > 0) {

                                adapter = new OnDutyHistoryAdapter(onDutyPreviousList);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setHasFixedSize(true);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(OnDutyApplicationStatus.this);
                                recyclerView.setLayoutManager(layoutManager);
                                Toast.makeText(getApplication(), "On Duty History Updated", Toast.LENGTH_SHORT).show();

                            } else {
                                // Replacing the whole content view discards the old toolbar and
                                // list, so initToolbar must run again to bind the new layout's
                                // toolbar and title.
                                setContentView(R.layout.no_data_toolbar);
                                initToolbar();
                            }
                        }
                    } else {

                        Toast.makeText(getApplication(), "No response ", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Reached on network or conversion errors; the bar is hidden here as well as by
                // the timer.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
        return true;
    }

}
