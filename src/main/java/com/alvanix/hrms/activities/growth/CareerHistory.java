/*
 * Shows an employee's growth history. The list first shows rows already held by SalaryAccess, then
 * an asynchronous Retrofit request for the employee code fetches fresh rows. When the server
 * returns a non-empty list, those rows are written into SalaryAccess and read back, and the
 * RecyclerView gets a new adapter over the list that was read back. Every outcome of the request
 * hides the progress bar and shows a toast. Both the back key and the toolbar's up arrow return to
 * HomeActivity.
 */
package com.alvanix.hrms.activities.growth;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.GrowthHistoryDetailsAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.db.access.SalaryAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.GrowthHistoryInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CareerHistory extends AppCompatActivity
{
    private RecyclerView recyclerView;
    private SalaryAccess salaryAccess;
    private UserAccess userAccess;
    private ProgressBar progressBar;
    SharedPreferences.Editor editor;
    SharedPreferences pref;
    private ArrayList<GrowthHistoryInfo> historyInfos;
    private ArrayList<GrowthHistoryInfo> gtowthHistoryDetails;
    /**
     * Employee code sent with the request; onCreate resolves it before loadJSONHistory runs.
     */
    private String empCode;
    private SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_growth_history);

        // INITIALIZE SHARED PREFERENCE
        sharedPreferenceManager = new SharedPreferenceManager(this);

        progressBar = findViewById(R.id.progressBar);

        salaryAccess = new SalaryAccess();
        if (salaryAccess != null)
            historyInfos = salaryAccess.getGrowthHistoryDetails();

        userAccess = new UserAccess();
        // Appending "" yields a String that is never null, so the UserAccess fallback below runs
        // only when that string is empty.
        empCode = sharedPreferenceManager.getEmpCode() + "";

        if (empCode == null || empCode.isEmpty()){
            if (userAccess != null)
                empCode = userAccess.getEmpCode();
        }

        initToolbar();

        // The request is only queued here and answered later on the callback, so the adapter set
        // below first shows the stored rows; a successful non-empty response replaces that
        // adapter.
        loadJSONHistory();
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setAdapter(new GrowthHistoryDetailsAdapter(historyInfos));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Growth History");
    }

    /**
     * Shows the progress bar and queues the request, then returns true at once, before any
     * response arrives, so the return value says nothing about the outcome.
     */
    private boolean loadJSONHistory() {
        progressBar.setVisibility(View.VISIBLE);

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getGrowthHistoryDetails(empCode);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                if(response != null) {
                    Log.e("url", response.raw().request().url() + "");
                    // Retrofit gives a null body for a non-2xx response, so such a response takes
                    // the "No response" branch.
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                            progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);
                                // The server result is an array; it is wrapped in an ArrayList for
                                // insertGrowth and the size check.
                                gtowthHistoryDetails = new ArrayList<GrowthHistoryInfo>(Arrays.asList(jsonResponse.getGetGrowthHistoryDetailsResult()));
                            if (gtowthHistoryDetails.size() > 0) {
                                // The rows are stored first and the list is then rebuilt from
                                // SalaryAccess, so the screen shows what the local store holds
                                // after the insert rather than the raw response.
                                salaryAccess.insertGrowth(gtowthHistoryDetails);
                                recyclerView = findViewById(R.id.recyclerView);

                                historyInfos = salaryAccess.getGrowthHistoryDetails();
                                recyclerView.setAdapter(new GrowthHistoryDetailsAdapter(historyInfos));
                                recyclerView.setHasFixedSize(true);
                                recyclerView.setLayoutManager(new LinearLayoutManager(CareerHistory.this));
                                Toast.makeText(CareerHistory.this, "Growth history updated", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplication(), "No data in server", Toast.LENGTH_SHORT).show();
                                // Runs only when the server answered successfully with zero rows.
                                salaryAccess.updateSalarySync();
                                progressBar.setVisibility(View.GONE);
                            }
                        }else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getApplication(), "Data sync failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplication(), "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Retrofit calls this when the request could not be sent or its response could not
                // be processed, not for HTTP error codes.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplication(),"Internet Problem.Please try again...",Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            goBack();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling, so back always leads to HomeActivity rather than to
        // the previous screen.
        goBack();
    }

    public void goBack()
    {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP removes any activities above an existing HomeActivity in the task, and
        // finish() below removes this one, so HomeActivity ends up on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();

    }

}
