/*
 * Shows the logged-in employee's C-Off history as a list fetched from the server. onCreate
 * resolves the employee code, sets up the toolbar and an empty RecyclerView, and then starts an
 * asynchronous request. The request's callback replaces the list field with the returned records
 * and calls setupRecyclerView, which wraps them in a new adapter and toggles the no-data panel.
 * The progress bar is shown before the request and hidden in both callbacks. Back and Up both open
 * ApplicationsHome and finish this screen.
 */
package com.alvanix.hrms.activities.applications.coff;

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

import com.alvanix.hrms.Adapters.CoffHistorytAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.applications.ApplicationsHome;
import com.alvanix.hrms.activities.ui.LoginActivity;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.COFFPreviousListInfo;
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

public class CoffApplicationStatus extends AppCompatActivity {

    private RecyclerView recyclerView;
    private CoffHistorytAdapter adapter;
    /**
     * Each successful response assigns a new list here rather than filling this one in place, so
     * an adapter built earlier keeps the previous list.
     */
    private ArrayList<COFFPreviousListInfo> coffDetailsList;
    private ProgressDialog pDialog;
    /**
     * The employee code is the only parameter of the history request; it is resolved once in
     * onCreate before the request is made.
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
        // When UserAccess reports no login, the login screen is started with CLEAR_TOP, and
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

        // Prefixing an empty string makes a String from whatever getEmpCode returns, so the
        // UserAccess fallback is taken only when that text is empty.
        empCode = "" + sharedPreferenceManager.getEmpCode();
        if (empCode == null || empCode.isEmpty()) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }

        // The toolbar and RecyclerView are set up before the request because the callback later
        // uses recyclerView and layout_NoData.
        initToolbar();
        initRecyclerView();
        loadCoffPreviousList();
    }

    /**
     * Gives the list a vertical linear layout and an empty backing list. The adapter built here is
     * never attached, so the screen stays blank until setupRecyclerView runs.
     */
    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        coffDetailsList = new ArrayList<>();
        adapter = new CoffHistorytAdapter(coffDetailsList);
    }

    /**
     * Runs after a response has replaced coffDetailsList. It attaches a fresh adapter around the
     * new list and shows the no-data panel only when the list holds zero records; for example, an
     * empty result array gives size 0, which makes the panel VISIBLE.
     */
    private void setupRecyclerView() {
        adapter = new CoffHistorytAdapter(coffDetailsList);
        recyclerView.setAdapter(adapter);


        if (coffDetailsList.size() > 0) {
            layout_NoData.setVisibility(View.GONE);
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
        // Posted so that it runs after the toolbar has been laid out, when getHeight returns the
        // real height. ScrollManager uses that height as the starting offset for moving the
        // toolbar up.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("C-Off History");
    }

    /***********GET C-OFF PREV LIST START*********/
    private boolean loadCoffPreviousList() {

        // Returns true as soon as the call is queued; the result arrives later in one of the two
        // callbacks.
        mProgress.setVisibility(View.VISIBLE);

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getCOFFPreviousList(empCode);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                // The spinner is hidden before any branch, so it stops whether or not data
                // arrives.
                mProgress.setVisibility(View.GONE);

                if (response != null) {
                    JSONResponse jsonResponse = response.body();

                    Log.e("response", "" + response.raw().request().url());

                    // A null body shows the "No response" toast and leaves the list as it was. A
                    // non-null body with an unsuccessful status is ignored without a message.
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // The server's array is copied into a new ArrayList, which
                            // setupRecyclerView then binds.
                            coffDetailsList = new ArrayList<>(Arrays.asList(jsonResponse.getGetCOFFPreviousListResult()));
                            setupRecyclerView();
                        }

                    } else {
                        Toast.makeText(getApplication(), "No response ", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // A transport failure only shows a toast and stops the spinner; the list keeps
                // whatever it showed before.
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
        // Up behaves like Back: it opens ApplicationsHome and finishes this screen, and the item
        // is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
          Intent intent = new Intent(this, ApplicationsHome.class);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back starts ApplicationsHome as a new activity instead of returning to the previous
        // screen, then finishes this one.
        Intent intent = new Intent(this, ApplicationsHome.class);
        startActivity(intent);
        finish();
    }

}
