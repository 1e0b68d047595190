/*
 * Shows the list of leave requests awaiting approval for the signed-in employee. onCreate sends
 * the user to LoginActivity when UserAccess reports no login. Otherwise it binds the views, takes
 * the employee code from SharedPreferenceManager or UserAccess, sets up the toolbar and calls
 * loadJSON. loadJSON asks Retrofit for the list asynchronously, and its callback either fills the
 * RecyclerView through a LeaveApprovalsAdapter or shows the empty view. The sync menu item sends
 * the request again, and both the up button and the back key return to ApprovalsHome.
 */
package com.alvanix.hrms.activities.approvals.leave_approvals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalAdapters.LeaveApprovalsAdapter;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;
import com.alvanix.hrms.activities.approvals.ApprovalsHome;
import com.alvanix.hrms.activities.ui.LoginActivity;
import com.alvanix.hrms.db.access.LeaveAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveApproval extends AppCompatActivity {
    private AlertDialog.Builder builder;
    private Toolbar toolbar;
    private RecyclerView mRecyclerView;
    private LeaveApprovalsAdapter approvalsAdapter;
    /**
     * Rebuilt from each successful response, so a sync replaces the previous list rather than
     * adding to it.
     */
    private ArrayList<LeaveApprovalDetailsInfo> approvalList;
    private SharedPreferenceManager sharedPreferenceManager;
    private ProgressBar progressBar;
    private TextView empty_view;
    private UserAccess userAccess;
    private LeaveAccess leaveAccess;
    /**
     * Sent as the only argument of getLeaveApprovalList. It is set once in onCreate and reused by
     * every reload.
     */
    private String empCode;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAccess = new UserAccess();
        // The return after finish() skips setContentView and every findViewById, so none of the
        // view fields are assigned on this path.
        if (!userAccess.isLogin()) {
            Intent intent = new Intent(LeaveApproval.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_leave_approval);
        sharedPreferenceManager = new SharedPreferenceManager(LeaveApproval.this);
        progressBar = findViewById(R.id.progressBar);
        empty_view = findViewById(R.id.empty_view);
        toolbar = findViewById(R.id.toolbar);
        empty_view = findViewById(R.id.empty_view);
        mRecyclerView = findViewById(R.id.recyclerView);
        leaveAccess = new LeaveAccess();
        // Appending "" turns whatever getEmpCode returns into a String. Only an empty result falls
        // back to the code held by UserAccess.
        empCode = sharedPreferenceManager.getEmpCode() + "";
        if (empCode == null || empCode.isEmpty()) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }
        builder = new AlertDialog.Builder(this);
        initToolbar();
        // Runs last because the request reads empCode and the callback uses progressBar,
        // empty_view and mRecyclerView, all assigned above.
        loadJSON();
    }
    private void initToolbar() {
       toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posted so it runs after layout, when toolbar.getHeight() returns the measured height
        // that the ScrollManager uses as its initial offset.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Leave Approvals");
    }
    /**
     * Starts an asynchronous request and returns true at once. The result is handled only in the
     * callbacks, which run after this method has returned. Calling it again while a request is
     * pending starts a second request, and each response rebuilds the list.
     */
    private boolean loadJSON() {
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getLeaveApprovalList(empCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                progressBar.setVisibility(View.GONE);
                // A null body (an HTTP error status) ends with the progress bar hidden and a message.
                if (response != null) {
                    Log.e("url", response.raw().request().url() + "");
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // The result array is copied into a new ArrayList that the adapter
                            // receives, so a response with three entries shows three rows.
                            approvalList = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeaveApprovalListResult()));
                            if (approvalList.size() > 0) {
                                empty_view.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mRecyclerView = findViewById(R.id.recyclerView);
                                // A new layout manager and adapter are attached on every non-empty
                                // response, so a sync replaces the rows on screen.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(LeaveApproval.this));
                                approvalsAdapter = new LeaveApprovalsAdapter(approvalList, LeaveApproval.this);
                                mRecyclerView.setAdapter(approvalsAdapter);
                            } else {
                                empty_view.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                // Calls initToolbar again, which re-applies the support action
                                // bar, the title and the scroll offset once the empty view is
                                // shown.
                                initToolbar();
                            }
                        } else {
                            Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // On a network or conversion failure, any list already on screen stays as it was.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...",Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
        return true;
    }
    /**
     * CLEAR_TOP removes any activities above an existing ApprovalsHome in the task, and finish()
     * closes this screen in every case.
     */
    public void goBack() {
        Intent intent = new Intent(LeaveApproval.this, ApprovalsHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.syncmenubar, menu);
        // The shared menu resource also holds a map action. This screen hides it and keeps the
        // sync action.
        MenuItem item = menu.findItem(R.id.action_map);
        item.setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            goBack();
        }
        // Sync runs loadJSON again with the same empCode, and the progress bar shows until the new
        // response arrives.
        if (id == R.id.action_Sync) {
            loadJSON();
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        goBack();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
