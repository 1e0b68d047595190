/*
 * Shows the header details of one C-Off request and passes it on to CoffSaveDetails. onCreate
 * reads the request's identifiers from the intent extras, reformats two dates from yyyy-MM-dd to
 * dd-MM-yyyy, and starts loadCOffLeaveHeadDetails. The network callback stores the server result
 * in approvalList and calls loadData, which fills the text views from the first entry or switches
 * to the no_data layout. The Next button forwards the same extras, with type "A", to
 * CoffSaveDetails, while up and back return to COffApproval.
 */
package com.alvanix.hrms.activities.approvals.coff_approvals;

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
import com.alvanix.hrms.activities.approvals.ApprovalModels.CoffApprovalListInfo;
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

public class CoffApprovalDetails extends AppCompatActivity {

    private String empCode;
    private String code;
    /**
     * Both values are fixed in onCreate, and only type is forwarded in the Next intent.
     */
    private String type, type1;
    private ArrayList<CoffApprovalListInfo> approvalList;
    /**
     * frDate, toDate and doa hold the raw extras in yyyy-MM-dd form, while the formatted_ fields
     * hold the dd-MM-yyyy text shown on screen.
     */
    private String frDate, toDate, doa, formatted_applieddate, formatted_fromdate, formatted_todate;
    private Date applieddate, fromdate, todate;
    private SimpleDateFormat formatter,formatter1;
    private Button btnNext;
    private Toolbar toolbar;
    private TextView txtDOA, txtName, txtLeaveFrom, txtLeaveTo, txtleaveType,
            txtReason, txtTotalLeaves, txtHandOver,txtRemarks,txtNum,txtaddrs;
    private ProgressDialog pDialog;
    private ProgressBar progressBar;
    /**
     * getStringExtra in onCreate overwrites this initial value and gives null when the extra is
     * absent.
     */
    private String selectedFcmId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coff_approval_details);

        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        initToolbar();

        Intent intent = getIntent();
        btnNext = findViewById(R.id.btnNext);
        frDate = intent.getStringExtra("FrDate");
        doa = intent.getStringExtra("DOA");
        empCode = intent.getStringExtra("EmpCode");
        code = intent.getStringExtra("TRN_CODE");
        selectedFcmId = intent.getStringExtra("selectedFcmId");
        // These constants must be set before the listener runs, because the Next intent carries
        // type.
        type = "A";
        type1 = "H";

        Log.e("LeaveApprovalDetails", "EmpCode" + empCode);
        Log.e("LeaveApprovalDetails", "TRN_CODE" + code);
        Log.e("LeaveApprovalDetails", "type" + type);

        // formatter reads the incoming yyyy-MM-dd strings and formatter1 writes them back with day
        // first and year last, in dd-MM-yyyy form.
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter1 = new SimpleDateFormat("dd-MM-yyyy");
        // Both dates share one try block, so if doa fails to parse, frDate is not parsed either
        // and both formatted fields stay null.
        try {
            applieddate = formatter.parse(doa);
            fromdate = formatter.parse(frDate);
            formatted_applieddate = formatter1.format(applieddate);
            formatted_fromdate = formatter1.format(fromdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The dates are formatted before the request starts, because loadData reads
        // formatted_applieddate and formatted_fromdate when the reply arrives.
        loadCOffLeaveHeadDetails();

        btnNext.setOnClickListener(listener);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("C-Off Approval Details");
    }

    /**
     * Only the first entry of approvalList is shown, and the views are looked up here because they
     * are needed only when there is data.
     */
    private void loadData() {
        if (approvalList.size() > 0) {
            txtDOA = findViewById(R.id.txtDOA);
            txtName = findViewById(R.id.txtName);
            txtLeaveFrom = findViewById(R.id.txtLeaveFrom);
            txtTotalLeaves = findViewById(R.id.txtTotalLeaves);
            txtReason = findViewById(R.id.txtReason);
            txtHandOver = findViewById(R.id.txtHandOver);
            txtaddrs = findViewById(R.id.txtaddrs);
            txtNum = findViewById(R.id.txtNum);
            txtRemarks = findViewById(R.id.txtRemarks);

            txtDOA.setText("Date : " + formatted_applieddate);
            txtName.setText(approvalList.get(0).getEmployee() + "");
            txtLeaveFrom.setText(formatted_fromdate + "");
            // The status from the server goes into the view named txtTotalLeaves.
            txtTotalLeaves.setText(approvalList.get(0).getStatus() + "");
            txtReason.setText(approvalList.get(0).getColaReason() + "");
            txtHandOver.setText(approvalList.get(0).getColaWrkHandOver() + "");
            txtaddrs.setText(approvalList.get(0).getColaAddress() + "");
            txtNum.setText(approvalList.get(0).getColaPhoneNo() + "");
            txtRemarks.setText(approvalList.get(0).getColaRemarks() + "");

        } else {
            {
                // Replacing the content view drops the details layout, including btnNext, so the
                // no_data screen has no Next action.
                setContentView(R.layout.no_data);
            }
        }
    }

    /**
     * The call is asynchronous, so the method always returns true at once and the screen is filled
     * later from onResponse.
     */
    private boolean loadCOffLeaveHeadDetails() {
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface apiService =
                RetrofitClient.getInstance().create(RequestInterface.class);
        // Concatenating with "" passes code and empCode to the request as Strings, in the form
        // they were read from the extras.
        Call<JSONResponse> call = apiService.getCOffLeaveHeadDetails(code + "", empCode + "");
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // The progress bar is hidden before any early return, so it never stays visible
                // after a reply.
                progressBar.setVisibility(View.GONE);
                if (response == null) {
                    return;
                }
                Log.e("url", "" + response.raw().request().url());
                JSONResponse jsonResponse = response.body();
                if (jsonResponse == null) {
                    Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.isSuccessful()) {
                    // The array is copied into a new ArrayList, and loadData then checks its size
                    // to choose between the details and no_data layouts.
                    approvalList = new ArrayList<>(Arrays.asList(jsonResponse.getGetCOffLeaveHeadDetailsResult()));
                    // An empty result shows loadData's no_data layout.
                    loadData();
                } else {
                    Toast.makeText(getApplication(), "Regularization Details not found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // On a network failure the details layout stays with its text views unfilled, and
                // a toast asks the user to retry.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
        return true;
    }

    /**
     * The listener is created with the activity and attached to btnNext in onCreate, and v ==
     * btnNext compares the view instance.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (v == btnNext) {
                Intent intent = new Intent(CoffApprovalDetails.this, CoffSaveDetails.class);
                intent.putExtra("ToDate", toDate);
                intent.putExtra("FrDate", frDate);
                intent.putExtra("DOA", doa);
                intent.putExtra("EmpCode", empCode);
                intent.putExtra("TRN_CODE", code);
                intent.putExtra("type", type);
                intent.putExtra("selectedFcmId", selectedFcmId + "");
                startActivity(intent);
                // Finishing here means that pressing back in CoffSaveDetails does not return to
                // this details screen.
                finish();
            }
        }
    };

    /**
     * CLEAR_TOP brings COffApproval back by removing the activities above it, if it is still in
     * the task, and finish closes this screen.
     */
    public void goBack() {
        Intent mainpage = new Intent(CoffApprovalDetails.this, COffApproval.class);
        mainpage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainpage);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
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
        // The progress bar is hidden before the activity is torn down, so it does not stay visible
        // while a request is still in flight.
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }
}
