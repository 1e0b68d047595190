/*
 * Shows the details of one leave request chosen for approval and passes it on to LeaveSaveDetails.
 * onCreate reads the request's dates, employee code, transaction code and FCM id from the
 * launching Intent, converts the three dates to a display format and calls loadJSON. The Retrofit
 * callback stores the returned rows in approvalList, and loadData fills the text views from the
 * first row, also keeping its leave name in leaveType. The Next button sends the original extras,
 * type and leaveType on to LeaveSaveDetails. Up and back both return to LeaveApproval.
 */
package com.alvanix.hrms.activities.approvals.leave_approvals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveApprovalDetails extends AppCompatActivity {
    private TextView txtLeaveFrom, txtLeaveTo, txtTotalLeaves, txtReason, txtHandOver, txtaddrs, txtNum, txtDOA, txtName, txtRemarks, txtleaveType;
    private ProgressDialog pDialog;
    /**
     * selectedFcmId starts as "", but onCreate overwrites it with the Intent extra, which is null
     * when that extra is absent.
     */
    private String toDate, frDate, doa, empCode, code, type, type1, formatted_applieddate, formatted_fromdate, formatted_todate,selectedFcmId = "";
    private Date applieddate, fromdate, todate;
    private SimpleDateFormat formatter, formatter1;
    private Toolbar toolbar;
    private ArrayList<LeaveApprovalDetailsInfo> approvalList;
    private ProgressBar progressBar;
    private Button btnNext;
    /**
     * Stays "" until loadData runs, so pressing Next before the details arrive passes on an empty
     * leave type.
     */
    private String leaveType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_approval_details);
        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        initToolbar();
        Intent intent = getIntent();
        btnNext = findViewById(R.id.btnNext);
        toDate = intent.getStringExtra("ToDate");
        frDate = intent.getStringExtra("FrDate");
        doa = intent.getStringExtra("DOA");
        empCode = intent.getStringExtra("EmpCode");
        code = intent.getStringExtra("TRN_CODE");
        selectedFcmId = intent.getStringExtra("selectedFcmId");
        Log.e("LeaveApprovalDetails", "selectedFcmId: " + selectedFcmId);
        // Both fixed codes go into the getLeaveHeadDetails request. Only type is passed on to
        // LeaveSaveDetails.
        type = "A";
        type1 = "H";
        Log.e("LeaveApprovalDetails", "EmpCode" + empCode);
        Log.e("LeaveApprovalDetails", "TRN_CODE" + code);
        Log.e("LeaveApprovalDetails", "type" + type);
        Log.e("ToDate : ", toDate + "");
        // Dates arrive in year-month-day order and are shown in day-month-year order: formatter
        // parses the yyyy-MM-dd text and formatter1 prints it as dd-MM-yyyy.
        formatter =  new SimpleDateFormat("yyyy-MM-dd");
        formatter1 =  new SimpleDateFormat("dd-MM-yyyy");
        // The parses run in order: DOA, then from date, then to date. A ParseException stops at
        // the first value that fails, leaves the formatted strings from that point on unset, and
        // is only printed.
        try {
            applieddate = formatter.parse(doa);
            fromdate = formatter.parse(frDate);
            todate = formatter.parse(toDate);
            formatted_applieddate = formatter1.format(applieddate);
            formatted_fromdate = formatter1.format(fromdate);
            formatted_todate = formatter1.format(todate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // loadJSON reads empCode and code, so it must come after the extras are read. The listener
        // is attached afterwards, but it can fire before the response arrives.
        loadJSON();
        btnNext.setOnClickListener(listener);
    }
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Leave Approval Details");
    }
    /**
     * Passes on the raw date strings from the Intent, not the reformatted ones, along with type
     * and the leaveType taken from the response. It then finishes, so going back from
     * LeaveSaveDetails does not return to this instance.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnNext) {
                Intent intent = new Intent(LeaveApprovalDetails.this, LeaveSaveDetails.class);
                intent.putExtra("ToDate", toDate);
                intent.putExtra("FrDate", frDate);
                intent.putExtra("DOA", doa);
                intent.putExtra("EmpCode", empCode);
                intent.putExtra("TRN_CODE", code);
                intent.putExtra("type", type);
                intent.putExtra("selectedFcmId", selectedFcmId);
                intent.putExtra("leaveType", leaveType);
                startActivity(intent);
                finish();
            }
        }
    };
    /**
     * Reads only element 0 of approvalList and ignores any further rows. The views are looked up
     * here rather than in onCreate, so they are bound only once data has arrived.
     */
    private void loadData() {
        if (approvalList.size() > 0) {
        txtDOA = findViewById(R.id.txtDOA);
        txtleaveType = findViewById(R.id.txtLeave);
        txtName = findViewById(R.id.txtName);
        txtLeaveFrom = findViewById(R.id.txtLeaveFrom);
        txtLeaveTo = findViewById(R.id.txtLeaveTo);
        txtTotalLeaves = findViewById(R.id.txtTotalLeaves);
        txtReason = findViewById(R.id.txtReason);
        txtHandOver = findViewById(R.id.txtHandOver);
        txtaddrs = findViewById(R.id.txtaddrs);
        txtNum = findViewById(R.id.txtNum);
        txtRemarks = findViewById(R.id.txtRemarks);
        txtDOA.setText("Date : " + formatted_applieddate);
        txtleaveType.setText(approvalList.get(0).getLeaveName() + "");
        txtName.setText(approvalList.get(0).getEmployee() + "");
        txtLeaveFrom.setText(formatted_fromdate + "");
        txtLeaveTo.setText(formatted_todate + "");
        txtTotalLeaves.setText(approvalList.get(0).getLaNoOfDays() + "");
        txtReason.setText(approvalList.get(0).getLaReason() + "");
        txtHandOver.setText(approvalList.get(0).getLaWrkHandOver() + "");
        txtaddrs.setText(approvalList.get(0).getLaAddress() + "");
        txtNum.setText(approvalList.get(0).getLaPhoneNo() + "");
        txtRemarks.setText(approvalList.get(0).getLaRemarks() + "");
        // Kept here so the Next button passes on the same leave name that is shown on screen.
        leaveType = approvalList.get(0).getLeaveName() + "";
        } else {
            // Replaces the whole layout with no_data, which removes the detail views, toolbar and
            // Next button from the screen.
            LeaveApprovalDetails.this.setContentView(R.layout.no_data);
        }
    }
    /**
     * Fetches the request's header details asynchronously, sending empCode, code, type and type1
     * in that order, and returns true at once.
     */
    private boolean loadJSON() {
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getLeaveHeadDetails(empCode, code, type, type1);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    Log.e("url", response.raw().request().url() + "");
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // Copies the result array into a new list, replacing any earlier one.
                            // loadData is called only when the list holds at least one row, so an
                            // empty result leaves the fields blank and shows no message.
                            approvalList = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeaveHeadDetailsResult()));
                            if (approvalList.size() > 0) {
                                loadData();
                            }
                        } else {
                            Toast.makeText(getApplication(), "Leave Details not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // On failure the detail fields stay blank, and this screen offers no way to send
                // the request again.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
        return true;
    }
    /**
     * CLEAR_TOP removes any activities above an existing LeaveApproval in the task before this
     * screen finishes.
     */
    public void goBack() {
        Intent intent = new Intent(LeaveApprovalDetails.this, LeaveApproval.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            goBack();
        }
        return false;
    }
    @Override
    public void onBackPressed() {
        goBack();
    }
    @Override
    protected void onDestroy() {
        // Hides the progress bar in case a request is still pending when the activity is
        // destroyed.
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }
}
