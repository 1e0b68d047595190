/*
 * Shows one employee's work summary for a chosen day in a list card. When the view is built, it
 * reads the stored employee code and labels the date field with today. If a network is available,
 * it then asks the server for today's summary. Tapping the date opens a picker whose selection
 * repeats the same request for that day. Each reply is handled asynchronously by getWorkSummary,
 * which switches between the list card and the empty layout with a message. The date fields are
 * shared between onCreateView and the picker callback, which overwrites them after each pick.
 */
package com.alvanix.hrms.Fragments;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.WorkSummaryAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.worksummaryInfo;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkSummary_tab extends Fragment {
    private SharedPreferenceManager sharedPreferenceManager;
    private String empCode;
    private ArrayList<worksummaryInfo> worksummaryInfos;
    private CardView ll_work_summary;
    private RelativeLayout empty_layout;
    private TextView empty_view;
    private RecyclerView rv_worksummary;
    private LayoutInflater inflater = null;
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;
    private EmployeeDetailsAccess access;
    private TextView txtDate;
    /**
     * Last pick as dd/MM/yyyy, set only inside the picker callback; it stays null until the first
     * pick.
     */
    private String pickedDate;
    private String fromDate;
    /**
     * Day in dd-MM-yyyy that seeds the picker; it starts as today and is replaced by each pick, so
     * the picker reopens on the last chosen day.
     */
    private String displayDate;
    /**
     * Request date in yyyy-MM-dd; it starts as today but holds the picked day once a date has been
     * chosen.
     */
    private String dateToday;
    private String dateString;

    private boolean isInternetPresent = false;
    private ConnectionDetector cd;
    private String empUserCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_work_summary, container, false);
         empty_layout = view.findViewById(R.id.empty_layout);
         empty_view = view.findViewById(R.id.empty_view);

        ll_work_summary = view.findViewById(R.id.ll_work_summary);
        rv_worksummary = view.findViewById(R.id.rv_worksummary);
        txtDate = view.findViewById(R.id.txt_Date);

        sharedPreferenceManager = new SharedPreferenceManager(getActivity());
        // Returns an empty string when no code has been stored, so the request is then sent with
        // an empty code.
        empCode = sharedPreferenceManager.getEmpCode();
        Log.e("TAG", "empCode : " + empCode);

        cd = new ConnectionDetector(getActivity());

        isInternetPresent = cd.isNetworkAvailable();
        // Three renderings of the same day: yyyy-MM-dd for the server, dd-MM-yyyy for seeding the
        // picker and dd/MMM/yyyy for the label.
        dateToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        displayDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        String finalDate = DateUtil.formatDate(dateToday, "yyyy-MM-dd", "dd/MMM/yyyy");
        txtDate.setText("" + finalDate);
        txtDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker does not block, so fromDate receives the value pickedDate had before
                // this tap, not the day about to be chosen.
                fromDate = setDateFromPicker(txtDate, displayDate);
            }
        });

        // Connectivity is checked once here; without it no request is made, and the empty layout
        // keeps the message until a date is picked.
        if (isInternetPresent) {
            empty_layout.setVisibility(View.GONE);
            getWorkSummary(empCode, dateToday);
        } else {
            empty_layout.setVisibility(View.VISIBLE);
            empty_view.setText("Weak/No Internet.\nNeed an active internet to view Work Summary");
        }
        return view;
    }

    /**
     * Opens a date picker on the given dd-MM-yyyy day; on confirmation it updates the label and
     * the date fields and reloads the summary for that day. Returns pickedDate as it stood when
     * the dialog opened.
     */
    protected String setDateFromPicker(final TextView txtDate, String date) {
        int myear;
        int mmonth;
        int mday;
        // date is expected as dd-MM-yyyy; falls back to today otherwise
        if (date != null && !date.equals("") && !date.equals("null")) {
            String[] dmy = date.split("-");
            mday = Integer.valueOf(dmy[0]);
            // Calendar months run from 0 to 11, so a text month of 03 becomes index 2 for the
            // dialog.
            mmonth = Integer.valueOf(dmy[1]) - 1;
            myear = Integer.valueOf(dmy[2]);
        } else {
            Calendar c = Calendar.getInstance();
            myear = c.get(Calendar.YEAR);
            mmonth = c.get(Calendar.MONTH);
            mday = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datepickerdialog = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // Zero-pads day and month after shifting the month back to 1-12: day 5 and
                        // month index 2 give "05" and "03", so pickedDate reads 05/03/year and
                        // dateString reads year-03-05.
                        String d = dayOfMonth < 10 ? ("0" + dayOfMonth) : (""
                                + dayOfMonth);
                        monthOfYear = monthOfYear + 1;
                        String m = monthOfYear < 10 ? ("0" + monthOfYear)
                                : ("" + monthOfYear);
                        pickedDate = d + "/" + m + "/" + year;
                        dateString = year + "-" + m + "-" + d;
                        dateToday = dateString;

                        Log.e("selectedDate", "" + pickedDate);
                        displayDate = DateUtil.formatDate(dateString, "yyyy-MM-dd", "dd-MM-yyyy");
                        // pickedDate is parsed back into a Date only to render the label with a
                        // three-letter month, matching the dd/MMM/yyyy label set in onCreateView.
                        SimpleDateFormat curFormater = new SimpleDateFormat("dd/MM/yyyy");
                        Date dateObj = null;
                        try {
                            dateObj = curFormater.parse(pickedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        SimpleDateFormat postFormater = new SimpleDateFormat("dd/MMM/yyyy");
                        String finalString = postFormater.format(dateObj);
                        Log.e("finalString", "" + finalString);

                        Log.e("dateToday","dateToday"+dateToday);
                        txtDate.setText(" " + finalString);

                        // Connectivity is checked again on each pick, so a network that came back
                        // after the view opened is used here.
                        cd = new ConnectionDetector(getActivity());
                        isInternetPresent = cd.isNetworkAvailable();
                        if (isInternetPresent) {
                            empty_layout.setVisibility(View.GONE);
                            getWorkSummary(empCode, dateString);
                        } else {
                            empty_layout.setVisibility(View.VISIBLE);
                            empty_view.setText("Weak/No Internet.\nNeed an active internet to view Work Summary");
                        }

                    }
                }, myear, mmonth, mday);
        datepickerdialog.show();
        return pickedDate;
    }




    /**
     * Enqueues the request and returns true at once; the result arrives later on the callbacks, so
     * the boolean says nothing about success.
     */
    private boolean getWorkSummary(String empCode, String dateToday) {
        retrofit2.Call<JSONResponse> call = RetrofitClient.getInstance().create(RequestInterface.class).getWorkSummary("" + empCode,
                dateToday);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> resp) {
                // The reply can arrive after the fragment is detached, when getActivity returns
                // null; this check stops the view updates and toasts below from running then.
                if (!isAdded()) {
                    return;
                }

                if (resp != null) {
                    JSONResponse jsonResponse = resp.body();
                    if (jsonResponse != null) {
                        Log.e("tab1", "region punch response url : " + resp.raw().request().url());
                        // Only a successful status reaches the list; any other status shows No
                        // Data together with a toast.
                        if (resp.isSuccessful()) {

                            worksummaryInfos = new ArrayList<>(Arrays.asList(jsonResponse.getGetWorkSummaryResult()));
                            // An empty result array shows No Data rather than an empty list card.
                            if (worksummaryInfos != null && worksummaryInfos.size() > 0) {
                                ll_work_summary.setVisibility(View.VISIBLE);
                                empty_layout.setVisibility(View.GONE);

                                setupRecyclerViewWorkSummary();
                            } else {
                                ll_work_summary.setVisibility(View.GONE);
                                empty_layout.setVisibility(View.VISIBLE);
                                empty_view.setText("No Data");
                            }
                        } else {
                            ll_work_summary.setVisibility(View.GONE);
                            empty_layout.setVisibility(View.VISIBLE);
                            empty_view.setText("No Data");
                            Toast.makeText(getActivity(), "Server Problem", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        empty_layout.setVisibility(View.VISIBLE);
                        empty_view.setText("No Response");
                        ll_work_summary.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "No response ", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<JSONResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                // The card is hidden and the empty layout keeps the message after the toast fades.
                ll_work_summary.setVisibility(View.GONE);
                empty_layout.setVisibility(View.VISIBLE);
                empty_view.setText("Internet Problem..Please try again..");
                Toast.makeText(getActivity(), "Internet Problem..Please try again..", Toast.LENGTH_SHORT).show();
            }


        });
        return true;
    }


    /**
     * Builds a new adapter over the current worksummaryInfos on every successful reply, replacing
     * the previous day's list instead of updating it.
     */
    private void setupRecyclerViewWorkSummary()
    {
        WorkSummaryAdapter workSummaryAdapter = new WorkSummaryAdapter(worksummaryInfos, getActivity());
        rv_worksummary.setAdapter(workSummaryAdapter);
        rv_worksummary.setHasFixedSize(true);
        rv_worksummary.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


}
