/*
 * Shows one team member's punches for a chosen day, split into a reader section and a mobile GPS
 * section. onCreateView takes the member's code and name from the arguments, formats today's date
 * and, if the network is available, requests that day's geo-tag records. Tapping the date opens a
 * picker; the chosen day is formatted the same way and requested again. Each response is written
 * through LocationAccess and read back by the types "reader" and "online". Each non-empty list
 * becomes a section of a new SectionedRecyclerViewAdapter, and an empty-state message replaces the
 * list otherwise. Both callbacks return early once the fragment is no longer added.
 */
package com.alvanix.hrms.activities.team;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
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
import com.alvanix.hrms.util.ConnectionDetector;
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

public class DailyPunching_tab extends Fragment {

    private LayoutInflater inflater = null;
    private LocationAccess locAccess = null;
    private String empCode;

    private RecyclerView mRecyclerView;
    private TextView name;
    private TextView empDesignation;
    private SectionedRecyclerViewAdapter mAdapter;
    /**
     * The member whose punches are requested. empCode from shared preferences only appears in log
     * lines.
     */
    private String code;
    private TextView txtDate;
    private SharedPreferenceManager sharedPreferenceManager;
    private String dateToday;
    private SimpleDateFormat sdf;
    private Calendar c;
    private Toolbar toolbar;
    private ProgressDialog pDialog;
    private RelativeLayout empty_layout;
    private TextView empty_view;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    private String selectedDate;
    private ArrayList<MyTeamDetailsInfo> locationListFromServer;

    private ArrayList<LocationInfo> locationList, readerPunchList, mobilePunchList;

