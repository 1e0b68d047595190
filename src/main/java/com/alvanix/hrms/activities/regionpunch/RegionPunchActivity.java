/*
 * Lists the region punch records of the signed-in employee for one day, starting with today and
 * switching to whatever day is picked in a date dialog. The employee code comes from
 * SharedPreferenceManager. Each load calls getRegionPunch, which sends that code with a yyyy-MM-dd
 * date through Retrofit. Its callback then builds a new adapter, clears the list and shows the
 * no-data text, or shows a toast. The on-screen date label uses dd/MMM/yyyy and is updated by the
 * picker listener just before the new request. Back and the toolbar up button both lead to
 * HomeActivity and finish this screen.
 */
package com.alvanix.hrms.activities.regionpunch;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.RegionPunchAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.model.RegionPunchInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.util.ConnectionDetector;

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

public class RegionPunchActivity extends AppCompatActivity {

    private String TAG = RegionPunchActivity.class.getSimpleName();
    private Context context = this;
    private ProgressBar progressBar;
    private RecyclerView rvRegionPunch;
    private TextView txtNoData;
    private ArrayList<RegionPunchInfo> regionPunchList;
    private SharedPreferenceManager sharedPreferenceManager;
    private String currentDate = "";
    private String empCode = "";
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;

    private TextView txtDate;
    private String fromDate;
    private String dateToday;

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private String EMP_CODE = "EMP_CODE";
    private String displayDate;
    /**
     * Holds the last picked day as dd/MM/yyyy; only the picker listener writes it.
     */
    private String pickedDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_punch);

        sharedPreferenceManager = new SharedPreferenceManager(context);
        txtDate = findViewById(R.id.txtDate);
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        // Prefixing with an empty string turns a null code into the text "null", which would then
        // be sent to the server.
        empCode = "" + sharedPreferenceManager.getEmpCode();


        setupToolbar();
        initializeViews();

        // These are two forms of the same day: yyyy-MM-dd for the request and dd/MMM/yyyy for the
        // label. The MMM month name follows the device's default locale.
        dateToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        displayDate = new SimpleDateFormat("dd/MMM/yyyy").format(new Date());
        txtDate.setText("" + displayDate);
        currentDate = "" + currentDate();
        Log.e(TAG, "currentDate: " + currentDate);
        // This first request sends today as yyyy-MM-dd, the form that dates chosen in the picker
        // are sent in.
        getRegionPunch(dateToday);

        // Tapping the date label opens the picker; the day chosen there, not fromDate, drives the
        // next request.
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDate = setDateFromPicker(txtDate);

            }
        });

        if (isInternetPresent) {
            Log.e("Test ", "on create isInternetPresent");
            getRegionPunch(dateToday);
        }
    }

    private void setupToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Region Punch Summary");
    }

    private void initializeViews() {

        progressBar = findViewById(R.id.progress_bar);
        rvRegionPunch = findViewById(R.id.rv_region_punch);
        txtNoData = findViewById(R.id.txt_no_data);
    }

    private String currentDate() {

        Calendar today = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MMM/yyyy");
        return dateFormat.format(today.getTime());
    }

    /**
     * Returns true right after queuing the call; the list, progress bar and no-data text change
     * only in the callback, which Retrofit runs on the main thread on Android.
     */
    private boolean getRegionPunch(String date) {

        // The no-data text is hidden while loading, so it never shows next to the spinner.
        progressBar.setVisibility(View.VISIBLE);
        txtNoData.setVisibility(View.GONE);

        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = request.getMyRegionAttenDetails("" + empCode, "" + date);
        call.enqueue(new Callback<JSONResponse>() {

            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // For a null body or an unsuccessful status, the no-data text is hidden and only a
                // toast is shown. The no-data text therefore appears only for a successful, empty
                // result.
                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        Log.e(TAG, "region punch response url : " + response.raw().request().url());
                        if (response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);

                            // The array from the server is copied into a new list that backs the
                            // adapter.
                            regionPunchList = new ArrayList<>(Arrays.asList(jsonResponse.getGetMyRegionAttenDetailsResult()));

                            if (regionPunchList != null && regionPunchList.size() > 0) {
                                setupRecyclerView();
                            } else {
                                // The rows of an earlier day go with their adapter.
                                rvRegionPunch.setAdapter(null);
                                txtNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            txtNoData.setVisibility(View.GONE);
                            Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        txtNoData.setVisibility(View.GONE);
                        Toast.makeText(context, "No response ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                txtNoData.setVisibility(View.GONE);

                // Connectivity is checked again here to choose between the error's own message and
                // the internet message; a throwable without a message shows nothing.
                cd = new ConnectionDetector(context);
                isInternetPresent = cd.isNetworkAvailable();
                if (isInternetPresent) {
                    if (t != null && t.getMessage() != null) {
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        });
        return true;
    }


    /**
     * A new adapter and layout manager are set on each load over the current regionPunchList.
     */
    private void setupRecyclerView() {

        RegionPunchAdapter regionPunchAdapter = new RegionPunchAdapter(regionPunchList, context);
        rvRegionPunch.setAdapter(regionPunchAdapter);
        rvRegionPunch.setHasFixedSize(true);
        rvRegionPunch.setLayoutManager(new LinearLayoutManager(context));
    }


    /**
     * Opens a DatePickerDialog preset to today. The dialog does not block, so the returned
     * pickedDate is the value from before this pick, or null if there was none. The new day
     * reaches the label and the request only through onDateSet.
     */
    protected String setDateFromPicker(final TextView txtDate) {
        //Date Picker
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR); // current year
        int mMonth = c.get(Calendar.MONTH); // current month
        int mDay = c.get(Calendar.DAY_OF_MONTH); // current day

        // date picker dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {

                // The picker gives a zero-based month, so 1 is added before padding.
                int iMonth = monthOfYear + 1;

                String pDay = "";
                String pMonth = "";

                // Day and month are padded to two digits: day 5 with monthOfYear 2 gives pDay "05"
                // and pMonth "03". So pickedDate is "05/03/" plus the year, and selectedDate is
                // the year plus "-03-05".
                if (dayOfMonth < 10) {
                    pDay = "0" + dayOfMonth;
                } else {
                    pDay = dayOfMonth + "";
                }

                if (iMonth < 10) {
                    pMonth = "0" + iMonth;
                } else {
                    pMonth = iMonth + "";
                }

                pickedDate = pDay + "/" + pMonth + "/" + year;   //ForDisplay
                String selectedDate = year + "-" + pMonth + "-" + pDay;      //ForAPI
                Log.e("selectedDate", "" + pickedDate);

                // pickedDate is parsed back as dd/MM/yyyy and reformatted as dd/MMM/yyyy, so the
                // label matches the form set in onCreate, apart from the leading space added
                // below.
                DateFormat originalFormat = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;
                try {
                    date = originalFormat.parse(pickedDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String formattedDate = new SimpleDateFormat("dd/MMM/yyyy").format(date);
                Log.e("finalString", "" + formattedDate);
                txtDate.setText(" " + formattedDate);

                // The request gets the yyyy-MM-dd form, the same form used for today in onCreate.
                getRegionPunch(selectedDate);
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();

        return pickedDate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up button is handled by goBack, and false is returned for every item.
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                break;

        }
        return false;
    }

    @Override
    public void onBackPressed() {

        // The default back handling runs first, then goBack opens HomeActivity and finishes.
        super.onBackPressed();
        goBack();

    }

    private void goBack() {
        // HomeActivity is started with no intent flags, and this screen is finished so it is not
        // left on the back stack.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
