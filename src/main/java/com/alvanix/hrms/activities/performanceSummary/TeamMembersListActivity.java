/*
 * Shows the team of one employee, whose code and name arrive as intent extras, as a list fetched
 * from the server. onCreate binds the views and checks connectivity once. It then either starts
 * the request or shows the offline message in the empty layout. The request runs asynchronously
 * through Retrofit. Its callback picks one of three screen states made of the progress bar, the
 * empty layout with its text, and the RecyclerView, switching between them with showProgress,
 * hideProgress and showEmptyLayout, and it builds the adapter when rows come back. Back and the
 * toolbar up button both return to workSummaryActivity.
 */
package com.alvanix.hrms.activities.performanceSummary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.TeamMembersAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.teamMembersInfo;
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

public class TeamMembersListActivity extends AppCompatActivity {

    public static final String TAG = TeamMembersListActivity.class.getSimpleName();
    private Context context = this;
    private boolean isInternetPresent = false;
    private ProgressBar progressBar;
    private TextView txtEmptyView;
    private RelativeLayout emptyLayout;
    private Toolbar toolbar;
    private Intent intent;

    RecyclerView rv_recyclerView;

    private ConnectionDetector cd;
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;
    private EmployeeDetailsAccess access;
    private String empCode;
    private String empUserCode;
    private String empName;
    /**
     * Filled from each successful response and handed to the adapter; every load replaces it
     * rather than adding to it.
     */
    private ArrayList<teamMembersInfo> teamMembersInfos;
    private SharedPreferenceManager sharedPreferenceManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_members_list);

        intent = getIntent();

        toolbar = findViewById(R.id.toolbar);
        rv_recyclerView = findViewById(R.id.rv_recyclerView);
        txtEmptyView = findViewById(R.id.empty_view);
        emptyLayout = findViewById(R.id.emptyLayout);
        progressBar = findViewById(R.id.progressBar);

        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isNetworkAvailable();

        // Concatenating with an empty string turns a missing extra into the text "null" instead of
        // a null reference, so a missing EmpCode is sent as "null" and a missing EmpName gives the
        // title "null's Team".
        empCode = ""+ intent.getStringExtra("EmpCode");
        empName = ""+ intent.getStringExtra("EmpName");
        Log.e("TAG", "empCode : "+empCode);
        // initToolbar reads empName for the title, so the extras must be read before it runs.
        initToolbar();


        // Without a network no request is made, and the empty layout carries the offline message
        // instead of the list.
        if (isInternetPresent) {
            Log.e("Test ", "on create isInternetPresent");
            getTeamMembers(empCode);
        } else {
            Log.e("Test ", "on create no net");
            showEmptyLayout("Weak/No Internet.\nNeed an active internet to view Team Members");
        }

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posting defers the ScrollManager setup until after layout, because getHeight returns 0
        // on a view that has not been measured yet; the measured toolbar height becomes the
        // initial offset.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle(empName+ "'s Team");
    }

    /**
     * Queues the call and returns at once, always with true; results reach the screen only through
     * the callback, which Retrofit runs on the main thread on Android, so the view changes there
     * are allowed.
     */
    private boolean getTeamMembers(final String code) {
        // The loading text goes into the empty layout beside the spinner while the list is hidden.
        showProgress("Loading ");
        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = request.getTeamMembers("" + code);
        call.enqueue(new Callback<JSONResponse>() {

            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
               // Progress is hidden first, which shows the list; each branch below that has
               // nothing to show hides the list again through showEmptyLayout.
               hideProgress();
                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        Log.e("tab2", "region punch response url : " + response.raw().request().url());
                        if (response.isSuccessful()) {

                            // The server returns an array, which is copied into a new ArrayList
                            // for the adapter.
                            teamMembersInfos = new ArrayList<>(Arrays.asList(jsonResponse.getGetTeamMembersResult()));

                            if (teamMembersInfos != null && teamMembersInfos.size() > 0) {
                                setupRecyclerView();
                            } else {
                                showEmptyLayout("No Data");
                                Toast.makeText(TeamMembersListActivity.this, "No Data", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A body that came with an unsuccessful status shows "No Data" in the
                            // layout but "Server Problem" in the toast.
                            showEmptyLayout("No Data");
                            Toast.makeText(TeamMembersListActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showEmptyLayout("No response ");
                        Toast.makeText(TeamMembersListActivity.this, "No response ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showEmptyLayout("Server Problem");
                    Toast.makeText(TeamMembersListActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Connectivity is checked again at failure time to tell a lost network apart from
                // a server or parsing error; the field is overwritten with the new result.
                cd = new ConnectionDetector(TeamMembersListActivity.this);
                isInternetPresent = cd.isNetworkAvailable();
                if (isInternetPresent) {
                    // The throwable's message is shown only when it carries one.
                    showEmptyLayout("Server error");
                    if (t != null && t.getMessage() != null) {
                        Toast.makeText(TeamMembersListActivity.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showEmptyLayout("Weak/No Internet.\nNeed an active internet to view Team Members");
                    Toast.makeText(TeamMembersListActivity.this, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return true;
    }


    /**
     * Each call builds a fresh adapter and layout manager over the current teamMembersInfos, so a
     * later load replaces the earlier rows.
     */
    private void setupRecyclerView() {
        TeamMembersAdapter teamMembersAdapter = new TeamMembersAdapter(teamMembersInfos, TeamMembersListActivity.this);
        rv_recyclerView.setAdapter(teamMembersAdapter);
        rv_recyclerView.setHasFixedSize(true);
        rv_recyclerView.setLayoutManager(new LinearLayoutManager(TeamMembersListActivity.this));
    }


    /**
     * The empty layout doubles as the loading panel: it holds the message beside the spinner while
     * the list is hidden.
     */
    public void showProgress(String message) {
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + message);
        rv_recyclerView.setVisibility(View.GONE);
    }
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        rv_recyclerView.setVisibility(View.VISIBLE);
    }
    /**
     * Unlike showProgress, this hides the spinner, leaving only the message text visible.
     */
    public void showEmptyLayout(String message) {
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + message);
        progressBar.setVisibility(View.GONE);
        rv_recyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing workSummaryActivity forward and drops the
     * activities above it. The activityFrom extra tells it which screen is returning, and finish
     * removes this screen either way.
     */
    private void goBack() {
        Intent intent = new Intent(TeamMembersListActivity.this, workSummaryActivity.class);
        intent.putExtra("activityFrom", "TeamDailyPerformance");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
