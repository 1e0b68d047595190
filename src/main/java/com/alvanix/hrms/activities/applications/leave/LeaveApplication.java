/*
 * Drives the leave form through fields that its callbacks share, rather than through return
 * values. onCreate reads the stored employee and approver, then starts three asynchronous
 * requests: first-day sessions, last-day sessions and leave types. Date picks and spinner
 * selections update fromDate, toDate, leaveDays and the two session codes, and rewrite the count
 * in txtNoofLeaves. Proceed runs checkLeaveValidation, then getLeaveValidation; an accepted reply
 * starts getAppliedLeaves, which stores the days and sets isSyncSuccess. Submit runs validation,
 * then postJsonLeave and submitLeave, which send those stored days. Several checks compare the
 * text shown in txtNoofLeaves and txtErrorInfo, so those display strings are part of the logic.
 */
package com.alvanix.hrms.activities.applications.leave;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.db.access.LeaveAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.FillOndutyLeavesInfo;
import com.alvanix.hrms.model.AttendanceDayStatusFromInfo;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.LeaveReasonInfo;
import com.alvanix.hrms.model.LeaveTypeInLeaveApplicationInfo;
import com.alvanix.hrms.model.LeaveValidationInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.SendPushNotification;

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
 * Screen for applying for leave. The user picks a leave type, a date range and half-day sessions.
 * The count is checked against the locally stored balance of that type; Proceed checks the range
 * locally, then with the server, and lists the affected days. Submit posts a header plus those days
 * and notifies the approver.
 */
public class LeaveApplication extends AppCompatActivity {

    private EmployeeDetailsAccess access;
    /**
     * Read only for the first row's present mobile number, which prefills the phone field.
     */
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;
    private LeaveAccess leaveAccess;

    /**
     * Obtained from the application in onCreate and used to inflate each applied-day row in
     * getAppliedLeaves.
     */
    private LayoutInflater inflater = null;

    /**
     * Filled by loadJSONLeaveType. Spinner positions index straight into this list.
     */
    private ArrayList<LeaveTypeInLeaveApplicationInfo> leaveTypeList;
    private ArrayAdapter<LeaveTypeInLeaveApplicationInfo> leaveTypeAdapter;

    private Toolbar toolbar;
    private TextView txtDayName, txtDayStatus;
    /**
     * fromDate and toDate are dd-MM-yyyy strings set by the date picker; findDateDifference and
     * setDateFromPicker read these fields, not the text views.
     */
    private String fromDate;
    private String toDate;
    private Button btnSubmit, btnCancel, btnProceed;
    private String typeofLeave = "";
    /**
     * dateFrom and dateTo are copied from the date text views when Proceed or Submit is tapped.
     * leaveCode is the selected type's code. pickedDate holds the last date the picker produced.
     */
    private String dateFrom, dateTo, leaveCode, pickedDate;
    private EditText edtWorkHandover, edtRemarks, edtLeaveAddress, edtLeavePhone;
    /**
     * Calendar days from fromDate to toDate, counting both ends and before half-day deductions. It
     * is 0 until a date is picked, 1 for a single day, and 0 or less when the to-date is earlier.
     */
    private double leaveDays;
    private TextView edtFromDate, edtToDate, txtNoofLeaves, txtError, txtDate, txtErrorInfo;
    private TextView txtApproverName;
    private Spinner spinnerLeaveType, spinnerFromStatus, spinnerToStatus, spinner_type_of_Reason;
    private ProgressBar progressBar;

    private UserAccess userAccess;
    private SharedPreferenceManager sharedPreferenceManager;

    /**
     * Result holder shared by validation and checkLeaveValidation; every branch of each overwrites
     * it.
     */
    private boolean isValidated = false;
    /**
     * Session codes of the last and first day, taken from getAdsCode of the session spinners.
     * Picking a from-date resets both to "1", and setLeaveCount deducts 0.5 for "2" or "3".
     */
    private String lastDayHalfStatus = "1";
    private String firstDayHalfStatus = "1";

    /**
     * Session choices fetched in onCreate. Each stays null until its reply arrives, and
     * setFromSpinner and setToSpinner do nothing while it is null.
     */
    private ArrayList<AttendanceDayStatusFromInfo> getAttendanceDayStatusFromList;
    private ArrayList<AttendanceDayStatusFromInfo> getAttendanceDayStatusToList;

