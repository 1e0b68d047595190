/*
 * Shows one employee's punch history for a single day and can open a map that starts from the
 * latest mobile punch. onCreate loads today's records if a network is present, and tapping the
 * date opens a picker that reloads for the chosen day. Each load fetches the server list, stores
 * it through LocationAccess and reads it back split into "reader" and "online" entries, which
 * become two adapter sections. A TODAY load also records the last online entry as origin; the
 * location button forwards that origin to MapsActivityOnline, but only after a successful load and
 * with location permission held. The progress and empty helpers share emptyLayout, the progress
 * bar and the list, so each one sets all three.
 */
package com.alvanix.hrms.activities.location_online;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.LocationListAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.SectionalRecyclerView.SectionedRecyclerViewAdapter;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.activities.location.access.LocationAccess;
import com.alvanix.hrms.model.LocationInfo;
import com.alvanix.hrms.model.MyTeamDetailsInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;
import com.alvanix.hrms.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

public class LocationHistoryOnline extends AppCompatActivity {

    /**
     * Used as the log tag when the request URL is logged.
     */
    public static final String TAG = LocationHistoryOnline.class.getSimpleName();
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * The initializer runs during construction, so this holds the activity itself and is usable as
     * a Context from onCreate on.
     */
    private Context context = this;

    private RecyclerView mRecyclerView;
    private LocationAccess locAccess;
    /**
     * Refilled from the local store after every successful load; the reader list and the online
     * list become separate sections.
     */
    private ArrayList<LocationInfo> readerPunchList, mobilePunchList;
    /**
     * Server result of the most recent successful load.
     */
    private ArrayList<MyTeamDetailsInfo> locationListFromServer;

    private SectionedRecyclerViewAdapter mAdapter;
    /**
     * Today's day in yyyy-MM-dd, the form the server call takes.
     */
    private String dateToday;
    /**
     * displayDate is dd/MMM/yyyy for the date label; pickedDate is written by the picker as
     * dd/MM/yyyy.
     */
    private String displayDate, pickedDate;
    /**
     * Day in dd-MM-yyyy that the picker opens on; it starts as today and follows each pick.
     */
    private String pickerdisplayDate;
    private TextView txtDate, txtEmptyView;
    private RelativeLayout emptyLayout;

    private ProgressBar progressBar;


    private ConnectionDetector cd;
    /**
     * Checked once in onCreate and again on every location button tap.
     */
    private boolean isInternetPresent = false;
    private Button btnLocation;

    /**
     * Filled from the last online punch only by a TODAY load and sent as extras to the map screen;
     * empty when no such punch exists.
     */
    private String originName = "";
    private String originType = "";
    private String originLocation = "";

    private Toolbar toolbar;

