/*
 * Shows one team member's punch records for a chosen day, split into a "Punching (Reader)" section
 * and a "Punching (Mobile GPS)" section. onCreate reads the member's name, position and code from
 * the intent extras and loads today's date. Tapping the date opens a picker, and each picked day
 * triggers another load. loadLocations queries the server with the member's code and the date in
 * dd/MMM/yyyy form, saves the returned rows through LocationAccess, then reads them back by type
 * to build the sections. Back and Up both return to MyTeamActivity.
 */
package com.alvanix.hrms.activities.team;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.MyTeamDetailsAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.SectionalRecyclerView.SectionedRecyclerViewAdapter;
import com.alvanix.hrms.activities.location.access.LocationAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.LocationInfo;
import com.alvanix.hrms.model.MyTeamDetailsInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each load replaces the adapter with a new one, so the list shows only the most recently loaded
 * date.
 */
public class MyTeamDetails  extends AppCompatActivity {

    private String fromDate,empCode,pickedDate,selectedDate,pos;
    private ArrayList<MyTeamDetailsInfo> locationListFromServer;
    private ArrayList<LocationInfo> readerPunchList;
    private ArrayList<LocationInfo> mobilePunchList;
    private RecyclerView mRecyclerView;
    private SectionedRecyclerViewAdapter mAdapter;
    private LocationAccess locAccess;
    private TextView txtDate,name,empDesignation,txtEmptyView;
    private ProgressDialog pDialog;
    private DatePickerDialog datePickerDialog;
    private Calendar c;
    private SimpleDateFormat sdf;
    private String dateToday,empName,code;
    private ArrayList<LocationInfo> locationList;
    private Context context = this;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private UserAccess userAccess;
    private Toolbar toolbar;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Date the picker opens on, in dd-MM-yyyy form; it starts as today and is overwritten on each
     * pick, so the dialog reopens at the last chosen day.
     */
    private String pickerdisplayDate ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team_details);
        sharedPreferenceManager = new SharedPreferenceManager(context);

        name=findViewById(R.id.empName);
        empDesignation=findViewById(R.id.empDesignation);
        txtDate=findViewById(R.id.txtDate);
        mRecyclerView = findViewById(R.id.recyclerView);
        txtEmptyView = findViewById(R.id.empty_view);
        txtEmptyView.setVisibility(View.GONE);

        userAccess = new UserAccess();
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();
        // empCode is the signed-in user's code and is only logged; the server request uses the
        // member code taken from the intent.
        empCode=sharedPreferenceManager.getEmpCode()+"";
        if (empCode==null || empCode.equals("")){
            if (userAccess!=null){
                empCode=userAccess.getEmpCode();
            }
        }
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle; EmpName becomes the toolbar title and EmpCode is the member whose punches are
        // fetched.
        empName=getIntent().getExtras().getString("EmpName");
        pos=getIntent().getExtras().getString("PosName");
        code=getIntent().getExtras().getString("EmpCode");
        locAccess = new LocationAccess();

        mAdapter = new SectionedRecyclerViewAdapter();

        Log.e("result",empName+","+pos+","+code);

        c =Calendar.getInstance();
        // All dates passed to loadLocations use dd/MMM/yyyy, with the English month abbreviation
        // whatever the device's language.
        sdf = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        dateToday = sdf.format(c.getTime());
        txtDate.setText(""+dateToday);

                // Converts today's dd/MMM/yyyy string into the dd-MM-yyyy form that
                // setDateFromPicker splits on '-'.
                pickerdisplayDate = DateUtil.formatDate(dateToday,"dd/MMM/yyyy","dd-MM-yyyy");

        txtDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The picker's listener does the reload itself, so the date is applied when the
                // user confirms, not when this call returns.
                fromDate = setDateFromPicker(txtDate,pickerdisplayDate);

            }

        });

        // initToolbar must run after empName is read from the extras because it uses empName as
        // the title.
        initToolbar();
        // The first load uses today, formatted as dd/MMM/yyyy like every later load.
        loadLocations(dateToday);

    }


    /*************************************date picker*****************************/
    protected String setDateFromPicker(final TextView txtDate, String dateToFormat) {
        int mYear, mMonth, mDay;

        // A missing, empty or "null" start date opens the picker on the current day.
        if(dateToFormat == null || dateToFormat.equals("") || dateToFormat.equals("null")) {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        } else {
            // Expects day-month-year separated by '-'; for "07-11-yyyy" the parts give mDay 7,
            // month 11 and the year.
            String[] displayDataArray = dateToFormat.split("-");
            mDay = Integer.valueOf(displayDataArray[0]);
            // Calendar and DatePickerDialog count months from 0, so month 11 becomes index 10.
            mMonth = Integer.valueOf(displayDataArray[1]) - 1;
            mYear = Integer.valueOf(displayDataArray[2]);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String displayMonth,displayDay;
                        // Converts the picker's 0-based month back to 1-12; index 10 becomes 11.
                        int intMonth = (monthOfYear + 1);
                        // Pads single digits so the strings match the two-digit patterns below,
                        // e.g. day 7 becomes "07" and month 11 stays "11".
                        if (dayOfMonth < 10) {
                            displayDay ="0"+dayOfMonth;
                        } else {
                            displayDay =""+dayOfMonth;
                        }
                        if (intMonth < 10) {
                            displayMonth ="0"+intMonth;
                        } else {
                            displayMonth =""+intMonth;
                        }
                        // Builds dd/MM/yyyy only as an intermediate string; it is re-parsed below
                        // to get the month abbreviation.
                        pickedDate=displayDay+"/"+displayMonth+"/"+year;
                        Log.e("selectedDate",""+pickedDate);

                        String isoFormat =year+"-"+displayMonth+"-"+displayDay;
                        // Keeps the picker's start date in step with the selection, using the same
                        // dd-MM-yyyy form that the split above expects.
                        pickerdisplayDate = DateUtil.formatDate(isoFormat,"yyyy-MM-dd","dd-MM-yyyy");

                        String inputPattern = "dd/MM/yyyy";
                        String outputPattern = "dd/MMM/yyyy";

                        // The input is purely numeric, so the default locale does not affect
                        // parsing; the output format needs English to match the server format.
                        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
                        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

                        Date date = null;
                        try {
                            date = inputFormat.parse(pickedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Turns "07/11/yyyy" into "07/Nov/yyyy", the same shape that onCreate
                        // passes for today.
                        String str = outputFormat.format(date);
                        Log.e("selectedDate",""+str);
                        // The picked date is shown with a leading space, unlike the initial text
                        // set in onCreate.
                        txtDate.setText(" " + str);
                        // Reloads the lists for the newly picked day.
                        loadLocations(str);
                    }
                }, mYear, mMonth, mDay);

        datePickerDialog.show();
        return pickedDate;
    }


    private void initToolbar() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Posting defers the work until the toolbar is laid out, so getHeight() returns the
        // measured height rather than 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        // Concatenating with "" shows the text "null" instead of throwing if the EmpName extra was
        // absent.
        getSupportActionBar().setTitle(""+empName);


    }



    private boolean loadLocations(String dateToday) {
        Runnable r = new Runnable() {
            public void run() {}
        };
        new Handler().postDelayed(r, 3000);
        RequestInterface apiService = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call;
            // The request is keyed by the member's code from the intent and the dd/MMM/yyyy date
            // passed in.
            call = apiService.getEmployeeGeoTagDetails(code,dateToday);
        Log.e("Myteam",empCode+","+this.dateToday);
        // enqueue runs the request in the background and delivers both callbacks on the main
        // thread, so the views can be updated directly.
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response!=null){

                    Log.e("MyteamDetails", "" + response.raw().request().url());
                    JSONResponse resource = response.body();
                    if (resource != null) {
                        if (response.isSuccessful()) {
                            // Wraps the server's array in a mutable list before it is handed to
                            // the local store.
                            locationListFromServer = new ArrayList<MyTeamDetailsInfo> (Arrays.asList(resource.getGetEmployeeGeoTagDetailsResult()));
                             /*Inserting Location data into db*/
                            locAccess.insertLocation(locationListFromServer);

                            // The sections are filled from the local store filtered by type
                            // ("reader" or "online"), not from the server list directly.
                            readerPunchList = locAccess.getLocationListByType("reader");
                            mobilePunchList = locAccess.getLocationListByType("online");

                            // The empty check uses the server's row count; if rows arrive but
                            // neither type matches, the list is shown with no sections.
                            if (locationListFromServer.size() > 0) {
                                mAdapter = new SectionedRecyclerViewAdapter();
                                // A section is added only when it has rows, so a type with no
                                // punches gets no header.
                                if (readerPunchList.size() > 0) {
                                    mAdapter.addSection(new MyTeamDetailsAdapter("Punching (Reader)", readerPunchList,readerPunchList.size()));
                                }
                                if (mobilePunchList.size() > 0) {
                                    mAdapter.addSection(new MyTeamDetailsAdapter("Punching (Mobile GPS)", mobilePunchList,mobilePunchList.size()));
                                }
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));
                                mRecyclerView.setAdapter(mAdapter);
                                txtEmptyView.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplication()));
                                mRecyclerView.setAdapter(mAdapter);
                            } else {
                                // Hides the list and shows the "No Data" text when the server
                                // returns zero rows.
                                mRecyclerView.setVisibility(View.GONE);
                                txtEmptyView.setVisibility(View.VISIBLE);
                                txtEmptyView.setText("No Data");
                            }
                        }
                        else {
                            // Reached when a body was parsed but the HTTP status is not 2xx.
                            Toast.makeText(getApplication(), "Data not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached when the response has no parsed body.
                        Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                }



            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

                // onFailure covers network errors and responses that could not be converted, so
                // the list keeps showing the previous date's data.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();

            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The Up arrow enabled in initToolbar has the id android.R.id.home and uses the same exit
        // path as Back.
        if (id == android.R.id.home) {
            goBack();

        }



        // Returns false even after handling Up; goBack has already finished the activity.
        return false;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }


    public void goBack(){
        Intent i = new Intent(this, MyTeamActivity.class);
        // CLEAR_TOP brings an existing MyTeamActivity forward and removes the activities above it,
        // and finish() removes this screen.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
       finish();
    }

}
