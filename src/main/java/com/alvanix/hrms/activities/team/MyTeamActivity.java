/*
 * Lists the signed-in user's team members and lets the user filter them by name. onCreate reads
 * the employee code and latest version through SharedPreferenceManager, sets up the toolbar, and
 * fetches the team with a Retrofit client built in loadJSON, which has its own timeouts and a
 * basic-auth interceptor. A successful, non-empty reply fills teamMembersList and a MyTeamAdapter.
 * Search text then filters that list and animates the adapter, so search relies on a finished
 * load. Back and the home arrow both return to HomeActivity and finish this activity.
 */
package com.alvanix.hrms.activities.team;

import android.content.Context;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.MyTeamAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.db.access.MyTeamAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.MyTeamMembersInfo;
import com.alvanix.hrms.retrofit.BasicAuthInterceptor;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyTeamActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private Toolbar toolbar;
    /**
     * Initialised with the activity itself and passed to SharedPreferenceManager.
     */
    private Context context = this;
    private RecyclerView mRecyclerView;
    private MyTeamAdapter mAdapter;
    private ArrayList<MyTeamMembersInfo> teamMembersList;
    private MyTeamAccess teamAccess;
    private UserAccess userAccess;
    private String EMP_CODE = "EMP_CODE";
    private String empCode;
    private ProgressBar progressBar;
    private TextView empty_view;
    private SharedPreferenceManager sharedPreferenceManager;
    private String playstoreVersion;
    // SharedPreference
    SharedPreferences pref;
    SharedPreferences.Editor editor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_team);
        sharedPreferenceManager = new SharedPreferenceManager(context);

        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        empty_view = findViewById(R.id.empty_view);
        mRecyclerView = findViewById(R.id.my_recycler_view);
        userAccess = new UserAccess();
        // Opens the "MyPref" store, which onResume reads for EMP_CODE. The editor is taken but no
        // write is made in this class.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        // This value is the one the team request uses, because loadJSON is called from onCreate
        // before onResume overwrites empCode.
        empCode = sharedPreferenceManager.getEmpCode();
        Log.e("test", "empCode : " + empCode);
        playstoreVersion = sharedPreferenceManager.getLatestversion();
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

        // Posted to run after layout, so toolbar.getHeight() returns the measured height instead
        // of 0 when it becomes ScrollManager's initial offset.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });


        getSupportActionBar().setTitle("My Team Members");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView handle a submitted query its usual way; filtering
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters the full list on every change and moves to the top so the first match is
        // visible. It relies on teamMembersList and mAdapter having been set by a successful load.
        final List<MyTeamMembersInfo> filteredModelList = filter(teamMembersList, newText);
        mAdapter.animateTo(filteredModelList);
        mRecyclerView.scrollToPosition(0);
        return true;
    }

    /**
     * Matches a lowercase substring of each employee name and keeps list order. For example, "an"
     * keeps any name containing "An" or "an", and an empty query keeps every item, because every
     * string contains "".
     */
    private List<MyTeamMembersInfo> filter(List<MyTeamMembersInfo> items, String query) {
        query = query.toLowerCase();
        final List<MyTeamMembersInfo> filteredItemList = new ArrayList<>();
        for (MyTeamMembersInfo item : items) {
            final String text = item.getEmpName().toLowerCase();
            if (text.contains(query)) {
                filteredItemList.add(item);
            }
        }
        return filteredItemList;
    }

    private boolean loadJSON() {

        progressBar.setVisibility(View.VISIBLE);
        // Connect and write time out after 30 s and reads after 50 s. The interceptor adds the
        // basic-auth credentials to every request made through this client.
        OkHttpClient okClient = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS).
                writeTimeout(30, TimeUnit.SECONDS).readTimeout(50, TimeUnit.SECONDS)
                .addInterceptor(new BasicAuthInterceptor("USERNAME_PLACEHOLDER", "PASSWORD_PLACEHOLDER")).build();

        // Gson turns the JSON reply into JSONResponse. All endpoint paths resolve against this
        // base URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/Service1.svc/")
                .client(okClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface request = retrofit.create(RequestInterface.class);
        Call<JSONResponse> call = request.getMyTeamDetails(empCode);
        Log.e("employeecode", "" + empCode);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(retrofit2.Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("url Myteam", "" + response.raw().request().url());
                    JSONResponse json = response.body();

                    if (json != null) {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);
                            // Wraps the returned array in a mutable ArrayList, which filter later
                            // walks.
                            teamMembersList = new ArrayList<>(Arrays.asList(json.getGetMyTeamDetailsResult()));
                            Log.e("teamMembersList size", "" + teamMembersList.size());

                            if (teamMembersList.size() > 0) {
                                empty_view.setVisibility(View.GONE);
                                // The adapter receives the "MyTeam" tag and the stored latest
                                // version along with the list.
                                mAdapter = new MyTeamAdapter(teamMembersList, MyTeamActivity.this, "MyTeam", playstoreVersion);
                                mRecyclerView.setAdapter(mAdapter);
                                mRecyclerView.setHasFixedSize(true);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(MyTeamActivity.this);
                                mRecyclerView.setLayoutManager(layoutManager);
                            } else {
                                Toast.makeText(getApplication(), "No data in server", Toast.LENGTH_SHORT).show();
                                progressBar.setVisibility(View.GONE);
                                empty_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Reached for a non-2xx status when a body was still parsed; the empty
                            // view and a toast replace the spinner.
                            progressBar.setVisibility(View.GONE);
                            empty_view.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplication(), "No Data found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        empty_view.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    empty_view.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplication(), "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // A network or parsing failure hides the progress bar and shows the empty view.
                // The toast is shown only while getApplication is non-null.
                progressBar.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
                if (getApplication() != null)
                    Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });

        return true;
    }

    @Override
    protected void onResume() {
        userAccess = new UserAccess();
        // Replaces empCode with the "MyPref" value, or "" when it is absent. The request already
        // queued in onCreate used the SharedPreferenceManager value.
        empCode = pref.getString(EMP_CODE, "");
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        // Returns false even after handling the home arrow.
        return false;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP reuses an existing HomeActivity and removes activities above it.
     * finish() then drops this screen so back does not return here.
     */
    public void goBack() {
        Intent i = new Intent(MyTeamActivity.this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
