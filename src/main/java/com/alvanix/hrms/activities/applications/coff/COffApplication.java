/*
 * Runs a screen, titled "C-Off Application", where an employee picks a date and a day session,
 * checks that date with the server, chooses one of the returned entitled dates and a reason, and
 * submits the application as JSON. onCreate loads the session list, and a single click listener
 * drives the rest. Proceed loads the reasons and calls getCoffValidation, which on success calls
 * getLeaveCOFFDetails to build one checkbox row per entitled date. Submit runs validation, then
 * currentDateFormatted, then postJsonCoff, which hands the body to submitCoff. These steps share
 * state through fields rather than return values: fromDate, firstDayHalfStatus,
 * formattedLeaveOnDate, selected_position, reasonCode and isSyncSuccess. After a saved application
 * it sends a push notification to the approver and opens CoffApplicationStatus.
 */
package com.alvanix.hrms.activities.applications.coff;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.applications.ApplicationsHome;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveCOFFDetailsInfo;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.AttendanceDayStatusFromInfo;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.LeaveReasonInfo;
import com.alvanix.hrms.model.OnDutyValidationInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.SendPushNotification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class COffApplication extends AppCompatActivity {

    /**
     * Used as the log tag, and also passed to the push notification call made after a saved
     * application.
     */
    private String TAG = COffApplication.class.getSimpleName();
    private Context context = COffApplication.this;

    // MARK:- private variable Decalartion

    private TextView txtDayName;
    private TextView txtDate;
    private TextView txtDayStatus;
    private Button btnCancel;
    private TextView txtLeaveOnDate;
    /**
     * Index into leaveCOFFDetailsList of the ticked row, with -1 meaning none is ticked.
     * validation refuses to submit while it is -1, and getLeaveCOFFDetails resets it to -1 each
     * time a new list arrives.
     */
    private int selected_position = -1;
    private Button btnProceed;
    private Button btnSubmit;
    private ProgressBar progressBar;
    private TextView txtError;
    private LinearLayout lnContainer;
    private LinearLayout llLeaveDetails;
    private String empCode;
    private UserAccess userAccess;
    private EditText edtLeavePhone;
    private SimpleDateFormat formatter;
    private EditText edtRemarks;
    private Date dateofApplied;
    private String formatted_date;
   private SimpleDateFormat formatter1;
    private CheckBox checkBox;
   private ArrayList<CheckBox> checkBoxArrayList;
    private Spinner spinnerReason;
    private EditText edtWorkHandover;
    private EditText edtLeaveAddress;
    private Date date;
    private Date date1;
    private String leaveOnDate;
    private String formattedLeaveOnDate;
    private String currentDate;
    private String workHandover;
    private String address;
    private String phnNo;

    private String reason_types;
    private String remarks;
    private String reasonCode;

    private LayoutInflater inflater = null;

    private ArrayList<Integer> positionList;
    private ArrayList<LeaveReasonInfo> leaveReasonList;
    private ArrayAdapter<LeaveReasonInfo> leaveReasonAdapter;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    ArrayList<OnDutyValidationInfo> coffValidationList;
    private EmployeeDetailsAccess access;
    private ArrayList<LeaveCOFFDetailsInfo> leaveCOFFDetailsList;
    private Spinner spinnerFromStatus;
    private ArrayAdapter<AttendanceDayStatusFromInfo> leaveSessionsAdapter;
    private ArrayList<AttendanceDayStatusFromInfo> getAttendanceDayStatusFromList;
    private String fromDate;
    /**
     * Ads code of the chosen day session. It starts at "1" and is set back to "1" whenever a new
     * date is picked. It is sent both to the balance check and as colaAvailDateFDHD in the
     * submitted JSON.
     */
    private String firstDayHalfStatus= "1";
    private String pickedDate;
    private LinearLayout layout_AppliedLeavesHeading;
    private String employeeName = "";
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;
    /**
     * Set to true only by a successful details response in getLeaveCOFFDetails, and Submit posts
     * nothing while it is false.
     */
    private Boolean isSyncSuccess = false;
   /**
    * Approver token read from preferences; it is the target of the push notification sent after a
    * saved application.
    */
   private String selectedFcmId = "";
   private boolean isValidated = false;

    private SharedPreferenceManager sharedPreferenceManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coff_application);

        sharedPreferenceManager = new SharedPreferenceManager(COffApplication.this);
        checkBoxArrayList=new ArrayList<>();
        txtLeaveOnDate = findViewById(R.id.txtFromDate);
        spinnerFromStatus = findViewById(R.id.spinnerFromStatus);
        btnProceed = findViewById(R.id.btn_proceed);
        layout_AppliedLeavesHeading = findViewById(R.id.layout_AppliedLeavesHeading);
        lnContainer = findViewById(R.id.lncontainer);
        inflater = (LayoutInflater)getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        llLeaveDetails = findViewById(R.id.ll_leave_details);

        spinnerReason = findViewById(R.id.spinnerReason);
        edtWorkHandover = findViewById(R.id.edtWorkHandover);
        edtLeaveAddress = findViewById(R.id.edtLeaveAddress);
        edtLeavePhone = findViewById(R.id.edtLeavePhone);
        edtRemarks = findViewById(R.id.edtRemarks);

        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        progressBar = findViewById(R.id.progressBar);
        txtError = findViewById(R.id.txtError);

        userAccess = new UserAccess();
        // Employee code, name and approver token are read from SharedPreferenceManager and forced
        // to strings by appending an empty string.
        empCode=sharedPreferenceManager.getEmpCode()+"";
        employeeName = sharedPreferenceManager.getEmployeeName()+"";
        selectedFcmId = sharedPreferenceManager.getApproverFcmid()+"";

        // Fall back to the locally stored user when no employee code is saved
        if (empCode == null || empCode.equals("")){
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
                employeeName = userAccess.getEmpName();
            }
        }

        access = new EmployeeDetailsAccess();
        if(access!=null){
            employeeDetailslist = access.getEmployeeDetails();
        }

        // Pre-fills the phone field from the present mobile of the first stored employee details
        // record; the user can still edit it before submitting.
        edtLeavePhone.setText(""+employeeDetailslist.get(0).getPresentMobile());


        initToolbar();
        // Asynchronous: the session spinner is filled only when the response arrives, so it stays
        // empty until then.
        getAttendanceDayStatusFrom();

        // Changing the session changes what the balance check would answer, so any earlier result
        // panel is hidden and the user must press Proceed again.
        spinnerFromStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (llLeaveDetails.getVisibility()== View.VISIBLE){
                    llLeaveDetails.setVisibility(View.GONE);
                }
                if (layout_AppliedLeavesHeading.getVisibility()== View.VISIBLE){
                    layout_AppliedLeavesHeading.setVisibility(View.GONE);
                }
                txtError.setVisibility(View.GONE);
                // The position indexes getAttendanceDayStatusFromList directly, because
                // setFromSpinner builds the adapter from that same list.
                firstDayHalfStatus = getAttendanceDayStatusFromList.get(position).getAdsCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "Select Reason" placeholder that loadJSONReason inserts, so it
                // clears reasonCode; validation then rejects the form with "Please Select Reason".
                if(position==0)
                {
                    reasonCode="";
                    reason_types = "";
                }
                else
                {
                    // Real reasons sit at the same index in leaveReasonList as in the spinner
                    // because the placeholder was inserted at index 0 of that list.
                    reasonCode=leaveReasonList.get(position).getResCode();
                    reason_types = spinnerReason.getSelectedItem().toString();
                    Log.e("spinner reasonCode", "reasonCode" + reasonCode);
                    Log.e("spinner reason_types", "reason_types" + reason_types);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // One listener is shared by the date field and the three buttons. It tells them apart by
        // comparing view identity, so each branch below runs only for its own view.
        View.OnClickListener mClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Picking a new date invalidates any earlier balance check, so the details and
                // heading panels and the error text are hidden before the picker opens.
                if (view == txtLeaveOnDate){
                    if (llLeaveDetails.getVisibility()== View.VISIBLE){
                        llLeaveDetails.setVisibility(View.GONE);
                    }
                    if (layout_AppliedLeavesHeading.getVisibility()== View.VISIBLE){
                        layout_AppliedLeavesHeading.setVisibility(View.GONE);
                    }
                    txtError.setVisibility(View.GONE);
                    // The dialog is asynchronous, so this assignment receives whatever pickedDate
                    // held before the click; the date-set listener later writes the chosen value
                    // into fromDate itself.
                    fromDate = setDateFromPicker(txtLeaveOnDate);
                }

                if(view == btnProceed){
                    // Fixed leave code sent to the reason service to pick the reason list for this
                    // screen.
                    String leaveCode ="10";
                    Log.e(TAG,"leaveCode : "+leaveCode);
                 // Reasons are requested on every Proceed press, even when no date is set; the
                 // balance check below runs only when checkLeaveValidation finds a date in the
                 // field.
                 loadJSONReason(leaveCode);
                  if (checkLeaveValidation()){
                      getCoffValidation();
                  }
                }

                if(view == btnSubmit){
                    // The inputs are copied into fields because postJsonCoff reads these fields,
                    // not the views.
                    workHandover = edtWorkHandover.getText().toString();
                    address = edtLeaveAddress.getText().toString();
                    remarks = edtRemarks.getText().toString().trim();
                    phnNo = edtLeavePhone.getText().toString();
                    leaveOnDate = txtLeaveOnDate.getText().toString();

                    // Order matters here: validation must pass first, then currentDateFormatted
                    // recomputes formattedLeaveOnDate and currentDate, which postJsonCoff sends.
                    if (validation()){
                        currentDateFormatted();
                        // isSyncSuccess becomes true only after the entitled-dates list has
                        // loaded, so a form whose details never arrived shows a connection toast
                        // instead of posting.
                        if (isSyncSuccess) {
                            postJsonCoff();
                        }else {
                            Toast.makeText(getApplicationContext(), "Internet Problem.Please try after some time", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                if (view == btnCancel){
                    // Cancel empties only address, remarks and handover; the date, session,
                    // reason, phone and ticked row are kept.
                    clearAllFields();
                }
            }
        };

        txtLeaveOnDate.setOnClickListener(mClickListener);
        btnProceed.setOnClickListener(mClickListener);
        btnSubmit.setOnClickListener(mClickListener);
        btnCancel.setOnClickListener(mClickListener);
    }

    /**
     * Returns true when the date field has any text, and stores the same result in isValidated,
     * the field that validation also writes.
     */
    private boolean checkLeaveValidation() {

        if (txtLeaveOnDate.getText().toString().equals("") || txtLeaveOnDate.getText().toString().equals(null)){
            Toast.makeText(getApplication(), "Select Date", Toast.LENGTH_SHORT).show();
            isValidated = false;
        }else {
            isValidated = true;
        }
        return  isValidated;
    }

    /**
     * This method is used to clear all the text fields in UI
     */
    private void clearAllFields() {
        edtLeaveAddress.setText("");
        edtRemarks.setText("");
        edtWorkHandover.setText("");
    }

    /**
     * This method is used to format the leave date and the current date
     */
    private void currentDateFormatted(){
        // Converts fromDate from dd-MM-yyyy to dd-MMM-yyyy with the English month abbreviation,
        // so "07-03-" becomes "07-Mar-" whatever the device's language; currentDate gets
        // today's date in the same form.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        leaveOnDate=txtLeaveOnDate.getText().toString();
        Log.e("leaveOnDate", ""+leaveOnDate);
        Log.e("fromDate", ""+fromDate);
        date = new Date();
        Log.e("date", ""+date);
        // If parsing fails, the error is only printed and date1 keeps the value it held before.
        try {
            date1=formatter.parse(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedLeaveOnDate = formatter1.format(date1);
        currentDate = formatter1.format(date);

        Log.e("formattedLeaveOnDate: ", formattedLeaveOnDate);
        Log.e("currentDate", ""+currentDate);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast or field
     * error. For example, with no row ticked (selected_position -1) only "Please Select Available
     * Date" shows, whatever the other fields hold. Address and remarks are optional because
     * postJsonCoff fills in placeholder text for them.
     */
    private boolean validation() {
        if (selected_position == -1) {
            Toast.makeText(this, "Please Select Available Date", Toast.LENGTH_SHORT).show();
            isValidated = false;
        }else if (reasonCode.equals("")) {
            Toast.makeText(this, "Please Select Reason", Toast.LENGTH_SHORT).show();
            isValidated = false;
        }else if (edtWorkHandover.getText().toString().equals("")) {
            edtWorkHandover.setError("FIELD CANNOT BE EMPTY");
            isValidated = false;
        }else if (edtLeavePhone.getText().toString().equals("")) {
            edtLeavePhone.setError("FIELD CANNOT BE EMPTY");
            isValidated = false;
        } else {
            isValidated = true;
        }

        return isValidated;
    }
    private void initToolbar() {
        /**
         * this method using for show toolbar
         * */
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posted to run after layout, so that toolbar.getHeight() returns the measured height used
        // as the scroll offset.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scroller = new ScrollManager();
                scroller.addView(toolbar, ScrollManager.Direction.UP);
                scroller.setInitialOffset(toolbar.getHeight());
            }
        });
        // Sets the title shown in the action bar.
        getSupportActionBar().setTitle("C-Off Application");
    }

    /**
     * Opens a date dialog preset to today. The return value is pickedDate as it stands when the
     * dialog opens; the result of this pick reaches the screen only through the listener below.
     */
    protected  String setDateFromPicker(final TextView txtDate) {
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so one is added before padding. For
                        // example, dayOfMonth 7 and monthOfYear 2 give "07-03-" plus the year, the
                        // dd-MM-yyyy form that getCoffValidation and currentDateFormatted parse.
                        monthOfYear = monthOfYear + 1;
                        String dayStr = (dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "";
                        String monthStr = (monthOfYear < 10) ? "0" + monthOfYear : monthOfYear + "";
                        pickedDate = dayStr + "-" + monthStr + "-" + year;
                        if (txtDate == txtLeaveOnDate){
                            fromDate = pickedDate;
                            // A new date starts from the default session code again, before
                            // setFromSpinner rebuilds the session spinner.
                            firstDayHalfStatus= "1";
                            txtLeaveOnDate.setText(pickedDate);
                           // Setting a fresh adapter puts the session spinner back on its first
                           // entry.
                           setFromSpinner();
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
        return pickedDate;
    }

    /**
     * Returns true at once; the result arrives later in the callback, which hides the progress bar
     * on both success and failure.
     */
    private boolean getAttendanceDayStatusFrom() {
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getAttendanceDayStatusFrom();
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    JSONResponse resp = response.body();

                    if (resp != null) {
                        Log.e("response", "DayStatusFromList : " + response.raw().request().url());

                        if (response.isSuccessful()) {
                            // The list is kept in a field because the session listener looks codes
                            // up by position in it.
                            getAttendanceDayStatusFromList = new ArrayList<>(Arrays.asList(resp.getGetAttendanceDayStatusFromResult()));
                            // An empty list leaves the spinner without an adapter.
                            if (getAttendanceDayStatusFromList.size() > 0){
                                setFromSpinner();
                            }

                        }
                    } else {
                        Toast.makeText(getApplication(), "No response ", Toast.LENGTH_SHORT).show();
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

    /**
     * Converts fromDate from dd-MM-yyyy to dd-MMM-yyyy (for example "07-03-…" becomes "07-Mar-…")
     * and sends it with the employee code and session code to the balance check. Only the first
     * element of the result is read: an R_ID of "1" takes the branch that loads entitled dates,
     * and any other value shows R_Description in txtError and hides both panels. The method
     * returns true before the reply arrives.
     */
    private boolean getCoffValidation() {
        progressBar.setVisibility(View.VISIBLE);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        try {
            date=formatter.parse(fromDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        formattedLeaveOnDate = formatter1.format(date);
        Log.e("formattedLeaveOnDate: ", formattedLeaveOnDate);
        new RetrofitClient(this);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);

        Call<JSONResponse> call = requestInterface.CheeckCoFfLeaveBalance(""+formattedLeaveOnDate, ""+empCode,""+firstDayHalfStatus);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    JSONResponse resp = response.body();
                    Log.e("response", ""+response.raw().request().url());
                    if (resp != null) {
                        coffValidationList = new ArrayList<>(Arrays.asList(resp.getCheeckCoFfLeaveBalanceResult()));

                        if (coffValidationList.size()>0){

                            Log.e("Coff Application", "ListCode: "+coffValidationList.get(0).getR_ID());
                            if(coffValidationList.get(0).getR_ID().equals("1")){
                                llLeaveDetails.setVisibility(View.VISIBLE);
                                Log.e(TAG, "if msg: "+coffValidationList.get(0).getR_Description());
                                positionList = new ArrayList<>();
                                // getLeaveCOFFDetails is asynchronous, so the txtError check below
                                // sees the error text as it stands now, not anything from the
                                // details request.
                                getLeaveCOFFDetails();
                                if (txtError.getVisibility() == View.VISIBLE){
                                    Log.e(TAG, "Already Applid");
                                    llLeaveDetails.setVisibility(View.GONE);
                                }else {
                                    Log.e(TAG, "Success");
                                    llLeaveDetails.setVisibility(View.VISIBLE);
                                }
                            }else {
                                Log.e(TAG, "else msg"+coffValidationList.get(0).getR_Description());
                                llLeaveDetails.setVisibility(View.GONE);
                                layout_AppliedLeavesHeading.setVisibility(View.GONE);
                                txtError.setVisibility(View.VISIBLE);
                                txtError.setText(""+coffValidationList.get(0).getR_Description());
                            }
                        }else {
                            Toast.makeText(getApplication(), "No Data", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getApplication(), "No Response", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplication(), "Server Problem", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Toast.makeText(getApplication(), "Service Failed", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

        return true;
    }

    /**
     * Calls currentDateFormatted first so that formattedLeaveOnDate matches the current fromDate,
     * then requests the entitled dates for that date and employee. It fills lnContainer with one
     * inflated row per date, each with a checkbox whose tag is the row index.
     */
    private boolean getLeaveCOFFDetails() {
        currentDateFormatted();
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getLeaveCOFFDetails(""+formattedLeaveOnDate, ""+empCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    JSONResponse resp = response.body();

                    if (resp != null) {
                        Log.e("response", "AppliedLeaves : " + response.raw().request().url());
                        if (response.isSuccessful()) {
                            isSyncSuccess = true;
                            // Each successful reply replaces the whole list, and the rows are
                            // rebuilt from scratch.
                            leaveCOFFDetailsList = new ArrayList<>(Arrays.asList(resp.getGetLeaveCOFFDetailsResult()));
                            // A new list of entitled dates: a tick given on the earlier one no
                            // longer stands.
                            selected_position = -1;
                            Log.e("leaveCOFFDetailsList:", "leaveCOFFDetailsList"+leaveCOFFDetailsList.size());
                            // Old rows are removed, and the checkbox list is cleared in the branch
                            // below, so that checkbox indexes and list indexes always refer to the
                            // same entry.
                            lnContainer.removeAllViews();
                            if (leaveCOFFDetailsList.size()>0){
                                layout_AppliedLeavesHeading.setVisibility(View.VISIBLE);
                                checkBoxArrayList.clear();
                            for (int i=0; i<leaveCOFFDetailsList.size();i++){
                                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.row_applied_coff, null);

                                // These view fields are overwritten for every row. checkBox must
                                // be set before checkBoxSelection is called, because that method
                                // attaches its listener to whatever checkBox holds at the time.
                                txtDate = layout.findViewById(R.id.txtDate);
                                txtDayName = layout.findViewById(R.id.txtDayName);
                                txtDayStatus = layout.findViewById(R.id.txtDayStatus);
                                checkBox = layout.findViewById(R.id.checkbox);
                                checkBoxArrayList.add(checkBox);
                                txtDayName.setText(""+leaveCOFFDetailsList.get(i).getCoffday());
                                txtDayStatus.setText(""+leaveCOFFDetailsList.get(i).getDTStatus());
                                 // EntitleDate arrives as yyyy-MM-dd and is shown as dd-MM-yyyy,
                                 // so "…-03-07" becomes "07-03-…". On a parse failure the date
                                 // text keeps its layout default.
                                 formatter = new SimpleDateFormat("yyyy-MM-dd");
                                 formatter1 = new SimpleDateFormat("dd-MM-yyyy");

                                try {
                                    dateofApplied = formatter.parse(leaveCOFFDetailsList.get(i).getEntitleDate());
                                    formatted_date = formatter1.format(dateofApplied);
                                    txtDate.setText(""+formatted_date);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // The row index is stored as the tag so that the click handler can
                                // recover which list entry was ticked.
                                checkBox.setTag(i);
                                // selected_position was just reset to -1, so every new row starts
                                // unchecked.
                                checkBox.setChecked(i == selected_position);

                                if (i == selected_position){
                                    checkBox.setChecked(true);
                                }else {
                                    checkBox.setChecked(false);
                                }

                                // The listener is attached right after checkBox was pointed at
                                // this row's box, which binds it to that box.
                                checkBoxSelection(i);

                                lnContainer.addView(layout);
                            }
                            }else {
                                layout_AppliedLeavesHeading.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        Toast.makeText(getApplication(), "No response ", Toast.LENGTH_SHORT).show();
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

   /**
    * Attaches a click listener to the box currently held in the checkBox field. The parameter i is
    * used only in the log tag, since the loop variable inside the listener shadows it.
    */
   private void checkBoxSelection(int i) {
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set in getLeaveCOFFDetails gives this row's index in
                // leaveCOFFDetailsList.
                selected_position = (int) v.getTag();
                checkBox.setChecked(false);

                // Only the clicked row stays checked
                for (int i = 0; i < checkBoxArrayList.size(); i++) {
                    CheckBox cb = checkBoxArrayList.get(i);

                    if (selected_position == i) {
                        cb.setChecked(true);
                    } else {
                        cb.setChecked(false);
                    }
                }
                String  selectAvailableDate = ""+leaveCOFFDetailsList.get(selected_position).getEntitleDate();
                Log.e("selectAvailableDate:"+i, ""+selectAvailableDate);
            }
        });
    }

    /**
     * Fetches the reason list for the given leave code and puts a "Select Reason" entry at index
     * 0, so that spinner positions match leaveReasonList indexes with index 0 carrying no code.
     */
    private boolean loadJSONReason(String leaveCode) {

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getReasonInLeaveApplication(leaveCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("response", ""+response.raw().request().url());
                    JSONResponse resp = response.body();

                    if (resp != null) {
                        if (response.isSuccessful()) {
                            leaveReasonList = new ArrayList<>(Arrays.asList(resp.getGetReasonInLeaveApplicationResult()));
                            LeaveReasonInfo info = new LeaveReasonInfo();
                            info.setResName("Select Reason");
                            leaveReasonList.add(0,info);

                            // Always true after the placeholder insert, so the adapter is built
                            // even when the server returns no reasons.
                            if (leaveReasonList.size() > 0) {
                                leaveReasonAdapter = new ArrayAdapter<LeaveReasonInfo>
                                        (COffApplication.this, R.layout.simple_spinner_dropdown_item, leaveReasonList) {
                                    @Override
                                    public View getDropDownView(int position, View convertView,
                                                                ViewGroup parent) {
                                        View view = super.getDropDownView(position, convertView, parent);
                                        TextView tv = (TextView) view;
                                        // The placeholder row is drawn grey and the real reasons
                                        // in the primary dark colour.
                                        if (position == 0) {
                                            tv.setTextColor(Color.GRAY);
                                        } else {
                                            tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                        }
                                        return view;
                                    }

                                    @Override
                                    public boolean isEnabled(int position) {

                                        // Disabling position 0 stops the placeholder being chosen
                                        // from the dropdown; it can still show as the initial
                                        // selection, which the reason listener treats as no
                                        // reason.
                                        if (position == 0) {
                                            return false;
                                        } else
                                            return true;
                                    }
                                };
                                leaveReasonAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                spinnerReason.setAdapter(leaveReasonAdapter);
                            }
                        }

                    } else {
                        Toast.makeText(getApplication(), "No response ", Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });

        return true;
    }

    /**
     * This method is used to fill the day session spinner
     */

    private void setFromSpinner() {
        // Guards against a date being picked before the session list has arrived, in which case
        // the spinner is left as it is.
        if (getAttendanceDayStatusFromList != null) {
            leaveSessionsAdapter = new ArrayAdapter<AttendanceDayStatusFromInfo>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, getAttendanceDayStatusFromList);
            leaveSessionsAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerFromStatus.setAdapter(leaveSessionsAdapter);
        }

    }

    /**
     * Builds the submission body from the fields that Submit and currentDateFormatted filled in.
     * Empty remarks and address are replaced by placeholder text in the fields themselves. COFFDT
     * holds a single entry taken from the ticked row, which validation guarantees exists. The JSON
     * is sent through submitCoff and also returned.
     */
    private String postJsonCoff() {

        JSONObject coffObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        if (remarks.equals("")){
            remarks = "No Remarks";
        }
        if (address.equals("")){
            address = "No Address";
        }
         try{
            coffObject.putOpt("colaEmpCode", empCode);
            coffObject.putOpt("colaDateOfApp", currentDate);
            coffObject.putOpt("colaAvailDate", formattedLeaveOnDate);
            coffObject.putOpt("colaAvailDateFDHD", firstDayHalfStatus);
            // Sent as the constant 0.
            coffObject.putOpt("colaLevCode", 0);
            coffObject.putOpt("colaReasonCode", reasonCode);
            coffObject.putOpt("colaAddress", address);
            coffObject.putOpt("colaPhoneNo", phnNo);
            coffObject.putOpt("colaRemarks", remarks);
            coffObject.putOpt("colaWorkHandOver", workHandover);

                JSONObject leaveObj = new JSONObject();

                leaveObj.putOpt("EntitleDate", leaveCOFFDetailsList.get(selected_position).getEntitleDate());
                leaveObj.putOpt("DTStatus", leaveCOFFDetailsList.get(selected_position).getDTStatus());
                // Always true, since only the ticked row is included.
                leaveObj.putOpt("CheckStatus", true);

                jsonArray.put(leaveObj);

             coffObject.put("COFFDT", jsonArray);

         }catch (JSONException ex)
         {ex.printStackTrace();}

        submitCoff(coffObject.toString());
        Log.e(TAG, "json"+coffObject.toString());
        return coffObject.toString();
    }

    /**
     * Posts the JSON as application/json with UTF-8 and receives a plain string. Quotes are
     * stripped from that string; any non-empty message is toasted and opens the status screen, but
     * the approver push goes out only when it reads exactly "Application saved successfully".
     */
    public void submitCoff(String json){

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<String> call = requestInterface.InsertCoff(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (response != null) {
                    Log.e("InsertCoff ", "" + response.raw().request().url());
                    if (response.isSuccessful()) {
                        Log.e("response  isSuccessful", " isSuccessful");
                        Log.e("response  body", "" + response.body());

                        String msg = response.body().replaceAll("\"", "");
                        if (msg.length() > 0){
                            if (msg != null && !msg.equals("") && msg.equals("Application saved successfully")){
                                SendPushNotification sendPushNotification = new SendPushNotification();
                                sendPushNotification.postNotificationJson("Apply",selectedFcmId,TAG,"C-Off",context,employeeName);
                            }
                            Toast.makeText(getApplication(), ""+msg, Toast.LENGTH_SHORT).show();
                            Intent mIntent = new Intent(getApplication(), CoffApplicationStatus.class);
                            // Required because the activity is started from the Application
                            // context rather than from an Activity.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(mIntent);
                        }
                    }else {
                        Toast.makeText(getApplication(), "Response failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * CLEAR_TOP returns to an existing ApplicationsHome instance and removes the screens above it,
     * and finish closes this one.
     */
    public void goBack() {
        Intent mIntent = new Intent(this, ApplicationsHome.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled here; false is returned even then.
        if (item.getItemId() == android.R.id.home) {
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
        super.onDestroy();
    }
}