    private ArrayAdapter<AttendanceDayStatusFromInfo> leaveSessionsAdapter;
    private ArrayAdapter<AttendanceDayStatusFromInfo> toLeaveSessionsAdapter;

    private String empCode, approverName, employeeName;

    private LinearLayout llLeaveDetails, layout_AppliedLeavesHeading, lnContainer;

    private String TAG = LeaveApplication.class.getSimpleName();
    private String totalDays;
    private Context context = LeaveApplication.this;
    private Boolean isSyncSuccess = false;
    /**
     * selectedFcmId is replaced in onCreate by the approver value from SharedPreferenceManager and
     * passed to the push notification after a successful submit.
     */
    private String formatted_date, selectedFcmId = "YOUR_APPROVER_FCM_TOKEN";

    private String phnNo;
    private String currentDate;
    private ArrayList<LeaveReasonInfo> leaveReasonList;
    private String reasonCode;
    private String reason_types;
    private ArrayAdapter<LeaveReasonInfo> leaveReasonAdapter;
    /**
     * Days returned by the last successful getAppliedLeaves. postJsonLeave sends one LeaveDT entry
     * per element, so Submit depends on a completed Proceed.
     */
    private ArrayList<FillOndutyLeavesInfo> leaveDetailsResult;
    /**
     * Proceed's range as day, three-letter English month and year. Both are empty until the first
     * Proceed, and getAppliedLeaves reuses them.
     */
    private String casualFromDate = "", casualToDate = "";

