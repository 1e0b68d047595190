/*
 * Shows one work-from-home request in detail and leads on to WFH_SaveDetails. onCreate reads the
 * request's dates, employee code, transaction code and FCM id from the launching intent, reformats
 * the three dates, and calls loadJSON. Its callback copies the server's detail rows into
 * approvalList, and loadData fills the text views from the first row. The dates shown come from
 * the intent, not from the response, so they are formatted before the fetch starts. btnNext
 * forwards the same extras to WFH_SaveDetails, and up or back returns to WFH_Approval.
 */
package com.alvanix.hrms.activities.approvals.wfh_approvals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class WFH_ApprovalDetails extends AppCompatActivity {

    private Toolbar toolbar;
    private ArrayList<LeaveApprovalDetailsInfo> approvalList;
    private Button btnNext;
    /**
     * selectedFcmId is only passed on to WFH_SaveDetails. This screen does not otherwise read it.
     */
    private String empCode,selectedFcmId = "";
    private String code;
    /**
     * Fixed codes sent with getLeaveHeadDetails. Only type is forwarded to the next screen.
     */
    private String type, type1;
    private ProgressDialog pDialog;
    private TextView txtName;
    private TextView txtLeaveFrom;
    private TextView txtLeaveTo;
    private TextView txtTotalLeaves;
    private TextView txtReason;
    private TextView txtHandOver;
    private TextView txtaddrs;
    private TextView txtNum;
    private TextView txtRemarks;
    private TextView txtFrstRemarks;
    private TextView txtSecndRemarks;
    private TextView txtThirdRemarks;
    private TextView txtFrstAuthStatus;
    private TextView txtSecndAuthStatus;
    private TextView txtThirdAuthStatus;
    private TextView txtFrstAuthName;
    private TextView txtSecndAuthName;
    private TextView txtThirdAuthName;
    private TextView txtFrstAuthdate;
    private TextView txtSecndAuthdate;
    private TextView txtThirdAuthdate;
    private TextView txtDOA;
    private TextView txtleaveType;
    private LinearLayout ll_workhandover;
    private String frDate, toDate, doa;
    /**
     * formatter reads the year-month-day text from the extras and formatter1 writes day-month-year
     * for display, so the same digits come out day first. Both use the default locale.
     */
    private SimpleDateFormat formatter, formatter1;
    private Date applieddate, fromdate, todate;
    /**
     * Set in onCreate and read in loadData. When a parse throws, this string and any later ones
     * stay null, and concatenation shows them as the text "null".
     */
    private String formatted_applieddate, formatted_fromdate, formatted_todate;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_approval_details);
        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        initToolbar();
        Intent i = getIntent();
        btnNext = findViewById(R.id.btnNext);
        ll_workhandover = findViewById(R.id.ll_workhandover);
        toDate = i.getStringExtra("ToDate");
        frDate = i.getStringExtra("FrDate");
        doa = i.getStringExtra("DOA");
        empCode = i.getStringExtra("EmpCode");
        code = i.getStringExtra("TRN_CODE");
        selectedFcmId = i.getStringExtra("selectedFcmId");
        type = "A";
        type1 = "H";
        // The work hand-over row is hidden whatever the response holds, although loadData still
        // fills txtHandOver.
        ll_workhandover.setVisibility(View.GONE);

        Log.e("LeaveApprovalDetails", "EmpCode" + empCode);
        Log.e("LeaveApprovalDetails", "TRN_CODE" + code);
        Log.e("LeaveApprovalDetails", "type" + type);
        Log.e("ToDate : ", "" + toDate);
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter1 = new SimpleDateFormat("dd-MM-yyyy");
        // The three parses share one try block, so a failure on the applied date also skips the
        // from and to dates.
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
        // The formatted dates are ready before the request starts, so loadData can use them as
        // soon as the callback runs.
        loadJSON();
        // listener is a field initializer, so it already exists when onCreate attaches it.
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
                ScrollManager sm = new ScrollManager();
                sm.addView(toolbar, ScrollManager.Direction.UP);
                sm.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Work From Home Approval Details");
    }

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
            // Only the first row of the response is read. Any further rows are ignored.
            txtleaveType.setText("" + approvalList.get(0).getLeaveName());
            txtName.setText("" + approvalList.get(0).getEmployee());
            txtLeaveFrom.setText("" + formatted_fromdate);
            txtLeaveTo.setText("" + formatted_todate);
            txtTotalLeaves.setText("" + approvalList.get(0).getLaNoOfDays());
            txtReason.setText("" + approvalList.get(0).getLaReason());
            txtaddrs.setText("" + approvalList.get(0).getLaAddress());
            txtNum.setText("" + approvalList.get(0).getLaPhoneNo());
            txtRemarks.setText("" + approvalList.get(0).getLaRemarks());
            // Concatenating with "" turns a null hand-over into "null". The checks below therefore
            // treat null, empty and "null" alike and show NA for all three.
            String handOver = "" + approvalList.get(0).getLaWrkHandOver();
            if (handOver != null && !handOver.equals("") && !handOver.equals("null"))
                txtHandOver.setText("" + approvalList.get(0).getLaWrkHandOver());
            else
                txtHandOver.setText("NA");
        } else {
            // Replaces the whole screen with the no-data layout. The callback calls loadData only
            // when the list is non-empty.
            setContentView(R.layout.no_data);
        }
    }

    private boolean loadJSON() {

        progressBar.setVisibility(View.VISIBLE);
        // Hide the progress bar after three seconds even if no response has arrived
        Runnable r = new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        };
        // The Handler is created while loadJSON runs from onCreate, so the runnable runs on the
        // main thread. It is not removed when the response arrives, so it may hide a bar that is
        // already hidden.
        new Handler().postDelayed(r, 3000);


        RequestInterface request = RetrofitClient.getInstance().create(RequestInterface.class);
        // Sends the employee and transaction codes from the intent together with the two fixed
        // codes.
        Call<JSONResponse> call = request.getLeaveHeadDetails(empCode, code, type, type1);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                progressBar.setVisibility(View.GONE);

                if (null != response) {
                    Log.e("url", "" + response.raw().request().url());

                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        // If the body is missing or the status fails, approvalList stays null,
                        // loadData never runs, and the text views keep their inflated contents.
                        if (response.isSuccessful()) {
                            approvalList = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeaveHeadDetailsResult()));
                            Log.e("list size", "" + approvalList.size());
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
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        // progressBar is bound here because onCreate always calls setContentView before
        // findViewById.
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // Up returns to WFH_Approval with CLEAR_TOP and closes this screen.
        if (id == android.R.id.home) {
            Intent intent = new Intent(WFH_ApprovalDetails.this, WFH_Approval.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, WFH_Approval is started explicitly, so back always
        // leads to the list screen.
        super.onBackPressed();
        Intent intent = new Intent(WFH_ApprovalDetails.this, WFH_Approval.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Created when the activity object is constructed, before onCreate attaches it to btnNext.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only btnNext is given this listener. The comparison makes a click on any other view
            // do nothing.
            if (view == btnNext) {
                Intent intent = new Intent(WFH_ApprovalDetails.this, WFH_SaveDetails.class);
                intent.putExtra("ToDate", toDate);
                intent.putExtra("FrDate", frDate);
                intent.putExtra("DOA", doa);
                intent.putExtra("EmpCode", empCode);
                intent.putExtra("TRN_CODE", code);
                intent.putExtra("type", type);
                // Appending "" turns a missing FCM id into the text "null" before it is passed on.
                // All the incoming extras are forwarded, plus type; type1 is not.
                intent.putExtra("selectedFcmId", ""+selectedFcmId);
                startActivity(intent);
                // Finishing here means this details screen is not left in the back stack beneath
                // WFH_SaveDetails.
                finish();
            }
        }
    };
}
