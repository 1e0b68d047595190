/*
 * Shows the work-performance records of one employee code, passed in the launching intent, for a
 * chosen date range, defaulting to today and the six days before it. Each date label opens a
 * picker that writes dd-MM-yyyy text back to the label and to fDate or lDate. The proceed button
 * reads that label text, converts it to yyyy-MM-dd, validates the range and calls
 * getEmployeePerformance. The Retrofit callback marks the first record of each work date and hands
 * list and flags to the adapter. showProgress, hideProgress and showEmptyLayout switch which of
 * spinner, message and list is visible.
 */
package com.alvanix.hrms.activities.performance;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.TeamPerformanceAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.performanceSummary.workSummaryActivity;
import com.alvanix.hrms.model.LocationInfo;
import com.alvanix.hrms.model.employeePerformanceInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;
import com.alvanix.hrms.util.DateUtil;

import java.lang.reflect.Array;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamDailyPerformance extends AppCompatActivity {
    public static final String TAG = TeamDailyPerformance.class.getSimpleName();
    public static int int_items = 1;
    private Context context = this;
    private Toolbar toolbar;
    private TeamPerformanceAdapter mAdapter;
    private Intent intent;
    private RecyclerView mRecyclerView;
    private RelativeLayout emptyLayout;
    private TextView txtEmptyView,txt_work,txtDate;
    private LayoutInflater inflater = null;
    private LayoutInflater inflater1;
    private String workName, workRemarks, workCount, workId;
    private EditText edt_remarks, edt_count;
    private Button btn_save, btn_cancel,btn_proceed;
    private AlertDialog alertDialog;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * firstDate/lastDate hold the initial range as yyyy-MM-dd, fDate/lDate the dd-MM-yyyy text
     * used to seed each picker, and previousDate/dateToday the range sent by the proceed button.
     */
    private String firstDate,fDate, lastDate,lDate,pickedDate,dateString,previousDate,dateToday,fromDate="",toDate="",displayDate,empCode;
    private ProgressBar progressBar;
    private TextView txt_del_from_date, txt_del_to_date;
    private LinearLayout ll_select_date;
    private boolean isInternetPresent = false;
    private ConnectionDetector cd;
    /**
     * Holds the work date of the previous row while getEmployeePerformance flags the first row of
     * each date.
     */
    private String newDate="";
    private ArrayList<employeePerformanceInfo> employeePerformanceInfos;
    private ArrayList<LocationInfo> readerPunchList,mobilePunchList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_daily_performance);
        sharedPreferenceManager = new SharedPreferenceManager(context);

        toolbar = findViewById(R.id.toolbar);
        intent = getIntent();
        mRecyclerView = findViewById(R.id.recyclerView);
        txt_del_from_date = findViewById(R.id.txt_del_from_date);
        txt_del_to_date = findViewById(R.id.txt_del_to_date);
        txtEmptyView = findViewById(R.id.empty_view);
        emptyLayout = findViewById(R.id.emptyLayout);
        progressBar = findViewById(R.id.progressBar);
        btn_proceed=findViewById(R.id.btn_proceed);


        initToolbar();
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isNetworkAvailable();
        empCode = intent.getStringExtra("EmpCode");
        // Concatenation turns a missing extra into the text "null" instead of a null reference, so
        // the request always gets a non-null string.
        empCode = ""+ empCode;

        //Init Dates
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        lastDate = format.format(new Date());

        Calendar c = Calendar.getInstance();
        // Going back six days from today gives a seven-day window that includes today.
        c.add(Calendar.DATE, -6);
        firstDate = format.format(c.getTime());

        Log.e(TAG, "lastDate: " + lastDate);
        Log.e(TAG, "firstDate: " + firstDate);

        dateToday = lastDate;
        previousDate = firstDate;

        fDate = DateUtil.formatDate( previousDate, "yyyy-MM-dd", "dd-MM-yyyy");
        lDate = DateUtil.formatDate( dateToday, "yyyy-MM-dd", "dd-MM-yyyy");

        // Labels carry a leading space; the proceed handler trims it before parsing the text back.
        txt_del_from_date.setText(" " + fDate);
        txt_del_to_date.setText(" " + lDate);


        txt_del_from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // From Date
                fromDate = setDateFromPicker(txt_del_from_date, fDate,"firstdate");
            }
        });

        txt_del_to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // To Date
                fromDate = setDateFromPicker(txt_del_to_date, lDate,"lastdate");
            }
        });

        // Connectivity is checked only once, here; without it no request is made and the message
        // takes the list's place.
        if (isInternetPresent) {
            Log.e("Test ", "on create isInternetPresent");

            // The first load uses the default seven-day window in yyyy-MM-dd form.
            getEmployeePerformance("TODAY",firstDate,lastDate);



        } else {
            Log.e("Test ", "on create no net");
            showEmptyLayout("Weak/No Internet.\nNeed an active internet to view Team Performance");
        }


        btn_proceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The range comes from the label text, not from fDate/lDate, so it reflects
                // whatever the pickers last wrote there.
                String date1 = txt_del_from_date.getText().toString().trim();
                date1= "" + date1;

                String date2 = txt_del_to_date.getText().toString().trim();
                date2= "" + date2;


                previousDate = DateUtil.formatDate( date1, "dd-MM-yyyy", "yyyy-MM-dd");
                dateToday = DateUtil.formatDate( date2, "dd-MM-yyyy", "yyyy-MM-dd");

                // A null conversion result becomes an empty string so the equals checks below
                // cannot throw.
                if (previousDate==null){
                    previousDate = "";
                }
                else  if (dateToday==null){
                    dateToday = "";
                }



                if (previousDate.equals("")){
                    Toast.makeText(TeamDailyPerformance.this,"Select From Date",Toast.LENGTH_LONG).show();
                }
                else if (dateToday.equals("")){
                    Toast.makeText(TeamDailyPerformance.this,"Select To Date",Toast.LENGTH_LONG).show();
                }
                else if(previousDate.compareTo(dateToday)>0){
                    Toast.makeText(TeamDailyPerformance.this,"Please Select to date greater than from date",Toast.LENGTH_LONG).show();
                }else {
                    getEmployeePerformance("SELECTEDDAY",previousDate,dateToday);
                }


            }
        });


    }


    /**
     * Builds the request from empCode and the two yyyy-MM-dd dates and runs it asynchronously; the
     * UI stays in the progress state until a callback arrives.
     */
    private boolean getEmployeePerformance(String filter,String fromDate, String toDate) {
        showProgress("Loading ");
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        //prepare call in Retrofit 2.0
        Call<JSONResponse> call_response = requestInterface.getEmployeePerformance(empCode,fromDate,toDate);



        call_response.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Progress is cleared first so the list shows on success; the error branches below
                // hide it again through showEmptyLayout.
                hideProgress();
                if (response != null) {
                    Log.e(TAG, "response url : " + response.raw().request().url());
                    // With Retrofit, body() is null for non-2xx responses, so those reach the "No
                    // response" branch.
                    JSONResponse jsonResponse = response.body();

                    if (jsonResponse != null) {


                        if (response.isSuccessful()) {

                            // The response array is copied into a modifiable ArrayList that the
                            // adapter receives.
                            employeePerformanceInfos = new ArrayList<>(Arrays.asList(jsonResponse.getGetEmployeePerformanceResult()));


                            if (employeePerformanceInfos != null && employeePerformanceInfos.size() > 0) {

                                // Mark the first entry of each work date
                                newDate = "";
                                // Flags are index-aligned with the list: true marks a row whose
                                // work date differs from the row before it.
                                boolean[] firstOfDate = new boolean[employeePerformanceInfos.size()];
                                Arrays.fill(firstOfDate, false);

                                // Example: work dates A, A, B, B, A give true, false, true, false,
                                // true; the first row is always true because newDate starts empty.
                                for (int i=0; i < employeePerformanceInfos.size(); i++)
                                {
                                    if (!newDate.equals(""))
                                    {
                                        if (newDate.equals(""+employeePerformanceInfos.get(i).getWorkDate()))
                                        {
                                            // Array.setBoolean on a boolean[] is the same as
                                            // firstOfDate[i] = value.
                                            Array.setBoolean(firstOfDate, i , false);

                                        }
                                        else
                                        {
                                            newDate = ""+employeePerformanceInfos.get(i).getWorkDate();
                                            Array.setBoolean(firstOfDate, i , true);
                                        }
                                    }
                                    else
                                    {
                                        newDate = ""+employeePerformanceInfos.get(i).getWorkDate();
                                        Array.setBoolean(firstOfDate, i , true);
                                    }

                                }

                                setupRecyclerView(firstOfDate);
                            } else {
                                showEmptyLayout("No Data");

                            }
                        } else {
                           Toast.makeText(TeamDailyPerformance.this,"No Data",Toast.LENGTH_SHORT).show();
                            showEmptyLayout("No Data");

                        }
                    } else {
                        Toast.makeText(TeamDailyPerformance.this,"No response ",Toast.LENGTH_SHORT).show();
                        showEmptyLayout("No response ");
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Called on network or conversion failure; showEmptyLayout also hides the spinner.
                Toast.makeText(TeamDailyPerformance.this,"Internet Problem.Please try again..." ,Toast.LENGTH_SHORT).show();
                showEmptyLayout("Server error");
            }
        });
        return true;
    }

 /**
  * A new adapter is made on every load, so each response fully replaces what the list showed
  * before.
  */
 private void setupRecyclerView(boolean[] firstOfDate) {
        mAdapter = new TeamPerformanceAdapter(employeePerformanceInfos, context,firstOfDate);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


/**
 * Opens a DatePickerDialog seeded from a dd-MM-yyyy string, or from today when it is null, empty
 * or "null". The pick reaches callers only through fDate/lDate and the label, because show()
 * returns before the user chooses.
 */
protected String setDateFromPicker(final TextView txtDate, String selectedDate, final String value) {


        //Use the currently selected date in the DatePicker
        int year, month, day;

        if (selectedDate == null || selectedDate.equals("") || selectedDate.equals("null")) {

            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            String[] splitedArray = selectedDate.split("-");

            day = Integer.valueOf(splitedArray[0]);
            // DatePicker months are zero-based, so a text month "09" becomes index 8.
            month = Integer.valueOf(splitedArray[1])-1;
            year = Integer.valueOf(splitedArray[2]);
        }


        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            int mDay, mMonth, mYear;

            @Override
            public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {

                // Back to a one-based month before zero-padding.
                monthOfYear = monthOfYear + 1;
                mDay = dayOfMonth;

                String day="";
                // Zero-padding keeps fixed width: day 7 and month 3 become "07" and "03", matching
                // the yyyy-MM-dd pattern.
                if (mDay < 10) {
                    day = "0" + mDay;
                } else {
                    day = "" + mDay;
                }
                mMonth = monthOfYear;

                String month="";
                if (mMonth < 10) {
                    month = "0" + mMonth;
                } else {
                    month = "" + mMonth;
                }
                mYear = selectedYear;


                pickedDate =  day + "/" +month + "/" + mYear;

                String yyyyMMdd = mYear + "-" + month + "-" +day;
                // The picked date is rebuilt as yyyy-MM-dd and converted to the dd-MM-yyyy form
                // the labels and the proceed handler expect.
                dateString = DateUtil.formatDate( yyyyMMdd, "yyyy-MM-dd", "dd-MM-yyyy");

                // value chooses which seed string is updated, so reopening a picker starts from
                // the last date chosen there.
                if (value.equals("firstdate")){
                    fDate=dateString;
                }else if (value.equals("lastdate")){
                    lDate=dateString;
                }

                Log.e("selectedDate",""+pickedDate);

                // pickedDate and the dd/MMM/yyyy string below are used only for logging.
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");

                Date date = null;
                try {
                    date = inputFormat.parse(pickedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MMM/yyyy");
                String finalString = outputFormat.format(date);

                Log.e("finalString",""+finalString);


                txtDate.setText(" " + dateString);


            }
        }, year, month, day);
        datePickerDialog.show();


    // Returns dateString as left by an earlier pick (null before any), not the date picked in this
    // dialog.
    return dateString;
}


    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // ScrollManager used to hide/show toolbar on scroll
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                // hide and show the toolbar on scroll
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Team Daily Performance");
    }

    /**
     * Reuses the empty layout's text view to show the message next to the spinner, and hides the
     * list while loading.
     */
    public void showProgress(String message) {
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + message);
        mRecyclerView.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);

    }

    /**
     * Shows only the message; the spinner and list are hidden.
     */
    public void showEmptyLayout(String message) {
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + message);
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }


    /**
     * The toolbar home arrow takes the same route as the back key; super is still called.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * CLEAR_TOP removes any activities above an existing workSummaryActivity in the task, the
     * extra tells it which screen it came from, and finish removes this screen.
     */
    private void goBack() {
        Intent intent = new Intent(this, workSummaryActivity.class);
        intent.putExtra("activityFrom","TeamDailyPerformance");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
