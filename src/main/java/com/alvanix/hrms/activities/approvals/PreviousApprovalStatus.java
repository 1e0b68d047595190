/*
 * Shows past leave approval decisions for a chosen leave period and employee. On creation it sends
 * two separate Retrofit requests, one for leave periods and one for employee names under the
 * logged-in user's code, and each response fills its own spinner. Picking an item in either
 * spinner stores monthCode or employee, and once both hold a usable value a third request fetches
 * the history, replaces leaveDetailsList and attaches a fresh adapter, showing a no-data layout
 * when the result is empty. Both the toolbar up button and the back key open ApprovalsHome and
 * close this screen.
 */
package com.alvanix.hrms.activities.approvals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalAdapters.ApprovalPreviousHistoryAdapter;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.EmployeeNamesInfo;
import com.alvanix.hrms.model.MonthNameFilterInfo;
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

public class PreviousApprovalStatus extends AppCompatActivity {


    /**
     * Stays null until the leave period response arrives; the month spinner is built only when
     * this list is non-empty.
     */
    private ArrayList<MonthNameFilterInfo> leavePeriodList;
    /**
     * Replaced by a new list on every history response rather than changed in place, which is why
     * setupRecyclerView builds a new adapter each time.
     */
    private ArrayList<LeaveApprovalDetailsInfo> leaveDetailsList;
    private Spinner monthListSpinner, employeeSpinner;
    private ArrayAdapter<MonthNameFilterInfo> leavePeriodListAdapter;
    /**
     * monthCode and employee start empty so the load guard in both spinner listeners rejects them
     * until each spinner has reported a selection; empCode holds the logged-in user's code and is
     * sent with the employee and history requests.
     */
    private String monthCode = "", empCode,employee = "";
    private RelativeLayout layout_NoData;

    private ProgressDialog pDialog;
    private UserAccess userAccess;
    private RecyclerView recyclerView;
    private ApprovalPreviousHistoryAdapter adapter;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    private final String TAG = PreviousApprovalStatus.class.getSimpleName();
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * One progress bar shared by all three requests: each request shows it when sent and each
     * callback hides it, on success or failure.
     */
    private ProgressBar mProgress;
    private ArrayList<EmployeeNamesInfo> employeeNamesInfos;
    private ArrayAdapter<EmployeeNamesInfo> employeeListAdapter;

    public PreviousApprovalStatus() {
        super();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.previous_approval_history_home);
        sharedPreferenceManager = new SharedPreferenceManager(this);

