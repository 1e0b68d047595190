/*
 * Shows one employee's attendance for a chosen month, using the employee code stored in shared
 * preferences. onCreate clears the local attendance table and, if a network is present, asks the
 * server for the month list. loadJSONMonth stores that list, replaces it with the list the month
 * store returns for the current month and hands it to setupSpinner. Each spinner selection calls
 * loadJSON, which fetches that month, stores the rows and then calls loadAttendance and
 * loadSummary to read them back from the local store. A failed month fetch ends in showEmpty or a
 * toast.
 */
package com.alvanix.hrms.activities.attendance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.AttendanceDetailAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.db.access.MonthAccess;
import com.alvanix.hrms.db.access.MyTeamAttendanceAccess;
import com.alvanix.hrms.model.AttendanceDetailsInfo;
import com.alvanix.hrms.model.AttendanceSummaryInfo;
import com.alvanix.hrms.model.MonthInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's own monthly attendance: a month spinner, the month's days from the server and the
 * month's present, absent and LOP totals. The days go through tb_team_attendance, as on the team
 * member's Attendance tab.
 */
public class AttendanceActivity extends AppCompatActivity {

    public static final String TAG = AttendanceActivity.class.getSimpleName();
    private Context context = this;

    private Toolbar toolbar;
    private MonthAccess monthAccess;
    private ArrayList<MonthInfo> monthList;
    private ArrayAdapter<MonthInfo> monthListAdapter;
    private Spinner monthListSpinner;
    /**
     * Code of the month last picked in the spinner, as text; loadSummary reads it, and
     * onItemSelected sets it before loadJSON's reply can arrive.
     */
    private String month_Code;
    private MyTeamAttendanceAccess attendanceAccess;
    private ArrayList<AttendanceDetailsInfo> attendanceList;
    private ArrayList<AttendanceSummaryInfo> summaryList;
    /**
     * Today's date as yyyy-MM-dd in the device's default time zone, passed to
     * getAttendanceMonthlyy when rows are read back.
     */
    private String dateToday;
    private RecyclerView recyclerView;
    private String empCode;
    private TextView empty_view, txtPresent, txtAbsent, txtLop;
    private RelativeLayout empty_layout;
    private LinearLayout ll_attendance, ll_summary;
    private ConnectionDetector cd;
    /**
     * Snapshot of connectivity; onCreate and each spinner selection refresh it.
     */
    private boolean isInternetPresent = false;
    /**
     * Current month code from the month store, used to choose which months the spinner lists.
     */
    private int monthCode;
    private SharedPreferenceManager sharedPreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        sharedPreferenceManager = new SharedPreferenceManager(context);
        // This code is sent with every monthly attendance request.
        empCode = sharedPreferenceManager.getEmpCode();
        Log.e(TAG, "empCode : " + empCode);

        monthListSpinner = findViewById(R.id.monthListSpinner);
        recyclerView = findViewById(R.id.recyclerView);
        ll_attendance = findViewById(R.id.ll_attendance);
        ll_summary = findViewById(R.id.ll_summary);
        txtPresent = findViewById(R.id.txtPresent);
        txtAbsent = findViewById(R.id.txtAbsent);
        txtLop = findViewById(R.id.txtLop);
        empty_layout = findViewById(R.id.empty_layout);
        empty_view = findViewById(R.id.empty_view);

        initToolbar();

        cd = new ConnectionDetector(context);
        isInternetPresent = cd.isNetworkAvailable();

        // Formatted once when the screen is created and reused for every month chosen afterwards.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateToday = dateFormat.format(c.getTime());

        monthAccess = new MonthAccess();
        attendanceAccess = new MyTeamAttendanceAccess();
        // The table is shared with the team screens, so rows left by them are cleared first.
        if (attendanceAccess != null)
            attendanceAccess.deleteTables();

        // When offline, the month list is never requested, so the spinner has no items until the
        // screen is created again with a network.
        if (isInternetPresent) {
            ll_attendance.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
            loadJSONMonth();
        } else {
            ll_attendance.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
            empty_view.setText("Weak/No Internet.\nNeed an active internet to view" + " Monthly Attendance");
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posted so it runs after the toolbar is laid out, when getHeight() returns its measured
        // height rather than 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Attendance");
    }