    private DatePickerDialog datePickerDialog;
    private String fromDate;
    /**
     * Holds the last chosen day as dd-MM-yyyy so the next picker opens on it. It starts as today.
     */
    private String pickerdisplayDate;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private String pos;
    private String empName;
    private String pickedDate;
    private UserAccess userAccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_myteam_punching, container, false);
        if (getArguments() != null) {
            // Without arguments, code stays null, and that null is what the request sends.
            code = getArguments().getString("code");
            empName = getArguments().getString("empName");
        }
        name = view.findViewById(R.id.empName);
        empDesignation = view.findViewById(R.id.empDesignation);
        txtDate = view.findViewById(R.id.txtDate);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        empty_layout = view.findViewById(R.id.empty_layout);
        empty_view = view.findViewById(R.id.empty_view);

        userAccess = new UserAccess();
        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isNetworkAvailable();
        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        empCode = sharedPreferenceManager.getEmpCode();
        Log.e("TAG", "empCode : " + empCode);
        locAccess = new LocationAccess();
        mAdapter = new SectionedRecyclerViewAdapter();

        Log.e("result", empName + "," + pos + "," + code);

        c = Calendar.getInstance();
        // Dates are sent to the server as day, three-letter month, four-digit year. The month name
        // is the English one, whatever the device's language.
        sdf = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        // For example, the fifth of March formats as "05/Mar/" followed by the four-digit year,
        // which is the string loadLocations sends.
        dateToday = sdf.format(c.getTime());
        txtDate.setText("" + dateToday);
        // Converts the same day to dd-MM-yyyy, the form setDateFromPicker splits on '-' to preset
        // the picker.
        pickerdisplayDate = DateUtil.formatDate(dateToday, "dd/MMM/yyyy", "dd-MM-yyyy");

        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is asynchronous, so fromDate receives pickedDate as it was before
                // this pick: null the first time.
                fromDate = setDateFromPicker(txtDate, pickerdisplayDate);
            }
        });

        // The network is checked once, when the view is created. Offline, no request is made and
        // the empty-state message is shown instead.
        if (isInternetPresent) {
            empty_layout.setVisibility(View.GONE);
            loadLocations(dateToday);
        } else {
            empty_layout.setVisibility(View.VISIBLE);
            empty_view.setText("Weak/No Internet.\nNeed an active internet to view Daily Punching");
        }

        return view;
    }

    protected String setDateFromPicker(final TextView txtDate, String pickerdisplayDate) {

        int myear;
        int mmonth;
        int mday;

        // An empty value, null or the literal text "null" all fall back to today's date.
        if (pickerdisplayDate == null || pickerdisplayDate.equals("") || pickerdisplayDate.equals("null")) {
            //Use the current date as the default date in the date picker
            final Calendar c1 = Calendar.getInstance();
            myear = c1.get(Calendar.YEAR);
            mmonth = c1.get(Calendar.MONTH);
            mday = c1.get(Calendar.DAY_OF_MONTH);
        } else {
            // Expects dd-MM-yyyy. For example, "05-03-" plus a year gives day 5, month index 2
            // (Calendar months count from 0) and that year.
            String[] dateParts = pickerdisplayDate.split("-");
            mday = Integer.valueOf(dateParts[0]);
            mmonth = Integer.valueOf(dateParts[1]) - 1;
            myear = Integer.valueOf(dateParts[2]);
        }
        new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The picker reports months from 0, so adding 1 gives the calendar month,
                        // e.g. index 2 becomes 3.
                        monthOfYear = monthOfYear + 1;
                        String sday;
                        // Pads to two digits so the string fits the dd and MM patterns, e.g. 5
                        // becomes "05".
                        if (dayOfMonth < 10) {
                            sday = "0" + dayOfMonth;
                        } else {
                            sday = dayOfMonth + "";
                        }

                        String sMonth;
                        if (monthOfYear < 10) {
                            sMonth = "0" + monthOfYear;
                        } else {
                            sMonth = monthOfYear + "";
                        }
                        pickedDate = sday + "/" + sMonth + "/" + year;
                        Log.e("selectedDate", pickedDate + "");

                        // Re-expresses the pick as yyyy-MM-dd and converts it to dd-MM-yyyy, so
                        // the next picker opens on this day.
                        String myDate = year + "-" + sMonth + "-" + sday;
                        DailyPunching_tab.this.pickerdisplayDate = DateUtil.formatDate(myDate, "yyyy-MM-dd", "dd-MM-yyyy");

                        //parsing in another dateFormate
                        // Re-parsed only to emit the date in the same dd/MMM/yyyy form as the
                        // first load, e.g. month 01 becomes Jan. The input is built from the
                        // picker's numbers in this exact pattern.
                        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
                        Date date = null;
                        try {
                            date = inputFormat.parse(pickedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
                        String formattedDate = outputFormat.format(date);
                        Log.e("selectedDate", formattedDate + "");
                        txtDate.setText(" " + formattedDate);
                        // Connectivity is checked again for every pick, because it may have
                        // changed since the view was created.
                        cd = new ConnectionDetector(getActivity());
                        isInternetPresent = cd.isNetworkAvailable();
                        if (isInternetPresent) {
                            empty_layout.setVisibility(View.GONE);
                            // Sends the dd/MMM/yyyy form, so picked days and the first load use
                            // the same date format.
                            loadLocations(formattedDate);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                            empty_view.setText("Weak/No Internet.\nNeed an active internet to view Daily Punching");
                        }
                    }
                }, myear, mmonth, mday).show();

        // This runs before the user chooses anything, so it returns the previous pick, not the one
        // from this dialog.
        return pickedDate;
    }

    /**
     * The parameter shadows the txtDate field and holds the day as dd/MMM/yyyy text.
     */
    private boolean loadLocations(String txtDate) {
        final Runnable r = new Runnable() {
            public void run() {
            }
        };

        new Handler().postDelayed(r, 3000);
        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        // Keyed by the member code from the arguments and the day text.
        Call<JSONResponse> call = request.getEmployeeGeoTagDetails(code, txtDate);
        Log.e("Myteam", empCode + "," + dateToday);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // The response can arrive after the user leaves this tab. Once the fragment is not
                // added, getActivity may be null and the views are no longer shown.
                if (!isAdded()) {
                    return;
                }
                if (response != null) {
                    Log.e("MyteamDetails", response.raw().request().url() + "");
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            locationListFromServer = new ArrayList<>(Arrays.asList(jsonResponse.getGetEmployeeGeoTagDetailsResult()));
                            // The server rows are stored locally, then read back split by punch
                            // type. Rows of any type other than "reader" or "online" appear in
                            // neither section.
                            locAccess.insertLocation(locationListFromServer);
                            readerPunchList = locAccess.getLocationListByType("reader");
                            mobilePunchList = locAccess.getLocationListByType("online");
                            // Only the server list is tested. If it has rows but neither type
                            // matches, the adapter gets no sections and the list shows blank
                            // rather than "No Data".
                            if (locationListFromServer.size() > 0) {
                                // A fresh adapter for each load, so sections from a previously
                                // chosen day do not remain.
                                mAdapter = new SectionedRecyclerViewAdapter();

                                if (readerPunchList.size() > 0) {
                                    // The third argument gives the section its item count, taken
                                    // from the same list.
                                    mAdapter.addSection(new MyTeamDetailsAdapter("Punching (Reader)", readerPunchList, readerPunchList.size()));
                                }

                                if (mobilePunchList.size() > 0) {
                                    mAdapter.addSection(new MyTeamDetailsAdapter("Punching (Mobile GPS)", mobilePunchList, mobilePunchList.size()));
                                }

                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                mRecyclerView.setAdapter(mAdapter);

                                empty_layout.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                mRecyclerView.setAdapter(mAdapter);

                            } else {
                                mRecyclerView.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                                empty_view.setText("No Data");
                            }
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            empty_layout.setVisibility(View.VISIBLE);
                            empty_view.setText("No Data");
                            Toast.makeText(getActivity(), "No Data", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Retrofit's body is null for non-2xx responses too, so server errors show
                        // "No Response".
                        mRecyclerView.setVisibility(View.GONE);
                        empty_layout.setVisibility(View.VISIBLE);
                        empty_view.setText("No Response");
                        Toast.makeText(getActivity(), "No response", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // Only the list is hidden here; the empty-state layout keeps whatever visibility
                // it had before.
                mRecyclerView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        // Returns true once the request is queued, before any response.
        return true;
    }

}