    /**
     * Stays false until a response arrives with a body and a 2xx code, then stays true even if
     * that day had no records.
     */
    private Boolean btnEnable = false;
    /**
     * Read once from shared preferences and sent with every history request.
     */
    private String empCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_history);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        empCode = sharedPreferenceManager.getEmpCode();
        cd = new ConnectionDetector(context);
        // Without a network no request is made at start and the empty layout shows the message
        // instead.
        isInternetPresent = cd.isNetworkAvailable();

        initToolbar();


        mRecyclerView = findViewById(R.id.rv_location_history);
        txtDate = findViewById(R.id.txtDate);
        txtEmptyView = findViewById(R.id.txt_empty_view);
        emptyLayout = findViewById(R.id.emptyLayout);
        progressBar = findViewById(R.id.progressBar);
        btnLocation = findViewById(R.id.btnLocation);
        originName = "";
        originLocation = "";
        originType = "";
        locAccess = new LocationAccess();

        // Placeholder only; each successful load builds and attaches a new adapter.
        mAdapter = new SectionedRecyclerViewAdapter();
        //Set date as today's date
        dateToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        displayDate = new SimpleDateFormat("dd/MMM/yyyy").format(new Date());
        txtDate.setText("" + displayDate);
        //Date the picker opens on, as dd-MM-yyyy
        String dateStrFormat = "dd-MM-yyyy";
        String dateInputFormat = "yyyy-MM-dd";
        // Converted to dd-MM-yyyy because setDateFromPicker splits on "-" and expects day first,
        // month second and year third.
        pickerdisplayDate = DateUtil.formatDate(dateToday, dateInputFormat, dateStrFormat);

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the stored value makes the picker reopen on the day last chosen, not
                // always on today.
                setDateFromPicker(txtDate, pickerdisplayDate);
            }
        });
        if (isInternetPresent) {
            // The "TODAY" type is what lets loadJSON capture the origin for the map button.
            loadJSON("TODAY", dateToday);
        } else {
            showEmptyLayout("Weak/No Internet.\nNeed an active internet to view Location History");
        }

        // Asks for location permission up front so the button tap usually finds it granted.
        configure_button();

        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps do nothing until a load has succeeded, because until then the origin fields
                // have not been set.
                if (btnEnable) {
                    // Rechecked here because connectivity may have changed since onCreate.
                    cd = new ConnectionDetector(context);
                    isInternetPresent = cd.isNetworkAvailable();
                    if (isInternetPresent) {
                        // first check permission
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // runtime permissions exist only from Marshmallow on
                                String[] permissionStringArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET};
                                requestPermissions(permissionStringArray, 10);
                            }
                        } else {
                            Log.e("debug", "originName : " + originName);
                            Log.e("debug", "originLocation : " + originLocation);
                            Log.e("debug", "originType : " + originType);
                            // Concatenating with "" turns a null value into the text "null" in the
                            // extra; this activity then finishes, so it is not left on the back
                            // stack.
                            Intent myIntent = new Intent(context, MapsActivityOnline.class);
                            myIntent.putExtra("ORIGIN_NAME", "" + originName);
                            myIntent.putExtra("ORIGIN_LOCATION", "" + originLocation);
                            myIntent.putExtra("ORIGIN_TYPE", "" + originType);
                            startActivity(myIntent);
                            finish();
                        }
                    } else {
                        Toast.makeText(LocationHistoryOnline.this, "Weak/No Internet. Please try again", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Parses a dd-MM-yyyy value and subtracts one from the month because DatePickerDialog counts
     * months from 0, so "07-11-yyyy" opens on day 7, month index 10. A null, empty or "null" value
     * opens on the current day instead. The returned field is read right after show(), before any
     * pick, so it holds the previous pick or null.
     */
    protected String setDateFromPicker(final TextView txtDate, String pickedDate) {
        int mDay, mMonth, mYear;
        if (pickedDate != null && !pickedDate.equals("") && !pickedDate.equals("null")) {
            String[] DateArray = pickedDate.split("-");
            mDay = Integer.valueOf(DateArray[0]);
            mMonth = Integer.valueOf(DateArray[1]) - 1;
            mYear = Integer.valueOf(DateArray[2]);
        } else {
            final Calendar cal = Calendar.getInstance();
            mYear = cal.get(Calendar.YEAR);
            mMonth = cal.get(Calendar.MONTH);
            mDay = cal.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String month, day;
                        // monthOfYear is 0-based; day 3 in monthOfYear 0 becomes day "03" and
                        // month "01" after the +1 and the zero padding.
                        int monthInt = monthOfYear + 1;
                        if (dayOfMonth < 10) {
                            day = "0" + dayOfMonth;
                        } else {
                            day = "" + dayOfMonth;
                        }
                        if (monthInt < 10) {
                            month = "0" + monthInt;
                        } else {
                            month = "" + monthInt;
                        }
                        // The parameter pickedDate hides the field, so the field is named through
                        // the outer class; the same day is also built as yyyy-MM-dd for the
                        // server.
                        LocationHistoryOnline.this.pickedDate = day + "/" + month + "/" + year;
                        String dbdate = year + "-" + month + "-" + day;
                        //Keep the picked date for reopening the picker
                        String dateStrFormat = "dd-MM-yyyy";
                        String dateInputFormat = "yyyy-MM-dd";
                        // Stored so the next opening of the picker starts on this day.
                        pickerdisplayDate = DateUtil.formatDate(dbdate, dateInputFormat, dateStrFormat);
                        Log.e("selectedDate", "" + LocationHistoryOnline.this.pickedDate);

                        // Parses the padded dd/MM/yyyy text back to a Date so it can be shown as
                        // dd/MMM/yyyy, the same pattern as the label set in onCreate.
                        SimpleDateFormat input = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = null;
                        try {
                            date = input.parse(LocationHistoryOnline.this.pickedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat output = new SimpleDateFormat("dd/MMM/yyyy");
                        String finalString = output.format(date);
                        Log.e("finalString", "" + finalString);
                        txtDate.setText(" " + finalString);
                        // "SELECTED_DAY" skips origin capture, and loadJSON clears the origin name
                        // and location, so a picked day never supplies the map origin.
                        loadJSON("SELECTED_DAY", dbdate);
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
        return this.pickedDate;
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Get a support ActionBar corresponding to this toolbar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posted so it runs after layout, when getHeight returns the toolbar's measured height and
        // not 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Punching History");
    }

    /**
     * Only requests permission; the same check in the button listener decides whether the map
     * opens.
     */
    void configure_button() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // runtime permissions exist only from Marshmallow on
                String[] permissionStringArray = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET};
                requestPermissions(permissionStringArray, 10);
            }
        }
    }

    /**
     * The dateToday parameter hides the field and is the requested day in yyyy-MM-dd. The call is
     * queued and this returns true at once; results arrive later in the callbacks.
     */
    private boolean loadJSON(final String dayType, String dateToday) {
        // Cleared before each request so a load that finds no online punch, or that is not a TODAY
        // load, leaves no stale name or location.
        originName = "";
        originLocation = "";
        showProgress("Loading History...");
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getEmployeeGeoTagDetails(empCode, dateToday);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Progress is hidden first so every branch below starts from the list view and
                // then sets its own state.
                hideProgress();
                if (response != null) {
                    Log.e(TAG, "response url" + response.raw().request().url());
                    JSONResponse jsonResponse = response.body();
                    // The body is checked before the status code, so an error response with no
                    // body shows "No response" rather than "Service failed".
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) { // response.isSuccessful() is true if the response code is 2xx

                            //proceed with parse
                            locationListFromServer = new ArrayList<>(Arrays.asList(jsonResponse.getGetEmployeeGeoTagDetailsResult()));
                            if (locAccess != null) {
                                //update data to db
                                if (locationListFromServer.size() > 0) {
                                    // Rows are stored only when the server returned some; the
                                    // sections then show what the store returns for each type, not
                                    // the raw server list.
                                    locAccess.insertLocation(locationListFromServer);
                                }
                                readerPunchList = locAccess.getLocationListByType("reader");
                                mobilePunchList = locAccess.getLocationListByType("online");
                            }
                            // A new adapter each time keeps sections from an earlier day from
                            // staying on screen.
                            mAdapter = new SectionedRecyclerViewAdapter();
                            if (locationListFromServer.size() > 0) {
                                //add readerpunch if exist
                                if (readerPunchList.size() > 0) {
                                    Log.e("readerPunchList", "true");
                                    mAdapter.addSection(new LocationListAdapter("Punching (Reader)", readerPunchList, readerPunchList.size()));
                                }
                                //add phone punch if exist
                                if (mobilePunchList.size() > 0) {
                                    Log.e("debug", "dayType : " + dayType);
                                    if (dayType != null && dayType.equals("TODAY")) {
                                        // The last entry of the online list becomes the origin;
                                        // the location is joined as "latitude,longitude", for
                                        // example "12.5,77.25".
                                        originName = mobilePunchList.get(mobilePunchList.size() - 1).getAddress();
                                        originLocation = mobilePunchList.get(mobilePunchList.size() - 1).getLatitude() + "," + mobilePunchList.get(mobilePunchList.size() - 1).getLongitude();
                                        originType = mobilePunchList.get(mobilePunchList.size() - 1).getType();
                                        Log.e("debug", "originName : " + originName);
                                        Log.e("debug", "originLocation : " + originLocation);
                                        Log.e("debug", "originType : " + originType);
                                    }
                                    Log.e("mobilePunchList", "true");
                                    mAdapter.addSection(new LocationListAdapter("Punching (Mobile GPS)", mobilePunchList, mobilePunchList.size()));
                                }
                                emptyLayout.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Layout manager and adapter are set on every load because the
                                // adapter object is replaced each time.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(LocationHistoryOnline.this));
                                mRecyclerView.setAdapter(mAdapter);
                                mAdapter.notifyDataSetChanged();
                            }
                            //show empty layout
                            if (locationListFromServer.size() == 0) {
                                // For an empty result the new adapter's sections are cleared and
                                // the message replaces the list.
                                mAdapter.removeAllSections();
                                showEmptyLayout("Punching history not found");
                            }
                            // Set after any parsed 2xx response, including an empty one, which
                            // enables the location button.
                            btnEnable = true;
                        } else {
                            Toast.makeText(LocationHistoryOnline.this, "Service failed", Toast.LENGTH_SHORT).show();
                            showEmptyLayout("Service failed");
                        }
                    } else {
                        Toast.makeText(LocationHistoryOnline.this, "No response ", Toast.LENGTH_SHORT).show();
                        showEmptyLayout("No response ");
                    }
                } else {
                    Toast.makeText(LocationHistoryOnline.this, "Server Problem", Toast.LENGTH_SHORT).show();
                    showEmptyLayout("Server Problem");
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Only a failure that carries a message is shown to the user, both as a toast and
                // in the empty layout.
                if(t != null && t.getMessage() != null){
                    Toast.makeText(LocationHistoryOnline.this, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    showEmptyLayout("" + t.getMessage());
                }

            }
        });
        return true;
    }

    /**
     * Opens HomeActivity and closes this screen, for both the toolbar up arrow and the back
     * button.
     */
    public void goBack() {

        Intent goToNext = new Intent(LocationHistoryOnline.this, HomeActivity.class);
        startActivity(goToNext);
        LocationHistoryOnline.this.finish();
    }

    /**
     * Reuses emptyLayout to show the message next to the progress bar while the list is hidden.
     */
    public void showProgress(String msg) {
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + msg);
        mRecyclerView.setVisibility(View.GONE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress bar as well, so it also ends a loading state.
     */
    public void showEmptyLayout(String msg) {
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + msg);
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                goBack();
                break;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; goBack then starts HomeActivity and finishes again.
        super.onBackPressed();
        goBack();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
