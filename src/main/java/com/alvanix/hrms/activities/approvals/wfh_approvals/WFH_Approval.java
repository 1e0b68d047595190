/*
 * Shows the work-from-home requests waiting for the signed-in employee's approval. onCreate sends
 * a user who is not logged in to LoginActivity and stops there. Otherwise it binds the views,
 * takes the employee code from preferences or from the stored user, sets up the toolbar and calls
 * loadJSON. loadJSON fetches the list in the background and then either fills the RecyclerView
 * through WFH_ApprovalsAdapter or shows the empty view. The toolbar's sync item runs the same
 * fetch again, and both the up button and back lead to ApprovalsHome with CLEAR_TOP.
 */
package com.alvanix.hrms.activities.approvals.wfh_approvals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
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
import com.alvanix.hrms.activities.approvals.ApprovalAdapters.WFH_ApprovalsAdapter;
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

public class WFH_Approval extends AppCompatActivity {

    private ProgressDialog pDialog;
    private Toolbar toolbar;
    /**
     * Replaced by a new list on each successful fetch and handed to the adapter when the adapter
     * is built, so the adapter and this field refer to the same list.
     */
    private ArrayList<LeaveApprovalDetailsInfo> approvalList;
    private Paint paint;
    private RecyclerView mRecyclerView;
    private WFH_ApprovalsAdapter approvalsAdapter;
    /**
     * Employee code sent to getWfhApprovalList. It is worked out once in onCreate, so a sync
     * reuses the same value.
     */
    private String empCode;
    private UserAccess userAccess;
    private AlertDialog.Builder builder;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ProgressBar progressBar;
    private TextView empty_view;
    private SharedPreferenceManager sharedPreferenceManager;
    private LeaveAccess leaveAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userAccess = new UserAccess();
        // Checked before setContentView, so a logged-out user never inflates the layout. The early
        // return leaves progressBar and the other views null, which onDestroy allows for.
        if (!userAccess.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }
        setContentView(R.layout.activity_leave_approval);
        progressBar = findViewById(R.id.progressBar);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        paint = new Paint();
        toolbar = findViewById(R.id.toolbar);
        empty_view = findViewById(R.id.empty_view);
        mRecyclerView = findViewById(R.id.recyclerView);
        leaveAccess = new LeaveAccess();
        // Appending "" turns a null result into the text "null", which is why the check below
        // compares against "null" as well as the empty string.
        empCode = sharedPreferenceManager.getEmpCode() + "";
        // Fall back to the stored user when no employee code is saved in preferences
        if (empCode == null || empCode.equals("") || empCode.equals("null")) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }
        builder = new AlertDialog.Builder(this);
        initToolbar();
        loadJSON();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posting defers the call until the toolbar has been laid out, so getHeight reports its
        // measured height rather than 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager sm = new ScrollManager();
                sm.addView(toolbar, ScrollManager.Direction.UP);
                sm.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Work From Home Approval");
    }

    /**
     * Starts the request and returns at once. The result arrives later in the callback, which
     * Retrofit delivers on the main thread. The true return value says nothing about the outcome,
     * and callers ignore it.
     */
    private boolean loadJSON() {
        progressBar.setVisibility(View.VISIBLE);

        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = request.getWfhApprovalList(empCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Hidden before any checks, so the spinner stops whichever branch follows.
                progressBar.setVisibility(View.GONE);
                if (null != response) {
                    Log.e("url", "" + response.raw().request().url());

                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // Copies the response array into a new growable list. The old list is
                            // replaced, not merged, so after a sync only what the server now
                            // returns is shown.
                            approvalList = new ArrayList<>(Arrays.asList(jsonResponse.getGetWfhApprovalListResult()));
                            if (approvalList.size() > 0) {
                                empty_view.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mRecyclerView = findViewById(R.id.recyclerView);
                                // A new layout manager and a new adapter are created on every
                                // non-empty fetch, so a sync rebuilds the list from scratch.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(WFH_Approval.this));
                                approvalsAdapter = new WFH_ApprovalsAdapter(approvalList, WFH_Approval.this);
                                mRecyclerView.setAdapter(approvalsAdapter);
                            } else {
                                // With zero entries the empty view takes the list's place, and the
                                // toolbar setup runs again.
                                empty_view.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                initToolbar();
                            }

                        } else {
                            // A body was parsed but the HTTP status was not successful, so the
                            // current list is left as it is.
                            Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Retrofit gives no body for an HTTP error status
                        Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Called when the request could not complete or the body could not be converted.
                // approvalList and the adapter are not touched, so any list already shown stays.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.syncmenubar, menu);
        // The shared menu resource also holds a map action, which is hidden here. action_Sync
        // stays visible and reloads the list.
        MenuItem item = menu.findItem(R.id.action_map);
        item.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Up goes to ApprovalsHome by name. CLEAR_TOP closes any activities above an existing
        // ApprovalsHome instead of stacking a new copy on top.
        if (id == android.R.id.home) {
            Intent intent = new Intent(WFH_Approval.this, ApprovalsHome.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        if (id == R.id.action_Sync) {
            loadJSON();

        }
        // The superclass still sees every item, including the two handled above.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then ApprovalsHome is started with CLEAR_TOP,
        // so back lands on the approvals home screen and not on whatever lay below this one.
        super.onBackPressed();
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
        Intent intent = new Intent(this, ApprovalsHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // there is none when the screen finished at once for the login screen
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        super.onDestroy();
    }
}
