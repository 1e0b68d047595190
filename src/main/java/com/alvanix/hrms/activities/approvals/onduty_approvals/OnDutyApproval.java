/*
 * Shows the signed-in employee's pending on-duty approvals as a list fetched from the server.
 * onCreate sends a signed-out user to the login screen and stops there. Otherwise it binds the
 * views, works out the employee code and calls loadJSON. loadJSON queues one Retrofit request, and
 * its callback, on the main thread, either builds a fresh adapter over the returned entries or
 * shows the empty view. The Sync menu item repeats the same request, while the home and back
 * actions open ApprovalsHome and finish this screen.
 */
package com.alvanix.hrms.activities.approvals.onduty_approvals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalAdapters.OnDutyApprovalsAdapter;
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
import retrofit2.Retrofit;

public class OnDutyApproval extends AppCompatActivity {

    /**
     * Replaced by a new list on every successful response, and each time a new adapter is built
     * around it, so the adapter never sees an old list.
     */
    private ArrayList<LeaveApprovalDetailsInfo> approvalList;
    private RecyclerView mRecyclerView;
    private LeaveAccess leaveAccess;

    private Toolbar toolbar;
    private Paint p;
    private UserAccess userAccess;
    private ProgressDialog pDialog;
    private SharedPreferenceManager sharedPreferenceManager;
    private AlertDialog.Builder builder;
    SharedPreferences pref;
    /**
     * Resolved once in onCreate and reused unchanged by every later refresh from the Sync item.
     */
    private String empCode;
    SharedPreferences.Editor editor;
    private OnDutyApprovalsAdapter approvalsAdapter;
    private TextView empty_view;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        userAccess = new UserAccess();
        // The early return skips setContentView and loadJSON, so every view field stays null for
        // this instance.
        if (!userAccess.isLogin()) {
            Intent intent = new Intent( OnDutyApproval.this, LoginActivity.class );
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity( intent );
            finish();
            return;
        }

        setContentView( R.layout.activity_leave_approval );
        progressBar = findViewById(R.id.progressBar);
        sharedPreferenceManager = new SharedPreferenceManager(OnDutyApproval.this );
        p = new Paint();
        toolbar = findViewById(R.id.toolbar);
        empty_view = findViewById(R.id.empty_view);
        mRecyclerView = findViewById(R.id.recyclerView);
        leaveAccess = new LeaveAccess();
        // The string concatenation means empCode is never null here, so the fallback below runs
        // only when the stored code turns into an empty string.
        empCode = "" + sharedPreferenceManager.getEmpCode();

        // Fall back to the stored user's code when the preference holds none
        if ((empCode == null) || empCode.isEmpty()) {
            if (userAccess != null)
                empCode = userAccess.getEmpCode();
        }
        builder = new AlertDialog.Builder( OnDutyApproval.this );

        initToolbar();
        loadJSON();

    }

    private void initToolbar() {

        toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        }

        // Posting defers the work until after layout, so toolbar.getHeight() returns the measured
        // height rather than 0.
        toolbar.post( new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView( toolbar, ScrollManager.Direction.UP );
                scrollManager.setInitialOffset( toolbar.getHeight() );
            }
        } );
        getSupportActionBar().setTitle( "On Duty Approval" );


    }


    /**
     * Only starts the request and shows the spinner; it returns true at once, before any reply, so
     * the return value says nothing about the outcome.
     */
    private boolean loadJSON() {

        progressBar.setVisibility (View.VISIBLE);


        Retrofit retrofit = RetrofitClient.getInstance();
        RequestInterface apiInterface = retrofit.create( RequestInterface.class );

        Call<JSONResponse> call;

        // The server filters the list by this employee code alone.
        call = apiInterface.getOndutyApprovalList(empCode);
        call.enqueue( new Callback<JSONResponse>() {

            @Override
            public void onResponse(Call<JSONResponse> call, retrofit2.Response<JSONResponse> response) {
                // Hidden on every reply, before the status or body is checked.
                progressBar.setVisibility( View.GONE);
                if(response != null) {

                    Log.e("url", ""+ response.raw().request().url());

                    // The body is null for non-2xx replies or an empty body; then the failure is
                    // shown and the previous list stays on screen.
                    JSONResponse json = response.body();
                    if (json != null) {

                        if (response.isSuccessful()) {

                            // The result array is copied into a new ArrayList, so the adapter gets
                            // a list that can change size.
                            approvalList = new ArrayList<>( Arrays.asList( json.getGetOndutyApprovalListResult() ) );
                            // A zero-length result hides the list and shows the empty view instead
                            // of attaching an empty adapter.
                            if(approvalList.size() > 0)
                            {
                                empty_view.setVisibility (View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mRecyclerView = findViewById( R.id.recyclerView );
                                mRecyclerView.setLayoutManager( new LinearLayoutManager( OnDutyApproval.this ) );
                                approvalsAdapter = new OnDutyApprovalsAdapter(approvalList, OnDutyApproval.this );
                                mRecyclerView.setAdapter( approvalsAdapter );
                            }
                            else
                            {
                                empty_view.setVisibility (View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                initToolbar();

                            }

                        } else {
                            // The same "No response" text is used for an unsuccessful reply that
                            // still has a body and for a missing body, so the user cannot tell the
                            // two apart.
                            Toast.makeText(OnDutyApproval.this.getApplication(), "No response", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(OnDutyApproval.this.getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

                // Called when the request could not complete or the reply could not be converted;
                // the list on screen is left as it was.
                Toast.makeText( OnDutyApproval.this.getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT ).show();

                progressBar.setVisibility( View.GONE);
            }
        } );

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate( R.menu.syncmenubar, menu );
        // Change the visibility of menu item
        MenuItem item = menu.findItem( R.id.action_map );
        item.setVisible( false );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an ApprovalsHome that is already in
        // the task, and finish drops this screen as well.
        if (id == android.R.id.home) {
            Intent dashboard = new Intent( OnDutyApproval.this, ApprovalsHome.class );
            dashboard.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity( dashboard );
            finish();
        }
        if (id == R.id.action_Sync) {

            // Refreshes with the same empCode; the spinner appears again until the callback hides
            // it.
            loadJSON();
        }
        // Home and Sync are both still passed on to the superclass after being handled.
        return super.onOptionsItemSelected(item);
    }


    /**
     * super.onBackPressed already finishes this activity; the explicit start of ApprovalsHome
     * makes sure that screen is shown even when it is not directly underneath.
     */
    public void onBackPressed() {
        super.onBackPressed();

        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }

        Intent dashboard = new Intent( OnDutyApproval.this, ApprovalsHome.class );
        dashboard.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( dashboard );

        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs before super while the view still exists (there is none when the screen finished at
        // once for the login screen); a queued callback can still fire after this.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        super.onDestroy();

    }

}
