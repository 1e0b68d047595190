/*
 * Shows the details of one on-duty request chosen on the list screen, with the request identified
 * by Intent extras (three dates, employee code, transaction code and an FCM id). onCreate
 * reformats the three dates from yyyy-MM-dd to dd-MM-yyyy and then calls loadJSON. loadJSON
 * fetches the head details with the employee code, the transaction code and the fixed flags "A"
 * and "H". loadData fills the text views from the first returned record. The Next button passes
 * the same extras on to OnDutySaveDetails, while the home and back actions return to the
 * OnDutyApproval list.
 */
package com.alvanix.hrms.activities.approvals.onduty_approvals;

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
import retrofit2.Retrofit;

public class OnDutyApprovalDetails extends AppCompatActivity {

    /**
     * Read from the incoming Intent and forwarded to the save screen without change.
     */
    private String selectedFcmId = "";
    private TextView txtDOA, txtleaveType, txtName, txtLeaveFrom, txtLeaveTo, txtTotalLeaves, txtNum, txtRemarks;
    private TextView txtFrstAuthName, txtFrstAuthStatus, txtFrstAuthdate;
    private TextView txtSecndAuthName, txtSecndAuthStatus, txtSecndAuthdate;
    private TextView txtThirdAuthName, txtThirdAuthStatus, txtThirdAuthdate;
    private TextView txtReason, txtHandOver, txtaddrs, txtFrstRemarks, txtSecndRemarks, txtThirdRemarks;
    private Button btnNext;
    /**
     * Raw yyyy-MM-dd strings from the Intent; they are forwarded as they are, while only the
     * dd-MM-yyyy copies are displayed.
     */
    private String toDate, doa, frDate;
    private Toolbar toolbar;

    private ArrayList<LeaveApprovalDetailsInfo> approvalList;
    private ProgressDialog pDialog;
    /**
     * type and type1 are fixed in onCreate; empCode and code come from the Intent and together
     * pick the record to fetch.
     */
    private String type, code, empCode, type1;
    private SimpleDateFormat formatter, formatter1;
    private Date applieddate, fromdate, todate;
    private String formatted_applieddate, formatted_fromdate, formatted_todate;
    private ProgressBar progressBar;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate( savedInstanceState );
        setContentView( R.layout.leave_approval_details );
        toolbar = findViewById( R.id.toolbar );
        progressBar = findViewById( R.id.progressBar );
        // Must run before loadJSON, which reads progressBar and relies on the action bar already
        // being set.
        initToolbar();
        Intent intent = getIntent();
        btnNext = findViewById( R.id.btnNext );
        toDate = intent.getStringExtra( "ToDate" );
        frDate = intent.getStringExtra( "FrDate" );
        doa = intent.getStringExtra( "DOA" );
        empCode = intent.getStringExtra( "EmpCode" );
        code = intent.getStringExtra( "TRN_CODE" );
        selectedFcmId = intent.getStringExtra("selectedFcmId");
        // Both values go into the details request, and type is also forwarded to the save screen.
        type = "A";
        type1 = "H";
        Log.e( "LeaveApprovalDetails", "EmpCode" + empCode );
        Log.e( "LeaveApprovalDetails", "TRN_CODE" + code );
        Log.e( "LeaveApprovalDetails", "type" + type );

        Log.e( "ToDate : ", "" + toDate );


        formatter = new SimpleDateFormat( "yyyy-MM-dd" );
        formatter1 = new SimpleDateFormat( "dd-MM-yyyy" );
        // The parses run in order inside one try, so if one string fails to parse, the steps after
        // it are skipped and their formatted fields stay null; the labels then show "null".
        try {


            applieddate = formatter.parse( doa );
            fromdate = formatter.parse( frDate );
            todate = formatter.parse( toDate );
            formatted_applieddate = formatter1.format( applieddate );
            formatted_fromdate = formatter1.format( fromdate );
            formatted_todate = formatter1.format( todate );

        } catch (ParseException e) {
            e.printStackTrace();
        }

