/*
 * Lists the team of the employee whose code and name arrive as extras in the launching intent,
 * fetched from a web service through Retrofit. onCreate reads the extras, titles the toolbar with
 * the name and queues the request. Its callback fills teamMembersList and creates the
 * MyTeamAdapter only when the result has at least one member. The search box then filters that
 * list by name on every keystroke and animates the adapter to the matches. Back and the toolbar
 * Home button both return to MyTeamActivity and finish this screen.
 */
package com.alvanix.hrms.activities.team;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.MyTeamAdapter;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.MyTeamAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.MyTeamMembersInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorityTeamActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private RecyclerView mRecyclerView;
    private MyTeamAdapter mAdapter;
    private Toolbar toolbar;
    private ProgressDialog pDialog;
    private String empCode;
    private UserAccess userAccess;
    private String empName;
    private MyTeamAccess teamAccess;
    /**
     * Assigned only in the request callback, so it is null until a response with a body arrives.
     */
    private ArrayList<MyTeamMembersInfo> teamMembersList;
    /**
     * Read from the intent and passed to each MyTeamAdapter this screen creates.
     */
    private String playStoreVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //initializing app
        setContentView(R.layout.my_team);
        toolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.my_recycler_view);
        //initialized variable
        userAccess = new UserAccess();
        Intent intent = getIntent();
        // loadJSON is called at the end of onCreate, before onResume runs, so the first request
        // uses this intent value.
        empCode = intent.getStringExtra("EmpCode");
        empName = intent.getStringExtra("EmpName");
        playStoreVersion = intent.getStringExtra("STORE_VERSION");
        initToolbar();
        loadJSON();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // enable Back/Home button on toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // post defers the work until the toolbar has been laid out, so getHeight returns its
        // measured height instead of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager manager = new ScrollManager();
                manager.addView(toolbar, ScrollManager.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());
            }
        });

        // Built from the intent extra; if it is absent, string concatenation yields "null's Team".
        getSupportActionBar().setTitle(empName + "'s Team");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on each change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filters the full server list each time, not the previous result, so deleting characters
        // brings matches back.
        List<MyTeamMembersInfo> filteredModelList = filter(teamMembersList, query);
        mAdapter.animateTo(filteredModelList);
        // Jumps to the top so the first match is visible after the list changes.
        mRecyclerView.scrollToPosition(0);
        return true;
    }

    private List<MyTeamMembersInfo> filter(List<MyTeamMembersInfo> models, String query) {
        // Query and names are both lower-cased, so matching is a case-insensitive substring test.
        // For example, "AN" becomes "an" and matches any name containing "an", "An" or "AN"
        // anywhere. An empty query matches every member.
        query = query.toLowerCase();

        final List<MyTeamMembersInfo> filteredModelList = new ArrayList<>();
        for (MyTeamMembersInfo model : models) {
            final String text = model.getEmpName().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }


    private boolean loadJSON() {
        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = request.getMyTeamDetails(empCode);
        // enqueue returns at once. On Android, Retrofit delivers the callback on the main thread,
        // so it can touch views directly.
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("url Myteam", response.raw().request().url() + "");
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // Arrays.asList wraps the response array, and new ArrayList copies it
                            // into a list the filter can iterate.
                            teamMembersList = new ArrayList<>(Arrays.asList(jsonResponse.getGetMyTeamDetailsResult()));
                            Log.e("teamMembersList size", "" + teamMembersList.size());

                            // With zero members no adapter is attached, so the RecyclerView shows
                            // nothing.
                            if (teamMembersList.size() > 0) {
                                mAdapter = new MyTeamAdapter(teamMembersList, AuthorityTeamActivity.this, "AuthorityTeam", playStoreVersion);
                                mRecyclerView.setAdapter(mAdapter);
                                mRecyclerView.setHasFixedSize(true);
                                // The RecyclerView lays out items once it has both an adapter and
                                // a layout manager.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(AuthorityTeamActivity.this));
                            }
                        } else {
                            Toast.makeText(getApplication(), "User not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Retrofit returns a null body for non-2xx responses as well as for empty
                        // ones, so server errors also end up here.
                        Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Retrofit calls this for network errors and for responses it cannot convert.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        // Returns true as soon as the request is queued; it says nothing about the outcome.
        return true;
    }

    @Override
    protected void onResume() {
        userAccess = new UserAccess();
        if (userAccess != null) {
            // Replaces the intent's code with the one stored in UserAccess. The request queued in
            // onCreate has already used the intent value.
            empCode = userAccess.getEmpCode();
        }
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                goBack();
                break;
        }
        // Returns false even after handling Home, which lets normal menu processing continue.
        return false;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        Intent intent = new Intent(this, MyTeamActivity.class);
        // If MyTeamActivity is already in the task, CLEAR_TOP removes the activities above it.
        // finish then ends this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
