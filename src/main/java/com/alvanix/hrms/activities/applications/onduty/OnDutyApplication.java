/*
 * Android screen where an employee fills in an on-duty request for a date range and sends it to
 * the HR server through Retrofit. On start it loads two half-day status lists and the on-duty
 * leave code, and prefills the approver name and phone number. Picking dates computes a day count,
 * and the half-day spinners take half days off that count. Proceed asks the server to validate the
 * range; on success it fetches a per-day breakdown, which fills a list of rows and sets
 * isSyncSuccess. Submit checks the form, packs the header fields and that breakdown into one JSON
 * body and posts it; a saved reply notifies the approver and opens the status screen.
 */
package com.alvanix.hrms.activities.applications.onduty;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import androidx.core.app.ActivityCompat;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.applications.ApplicationsHome;
import com.alvanix.hrms.activities.applications.leave.LeaveApplicationStatus;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.AttendanceDayStatusFromInfo;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.FillOndutyLeavesInfo;
import com.alvanix.hrms.model.LeaveReasonInfo;
import com.alvanix.hrms.model.OnDutyIDInfo;
import com.alvanix.hrms.model.OnDutyValidationInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.SendPushNotification;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds all form state in fields that the click handlers and the Retrofit callbacks share; on
 * Android, Retrofit delivers callbacks on the main thread, so the callbacks update views directly.
 */
public class OnDutyApplication extends AppCompatActivity {

    private EmployeeDetailsAccess access;
    /**
     * Filled from local storage in onCreate; only its first entry is read, for its present mobile
     * number.
     */
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;

    private LayoutInflater inflater = null;

    /**
     * Server list from GetOndutyID; only its first entry is used, to supply leaveCode and
     * typeofLeave.
     */
    private ArrayList<OnDutyIDInfo> onDutyIdList;

    private Toolbar toolbar;
    private TextView txtDayName, txtDayStatus;
    private String fromDate;
    private String toDate;
    private Button btnSubmit, btnCancel,btnProceed;
    /**
     * Leave name from the first on-duty ID entry; after a successful save it is passed to the
     * approver notification as the leave type.
     */
    private String typeofLeave="";
    /**
     * dateFrom and dateTo hold the dd-MM-yyyy text of the two date fields and are refreshed on
     * Proceed and on Submit. leaveCode stays null until the loadJSONOndutyID reply arrives.
     * pickedDate keeps the last date chosen in either picker.
     */
    private String dateFrom, dateTo, leaveCode, pickedDate;
    private Button btn_close1, btn_close2;
    private EditText edtWorkHandover, edtRemarks, edtLeaveAddress, edtLeavePhone;
    /**
     * Inclusive calendar-day count from findDateDifference, before half days are taken off; zero
     * or a negative value marks a reversed range. Because it is a double it prints as "3.0", not
     * "3".
     */
    private double leaveDays;
    private TextView edtFromDate, edtToDate, txtNoofLeaves, txtError, txtDate, txtfile1, txtfile2, txtErrorInfo;
    private TextView txtApproverName;
    private Spinner spinnerFromStatus, spinnerToStatus,spinner_type_of_Reason;
    private ProgressBar progressBar;

    private UserAccess userAccess;
    private SharedPreferenceManager sharedPreferenceManager;

    /**
     * Result slot shared by validation() and checkLeaveValidation(); each call overwrites it and
     * then returns it.
     */
    private boolean isValidated = false;
    /**
     * Half-day status codes of the last and first day, read from the spinners. "1" is the value a
     * new From date resets them to, and setLeaveCount counts "2" and "3" as half days.
     */
    private String lastDayHalfStatus = "1";
    private String firstDayHalfStatus = "1";

    /**
     * Options for the From and To half-day spinners. They stay null until their Retrofit calls
     * return, so setFromSpinner and setToSpinner skip building adapters before then.
     */
    private ArrayList<AttendanceDayStatusFromInfo> getAttendanceDayStatusFromList;
    private ArrayList<AttendanceDayStatusFromInfo> getAttendanceDayStatusToList;

    private ArrayAdapter<AttendanceDayStatusFromInfo> leaveSessionsAdapter;
    private ArrayAdapter<AttendanceDayStatusFromInfo> toLeaveSessionsAdapter;

    private ProgressDialog pDialog;

    /**
     * empCode goes into every server request; approverName is only displayed; employeeName goes
     * into the submitted JSON and into the notification.
     */
    private String empCode, approverName, employeeName;

    private LinearLayout llLeaveDetails, layout_AppliedLeavesHeading, lnContainer, layoutfile1, layoutfile2;


    private String TAG = OnDutyApplication.class.getSimpleName();
    private String totalDays;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Only passed to SendPushNotification after a successful save.
     */
    private Context context = OnDutyApplication.this;
    /**
     * Set to false at each Proceed and to true only when getAppliedLeaves gets a successful reply;
     * Submit refuses to post while it is false.
     */
    private Boolean isSyncSuccess = false;
    /**
     * formatted_date holds the display date of the last per-day row built. selectedFcmId is
     * overwritten in onCreate with the stored approver FCM ID, which is the notification's target.
     */
    private String formatted_date, selectedLeaveName, selectedFcmId = "YOUR_APPROVER_FCM_TOKEN";

    private String phnNo;
    private String currentDate;
    /**
     * Reasons for the leave code, with a "Select Reason" placeholder inserted at index 0 so that
     * spinner positions and list indexes match.
     */
    private ArrayList<LeaveReasonInfo> leaveReasonList;
    /**
     * Empty while the placeholder is selected, and validation() treats empty as a missing reason.
     */
    private String reasonCode;
    private String reason_types;
    private ArrayAdapter<LeaveReasonInfo> leaveReasonAdapter;
    /**
     * Per-day rows from the server for the validated range. postJsonOnduty reuses them to build
     * the LeaveDT array, so they must belong to the range being submitted.
     */
    private ArrayList<FillOndutyLeavesInfo> FillOndutyDetailsResult;
    /**
     * casualFromDate and casualToDate hold the validated range in dd-MMM-yyyy; getLeaveValidation
     * sets them and getAppliedLeaves reads them. The file path and extension fields belong to the
     * two attachment slots.
     */
    private String casualLeaveCode = "1", casualFromDate = "", casualToDate = "",someFilepath1,someFilepath2,extension1,extension2;

