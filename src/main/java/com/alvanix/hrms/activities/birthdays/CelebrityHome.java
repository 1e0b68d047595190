/*
 * Loads one celebration list for the employee code stored in shared preferences, once, when the
 * screen opens with a network, and splits it into three lists. getCelebrityDetails shows the
 * loading state and sends the code; on reply it either runs setupList for each category or puts a
 * message in the empty layout. showProgress, hideProgress and showEmptyLayout share emptyLayout
 * and txtEmptyView and switch between the loading, content and message states. A failed load keeps
 * its message until the screen is opened again.
 */
package com.alvanix.hrms.activities.birthdays;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.GreetingsAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.model.CelebrityDetailsInfo;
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

/**
 * Birthdays, wedding anniversaries and joining anniversaries from the server, one list per
 * category. A row's category is its cType: "BirthDay", "Wedding" or "Joining".
 */
public class CelebrityHome extends AppCompatActivity {

    public static final String TAG = CelebrityHome.class.getSimpleName();
    private Context context = this;

    private Toolbar toolbar;
    private RecyclerView rv_birthday, rv_wedding, rv_joining;
    private TextView txtBirthday, txtWedding, txtJoining;
    private LinearLayout ll_greetings;
    private TextView txtEmptyView;
    private RelativeLayout emptyLayout;
    private ProgressBar progressBar;

    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    private String empCode;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Whole reply from the last successful load; setupList filters it once per category.
     */
    private ArrayList<CelebrityDetailsInfo> celebrityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_celebrity_home);

        sharedPreferenceManager = new SharedPreferenceManager(context);
        empCode = sharedPreferenceManager.getEmpCode();

        toolbar = findViewById(R.id.toolbar);
        ll_greetings = findViewById(R.id.ll_greetings);
        txtBirthday = findViewById(R.id.txtBirthday);
        txtWedding = findViewById(R.id.txtWedding);
        txtJoining = findViewById(R.id.txtJoining);
        rv_birthday = findViewById(R.id.rv_birthday);
        rv_wedding = findViewById(R.id.rv_wedding);
        rv_joining = findViewById(R.id.rv_joining);
        txtEmptyView = findViewById(R.id.empty_view);
        emptyLayout = findViewById(R.id.emptyLayout);
        progressBar = findViewById(R.id.progressBar);

        cd = new ConnectionDetector(context);
        // Checked once; when offline, no request is made and only the message is shown.
        isInternetPresent = cd.isNetworkAvailable();

        initToolbar();

        if (isInternetPresent) {
            getCelebrityDetails(empCode);
        } else {
            showEmptyLayout("Weak/No Internet.\nNeed an active internet to view Birthdays");
        }
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Deferred until after layout, so the toolbar's measured height is passed as the initial
        // offset.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Birthdays");
    }

    /**
     * Queues the request and returns true at once; onCreate ignores the value, and every UI change
     * happens in the callback.
     */
    private boolean getCelebrityDetails(String code) {
        showProgress("Loading ");
        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        // The code is prefixed with an empty string, so a null empCode is sent as the text null.
        Call<JSONResponse> call = request.getCelebrityDetails("" + code);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Progress is cleared first, so each branch below starts from the content state,
                // and the error branches then switch to the message state.
                hideProgress();
                if (response != null) {
                    // Retrofit returns a null body for unsuccessful HTTP statuses, so a 404 reply
                    // ends in No response rather than Data sync failed.
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        Log.e(TAG, "response url : " + response.raw().request().url());
                        if (response.isSuccessful()) {
                            celebrityList = new ArrayList<>(Arrays.asList(jsonResponse.getGetCelebrityDetailsResult()));
                            // Categories are filled independently; a reply whose rows match none
                            // of the three cTypes leaves ll_greetings visible with every header
                            // and list hidden.
                            if (celebrityList.size() > 0) {
                                setupList("BirthDay", txtBirthday, rv_birthday);
                                setupList("Wedding", txtWedding, rv_wedding);
                                setupList("Joining", txtJoining, rv_joining);
                            } else {
                                showEmptyLayout("No data in server");
                                Toast.makeText(context, "No data in server", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            showEmptyLayout("Data sync failed");
                            Toast.makeText(context, "Data sync failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showEmptyLayout("No response ");
                        Toast.makeText(context, "No response ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showEmptyLayout("Server Problem");
                    Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // A network or parsing failure goes straight from the loading state to the
                // message, and showEmptyLayout hides the progress bar itself.
                showEmptyLayout("Internet Problem.Please try again...");
                Toast.makeText(context, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

    /**
     * Shows the rows whose cType equals category under their header, or hides both when there are
     * none.
     */
    private void setupList(String category, TextView header, RecyclerView recyclerView) {
        ArrayList<CelebrityDetailsInfo> categoryList = new ArrayList<>();
        for (CelebrityDetailsInfo info : celebrityList) {
            // category is the receiver, so a row with a null cType is skipped rather than
            // throwing; the match is exact and case-sensitive, so Birthday would not match
            // BirthDay.
            if (category.equals(info.getcType())) {
                categoryList.add(info);
            }
        }
        if (categoryList.size() > 0) {
            // GreetingsAdapter also receives the category, and a new adapter and layout manager
            // are made on each call.
            GreetingsAdapter adapter = new GreetingsAdapter(categoryList, category, context);
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            header.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // With no rows the header is hidden too, so an empty category leaves no heading
            // without a list.
            header.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Loading state: the empty layout doubles as the progress panel, with the message beside the
     * progress bar, and the lists are hidden.
     */
    public void showProgress(String message) {
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + message);
        ll_greetings.setVisibility(View.GONE);
    }

    /**
     * Switches to the content state; a caller that then fails must call showEmptyLayout to leave
     * it.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        ll_greetings.setVisibility(View.VISIBLE);
    }

    /**
     * Message state: the same panel as showProgress but without the progress bar; the empty-string
     * prefix turns a null message into the text null.
     */
    public void showEmptyLayout(String message) {
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + message);
        progressBar.setVisibility(View.GONE);
        ll_greetings.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
        }
        // Returning false reports the item as unhandled, even after Up has called goBack.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back leads to HomeActivity through goBack, not to the previous screen.
        goBack();
    }

    public void goBack() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP brings an existing HomeActivity forward by closing the activities above it,
        // and finish() removes this screen either way.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