        layout_NoData = findViewById(R.id.layout_NoData);
        monthListSpinner = findViewById(R.id.monthListSpinner);
        employeeSpinner = findViewById(R.id.employeeSpinner);
        mProgress = this.findViewById(R.id.progressBar);
        userAccess = new UserAccess();
        empCode = sharedPreferenceManager.getEmpCode() + "";
        // Fall back to the stored user record when no employee code is saved
        if (empCode == null || empCode.isEmpty()) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }
        initToolbar();
        // Both requests run at the same time and may answer in either order; the history load
        // waits for whichever spinner is filled second.
        loadJSONLeavePeriodDetails();
        loadJSONEmployees();


        // Retrofit delivers callbacks on the Android main thread, so no response can be handled
        // before onCreate returns and recyclerView is assigned here.
        initRecyclerView();
    }


    private void initRecyclerView() {
        recyclerView = this.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        leaveDetailsList = new ArrayList<>();
        // This adapter is not attached; recyclerView gets an adapter only in setupRecyclerView,
        // after a history response.
        adapter = new ApprovalPreviousHistoryAdapter(leaveDetailsList);
    }

    private void setupRecyclerView() {
        // Rebuilt because leaveDetailsList now points at a new list from the latest response.
        adapter = new ApprovalPreviousHistoryAdapter(leaveDetailsList);
        recyclerView.setAdapter(adapter);
        // An empty result shows layout_NoData instead of a toast, and the empty adapter clears any
        // rows from an earlier selection.
        if (leaveDetailsList.size() > 0) {
            layout_NoData.setVisibility(View.GONE);
            Toast.makeText(PreviousApprovalStatus.this, "All Previous Approval Status Updated",
                                        Toast.LENGTH_SHORT).show();
        } else {
            layout_NoData.setVisibility(View.VISIBLE);

        }

    }

    private void initToolbar() {

        final Toolbar toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Posted so it runs after layout, when getHeight returns the measured toolbar height
        // rather than 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("All Previous Approval Status");

    }

    private boolean loadJSONLeavePeriodDetails() {
        mProgress.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        requestInterface.getLeavePeriodDetailsFilter().enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                mProgress.setVisibility(View.GONE);
                String url = "";
                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    url = response.raw().request().url().toString();
                    Log.e(TAG, "response url : " + url);
                    if (jsonResponse != null) {
                        // Requires both a success status and a non-null result array; otherwise
                        // the spinner is left without an adapter and no message is shown.
                        if (response.isSuccessful() && jsonResponse.getGetLeavePeriodDetailsFilterResult() != null) {
                            // Wrapping Arrays.asList in a new ArrayList gives a resizable copy of
                            // the response array.
                            leavePeriodList = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeavePeriodDetailsFilterResult()));

                            if (leavePeriodList.size() > 0) {
                                setupSpinner();
                            }
                        }
                    } else {
                        Toast.makeText(PreviousApprovalStatus.this, "No response ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Toast.makeText(PreviousApprovalStatus.this, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                mProgress.setVisibility(View.GONE);
            }
        });
        return true;
    }

    private void setupSpinner() {
        monthListSpinner.setFocusable(true);
        // ArrayAdapter shows each MonthNameFilterInfo through its toString.
        leavePeriodListAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, leavePeriodList);
        leavePeriodListAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        monthListSpinner.setAdapter(leavePeriodListAdapter);

        monthListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Concatenating with "" turns a null month code into the text "null", which the
                // guard below rejects. Spinner reports its first item as selected once an adapter
                // is set. For example, if the periods arrive first, monthCode is set while
                // employee is still "" and nothing loads; when the employee list later arrives,
                // its first selection passes the guard and the history loads.
                monthCode = leavePeriodList.get(position).getMonthCode() + "";
                // Load history only once both a month and an employee are chosen
                if (employee != null && !employee.equals("") && !employee.equals("null") &&
                        monthCode != null && !monthCode.equals("") && !monthCode.equals("null")){
                    loadHistoryJSON(monthCode,employee);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private boolean loadJSONEmployees() {
        mProgress.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        // Requests the employees visible to the logged-in user, identified by empCode.
        requestInterface.getEmployeeNames(empCode).enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                mProgress.setVisibility(View.GONE);
                String url = "";
                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    url = response.raw().request().url().toString();
                    Log.e(TAG, "response url : " + url);
                    if (jsonResponse != null) {
                        // Same checks as the period response: an unsuccessful reply or missing
                        // array leaves the employee spinner empty without feedback.
                        if (response.isSuccessful() && jsonResponse.getGetEmployeeNamesResult() != null) {
                            employeeNamesInfos = new ArrayList<>(Arrays.asList(jsonResponse.getGetEmployeeNamesResult()));

                            if (employeeNamesInfos.size() > 0) {
                                setupEmployeeSpinner();
                            }
                        }
                    } else {
                        Toast.makeText(PreviousApprovalStatus.this, "No response ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Toast.makeText(PreviousApprovalStatus.this, "Internet Problem.Please try again...",
                                       Toast.LENGTH_SHORT).show();
                mProgress.setVisibility(View.GONE);
            }
        });
        return true;
    }

    private void setupEmployeeSpinner() {
        employeeSpinner.setFocusable(true);
        employeeListAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, employeeNamesInfos);
        employeeListAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        employeeSpinner.setAdapter(employeeListAdapter);

        employeeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same null-to-"null" conversion as monthCode; each later change in either spinner
                // sends a new history request with both current values.
                employee = employeeNamesInfos.get(position).getEmployeeCode() + "";
                if (monthCode != null && !monthCode.equals("") && !monthCode.equals("null") &&
                        employee != null && !employee.equals("") && !employee.equals("null")){
                    loadHistoryJSON(monthCode,employee);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private boolean loadHistoryJSON(String monthCode, String empCode) {
        mProgress.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        // this.empCode is the logged-in user's code, while the parameter empCode is the employee
        // picked in the spinner; both are sent along with monthCode.
        requestInterface.getLeavePreviousApprovalListFilter(this.empCode, monthCode, empCode).enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                mProgress.setVisibility(View.GONE);
                String url = "";
                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    url = response.raw().request().url().toString();
                    Log.e("response", url + "");
                    if (jsonResponse != null) {
                        if (response.isSuccessful() && jsonResponse.getGetLeavePreviousApprovalListFilterResult() != null) {

                            // Every successful response replaces the list and rebuilds the
                            // adapter, including when the array is empty.
                            leaveDetailsList = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeavePreviousApprovalListFilterResult()));

                            setupRecyclerView();
                        }
                    } else {
                        // Uses the application context for the toast, unlike the other two
                        // requests, which use the activity.
                        Toast.makeText(getApplication(), "No response ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();

                mProgress.setVisibility(View.GONE);
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        // Hides the shared progress bar before the activity is torn down.
        mProgress.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {

            // Opens ApprovalsHome explicitly and finishes this screen instead of relying on the
            // default up navigation; the call to super still follows for every item.
            startActivity(new Intent(this, ApprovalsHome.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so that leaving this screen always returns to
        // ApprovalsHome; super is not called.
        startActivity(new Intent(this, ApprovalsHome.class));
        finish();
    }
}