    private Intent in;
    /**
     * isFrom names the attachment slot, "layoutfile1" or "layoutfile2", that the next picker
     * result fills. The two byte strings hold each file's contents as text produced by
     * Arrays.toString.
     */
    private String isFrom = "",byteArrayStringForServer1,byteArrayStringForServer2;
    private String fileName1 = "",fileName2 = "",address,workHandover,remarks;
    private Boolean isValidatedLeeave = false;
    private String lvdays;
    /**
     * date1 and date2 are shared by getLeaveValidation and the Submit handler; each parses them
     * again from the current field text before using them.
     */
    private Date date1,date2,dateofApplied;
    private SimpleDateFormat formatter;
    private SimpleDateFormat formatter1;
    /**
     * Submit's dd-MMM-yyyy copies of the range, sent as laLeaveFrom and laLeaveTo.
     */
    private String formatedDate1,formatedDate2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onduty_application);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        progressBar = findViewById(R.id.progressBar);
        txtErrorInfo = findViewById(R.id.txtErrorInfo);
        txtError = findViewById(R.id.txtError);
        txtNoofLeaves = findViewById(R.id.txtNoofLeaves);
        edtWorkHandover = findViewById(R.id.edtWorkHandover);
        edtLeaveAddress = findViewById(R.id.edtLeaveAddress);
        edtLeavePhone = findViewById(R.id.edtLeavePhone);
        edtRemarks = findViewById(R.id.edtRemarks);
        spinnerFromStatus = findViewById(R.id.spinnerFromStatus);
        spinnerToStatus = findViewById(R.id.spinnerToStatus);
        edtFromDate = findViewById(R.id.edtFromDate);
        edtToDate = findViewById(R.id.edtToDate);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        btnProceed = findViewById(R.id.btn_proceed);
        llLeaveDetails = findViewById(R.id.ll_leave_details);
        txtApproverName = findViewById(R.id.txtApproverName);
        spinner_type_of_Reason= findViewById(R.id.spinnerReason);

        layout_AppliedLeavesHeading = findViewById(R.id.layout_AppliedLeavesHeading);
        lnContainer = findViewById(R.id.lncontainer);

        inflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        txtfile1 = findViewById(R.id.txtfile1);
        txtfile2 = findViewById(R.id.txtfile2);

        btn_close1 = findViewById(R.id.btn_close1);
        btn_close2 = findViewById(R.id.btn_close2);

        layoutfile1 = findViewById(R.id.layoutfile1);
        layoutfile2 = findViewById(R.id.layoutfile2);

        // Kept unfocusable so that a tap reaches the click listener, which opens a date picker;
        // the picker is the only thing that sets these fields' text.
        edtToDate.setFocusable(false);
        edtFromDate.setFocusable(false);


        in = getIntent();


        userAccess = new UserAccess();

        initToolbar();
        // "" + value turns a null preference into the text "null", which is why the empCode check
        // below compares against "null" as well as "".
        approverName = ""+sharedPreferenceManager.getApproverName();
        Log.e("approverName",""+approverName);
        employeeName=""+sharedPreferenceManager.getEmployeeName();
        Log.e("employeeName",""+employeeName);
        selectedFcmId=""+sharedPreferenceManager.getApproverFcmid();
        Log.e("selectedFcmId","selectedFcmId"+selectedFcmId);
        empCode = ""+sharedPreferenceManager.getEmpCode();
        // Fall back to the locally stored user when no employee code is saved
        if(empCode.equals("null") || empCode.equals("")) {
            // userAccess is created just above, so this check always passes and the local user's
            // code and name replace the missing values.
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
                employeeName = userAccess.getEmpName();
            }
        }
        txtApproverName.setText(approverName);
        // The three loads run in parallel with no order between them; each reply fills its spinner
        // or leaveCode whenever it arrives.
        getAttendanceDayStatusFrom();
        getAttendanceDayStatusTo();
        loadJSONOndutyID();
        access = new EmployeeDetailsAccess();
        if (access != null)
            employeeDetailslist = access.getEmployeeDetails();
        // Prefills the phone field from the first locally stored employee record, so at least one
        // record must exist when this screen opens.
        edtLeavePhone.setText(""+employeeDetailslist.get(0).getPresentMobile());

        // A single listener serves every clickable view and branches on view identity; since each
        // view matches only itself, one block runs per click.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Changing either date hides the previous server results and clears the messages,
                // so rows from an old range are not shown against a new one.
                if (view == edtFromDate) {
                    if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                        llLeaveDetails.setVisibility(View.GONE);
                    }
                    if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                        layout_AppliedLeavesHeading.setVisibility(View.GONE);
                    }
                    txtErrorInfo.setText("");
                    txtError.setText("");
                    // setDateFromPicker returns before the user picks anything; onDateSet writes
                    // the chosen date into fromDate itself once the user confirms.
                    fromDate = setDateFromPicker(edtFromDate);
                }
                if (view == edtToDate) {

                    if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                        llLeaveDetails.setVisibility(View.GONE);
                    }
                    if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                        layout_AppliedLeavesHeading.setVisibility(View.GONE);
                    }
                    txtErrorInfo.setText("");
                    txtError.setText("");
                    toDate = setDateFromPicker(edtToDate);
                }
                if (view == btnSubmit) {
                    // Copies every form field into the fields that postJsonOnduty reads, then
                    // validates the form.
                    workHandover = edtWorkHandover.getText().toString();
                    address = edtLeaveAddress.getText().toString();
                    remarks = edtRemarks.getText().toString().trim();
                    phnNo = edtLeavePhone.getText().toString();
                    dateFrom = edtFromDate.getText().toString();
                    dateTo = edtToDate.getText().toString();
                    if (validation()) {

                        // Parses the field text back into dates so that they can be reformatted as
                        // dd-MMM-yyyy for the request body.
                        java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd-MM-yyyy");

                               // Today's date, sent as the application date in laDateOfApp.
                               Date date = new Date();
                            Log.e("date", "" + date);


                        try {

                            date1 = sdf.parse(dateFrom);
                            date2 = sdf.parse(dateTo);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // MMM gives the English month abbreviation whatever the device's
                        // language: "05-03-yyyy" becomes "05-Mar-yyyy".
                        java.text.SimpleDateFormat formatter1 = new java.text.SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        formatedDate1 = formatter1.format(date1);
                        formatedDate2 = formatter1.format(date2);

                        currentDate = formatter1.format(date);
                        Log.e("leaveCode",""+leaveCode);
                        Log.e("currentDate",""+currentDate);
                        // isSyncSuccess becomes true only after getAppliedLeaves succeeds. That
                        // call runs only after the server accepts the range on Proceed, so Submit
                        // needs a successful Proceed first. Each Proceed sets it back to false
                        // until its own days have arrived.
                        if(isSyncSuccess){
                            // The day count is sent as its displayed text, such as "2.5" or "3.0".
                            totalDays = txtNoofLeaves.getText().toString();
                            postJsonOnduty();
                        }
                        else
                            Toast.makeText(getApplicationContext(),"Internet Problem.Please try after some time",Toast.LENGTH_LONG).show();

                    }
                }
                if (view == btnCancel) {

                    clearAllFields();
                }

                // Proceed clears isSyncSuccess first, so Submit stays blocked until this round's
                // per-day rows arrive.
                if (view == btnProceed) {
                    isSyncSuccess = false;
                    llLeaveDetails.setVisibility(View.VISIBLE);
                    dateFrom = edtFromDate.getText().toString();
                    dateTo = edtToDate.getText().toString();
                    // Only a range that passes the local checks is sent to the server; otherwise
                    // the details panel it just showed is hidden again.
                    if(checkLeaveValidation()){
                        getLeaveValidation();
                    }
                    else{
                        llLeaveDetails.setVisibility(View.GONE);
                    }
                    // Reasons are reloaded on every Proceed, whatever the checks decided, using
                    // the leaveCode from loadJSONOndutyID.
                    loadJSONReason(leaveCode);
                }

                // isFrom is set after the picker is requested. This still works because the
                // picker's result only comes back later, in onActivityResult.
                if (view == layoutfile1) {
                    isStoragePermissionGranted();
                    isFrom = "layoutfile1";
                }
                if (view == layoutfile2) {
                    isStoragePermissionGranted();
                    isFrom = "layoutfile2";
                }
                if (view == btn_close1) {
                    txtfile1.setText("No File Chosen");
                }
                if (view == btn_close2) {
                    txtfile2.setText("No File Chosen");
                }
            }
        };

        edtFromDate.setOnClickListener(onClickListener);
        edtToDate.setOnClickListener(onClickListener);
        btnSubmit.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
        btnProceed.setOnClickListener(onClickListener);
        btn_close1.setOnClickListener(onClickListener);
        btn_close2.setOnClickListener(onClickListener);
        layoutfile1.setOnClickListener(onClickListener);
        layoutfile2.setOnClickListener(onClickListener);
        spinnerFromStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Changing the half-day status clears the count and hides the server results, so
                // the user must run Proceed again; setLeaveCount then shows the new count.
                if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                    llLeaveDetails.setVisibility(View.GONE);
                }
                if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                    layout_AppliedLeavesHeading.setVisibility(View.GONE);
                }
                txtNoofLeaves.setText("");
                txtErrorInfo.setText("");
                txtError.setText("");
                // The position indexes the same list the adapter was built from, so the code read
                // matches the row shown.
                firstDayHalfStatus = getAttendanceDayStatusFromList.get(position).getAdsCode();
                setLeaveCount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerToStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                    llLeaveDetails.setVisibility(View.GONE);
                }
                if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                    layout_AppliedLeavesHeading.setVisibility(View.GONE);
                }
                txtNoofLeaves.setText("");
                txtErrorInfo.setText("");
                txtError.setText("");
                // Same as the From spinner, for the last day's half status.
                lastDayHalfStatus = getAttendanceDayStatusToList.get(position).getAdsCode();
                setLeaveCount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_type_of_Reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the disabled "Select Reason" placeholder; it maps to empty codes,
                // which validation() rejects.
                if (position == 0) {
                    reasonCode = "";
                    reason_types = "";
                    Log.e(TAG, "reasonCode" + reasonCode);
                } else {
                    // Because of the placeholder at index 0, positions line up with
                    // leaveReasonList indexes directly.
                    reasonCode = leaveReasonList.get(position).getResCode();
                    reason_types = spinner_type_of_Reason.getSelectedItem().toString();
                    Log.e(TAG, "reasonCode" + reasonCode);
                    Log.e(TAG, "reason_types" + reason_types);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Clears only the three free-text fields; dates, spinners, phone and attachments keep their
     * values.
     */
    private void clearAllFields() {
        edtLeaveAddress.setText("");
        edtRemarks.setText("");
        edtWorkHandover.setText("");
    }

    /**
     * Runs the checks in order and stops at the first failure, showing one message: reversed
     * range, zero days, the "Not enough Leave" error text, missing reason, empty handover, empty
     * phone. Address and remarks may be empty, because postJsonOnduty fills in defaults for them.
     */
    private boolean validation() {
        // reasonCode is null until a reason is chosen; turning it into "" lets the reason check
        // below treat null and "null" as missing.
        if (reasonCode == null || reasonCode.equals("null")) {
            reasonCode = "";
        }
        if (toDateMustBeGreaterCheck(dateFrom, dateTo)) {
            Toast.makeText(this, "To-Date must be greater than From-Date", Toast.LENGTH_LONG).show();
            isValidated = false;
        } else if (txtNoofLeaves.getText().toString().equals("0.0") || txtNoofLeaves.getText().toString().equals("0")) {
            Toast.makeText(this, "Select Dates", Toast.LENGTH_LONG).show();
            isValidated = false;
        } else if (txtErrorInfo.getText().toString().equals("Not enough Leave")) {
            Toast.makeText(this, "Select valid leave type", Toast.LENGTH_LONG).show();
            isValidated = false;
        }  else if (reasonCode.equals("")) {
            Toast.makeText(this, "Please Select Reason", Toast.LENGTH_SHORT).show();
            isValidated = false;
        } else if (edtWorkHandover.getText().toString().equals("")) {
            edtWorkHandover.setError("FIELD CANNOT BE EMPTY");
            isValidated = false;
        } else if (edtLeavePhone.getText().toString().equals("")) {
            edtLeavePhone.setError("FIELD CANNOT BE EMPTY");
            isValidated = false;
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    /**
     * The date-only part of validation(), used by Proceed before any reason or text fields are
     * needed.
     */
    private boolean checkLeaveValidation() {

       if (toDateMustBeGreaterCheck(dateFrom, dateTo)) {
            Toast.makeText(this, "To-Date must be greater than From-Date", Toast.LENGTH_LONG).show();
            isValidated = false;
        } else if (txtNoofLeaves.getText().toString().equals("0.0") || txtNoofLeaves.getText().toString().equals("0")) {
            Toast.makeText(this, "Select Dates", Toast.LENGTH_LONG).show();
            isValidated = false;
        } else if (txtErrorInfo.getText().toString().equals("Not enough Leave")) {
            Toast.makeText(this, "Select valid leave type", Toast.LENGTH_LONG).show();
            isValidated = false;
        }  else {
            isValidated = true;
        }
        return isValidated;
    }

    /**
     * Opens a picker that starts at today's date and returns at once. The return value is
     * therefore the date picked in an earlier dialog, or null before the first pick; the dialog's
     * callback stores the new choice itself.
     */
    protected String setDateFromPicker(final TextView txtDate) {
        // Process to get Current Date
        final Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        int mMonth = c.get(Calendar.MONTH);
        int mDay = c.get(Calendar.DAY_OF_MONTH);

        // Launch Date Picker Dialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        String day, month;
                        // Display Selected date in textbox
                        monthOfYear = monthOfYear + 1;
                        // Zero-pads day and month so the text matches dd-MM-yyyy. The picker's
                        // month is zero-based, hence the +1 above: the fifth day of the picker's
                        // month 2 becomes "05-03-" followed by the year.
                        if (dayOfMonth < 10)
                            day = "0" + dayOfMonth;
                        else
                            day = "" + dayOfMonth;
                        if (monthOfYear < 10)
                            month = "0" + monthOfYear;
                        else
                            month = "" + monthOfYear;

                        pickedDate = day + "-" + month + "-" + year;
                        // A new From date also sets To to the same day and resets both half
                        // statuses to "1", so every new range starts as one full day until To is
                        // changed. Both spinners are rebuilt for the new range.
                        if (txtDate == edtFromDate) {
                            fromDate = pickedDate;
                            toDate = pickedDate;
                            firstDayHalfStatus = "1";
                            lastDayHalfStatus = "1";
                            edtFromDate.setText(pickedDate);
                            edtToDate.setText(pickedDate);
                            setFromSpinner();
                            setToSpinner();
                        }
                        // A reversed range is reported further down by findDateDifference, through
                        // txtErrorInfo.
                        if (txtDate == edtToDate) {
                            toDate = pickedDate;
                            edtToDate.setText(pickedDate);

                            setToSpinner();
                            toDateMustBeGreaterCheck(fromDate, toDate);
                        }
                        // For a single-day range the To half-day spinner is hidden; INVISIBLE
                        // keeps its space in the layout.
                        if (fromDate != null) {
                            if (fromDate.equals(toDate)) {
                                spinnerToStatus.setVisibility(View.INVISIBLE);
                            } else {
                                spinnerToStatus.setVisibility(View.VISIBLE);
                            }
                        }
                        findDateDifference();
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
        return pickedDate;
    }

    /**
     * Returns true only when the From date is strictly after the To date, so true means the range
     * is reversed. Equal dates, null input and unparseable text all give false.
     */
    private Boolean toDateMustBeGreaterCheck(String fromDate2, String toDate2) {

        Boolean isTrue = false;
        try {
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            if ((fromDate2 != null) && (toDate2 != null)) {
                if (formatter.parse(fromDate2).after(formatter.parse(toDate2))) {
                    isTrue = true;
                    Log.e("greater: ", "true");
                } else {
                    Log.e("greater: ", "false");
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }


        return isTrue;
    }


    /**
     * Computes the inclusive day count between fromDate and toDate and shows it in txtNoofLeaves,
     * or shows an error text when the range is reversed; it does nothing while either date is
     * null.
     */
    protected void findDateDifference() {

        long difference = 0;
        Log.e("result", "findDateDifference");
        SimpleDateFormat dates = new SimpleDateFormat("dd-MM-yyyy");
        String date1 = fromDate;
        String date2 = toDate;

        if ((date1 != null) && (date2 != null)) {
            try {
                Date dateObj1 = dates.parse(date1);
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(dateObj1);

                Date dateObj2 = dates.parse(date2);
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(dateObj2);

                long time1 = calendar1.getTimeInMillis();
                long time2 = calendar2.getTimeInMillis();

                difference = time2 - time1;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Whole days come from integer division, and one is added to count both ends: 05-03 to
            // 07-03 is 2 days apart, giving 3. A From date one day after To gives -1 + 1 = 0,
            // shown as "Invalid Dates", and an earlier To goes negative. If parsing fails,
            // difference stays 0 and the count comes out as 1.
            int daysdiff = (int) (difference / (24 * 60 * 60 * 1000));
            leaveDays=daysdiff+1;
            Log.e("diffr", "Number of days difference is: " + leaveDays);
            Log.e("result", "findDateDifference: " + leaveDays);
            if (leaveDays == 0) {
                txtNoofLeaves.setVisibility(View.GONE);
                txtErrorInfo.setVisibility(View.VISIBLE);
                txtErrorInfo.setText("Invalid Dates");

            } else if (leaveDays < 0) {

                txtNoofLeaves.setVisibility(View.GONE);
                txtErrorInfo.setVisibility(View.VISIBLE);
                txtErrorInfo.setText("FromDate should be smaller than To Date");

            } else {
                txtErrorInfo.setVisibility(View.GONE);
                txtNoofLeaves.setVisibility(View.VISIBLE);
                txtNoofLeaves.setText(""+leaveDays);
            }
        }
    }

    /**
     * Loads the From half-day options and builds the spinner when the list is non-empty. The
     * boolean result is always true and only means the call was queued.
     */
    private boolean getAttendanceDayStatusFrom() {
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().create(RequestInterface.class)
                .getAttendanceDayStatusFrom()
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response != null) {
                            JSONResponse jsonResponse = response.body();
                            if (jsonResponse != null) {

                                Log.e("response", "DayStatusFromList : " + response.raw().request().url());

                                if (response.isSuccessful()) {
                                    // The reply carries an array, which is copied into a resizable
                                    // list.
                                    getAttendanceDayStatusFromList = new ArrayList<>(Arrays.asList(jsonResponse.getGetAttendanceDayStatusFromResult()));

                                    Log.e("DayStatusFromList :", "" + getAttendanceDayStatusFromList.size());

                                    if (getAttendanceDayStatusFromList.size() > 0) {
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
     * Same steps as getAttendanceDayStatusFrom, for the To spinner's options.
     */
    private boolean getAttendanceDayStatusTo() {
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().create(RequestInterface.class)
                .getAttendanceDayStatusTo()
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response != null) {
                            JSONResponse jsonResponse = response.body();
                            if (jsonResponse != null) {

                                Log.e("response", "DayStatusToList : " + response.raw().request().url());

                                if (response.isSuccessful()) {
                                    getAttendanceDayStatusToList = new ArrayList<>(Arrays.asList(jsonResponse.getGetAttendanceDayStatusToResult()));

                                    Log.e("DayStatusToList :", "DayStatusToList" + getAttendanceDayStatusToList.size());

                                    if (getAttendanceDayStatusToList.size() > 0) {
                                        setToSpinner();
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
     * Fetches the per-day breakdown of the range that getLeaveValidation approved, sending its
     * casualFromDate, casualToDate and half-day codes, so it must run only after those are set. It
     * fills FillOndutyDetailsResult, which postJsonOnduty later turns into the LeaveDT array.
     */
    private boolean getAppliedLeaves() {
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().create(RequestInterface.class)
                .getFillOndutyDetails(casualFromDate, casualToDate, empCode, firstDayHalfStatus, lastDayHalfStatus, leaveCode)
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response != null) {
                            JSONResponse jsonResponse = response.body();
                            if (jsonResponse != null) {

                                Log.e("response", "AppliedLeaves : " + response.raw().request().url());

                                if (response.isSuccessful()) {

                                    // Set on any successful reply with a body, even one with no
                                    // rows, before the rows are processed.
                                    isSyncSuccess=true;
                                    FillOndutyDetailsResult = new ArrayList<>(Arrays.asList(jsonResponse.getFillOndutyDetailsResult()));

                                    Log.e("FillOndutyDetails :", "FillOndutyDetailsResult" + FillOndutyDetailsResult.size());

                                    // Removes rows from an earlier Proceed so that repeated runs
                                    // do not stack.
                                    lnContainer.removeAllViews();

                                    if (FillOndutyDetailsResult.size() > 0) {

                                        layout_AppliedLeavesHeading.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < FillOndutyDetailsResult.size(); i++) {

                                            // One row layout per day; the inflater comes from the
                                            // application's LAYOUT_INFLATER_SERVICE in onCreate.
                                            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.row_applied_leaves, null);


                                            // These fields point at the current row's views; after
                                            // the loop they hold the last row's views.
                                            txtDate = ll.findViewById(R.id.txtDate);
                                            txtDayName = ll.findViewById(R.id.txtDayName);
                                            txtDayStatus = ll.findViewById(R.id.txtDayStatus);

                                            txtDayName.setText("" + FillOndutyDetailsResult.get(i).getDayName());
                                            txtDayStatus.setText("" + FillOndutyDetailsResult.get(i).getDayType());
                                            // Converts the server's yyyy-MM-dd date into the
                                            // screen's dd-MM-yyyy order; a row whose date fails to
                                            // parse keeps its layout's default date text.
                                            formatter = new SimpleDateFormat("yyyy-MM-dd");
                                            formatter1 = new SimpleDateFormat("dd-MM-yyyy");

                                            try {
                                                dateofApplied = formatter.parse(FillOndutyDetailsResult.get(i).getLaDate());
                                                formatted_date = formatter1.format(dateofApplied);
                                                txtDate.setText("" + formatted_date);
                                            } catch (ParseException e) {
                                                e.printStackTrace();
                                            }

                                            lnContainer.addView(ll);
                                        }
                                    } else {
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
     * Fetches the on-duty leave type and uses only the first entry, setting leaveCode and
     * typeofLeave. Any request that runs before this reply arrives sees leaveCode as null.
     */
    private boolean loadJSONOndutyID() {



        RetrofitClient.getInstance().create(RequestInterface.class)
                .GetOndutyID()
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        if (response != null) {
                            Log.e("OndutyID : ", "" + response.raw().request().url());
                            JSONResponse jsonResponse = response.body();

                            if (jsonResponse != null) {

                                if (response.isSuccessful()) {
                                    onDutyIdList = new ArrayList<>(Arrays.asList(jsonResponse.getGetOndutyIDResult()));

                                    if (onDutyIdList.size() > 0) {

                                        leaveCode = onDutyIdList.get(0).getLeaveCode();
                                        typeofLeave = onDutyIdList.get(0).getLeaveName();

                                        Log.e("onDutyID", "leaveCode : " + leaveCode);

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
     * Builds a new adapter over the current list on every call. It runs when the options load and
     * again whenever a From date is picked.
     */
    private void setFromSpinner() {

        if (getAttendanceDayStatusFromList != null) {

            spinnerFromStatus = findViewById(R.id.spinnerFromStatus);

            leaveSessionsAdapter = new ArrayAdapter<AttendanceDayStatusFromInfo>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, getAttendanceDayStatusFromList);
            leaveSessionsAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerFromStatus.setAdapter(leaveSessionsAdapter);

        }
    }

    /**
     * Same as setFromSpinner, for the To spinner; it also runs whenever a To date is picked.
     */
    private void setToSpinner() {

        if (getAttendanceDayStatusToList != null) {

            spinnerToStatus = findViewById(R.id.spinnerToStatus);

            toLeaveSessionsAdapter = new ArrayAdapter<AttendanceDayStatusFromInfo>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, getAttendanceDayStatusToList);
            toLeaveSessionsAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerToStatus.setAdapter(toLeaveSessionsAdapter);

        }
    }

    /**
     * Takes half a day off each end whose status code is "2" or "3". Example: leaveDays 3 with the
     * first day "2" and the last day "1" shows 3 - 0.5 - 0 = 2.5.
     */
    private void setLeaveCount() {
        double firstDay = 0.0;
        double lastDay = 0.0;

        if (firstDayHalfStatus.equals("2") ||  firstDayHalfStatus.equals("3")) {
            firstDay = 0.5;
        } else {
            firstDay = 0;
        }
        if (lastDayHalfStatus.equals("2") || lastDayHalfStatus.equals("3")) {
            lastDay = 0.5;
        } else {
            lastDay = 0;
        }

            // When the range is reversed by exactly one day, leaveDays is zero and the count shows
            // "0", which the validation checks then reject.
            if (leaveDays == 0) {
                txtNoofLeaves.setVisibility(View.VISIBLE);
                txtNoofLeaves.setText("0");
            } else if (leaveDays > 0) {
                txtNoofLeaves.setVisibility(View.VISIBLE);
                txtNoofLeaves.setText("" + (leaveDays - firstDay - lastDay));
            } else {
                // A negative leaveDays means To lies two or more days before From; the count is
                // hidden and txtErrorInfo shows the error instead.
                isValidatedLeeave = false;
                txtNoofLeaves.setVisibility(View.GONE);
                txtErrorInfo.setVisibility(View.VISIBLE);
                txtErrorInfo.setText("Invalid Dates");
                txtNoofLeaves.setTextColor(Color.parseColor("#b20000"));
                Toast.makeText(this, "FromDate should be smaller than To Date", Toast.LENGTH_SHORT).show();
            }
    }



    /**
     * Sends the range, the day count as displayed, the employee, the leave code and the half-day
     * codes for server validation. If the first item in the reply has R_ID "1", the range passes
     * and getAppliedLeaves runs; any other R_ID shows its description in txtError and hides the
     * details.
     */
    private boolean getLeaveValidation() {

        // The day count is sent as its displayed text, so it includes any half days already taken
        // off.
        lvdays = txtNoofLeaves.getText().toString();
        Log.e("lvdays: ", lvdays);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");


        try {

            date1 = sdf.parse(dateFrom);
            date2 = sdf.parse(dateTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Stores the range in dd-MMM-yyyy with English month names (05-03 becomes 05-Mar) for this
        // request and for the later getAppliedLeaves call.
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        casualFromDate = formatter1.format(date1);
        casualToDate = formatter1.format(date2);

        Log.e("casualFromDate: ", casualFromDate);
        Log.e("casualToDate: ", casualToDate);
        new RetrofitClient(this);
        RetrofitClient.getInstance()
                .create(RequestInterface.class)
                .getOndutyValidation("" + casualFromDate, "" + casualToDate, "" + lvdays, ""+empCode, ""+leaveCode, ""+0, ""+firstDayHalfStatus, ""+lastDayHalfStatus)
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        if (response != null) {
                            JSONResponse jsonResponse = response.body();
                            Log.e("response", "" + response.raw().request().url());
                            if (jsonResponse != null) {
                                List<OnDutyValidationInfo> validationList = new ArrayList<>(Arrays.asList(jsonResponse.getGetOndutyValidationResult()));

                                if (validationList.size() > 0) {

                                    Log.e("Leave Application", "ListSize: " + validationList.size());
                                    Log.e("Leave Application", "ListCode: " + validationList.get(0).getR_ID());

                                    // Only the first validation item decides the outcome; any
                                    // further items are ignored.
                                    if (validationList.get(0).getR_ID().equals("1")) {

                                        Log.e(TAG, "if msg: " + validationList.get(0).getR_Description());

                                                // The per-day fetch is asynchronous, so the
                                                // visibility steps below run at once and do not wait
                                                // for its rows.
                                                getAppliedLeaves();
                                                if (leaveDays > 0) {
                                                    llLeaveDetails.setVisibility(View.VISIBLE);
                                                } else
                                                    llLeaveDetails.setVisibility(View.GONE);
                                                // A visible txtErrorInfo (a reversed range)
                                                // overrides the positive check above and keeps the
                                                // details hidden.
                                                if (txtErrorInfo.getVisibility() == View.VISIBLE) {
                                                    Log.e(TAG, "Insufficient");
                                                    llLeaveDetails.setVisibility(View.GONE);
                                                } else {
                                                    Log.e(TAG, "else Insufficient");
                                                    llLeaveDetails.setVisibility(View.VISIBLE);
                                                }
                                                txtError.setVisibility(View.GONE);
                                    } else {
                                        Log.e(TAG, "else msg" + validationList.get(0).getR_Description());
                                        llLeaveDetails.setVisibility(View.GONE);
                                        layout_AppliedLeavesHeading.setVisibility(View.GONE);
                                        txtError.setVisibility(View.VISIBLE);
                                        txtError.setText("" + validationList.get(0).getR_Description());
                                    }
                                }else{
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

                    }
                });
        return true;
    }

    /**
     * Loads the reasons for the given leave code into the reason spinner, with a grey,
     * unselectable placeholder first.
     */
    private boolean loadJSONReason(String code) {

        RetrofitClient.getInstance().create(RequestInterface.class)
                .getReasonInLeaveApplication(code)
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        if (response != null) {
                            Log.e("response", "" + response.raw().request().url());
                            JSONResponse jsonResponse = response.body();

                            if (jsonResponse != null) {

                                if (response.isSuccessful()) {

                                    leaveReasonList = new ArrayList<>(Arrays.asList(jsonResponse.getGetReasonInLeaveApplicationResult()));

                                    // The placeholder is inserted before the size check, so the
                                    // list is never empty and the check below always passes.
                                    LeaveReasonInfo leaveReasonInfo = new LeaveReasonInfo();
                                    leaveReasonInfo.setResName("Select Reason");
                                    leaveReasonList.add(0, leaveReasonInfo);

                                    if (leaveReasonList.size() > 0) {
                                        leaveReasonAdapter = new ArrayAdapter<LeaveReasonInfo>(OnDutyApplication.this, R.layout.simple_spinner_dropdown_item, leaveReasonList) {
                                            @Override
                                            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                                View view = super.getDropDownView(position, convertView, parent);
                                                TextView tv = (TextView) view;
                                                if (position == 0) {
                                                    tv.setTextColor(Color.GRAY);
                                                } else {
                                                    tv.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                                }
                                                return view;
                                            }

                                            // Disables position 0 so the placeholder cannot be
                                            // chosen from the dropdown; it still appears as the
                                            // first entry.
                                            @Override
                                            public boolean isEnabled(int position) {
                                                if (position == 0)
                                                    return false;
                                                else
                                                    return true;
                                            }
                                        };
                                        leaveReasonAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                        spinner_type_of_Reason.setAdapter(leaveReasonAdapter);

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
     * Builds the request body as {"LeaveHD": header, "LeaveDT": [per-day entries]}, hands it to
     * submitOnduty, and returns the same JSON text.
     */
    private String postJsonOnduty() {

        JSONObject mainObj = new JSONObject();
        JSONObject laObj = new JSONObject();
        JSONArray datesjsonArray = new JSONArray();


        // Empty remarks and address are replaced by placeholder text before sending, and the
        // fields keep the replacement afterwards.
        if(remarks.equals("")){
            remarks="No Remarks";
        }

        if(address.equals("")){
            address="No Address";
        }

        try {

            // putOpt skips any pair whose value is null, so a null leaveCode or reasonCode leaves
            // that key out instead of sending null.
            laObj.putOpt("laCode", leaveCode);
            laObj.putOpt("laCreatedBy", 0);
            laObj.putOpt("laEmpCode", empCode);
            laObj.putOpt("laDateOfApp", currentDate);
            laObj.putOpt("laLeaveFrom", formatedDate1);
            laObj.putOpt("laFromHalf", firstDayHalfStatus);
            laObj.putOpt("laLeaveTo", formatedDate2);
            laObj.putOpt("laToHalf", lastDayHalfStatus);
            // leaveCode fills both laCode and laLevCode.
            laObj.putOpt("laLevCode", leaveCode);
            laObj.putOpt("laNoOfDays", totalDays);
            laObj.putOpt("laReasonDrop", reasonCode);
            laObj.putOpt("laAddress", address);
            laObj.putOpt("laPhoneNo", phnNo);
            laObj.putOpt("laWrkHandOver", workHandover);
            laObj.putOpt("laRemarks", remarks);
            laObj.putOpt("Employee", employeeName);



            // One LeaveDT entry per server day row, passing the server's laDate and IsHalfDay back
            // unchanged in the server's own format.
            for (int j = 0; j < FillOndutyDetailsResult.size(); j++) {

                JSONObject datesjsonObject = new JSONObject();

                datesjsonObject.putOpt("laDate", FillOndutyDetailsResult.get(j).getLaDate());
                datesjsonObject.putOpt("IsHalfDay", FillOndutyDetailsResult.get(j).getIsHalfDay());

                datesjsonArray.put(datesjsonObject);
                Log.e("onDutyleavedatesJson",""+ datesjsonArray.toString());

            }

            mainObj.put("LeaveHD", laObj);
            mainObj.put("LeaveDT", datesjsonArray);



        } catch (JSONException e) {
            e.printStackTrace();

        }
        // Posting starts here and runs asynchronously; the log and the return value do not wait
        // for the reply.
        submitOnduty(mainObj.toString());

        Log.e(TAG,"json"+mainObj.toString());
            return mainObj.toString();

    }


    /**
     * Posts the JSON as an application/json UTF-8 body and expects a plain string in reply.
     */
    public void submitOnduty(String json){

        retrofit2.Call<String> call = RetrofitClient.getInstance().create(RequestInterface.class)
                .postInsertOnduty(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {


                    Log.e("InsertOnduty ", "" + response.raw().request().url());

                    if (response.isSuccessful()) {

                        Log.e("response  isSuccessful", " isSuccessful");
                        Log.e("response  body", "" + response.body());


                        // Removes every double-quote character, so a reply that arrives as a
                        // quoted JSON string becomes the bare message text.
                        String msg = response.body().replaceAll("\"", "");

                        if (msg.length() > 0) {

                            if (msg != null && !msg.equals("")) {

                                // Only this exact text triggers the approver notification; any
                                // other non-empty reply is still shown and still leads to the
                                // status screen.
                                if(msg.equals("Application saved successfully")) {
                                    SendPushNotification sendPushNotification = new SendPushNotification();
                                    sendPushNotification.postNotificationJson("Apply", selectedFcmId, TAG,typeofLeave, context,employeeName);

                                }

                            }
                            Toast.makeText(getApplication(), "" + msg, Toast.LENGTH_SHORT).show();

                            // Started from the application context, which requires
                            // FLAG_ACTIVITY_NEW_TASK; this screen is not finished and stays on the
                            // back stack.
                            Intent out = new Intent(getApplication(), LeaveApplicationStatus.class);
                            out.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(out);
                        }

                    } else {
                        // An unsuccessful HTTP status only shows a toast; the form stays filled so
                        // the user can submit again.
                        Toast.makeText(getApplication(), "Response failed", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable error) {

                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Back always starts ApplicationsHome and closes this screen, instead of returning to whatever
     * screen lay below.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(OnDutyApplication.this, ApplicationsHome.class));
        finish();
    }

    /**
     * The Up arrow does the same as Back, and the call still falls through to super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                startActivity(new Intent(OnDutyApplication.this, ApplicationsHome.class));
                finish();
            }
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * Opens the file picker when write-storage permission is already held; otherwise it requests
     * the permission with code 1, and onRequestPermissionsResult opens the picker if it is
     * granted. Below API 23 the permission is granted at install, so the picker opens directly.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG, "Permission is granted");
                selectFile();
                return true;
            } else {
                Log.v(TAG, "Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v(TAG, "Permission is granted");
            selectFile();
            return true;
        }
    }

    /**
     * The request code is not checked because this screen makes only one permission request; a
     * grant continues straight into selectFile.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            selectFile();

        } else {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    /**
     * Lets the user pick an openable file of any type; the result comes back to onActivityResult
     * under request code 1.
     */
    private void selectFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result that carries data is handled; resultCode is not checked.
        if (requestCode == 1)
            if (data != null) {
                convertToByteArray(data.getData());
            }


    }

    /**
     * Fills the attachment slot named by isFrom: it shows the file's display name, reads the
     * contents into a text string and keeps the file extension. Both slots run the same steps,
     * each on its own fields.
     */
    public void convertToByteArray(Uri uri) {

        if (uri != null) {

            if (isFrom.equals("layoutfile1")) {

                if (txtfile1 != null) {
                    String uriString = uri.toString();
                    File myFile = new File(uriString);
                    if (uriString.startsWith("content://")) {
                        Cursor cursor = null;
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                fileName1 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                                if (fileName1 != null) {
                                    if (txtfile1 != null) {
                                        txtfile1.setText("" + fileName1);
                                    }
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else if (uriString.startsWith("file://")) {
                        fileName1 = myFile.getName();
                        if (fileName1 != null) {
                            if (txtfile1 != null) {
                                txtfile1.setText("" + fileName1);
                            }

                        }
                    }
                }

                InputStream inputStream1 = null;
                try {
                    inputStream1 = getContentResolver().openInputStream(uri);
                    // Sizes the buffer from available() and fills it with a single read call;
                    // Arrays.toString then renders the bytes as text such as "[1, 2, 3]".
                    byte[] inPutByte1 = new byte[inputStream1.available()];
                    inputStream1.read(inPutByte1);
                    byteArrayStringForServer1 = Arrays.toString(inPutByte1);
                    Log.e("file1", "byte[]String : " + byteArrayStringForServer1);


                    someFilepath1=fileName1;
                    // Keeps the text from the last dot onward, dot included: "scan.pdf" gives
                    // ".pdf", and "scan" gives "".
                    extension1 = someFilepath1.contains(".") ? someFilepath1.substring(someFilepath1.lastIndexOf(".")) : "";
                    Log.e("extension1", "extension1" + extension1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Second attachment slot; the steps are the same as for the first, using the
            // fileName2, byteArrayStringForServer2 and extension2 fields.
            if (isFrom.equals("layoutfile2")) {

                if (txtfile2 != null) {
                    String uriString = uri.toString();
                    File myFile = new File(uriString);
                    if (uriString.startsWith("content://")) {
                        Cursor cursor = null;
                        try {
                            cursor = getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                fileName2 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));

                                if (fileName2 != null) {
                                    if (txtfile2 != null) {
                                        txtfile2.setText("" + fileName2);
                                    }
                                }
                            }
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    } else if (uriString.startsWith("file://")) {
                        fileName2 = myFile.getName();
                        if (fileName2 != null) {
                            if (txtfile2 != null) {
                                txtfile2.setText("" + fileName2);
                            }

                        }
                    }
                }

                InputStream inputStream2 = null;
                try {
                    inputStream2 = getContentResolver().openInputStream(uri);
                    // Same single read as the first slot, into the second slot's string.
                    byte[] inPutByte2 = new byte[inputStream2.available()];
                    inputStream2.read(inPutByte2);
                    byteArrayStringForServer2 = Arrays.toString(inPutByte2);
                    Log.e("file2", "byte[]String : " + byteArrayStringForServer2);

                    someFilepath2=fileName2;
                    // Same extension rule as the first slot: from the last dot onward, or "" when
                    // the name has no dot.
                    extension2 = someFilepath2.contains(".") ? someFilepath2.substring(someFilepath2.lastIndexOf(".")) : "";
                    Log.e("extension2", "extension2" + extension2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }


    }

    // ============ Toolbar with animation and Scroll===================
    private void initToolbar()
    {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar ab = getSupportActionBar();
        if(ab != null){
            // Shows the Up arrow, which arrives as android.R.id.home in onOptionsItemSelected.
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Add Scroll
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                // Runs from the toolbar's message queue after it is laid out, so getHeight()
                // returns the measured height rather than zero.
                ScrollManager manager = new ScrollManager();
                manager.addView(toolbar, ScrollManager.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());
            }
        });

        getSupportActionBar().setTitle("On Duty Application");
    }
}