    private String address, workHandover, remarks;
    private String lvdays;
    /**
     * date1 and date2 are parsed from dateFrom and dateTo by both Submit and getLeaveValidation.
     * If a parse fails, they keep whatever they held before.
     */
    private Date date1, date2, dateofApplied;
    private SimpleDateFormat formatter;
    private SimpleDateFormat formatter1;
    /**
     * Submit's range in dd-MMM-yyyy, sent as laLeaveFrom and laLeaveTo.
     */
    private String formatedDate1, formatedDate2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_application);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        progressBar = findViewById(R.id.progressBar);
        txtErrorInfo = findViewById(R.id.txtErrorInfo);
        txtError = findViewById(R.id.txtError);
        txtNoofLeaves = findViewById(R.id.txtNoofLeaves);
        edtWorkHandover = findViewById(R.id.edtWorkHandover);
        edtLeaveAddress = findViewById(R.id.edtLeaveAddress);
        edtLeavePhone = findViewById(R.id.edtLeavePhone);
        edtRemarks = findViewById(R.id.edtRemarks);
        spinnerLeaveType = findViewById(R.id.spinnerLeaveType);
        spinnerFromStatus = findViewById(R.id.spinnerFromStatus);
        spinnerToStatus = findViewById(R.id.spinnerToStatus);
        edtFromDate = findViewById(R.id.edtFromDate);
        edtToDate = findViewById(R.id.edtToDate);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        btnProceed = findViewById(R.id.btn_proceed);
        llLeaveDetails = findViewById(R.id.ll_leave_details);
        txtApproverName = findViewById(R.id.txtApproverName);
        spinner_type_of_Reason = findViewById(R.id.spinnerReason);

        layout_AppliedLeavesHeading = findViewById(R.id.layout_AppliedLeavesHeading);
        lnContainer = findViewById(R.id.lncontainer);

        // Rows inflated with this inflater are added to lnContainer in getAppliedLeaves.
        inflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Keeps the date fields from taking focus, so a tap goes to the click listener that opens
        // the picker.
        edtToDate.setFocusable(false);
        edtFromDate.setFocusable(false);

        userAccess = new UserAccess();
        leaveAccess = new LeaveAccess();

        initToolbar();
        // If a preference getter returns null, "" + turns it into the text "null". That is why
        // empCode below is compared with "null".
        approverName = "" + sharedPreferenceManager.getApproverName();
        Log.e("approverName", "" + approverName);
        employeeName = "" + sharedPreferenceManager.getEmployeeName();
        Log.e("employeeName", "" + employeeName);
        selectedFcmId = "" + sharedPreferenceManager.getApproverFcmid();
        Log.e("selectedFcmId", "selectedFcmId" + selectedFcmId);
        empCode = "" + sharedPreferenceManager.getEmpCode();
        // Fall back to the locally stored user when no employee code is saved
        if (empCode.equals("null") || empCode.equals("")) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
                employeeName = userAccess.getEmpName();
            }
        }
        txtApproverName.setText(approverName);
        // Both session lists arrive asynchronously; the session spinners stay empty until
        // setFromSpinner and setToSpinner run from the replies.
        getAttendanceDayStatusFrom();
        getAttendanceDayStatusTo();
        // leaveCode and typeofLeave are set when a leave type is selected from this list.
        loadJSONLeaveType();
        access = new EmployeeDetailsAccess();
        if (access != null)
            employeeDetailslist = access.getEmployeeDetails();
        // Requires at least one stored employee row; get(0) supplies the phone number prefilled
        // here.
        edtLeavePhone.setText("" + employeeDetailslist.get(0).getPresentMobile());

        // One listener serves all five clickable views and tells them apart by identity.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Changing a date hides the validated details; Proceed must run again.
                if (view == edtFromDate) {
                    if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                        llLeaveDetails.setVisibility(View.GONE);
                    }
                    if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                        layout_AppliedLeavesHeading.setVisibility(View.GONE);
                    }
                    txtErrorInfo.setText("");
                    txtError.setText("");
                    // The dialog does not block, so the value returned here is the previously
                    // picked date. The listener inside setDateFromPicker assigns fromDate and
                    // toDate itself once a date is chosen.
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
                    // As for the from-date, toDate is set again by the picker's listener once a
                    // date is chosen.
                    toDate = setDateFromPicker(edtToDate);
                }
                if (view == btnSubmit) {
                    workHandover = edtWorkHandover.getText().toString();
                    address = edtLeaveAddress.getText().toString();
                    remarks = edtRemarks.getText().toString().trim();
                    phnNo = edtLeavePhone.getText().toString();
                    dateFrom = edtFromDate.getText().toString();
                    dateTo = edtToDate.getText().toString();
                    // validation reads dateFrom and dateTo, which were just copied from the text
                    // views, so it checks the range shown on screen.
                    if (validation()) {

                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

                        Date date = new Date();
                        Log.e("date", "" + date);

                        try {

                            // Both strings were written by the picker as dd-MM-yyyy.
                            date1 = sdf.parse(dateFrom);
                            date2 = sdf.parse(dateTo);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // This local formatter hides the field of the same name, which
                        // getAppliedLeaves uses. It writes English month names whatever the device
                        // locale.
                        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        formatedDate1 = formatter1.format(date1);
                        formatedDate2 = formatter1.format(date2);

                        // Today's date in the same dd-MMM-yyyy form becomes laDateOfApp.
                        currentDate = formatter1.format(date);
                        Log.e("leaveCode", "" + leaveCode);
                        Log.e("currentDate", "" + currentDate);
                        // isSyncSuccess becomes true only after getAppliedLeaves succeeds, which
                        // runs only after the server accepts the range on Proceed; each Proceed
                        // sets it back to false until its own days have arrived.
                        if (isSyncSuccess) {
                            // The count is sent as displayed, for example "2.5".
                            totalDays = txtNoofLeaves.getText().toString();
                            postJsonLeave();
                        } else
                            Toast.makeText(getApplicationContext(), "Internet Problem.Please try after some time", Toast.LENGTH_LONG).show();

                    }
                }
                if (view == btnCancel) {

                    // Only the address, remarks and handover fields are cleared; the dates,
                    // spinners, phone number and listed days stay as they are.
                    clearAllFields();
                }

                if (view == btnProceed) {
                    // Reset before the checks, so a Submit made while this Proceed's request is
                    // pending, or after it failed, is refused.
                    isSyncSuccess = false;
                    // Shown at once, then hidden again if the local check fails or the server
                    // reply says so.
                    llLeaveDetails.setVisibility(View.VISIBLE);
                    dateFrom = edtFromDate.getText().toString();
                    dateTo = edtToDate.getText().toString();
                    // The local check runs first, and the server check runs only when it passes.
                    // The reason list is reloaded either way, for the selected leave type.
                    if (checkLeaveValidation()) {
                        getLeaveValidation();
                    } else {
                        llLeaveDetails.setVisibility(View.GONE);
                    }
                    // Rebuilding the reason spinner resets its selection to the placeholder, so a
                    // reason must be picked again after each Proceed.
                    loadJSONReason(leaveCode);
                }
            }
        };

        edtFromDate.setOnClickListener(onClickListener);
        edtToDate.setOnClickListener(onClickListener);
        btnSubmit.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
        btnProceed.setOnClickListener(onClickListener);

        spinnerLeaveType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                    llLeaveDetails.setVisibility(View.GONE);
                }
                if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                    layout_AppliedLeavesHeading.setVisibility(View.GONE);
                }
                txtErrorInfo.setText("");
                txtError.setText("");
                // Positions index the same list the adapter was built from, so this lookup matches
                // the shown entry.
                leaveCode = leaveTypeList.get(position).getLeaveCode();
                typeofLeave = leaveTypeList.get(position).getLeaveName();
                Log.e(TAG, "leaveCode : " + leaveCode);
                // Recounting also checks the count against the balance of the new type.
                setLeaveCount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerFromStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                    llLeaveDetails.setVisibility(View.GONE);
                }
                if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                    layout_AppliedLeavesHeading.setVisibility(View.GONE);
                }
                // The count is cleared here and then rewritten by setLeaveCount with the new
                // session's deduction.
                txtNoofLeaves.setText("");
                txtErrorInfo.setText("");
                txtError.setText("");
                // The code comes from the same list the first-day spinner displays, at the
                // selected position.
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
                // Position 0 is the "Select Reason" placeholder.
                if (position == 0) {
                    // An empty reasonCode makes validation refuse Submit with "Please Select
                    // Reason".
                    reasonCode = "";
                    reason_types = "";
                    Log.e(TAG, "reasonCode" + reasonCode);
                } else {
                    // Index 0 of leaveReasonList is the inserted placeholder, so server entries
                    // sit at the same positions in the list and in the spinner.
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

    private void clearAllFields() {
        edtLeaveAddress.setText("");
        edtRemarks.setText("");
        edtWorkHandover.setText("");
    }

    /**
     * Runs the same checks as checkLeaveValidation, then checks the reason, work handover and
     * phone. The first failing check shows its message and decides the result.
     */
    private boolean validation() {
        // reasonCode is null until a reason is first selected.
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
        } else if (reasonCode.equals("")) {
            Toast.makeText(this, "Please Select Reason", Toast.LENGTH_SHORT).show();
            isValidated = false;
        } else if (edtWorkHandover.getText().toString().equals("")) {
            // setError marks the field itself; no toast is shown for these two cases.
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
     * Local gate for Proceed. It checks only the range, the count and the balance; reason,
     * handover and phone are left to Submit, and the reason list is loaded by Proceed itself.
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
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    /**
     * Opens a date picker that starts at today. The chosen date is applied in onDateSet, after
     * this method has returned.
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

                        // DatePicker months start at 0, so one is added. Day and month are
                        // zero-padded to give dd-MM-yyyy, for example 7 becomes "07".
                        String day, month;
                        // Display Selected date in textbox
                        monthOfYear = monthOfYear + 1;
                        if (dayOfMonth < 10)
                            day = "0" + dayOfMonth;
                        else
                            day = "" + dayOfMonth;
                        if (monthOfYear < 10)
                            month = "0" + monthOfYear;
                        else
                            month = "" + monthOfYear;

                        pickedDate = day + "-" + month + "-" + year;
                        // Picking a from-date also sets the to-date to the same day, resets both
                        // session codes to "1" and rebuilds both session spinners, so a new range
                        // starts as one day.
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
                        // Picking a to-date changes only the end of the range and rebuilds the
                        // last-day session spinner.
                        if (txtDate == edtToDate) {
                            toDate = pickedDate;
                            edtToDate.setText(pickedDate);

                            setToSpinner();
                            toDateMustBeGreaterCheck(fromDate, toDate);
                        }
                        // For a one-day range the last-day session spinner is hidden, but
                        // lastDayHalfStatus keeps its last value and is still used by
                        // setLeaveCount.
                        if (fromDate != null) {
                            if (fromDate.equals(toDate)) {
                                spinnerToStatus.setVisibility(View.INVISIBLE);
                            } else {
                                spinnerToStatus.setVisibility(View.VISIBLE);
                            }
                        }
                        // Recomputes leaveDays and the count from the fields just set.
                        findDateDifference();
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();
        // Returns the date picked before this dialog, because the dialog has not been answered
        // yet.
        return pickedDate;
    }

    /**
     * Returns true when the from-date is strictly after the to-date, that is when the range is
     * reversed. Equal dates, a null argument or an unparsable date give false.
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
     * Both dates are parsed to midnight of their day, so the millisecond difference is divided
     * into whole days below.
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

            // Integer day difference plus one, to count both ends. The same date gives 0 + 1 = 1;
            // the 1st to the 3rd of a month gives 2 + 1 = 3.
            int daysdiff = (int) (difference / (24 * 60 * 60 * 1000));
            leaveDays = daysdiff + 1;
            Log.e("diffr", "Number of days difference is: " + leaveDays);
            Log.e("result", "findDateDifference: " + leaveDays);
            // 0 or less means the to-date is earlier than the from-date.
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
                // Shows the raw day count. The half-day deductions are applied only when
                // setLeaveCount runs.
                txtNoofLeaves.setText("" + leaveDays);
                // The balance check here sees the count before session deductions.
                checkLeaveBalance(leaveDays);
            }
        }
    }

    /**
     * Shows "Not enough Leave" when the count exceeds the locally stored balance of the selected
     * leave type (closing minus already applied; 100 when the type has no balance row), else hides
     * the error line. Called only with a positive count, i.e. valid dates.
     */
    private void checkLeaveBalance(double noOfLeaves) {
        // The balance is looked up by the leave type's name, not by its code.
        double leaveBalance = leaveAccess.getLeaveBalanceInfo(typeofLeave);
        Log.e(TAG, "leaveBalance : " + leaveBalance);
        if (noOfLeaves > leaveBalance) {
            txtErrorInfo.setVisibility(View.VISIBLE);
            txtErrorInfo.setText("Not enough Leave");
        } else {
            txtErrorInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the first-day session choices. The boolean return is always true and says nothing
     * about the request, which completes later.
     */
    private boolean getAttendanceDayStatusFrom() {
        // Several requests share this one progress bar, so the first reply to arrive hides it.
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
                                    getAttendanceDayStatusFromList = new ArrayList<>(Arrays.asList(jsonResponse.getGetAttendanceDayStatusFromResult()));

                                    Log.e("DayStatusFromList :", "" + getAttendanceDayStatusFromList.size());

                                    // With an empty reply no adapter is set, and
                                    // firstDayHalfStatus keeps "1".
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
     * Same flow as getAttendanceDayStatusFrom, for the last day's session choices.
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
     * Second step of Proceed. It asks the server for the individual days of the accepted range,
     * using the dates and session codes stored by getLeaveValidation and the current selections.
     */
    private boolean getAppliedLeaves() {
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().create(RequestInterface.class)
                .getLeaveDetails(casualFromDate, casualToDate, empCode, firstDayHalfStatus, lastDayHalfStatus, leaveCode)
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        progressBar.setVisibility(View.GONE);
                        if (response != null) {
                            JSONResponse jsonResponse = response.body();
                            if (jsonResponse != null) {

                                Log.e("response", "AppliedLeaves : " + response.raw().request().url());

                                if (response.isSuccessful()) {

                                    // Set before the rows are built. Submit relies on this flag
                                    // together with leaveDetailsResult.
                                    isSyncSuccess = true;
                                    leaveDetailsResult = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeaveDetailsResult()));

                                    Log.e("LeaveDetails :", "getLeaveDetailsResult" + leaveDetailsResult.size());

                                    // Old rows are removed first, so a repeated Proceed replaces
                                    // the list instead of adding to it.
                                    lnContainer.removeAllViews();

                                    if (leaveDetailsResult.size() > 0) {

                                        layout_AppliedLeavesHeading.setVisibility(View.VISIBLE);
                                        for (int i = 0; i < leaveDetailsResult.size(); i++) {

                                            // Inflated without a parent; addView gives the row the
                                            // container's default layout parameters.
                                            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.row_applied_leaves, null);

                                            txtDate = ll.findViewById(R.id.txtDate);
                                            txtDayName = ll.findViewById(R.id.txtDayName);
                                            txtDayStatus = ll.findViewById(R.id.txtDayStatus);

                                            txtDayName.setText("" + leaveDetailsResult.get(i).getDayName());
                                            txtDayStatus.setText("" + leaveDetailsResult.get(i).getDayType());
                                            // Server dates arrive as yyyy-MM-dd and are shown as
                                            // dd-MM-yyyy.
                                            formatter = new SimpleDateFormat("yyyy-MM-dd");
                                            formatter1 = new SimpleDateFormat("dd-MM-yyyy");

                                            try {
                                                // A day whose date does not parse keeps its layout's
                                                // date text, yet stays in leaveDetailsResult and is
                                                // still submitted.
                                                dateofApplied = formatter.parse(leaveDetailsResult.get(i).getLaDate());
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
     * Fetches the leave types this employee may apply for. onCreate calls it after empCode has
     * been set, including the fallback from UserAccess.
     */
    private boolean loadJSONLeaveType() {

        RetrofitClient.getInstance().create(RequestInterface.class)
                .getLeaveTypeInLeaveApplication(empCode)
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        if (response != null) {
                            Log.e("LeaveType : ", "" + response.raw().request().url());
                            JSONResponse jsonResponse = response.body();

                            if (jsonResponse != null) {

                                if (response.isSuccessful()) {
                                    leaveTypeList = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeaveTypeInLeaveApplicationResult()));

                                    // With an empty list no adapter is set, so leaveCode stays
                                    // null and typeofLeave stays empty.
                                    if (leaveTypeList.size() > 0) {
                                        // Selecting an entry (the first one on binding) sets
                                        // leaveCode and typeofLeave.
                                        leaveTypeAdapter = new ArrayAdapter<LeaveTypeInLeaveApplicationInfo>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, leaveTypeList);
                                        leaveTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                                        spinnerLeaveType.setAdapter(leaveTypeAdapter);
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
     * Rebuilds the first-day session spinner. It runs when the list arrives and again on each new
     * from-date, and does nothing before the list has arrived.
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
     * Same as setFromSpinner, for the last-day session spinner and its list.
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
     * Turns leaveDays into the chargeable count shown in txtNoofLeaves after the half-day
     * deductions, then checks it against the balance of the selected leave type.
     */
    private void setLeaveCount() {
        // Each half-day session code ("2" or "3") on the first or last day deducts 0.5. For
        // example, three days with first-day code "2" and last-day code "1" give 3 - 0.5 - 0 =
        // 2.5.
        double firstDay = 0.0;
        double lastDay = 0.0;

        if (firstDayHalfStatus.equals("2") || firstDayHalfStatus.equals("3")) {
            firstDay = 0.5;
        } else {
            firstDay = 0;
        }
        if (lastDayHalfStatus.equals("2") || lastDayHalfStatus.equals("3")) {
            lastDay = 0.5;
        } else {
            lastDay = 0;
        }

        // Before any date is picked, leaveDays is 0, so a session change shows "0", which both
        // validations read as no dates.
        if (leaveDays == 0) {
            txtNoofLeaves.setVisibility(View.VISIBLE);
            txtNoofLeaves.setText("0");
        } else if (leaveDays > 0) {
            txtNoofLeaves.setVisibility(View.VISIBLE);
            // The displayed text is what Proceed sends as lvdays and Submit sends as laNoOfDays.
            txtNoofLeaves.setText("" + (leaveDays - firstDay - lastDay));
            checkLeaveBalance(leaveDays - firstDay - lastDay);
        } else {
            // A negative leaveDays hides the count and shows "Invalid Dates", which also keeps the
            // details hidden after a server check.
            txtNoofLeaves.setVisibility(View.GONE);
            txtErrorInfo.setVisibility(View.VISIBLE);
            txtErrorInfo.setText("Invalid Dates");
            txtNoofLeaves.setTextColor(Color.parseColor("#b20000"));
            Toast.makeText(this, "FromDate should be smaller than To Date", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts the picked dates, then asks the server whether this range may be applied for with
     * the selected leave type. lvdays is the count text as shown, for example "2.5".
     */
    private boolean getLeaveValidation() {

        lvdays = txtNoofLeaves.getText().toString();
        Log.e("lvdays: ", lvdays);

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

        try {

            // dateFrom and dateTo were just copied from the date text views by the Proceed branch.
            date1 = sdf.parse(dateFrom);
            date2 = sdf.parse(dateTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        // Stored in fields, so getAppliedLeaves sends the same range that the server checks here.
        casualFromDate = formatter1.format(date1);
        casualToDate = formatter1.format(date2);

        Log.e("casualFromDate: ", casualFromDate);
        Log.e("casualToDate: ", casualToDate);
        new RetrofitClient(this);
        // Every argument is sent as a String. The session codes are the same ones setLeaveCount
        // used to compute lvdays.
        RetrofitClient.getInstance()
                .create(RequestInterface.class)
                .getLeaveValidation("" + casualFromDate, "" + casualToDate, "" + lvdays, "" + empCode, "" + leaveCode, "" + 0, "" + 0, "" + 0, "" + firstDayHalfStatus, "" + lastDayHalfStatus)
                .enqueue(new Callback<JSONResponse>() {
                    @Override
                    public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                        if (response != null) {
                            JSONResponse jsonResponse = response.body();
                            Log.e("response", "" + response.raw().request().url());
                            if (jsonResponse != null) {
                                List<LeaveValidationInfo> validationList = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeaveValidationResult()));

                                if (validationList.size() > 0) {

                                    Log.e("Leave Application", "ListSize: " + validationList.size());
                                    Log.e("Leave Application", "ListCode: " + validationList.get(0).getR_ID());

                                    // Only R_ID "1" in the first entry leads on to
                                    // getAppliedLeaves. Any other value shows R_Description in
                                    // txtError and hides the details.
                                    if (validationList.get(0).getR_ID().equals("1")) {

                                        Log.e(TAG, "if msg: " + validationList.get(0).getR_Description());

                                        // Started before the visibility updates below. Its reply
                                        // arrives later, fills the day list and sets
                                        // isSyncSuccess.
                                        getAppliedLeaves();
                                        // The check on txtErrorInfo that follows sets the final
                                        // visibility either way, so the details end up shown
                                        // exactly when no error line is visible.
                                        if (leaveDays > 0) {
                                            llLeaveDetails.setVisibility(View.VISIBLE);
                                        } else
                                            llLeaveDetails.setVisibility(View.GONE);
                                        // Details stay hidden while a date or balance error is
                                        // showing.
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
                                        // The day heading is hidden as well, since no days are
                                        // fetched for a refused range.
                                        llLeaveDetails.setVisibility(View.GONE);
                                        layout_AppliedLeavesHeading.setVisibility(View.GONE);
                                        txtError.setVisibility(View.VISIBLE);
                                        txtError.setText("" + validationList.get(0).getR_Description());
                                    }
                                } else {
                                    Toast.makeText(getApplication(), "No Data", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(getApplication(), "No Response", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Reached when Retrofit hands back a null response.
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
     * Fetches the reasons for the given leave type code and rebuilds the reason spinner, with
     * "Select Reason" at position 0.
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

                                    LeaveReasonInfo leaveReasonInfo = new LeaveReasonInfo();
                                    leaveReasonInfo.setResName("Select Reason");
                                    // The placeholder has only a name, so selecting it yields an
                                    // empty reasonCode through the spinner listener.
                                    leaveReasonList.add(0, leaveReasonInfo);

                                    // Always true after the insert, so the spinner is rebuilt even
                                    // when the server sends no reasons, leaving only the
                                    // placeholder.
                                    if (leaveReasonList.size() > 0) {
                                        leaveReasonAdapter = new ArrayAdapter<LeaveReasonInfo>(LeaveApplication.this, R.layout.simple_spinner_dropdown_item, leaveReasonList) {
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

                                            @Override
                                            public boolean isEnabled(int position) {
                                                // Disabling position 0 keeps it from being picked in
                                                // the drop-down, though it remains the initial
                                                // selection.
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
     * Builds {"LeaveHD": {header}, "LeaveDT": [{"laDate", "IsHalfDay"}, ...]} from the form and the
     * days of the last successful Proceed, and posts it.
     */
    private String postJsonLeave() {

        JSONObject mainObj = new JSONObject();
        JSONObject laObj = new JSONObject();
        JSONArray datesjsonArray = new JSONArray();

        // Empty remarks and address are replaced with fixed text in the request only; the fields
        // on screen keep their values.
        if (remarks.equals("")) {
            remarks = "No Remarks";
        }

        if (address.equals("")) {
            address = "No Address";
        }

        try {

            // laCode and laLevCode both carry the selected leave type's code.
            laObj.putOpt("laCode", leaveCode);
            laObj.putOpt("laCreatedBy", 0);
            laObj.putOpt("laEmpCode", empCode);
            // currentDate, formatedDate1 and formatedDate2 were set in the Submit branch just
            // before this call.
            laObj.putOpt("laDateOfApp", currentDate);
            laObj.putOpt("laLeaveFrom", formatedDate1);
            laObj.putOpt("laFromHalf", firstDayHalfStatus);
            laObj.putOpt("laLeaveTo", formatedDate2);
            laObj.putOpt("laToHalf", lastDayHalfStatus);
            laObj.putOpt("laLevCode", leaveCode);
            // totalDays is the count text as displayed, for example "2.5".
            laObj.putOpt("laNoOfDays", totalDays);
            laObj.putOpt("laReasonDrop", reasonCode);
            laObj.putOpt("laAddress", address);
            laObj.putOpt("laPhoneNo", phnNo);
            laObj.putOpt("laWrkHandOver", workHandover);
            laObj.putOpt("laRemarks", remarks);
            laObj.putOpt("Employee", employeeName);

            // leaveDetailsResult is set here because Submit reaches this method only when
            // isSyncSuccess is true.
            for (int j = 0; j < leaveDetailsResult.size(); j++) {

                JSONObject datesjsonObject = new JSONObject();

                // Each day is sent as received from getLeaveDetails, with its server date and
                // half-day flag.
                datesjsonObject.putOpt("laDate", leaveDetailsResult.get(j).getLaDate());
                datesjsonObject.putOpt("IsHalfDay", leaveDetailsResult.get(j).getIsHalfDay());

                datesjsonArray.put(datesjsonObject);
                Log.e("leavedatesJson", "" + datesjsonArray.toString());

            }

            mainObj.put("LeaveHD", laObj);
            mainObj.put("LeaveDT", datesjsonArray);

        } catch (JSONException e) {
            e.printStackTrace();

        }
        submitLeave(mainObj.toString());

        Log.e(TAG, "json" + mainObj.toString());
        return mainObj.toString();

    }

    /**
     * Posts the JSON built by postJsonLeave. On a non-empty reply it shows the message and opens
     * the status screen; the approver is notified only on the success text.
     */
    public void submitLeave(String json) {

        retrofit2.Call<String> call = RetrofitClient.getInstance().create(RequestInterface.class)
                .postInsertLeave(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {

                    Log.e("InsertLeave ", "" + response.raw().request().url());

                    if (response.isSuccessful()) {

                        Log.e("response  isSuccessful", " isSuccessful");
                        Log.e("response  body", "" + response.body());

                        // All double quotes are removed from the body before the message is
                        // compared and shown.
                        String msg = response.body().replaceAll("\"", "");

                        if (msg.length() > 0) {

                            // Only this exact text sends the push notification. Any other
                            // non-empty message is still shown, and the status screen still opens.
                            if (msg.equals("Application saved successfully")) {
                                SendPushNotification sendPushNotification = new SendPushNotification();
                                sendPushNotification.postNotificationJson("Apply", selectedFcmId, TAG, typeofLeave, context, employeeName);

                            }
                            Toast.makeText(getApplication(), "" + msg, Toast.LENGTH_SHORT).show();

                            // The status screen opens after any non-empty reply, and this screen
                            // is not finished here.
                            Intent out = new Intent(getApplication(), LeaveApplicationStatus.class);
                            // Starting an activity from the application context requires
                            // FLAG_ACTIVITY_NEW_TASK.
                            out.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(out);
                        }

                    } else {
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

    @Override
    public void onBackPressed() {
        // Back goes to ApplicationsHome and finishes this screen, instead of returning to whatever
        // screen opened it.
        startActivity(new Intent(LeaveApplication.this, ApplicationsHome.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case android.R.id.home: {
                // The toolbar's Up button does the same as Back.
                startActivity(new Intent(LeaveApplication.this, ApplicationsHome.class));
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

    // ============ Toolbar with animation and Scroll===================
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Add Scroll
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                // Run after layout via toolbar.post, so getHeight returns the toolbar's measured
                // height for the scroll offset.
                ScrollManager manager = new ScrollManager();
                manager.addView(toolbar, ScrollManager.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());
            }
        });

        getSupportActionBar().setTitle("Leave Application");
    }
}