    /**
     * Fetches the month list asynchronously; the returned true only means the call was queued, and
     * onCreate ignores it.
     */
    private boolean loadJSONMonth() {
        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = request.getMonthDetails();
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    JSONResponse json = response.body();
                    // Retrofit gives a null body for unsuccessful HTTP replies, so an error status
                    // such as 500 ends in the No Response toast rather than at isSuccessful.
                    if (json != null) {
                        Log.e("response", "" + response.raw().request().url());
                        if (response.isSuccessful()) {
                            if (json.getGetMonthDetailsResult() != null) {
                                monthList = new ArrayList<>(Arrays.asList(json.getGetMonthDetailsResult()));
                                // An empty or missing month list leaves the spinner without an
                                // adapter, and nothing further is shown.
                                if (monthList.size() > 0) {
                                    // The server's months are stored first, and then the current
                                    // month code and the displayed list are read back from the
                                    // month store rather than taken from the reply.
                                    monthAccess.insertMonthDetails(monthList);
                                    monthCode = monthAccess.getCurrentMonthCode();
                                    monthList = monthAccess.getMonthList(monthCode);
                                    empty_layout.setVisibility(View.GONE);
                                    setupSpinner();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(context, "No Response ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Toast.makeText(context, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

    private void setupSpinner() {
        monthListSpinner.setFocusable(true);
        monthListAdapter = new ArrayAdapter<MonthInfo>(context, R.layout.simple_spinner_dropdown_item, monthList);
        monthListAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        // Setting the adapter makes the spinner report its first item as selected once laid out,
        // which starts the first attendance fetch without a tap.
        monthListSpinner.setAdapter(monthListAdapter);
        monthListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // If getMonthCode yields null, the concatenation produces the text null, which the
                // next check rejects along with an empty code.
                month_Code = "" + monthList.get(position).getMonthCode();

                if ((month_Code != null) && (!month_Code.equals("")) && !month_Code.equals("null")) {
                    // Connectivity is checked again on each pick, since the value taken in
                    // onCreate may be out of date.
                    cd = new ConnectionDetector(context);
                    isInternetPresent = cd.isNetworkAvailable();
                    if (isInternetPresent) {
                        empty_layout.setVisibility(View.GONE);
                        loadJSON(month_Code);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        ll_summary.setVisibility(View.GONE);
                        empty_layout.setVisibility(View.VISIBLE);
                        empty_view.setText("Weak/No Internet.\nNeed an active internet to view" + " Monthly Attendance");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Fetches one month for empCode; as with loadJSONMonth, the true return only means the call
     * was queued.
     */
    private boolean loadJSON(String monCode) {
        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = request.getEmployeeMonthlyAttendanceDetails(empCode, monCode + "");

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    JSONResponse json = response.body();
                    if (json != null) {
                        Log.e("response", "" + response.raw().request().url());
                        if (response.isSuccessful()) {
                            attendanceList = new ArrayList<>(Arrays.asList(json.getGetEmployeeMonthlyAttendanceDetailsResult()));
                            // Rows are written to the local table first because loadAttendance and
                            // loadSummary read from that table, not from attendanceList.
                            if (attendanceList.size() > 0) {
                                // A fresh access object replaces the one made in onCreate, and the
                                // two loads below use it.
                                attendanceAccess = new MyTeamAttendanceAccess();
                                if (attendanceAccess != null) {
                                    attendanceAccess.insertAttendanceDetails(attendanceList);
                                }
                                empty_layout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // The insert above must come before these two reads, and
                                // loadSummary uses month_Code from the current selection.
                                loadAttendance();
                                loadSummary();
                            } else {
                                showEmpty("No Data");
                                Toast.makeText(context, "No data", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Unsuccessful replies usually have a null body and reach the No
                            // Response branch instead, so this branch is a fallback.
                            showEmpty("No Data");
                            Toast.makeText(context, "No data", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        showEmpty("No Response");
                        Toast.makeText(context, "No response", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // A network or parsing failure hides the list and totals but leaves empty_layout
                // as it was, so only the toast explains the blank area.
                recyclerView.setVisibility(View.GONE);
                ll_summary.setVisibility(View.GONE);
                Toast.makeText(context, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

    private void loadAttendance() {
        if (attendanceAccess != null) {
            // The rows are read back by today's date rather than by month_Code.
            attendanceList = attendanceAccess.getAttendanceMonthlyy(dateToday);
            if (attendanceList != null) {
                // A new adapter is built on every load, replacing the rows of the previously
                // chosen month.
                AttendanceDetailAdapter adapter = new AttendanceDetailAdapter(attendanceList, context);
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    /**
     * The totals are taken from the rows just stored, which hold only the chosen month.
     */
    private void loadSummary() {
        if (attendanceAccess != null) {
            summaryList = attendanceAccess.getAttendanceSummary(month_Code);
            // Only the first summary row is shown; a null or empty result hides the totals bar.
            if (summaryList != null && summaryList.size() > 0) {
                txtPresent.setText("Present : " + summaryList.get(0).getPresent_days());
                txtAbsent.setText("Absent : " + summaryList.get(0).getAbsent());
                txtLop.setText("LOP : " + summaryList.get(0).getLop());
                ll_summary.setVisibility(View.VISIBLE);
            } else {
                ll_summary.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared end state for the no-data and no-response branches: the list and totals are hidden
     * and the message appears in empty_layout.
     */
    private void showEmpty(String msg) {
        recyclerView.setVisibility(View.GONE);
        ll_summary.setVisibility(View.GONE);
        empty_layout.setVisibility(View.VISIBLE);
        empty_view.setText(msg);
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
        // Back is routed to goBack, so it leads to HomeActivity rather than to whichever screen
        // opened this one.
        goBack();
    }

    public void goBack() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing HomeActivity in the task by closing the
        // activities above it, and finish() removes this screen either way.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