        loadJSON();
        btnNext.setOnClickListener( listener );
    }

    private void initToolbar() {
        toolbar = findViewById( R.id.toolbar );
        setSupportActionBar( toolbar );

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled( true );

        }

        toolbar.post( new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView( toolbar, ScrollManager.Direction.UP );
                scrollManager.setInitialOffset( toolbar.getHeight() );
            }
        } );
        getSupportActionBar().setTitle( "On Duty Approval Details" );
    }

    /**
     * Reads only element 0, even when the server returns several records.
     */
    private void loadData() {
        if (approvalList.size() > 0) {

            txtDOA = findViewById( R.id.txtDOA );
            txtleaveType = findViewById( R.id.txtLeave );
            txtName = findViewById( R.id.txtName );
            txtLeaveFrom = findViewById( R.id.txtLeaveFrom );
            txtLeaveTo = findViewById( R.id.txtLeaveTo );
            txtTotalLeaves = findViewById( R.id.txtTotalLeaves );
            txtReason = findViewById( R.id.txtReason );
            txtHandOver = findViewById( R.id.txtHandOver );
            txtaddrs = findViewById( R.id.txtaddrs );
            txtNum = findViewById( R.id.txtNum );
            txtRemarks = findViewById( R.id.txtRemarks );

            // The date labels use the Intent-derived strings formatted in onCreate, not fields
            // from the response.
            txtDOA.setText( "Date : " + formatted_applieddate );
            txtleaveType.setText( "" + approvalList.get( 0 ).getLeaveName() );
            txtName.setText( "" + approvalList.get( 0 ).getEmployee() );
            txtLeaveFrom.setText( "" + formatted_fromdate );
            txtLeaveTo.setText( "" + formatted_todate );
            // The "" + prefix turns numeric and other non-string getter values into text for
            // setText.
            txtTotalLeaves.setText( "" + approvalList.get( 0 ).getLaNoOfDays() );
            txtReason.setText( "" + approvalList.get( 0 ).getLaReason() );
            txtHandOver.setText( "" + approvalList.get( 0 ).getLaWrkHandOver() );
            txtaddrs.setText( "" + approvalList.get( 0 ).getLaAddress() );
            txtNum.setText( "" + approvalList.get( 0 ).getLaPhoneNo() );
            txtRemarks.setText( "" + approvalList.get( 0 ).getLaRemarks() );
        } else {
            setContentView( R.layout.no_data );
        }
    }

    /**
     * The spinner is hidden by whichever happens first, the callback or the 3000 ms timer, so a
     * slow reply can arrive after the spinner has already gone.
     */
    private boolean loadJSON() {
        progressBar.setVisibility( View.VISIBLE );

        // Hide the progress bar after a fixed delay even if no response arrives
        final Runnable hideProgressBar = new Runnable() {
            public void run() {
                progressBar.setVisibility( View.GONE );
            }
        };
        // A Handler with no arguments binds to the Looper of the current thread, here the main
        // thread, so the delayed hide runs on the UI thread.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed( hideProgressBar, 3000 );

        Retrofit retrofit = RetrofitClient.getInstance();
        RequestInterface apiInterface = retrofit.create( RequestInterface.class );
        Call<JSONResponse> call;

        call = apiInterface.getLeaveHeadDetails( empCode, code, type, type1 );
        call.enqueue( new Callback<JSONResponse>() {

            @Override
            public void onResponse(Call<JSONResponse> call, retrofit2.Response<JSONResponse> response) {
                progressBar.setVisibility( View.GONE );
                if (response != null) {
                    Log.e( "url", "" + response.raw().request().url() );

                    JSONResponse json = response.body();
                    if (json != null) {

                        if (response.isSuccessful()) {
                            // Copies the result array into a list so that loadData can check its
                            // size and read from it.
                            approvalList = new ArrayList<>( Arrays.asList( json.getGetLeaveHeadDetailsResult() ) );
                            Log.e( "list size", "" + approvalList.size() );
                            // An empty result leaves the layout's default text in place and shows
                            // no message.
                            if (approvalList.size() > 0) {
                                loadData();
                            }
                        } else {
                            // Shown only when the reply was unsuccessful but still carried a body.
                            Toast.makeText( OnDutyApprovalDetails.this.getApplication(), "Leave Details not found", Toast.LENGTH_SHORT ).show();
                        }

                    } else
                        Toast.makeText( OnDutyApprovalDetails.this.getApplication(), "No response", Toast.LENGTH_SHORT ).show();

                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

                Toast.makeText( OnDutyApprovalDetails.this.getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT ).show();

                progressBar.setVisibility( View.GONE );
            }
        } );

        return true;


    }

    @Override
    protected void onDestroy() {
        progressBar.setVisibility( View.GONE );

        super.onDestroy();
    }

    /**
     * Created when the field is initialised, before onCreate runs, but btnNext is compared only at
     * click time, by which point onCreate has assigned it.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        public void onClick(View v) {
            if (v == btnNext) {

                // Passes on the original date strings, not the reformatted ones, so the next
                // screen gets the same format this screen received.
                Intent next = new Intent( OnDutyApprovalDetails.this, OnDutySaveDetails.class );
                next.putExtra( "ToDate", toDate );
                next.putExtra( "FrDate", frDate );
                next.putExtra( "DOA", doa );
                next.putExtra( "EmpCode", empCode );
                next.putExtra( "TRN_CODE", code );
                next.putExtra( "type", type );
                next.putExtra( "selectedFcmId", "" +selectedFcmId);
                startActivity( next );
                // finish removes this screen from the back stack once the save screen has started.
                finish();
            }

        }

    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // With FLAG_ACTIVITY_CLEAR_TOP, an OnDutyApproval already in the task is brought forward
        // and the activities above it are cleared; if none exists, a new list screen starts and
        // refetches.
        if (id == android.R.id.home) {
            Intent intent = new Intent( OnDutyApprovalDetails.this, OnDutyApproval.class );
            intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity( intent );
            finish();
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed already finishes this activity, and the explicit start makes sure
        // the list screen comes back even when it was not directly underneath.
        super.onBackPressed();
        Intent intent = new Intent( OnDutyApprovalDetails.this, OnDutyApproval.class );
        intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity( intent );
        finish();
    }


}
