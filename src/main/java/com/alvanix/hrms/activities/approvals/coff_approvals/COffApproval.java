/*
 * Lists the C-Off requests waiting for approval by one employee, fetched from the server. onCreate
 * first checks the login and sends the user to LoginActivity if needed. It then gets the employee
 * code from shared preferences, or from the user record if none is stored, sets up the toolbar and
 * starts loadCoffApprovalList. That method enqueues a Retrofit call whose callback either fills
 * the RecyclerView through CoffApprovalsAdapter or shows the empty view, and the Sync menu item
 * runs it again. Up and back both go through goBack, which reopens ApprovalsHome.
 */
package com.alvanix.hrms.activities.approvals.coff_approvals;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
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
import com.alvanix.hrms.activities.approvals.ApprovalAdapters.CoffApprovalsAdapter;
import com.alvanix.hrms.activities.approvals.ApprovalModels.CoffApprovalListInfo;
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

public class COffApproval extends AppCompatActivity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private UserAccess userAccess;
    private String empCode;
    private TextView empty_view;
    private Toolbar toolbar;
    private AlertDialog.Builder builder;
    private ArrayList<CoffApprovalListInfo> approvalList;
    private RecyclerView mRecyclerView;
    private CoffApprovalsAdapter approvalsAdapter;
    private SharedPreferenceManager sharedPreferenceManager;
    private LeaveAccess leaveAccess;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAccess = new UserAccess();
        // The login check comes before setContentView, and the return stops onCreate so no views
        // are looked up or requests started for an activity that is already finishing.
        if (!userAccess.isLogin()) {
            Intent loginPage = new Intent(this, LoginActivity.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if LoginActivity is already in the task, the
            // activities above it are removed rather than a second copy being stacked.
            loginPage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginPage);
            finish();
            return;
        }
        setContentView(R.layout.activity_leave_approval);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        progressBar = findViewById(R.id.progressBar);
        empty_view = findViewById(R.id.empty_view);
        toolbar = findViewById(R.id.toolbar);
        empty_view = findViewById(R.id.empty_view);
        mRecyclerView = findViewById(R.id.recyclerView);

        leaveAccess = new LeaveAccess();

        // Concatenating with "" turns whatever getEmpCode returns into its String form, so empCode
        // always holds text here.
        empCode = sharedPreferenceManager.getEmpCode() + "";
        // fall back to the logged-in user's code when none is stored
        if (empCode == null || "".equals(empCode)) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }

        builder = new AlertDialog.Builder(COffApproval.this);

        initToolbar();

        // The load starts only after the views and toolbar are ready, because its callback writes
        // to progressBar, empty_view and mRecyclerView.
        loadCoffApprovalList();

    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Posting defers the ScrollManager setup until the toolbar has been laid out, so getHeight
        // returns its measured height instead of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("C-Off Approvals");
    }

    /**
     * The call is asynchronous, so the method returns true at once whatever the outcome, and the
     * list is filled later in onResponse or left as it was in onFailure.
     */
    private boolean loadCoffApprovalList() {
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface apiService =
                RetrofitClient.getInstance().create(RequestInterface.class);
        // The server selects the approvals by empCode, so the stored or fallback code decides
        // which requests are listed.
        Call<JSONResponse> call = apiService.getCOFFApprovalList(empCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                // The progress bar is hidden before any early return, so it never stays visible
                // after a reply.
                progressBar.setVisibility(View.GONE);
                if (response == null) {
                    return;
                }
                Log.e("url", "" + response.raw().request().url());
                JSONResponse jsonResponse = response.body();

                // A null body (an HTTP error status) shows the failure, and the screen keeps
                // whatever list or empty view it already showed.
                if (jsonResponse == null) {
                    Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (response.isSuccessful()) {
                    // Arrays.asList wraps the returned array and the new ArrayList copies it, so
                    // the adapter gets its own resizable list.
                    approvalList = new ArrayList<>(Arrays.asList(jsonResponse.getGetCOFFApprovalListResult()));
                    // Each successful load builds a fresh adapter, so pressing Sync replaces the
                    // shown rows rather than appending to them.
                    if (approvalList.size() > 0) {
                        empty_view.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mRecyclerView = findViewById(R.id.recyclerView);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(COffApproval.this));
                        approvalsAdapter = new CoffApprovalsAdapter(approvalList, COffApproval.this);
                        mRecyclerView.setAdapter(approvalsAdapter);
                    } else {
                        // An empty result swaps the list for the empty view, so a Sync that
                        // returns nothing also clears rows shown before.
                        empty_view.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                        initToolbar();
                    }
                } else {
                    Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // On a network failure only a toast appears, and the list or empty view from the
                // last successful load stays on screen.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);

            }
        });
        return true;
    }

    /**
     * Up and back both come here, so leaving this screen always opens ApprovalsHome rather than
     * simply popping to the previous activity.
     */
    public void goBack() {
        Intent mainpage = new Intent(COffApproval.this, ApprovalsHome.class);
        mainpage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainpage);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.syncmenubar, menu);
        // The menu resource is shared with other screens, so the map item is hidden here and only
        // Sync stays available.
        menu.findItem(R.id.action_map).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
        }
        // The two ids are checked independently, and Sync reloads with the same empCode resolved
        // in onCreate.
        if (id == R.id.action_Sync) {
            loadCoffApprovalList();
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
