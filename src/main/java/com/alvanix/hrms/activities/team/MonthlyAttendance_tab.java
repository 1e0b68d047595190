/*
 * Shows one team member's attendance for a month picked from a spinner. When the view is created
 * it clears the local team-attendance tables, checks the network and, if online, requests the
 * month list. The month response is stored through MonthAccess and read back by the current month
 * code to fill the spinner. Each selection then requests that member's attendance for the chosen
 * month, stores the rows and reads them back from the local database, filtered by today's date,
 * into the RecyclerView. The spinner listener indexes monthList, so monthList must be loaded
 * before setupSpinner runs, and the employee code comes from the fragment arguments.
 */
package com.alvanix.hrms.activities.team;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.AttendanceDetailAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.MonthAccess;
import com.alvanix.hrms.db.access.MyTeamAttendanceAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.AttendanceDetailsInfo;
import com.alvanix.hrms.model.MonthInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.util.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonthlyAttendance_tab extends Fragment {

    private LayoutInflater inflater = null;
    private MonthAccess monthAccess;
    private ArrayList<MonthInfo> monthList;
    private ArrayAdapter<MonthInfo> monthListAdapter;
    private Spinner monthListSpinner;
    private String month_Code;
    private UserAccess userAccess;
    private String code;
    private String empName;
    private Toolbar toolbar;
    private MyTeamAttendanceAccess access = null;
    private MyTeamAttendanceAccess attendanceAccess;
    private ArrayList<AttendanceDetailsInfo> attendanceList;
    private String dateToday;
    private RecyclerView recyclerView;
    private String EMP_CODE = "EMP_CODE";
    private String empCode,pos;
    private String empUserCode;
    private TextView empty_view, txtEmptyView, txtDate;
    private RelativeLayout empty_layout;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    private int monthCode;
    private LinearLayout ll_attendance;
    private SharedPreferenceManager sharedPreferenceManager;

    // SharedPreference
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    public MonthlyAttendance_tab() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an inflater taken from the host activity's system service in the field;
        // onCreateView inflates with its own parameter, which shadows this field.
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_myteam_attendance, container, false);

        // Reads "code" and "empName" from the arguments; code is later sent as the employee in
        // each attendance request, and stays null when no arguments were supplied.
        if (getArguments() != null) {
            this.code = getArguments().getString("code");
            this.empName = getArguments().getString("empName");
        }
        monthListSpinner = view.findViewById(R.id.monthListSpinner);
        recyclerView = view.findViewById(R.id.recyclerView);
        ll_attendance = view.findViewById(R.id.ll_attendance);
        empty_layout = view.findViewById(R.id.empty_layout);
        empty_view = view.findViewById(R.id.empty_view);

        cd = new ConnectionDetector(getActivity());
        // The network is checked once here and again on every spinner selection, so going offline
        // after the months load is caught when the user picks a month.
        isInternetPresent = cd.isNetworkAvailable();

        // instantiate Calendar class
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Stores today as a four-digit year, two-digit month and two-digit day joined by hyphens;
        // loadAttendance passes this string when it reads stored rows.
        dateToday = dateFormat.format(c.getTime());

        access = new MyTeamAttendanceAccess();
        userAccess = new UserAccess();
        monthAccess = new MonthAccess();
        attendanceAccess = new MyTeamAttendanceAccess();
        // Runs before any request, so the local attendance tables start empty each time the view
        // is built, and only rows inserted for this member's selected months are read back later.
        if (attendanceAccess != null)
            attendanceAccess.deleteTables();

        // Online, the attendance layout is shown and the month fetch starts. Offline, only the
        // message is shown, and because setupSpinner is reached only from the month callback, the
        // spinner stays empty until the view is created again.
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


        return view;
    }


    /**
     * Returns true as soon as the call is queued; the month list arrives later in the callback,
     * which Retrofit on Android runs on the main thread.
     */
    private boolean loadJSONMonth() {
        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = request.getMonthDetails();
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // The fragment may be detached before the reply arrives, and then getActivity and
                // the views are no longer usable, so the callback stops here.
                if (!isAdded()) {
                    return;
                }

                if (response != null) {
                    JSONResponse json = response.body();
                    if (json != null) {
                        Log.e("response", "" + response.raw().request().url());
                        if (response.isSuccessful()) {
                            if (json.getGetMonthDetailsResult() != null) {
                                monthList = new ArrayList<>(Arrays.asList(json.getGetMonthDetailsResult()));
                                if (monthList.size() > 0) {
                                    // Saves the months, reads the current month code back, and
                                    // replaces monthList with the database's list for that code,
                                    // so the spinner shows stored rows rather than the raw
                                    // response.
                                    monthAccess.insertMonthDetails(monthList);
                                    monthCode = monthAccess.getCurrentMonthCode();
                                    monthList = monthAccess.getMonthList(monthCode);
                                    empty_layout.setVisibility(View.GONE);
                                    setupSpinner();
                                }
                            }
                        }

                    } else {
                        // Shown only when the body is null; an unsuccessful status or a null month
                        // result leaves the screen as it is with no message.
                        Toast.makeText(getActivity(), "No Response ", Toast.LENGTH_SHORT).show();
                    }


                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                Toast.makeText(getActivity(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });

        return true;
    }

    /**
     * Builds the spinner over monthList; ArrayAdapter labels each item with MonthInfo's toString.
     * Once the adapter is set, Spinner reports its first position as selected, so the first
     * month's attendance loads without a tap.
     */
    private void setupSpinner() {
        monthListSpinner.setFocusable(true);
        monthListAdapter = new ArrayAdapter<MonthInfo>(getActivity(), R.layout.simple_spinner_dropdown_item, monthList);
        monthListAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        monthListSpinner.setAdapter(monthListAdapter);
        monthListSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Concatenating with "" always gives a string, and a null code becomes "null",
                // which the check below rejects along with an empty code.
                month_Code = "" + monthList.get(position).getMonthCode();

                if ((month_Code != null) && (!month_Code.equals("")) && !month_Code.equals("null")) {

                    cd = new ConnectionDetector(getActivity());
                    isInternetPresent = cd.isNetworkAvailable();
                    if (isInternetPresent) {
                        empty_layout.setVisibility(View.GONE);

                        loadJSON(month_Code);

                    } else {
                        recyclerView.setVisibility(View.GONE);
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

    private boolean loadJSON(String monCode) {

        Runnable progressRunnable = new Runnable() {

            @Override
            public void run() {
            }
        };

        Handler pdCanceller = new Handler();
        pdCanceller.postDelayed(progressRunnable, 3000);


        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        // Sends the employee code from the arguments and the selected month code. The appended ""
        // has no effect on a string.
        Call<JSONResponse> call = request.getEmployeeMonthlyAttendanceDetails(code, monCode + "");

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (!isAdded()) {
                    return;
                }

                if (response != null) {
                    JSONResponse json = response.body();
                    if (json != null) {
                        Log.e("response", "" + response.raw().request().url());
                        // A null result shows "No Data", as the else branch does.
                        if (response.isSuccessful() && json.getGetEmployeeMonthlyAttendanceDetailsResult() != null) {

                            attendanceList = new ArrayList<>(Arrays.asList(json.getGetEmployeeMonthlyAttendanceDetailsResult()));
                            // A non-empty list is inserted and then shown from the database
                            // through loadAttendance. An empty list takes the same "No Data" path
                            // as a null result.
                            if (attendanceList.size() > 0) {
                                // Replaces the shared field, so loadAttendance reads through this
                                // new instance.
                                attendanceAccess = new MyTeamAttendanceAccess();
                                if (attendanceAccess != null) {
                                    attendanceAccess.insertAttendanceDetails(attendanceList);
                                }
                                empty_layout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                loadAttendance();
                            } else {
                                recyclerView.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                                empty_view.setText("No Data");
                                Toast.makeText(getActivity(), "No data", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            empty_layout.setVisibility(View.VISIBLE);
                            empty_view.setText("No Data");
                            Toast.makeText(getActivity(), "No data", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        recyclerView.setVisibility(View.GONE);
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

                // Only the list is hidden here, so the empty layout keeps whatever state and text
                // it had before this call.
                recyclerView.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();


            }
        });

        return true;
    }

    /**
     * Shows the rows returned by getAttendanceMonthlyy(dateToday), not the list just received, and
     * overwrites attendanceList with them. A new adapter and layout manager are attached on every
     * call; a null result leaves the previous adapter in place.
     */
    private void loadAttendance() {
        if (attendanceAccess != null) {
            attendanceList = attendanceAccess.getAttendanceMonthlyy(dateToday);
            if (attendanceList != null) {
                AttendanceDetailAdapter adapter = new AttendanceDetailAdapter(attendanceList, getActivity());
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(layoutManager);
            }
        }

    }


}
