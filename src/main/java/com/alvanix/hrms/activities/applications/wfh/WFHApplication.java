/*
 * Runs a work-from-home request form: the user picks a date range with a session for the first and
 * last day, a reason and contact details, and can attach up to two files. onCreate starts network
 * loads for the two session lists, the work-from-home leave code and the employee record; picking
 * dates and sessions keeps a running day count in txtNoofLeaves. Proceed checks the form locally
 * and then asks the server to validate the range; only an R_ID of "1" starts the per-day fetch,
 * which fills the day rows and sets isSyncSuccess. Submit checks the form again and builds a
 * LeaveHD/LeaveDT JSON from the form and those day rows. It posts the JSON and, on the saved
 * message, pushes a notification to the approver and opens the status screen. The steps pass data
 * to each other through fields written in Retrofit callbacks, so the order date picking, Proceed,
 * Submit matters.
 */
package com.alvanix.hrms.activities.applications.wfh;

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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.applications.ApplicationsHome;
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
 * Nearly all state lives in fields because each step runs in a separate click handler or network
 * callback and reads what an earlier one left behind.
 */
public class WFHApplication extends AppCompatActivity {


    private Intent in;
    private EmployeeDetailsAccess access;
    private TextView txtNoofLeaves, txtError,txtApproverName, txtErrorInfo, txtDate, txtDayName, txtDayStatus;
    private Spinner spinnerFromStatus, spinnerToStatus;
    private Button btnSubmit, btnCancel, btnProceed;

    private Button btn_close1, btn_close2;
    private ProgressBar progressBar;
    private TextView edtFromDate, edtToDate;
    private LinearLayout llLeaveDetails, lnContainer, layout_AppliedLeavesHeading;
    private String TAG = WFHApplication.class.getSimpleName();
    /**
     * fromDate and toDate are dd-MM-yyyy strings written by the date dialog. dateFrom and dateTo
     * are read back from the two date views on Proceed and Submit. totalDays is the count text
     * taken at Submit.
     */
    private String fromDate, toDate,
            workHandover, address, remarks, phnNo, dateFrom, dateTo, pickedDate, totalDays, currentDate, leaveCode;

    private Context context = this;
    /**
     * lvdays is the count text sent to the validation call. reasonCode is empty while the
     * placeholder row of the reason spinner is selected, and that empty value blocks Submit.
     */
    private String lvdays, formatted_date, reasonCode;
    /**
     * Inclusive day count from findDateDifference, before any half-day deduction; setLeaveCount
     * and the validation callback both branch on its sign.
     */
    private double leaveDays;
    /**
     * date1 and date2 are parsed from dateFrom and dateTo on both Proceed and Submit;
     * dateofApplied holds each day row's parsed date in turn.
     */
    private Date date1, date2,dateofApplied;
    /**
     * dd-MMM-yyyy forms of the range, built at Submit and sent as laLeaveFrom and laLeaveTo.
     */
    private String formatedDate1, formatedDate2, approverName;

    //SharedPreference
    private SharedPreferenceManager sharedPreferenceManager;
    private UserAccess userAccess;
    private String empCode, selectedLeaveName;
    private Spinner spinner_type_of_Reason;
    private ArrayAdapter<LeaveReasonInfo> leaveReasonAdapter;
    private String reason_types,employeeName;

    private ArrayList<LeaveReasonInfo> leaveReasonList;
    private ArrayList<OnDutyIDInfo> wfhIdList;
    /**
     * Day rows returned by getAppliedLeaves; postJsonWFH turns each entry into one LeaveDT object,
     * so this list must be filled before Submit posts.
     */
    private ArrayList<FillOndutyLeavesInfo> FillWfhDetailsResult;
    private EditText edtWorkHandover,edtLeaveAddress,edtRemarks,edtLeavePhone;

    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;

    private SimpleDateFormat formatter,formatter1;

    /**
     * Gate for Submit: cleared at the start of each Proceed and set only when the per-day fetch
     * answers successfully.
     */
    private Boolean isSyncSuccess = false;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Shared result slot of validation() and checkLeaveValidation(); each call overwrites it
     * before returning it.
     */
    private boolean isValidated = false;
    /**
     * Session codes for the last and first day. "1" is the default, and setLeaveCount deducts half
     * a day for "2" or "3". Choosing a new from date puts both back to "1".
     */
    private String lastDayHalfStatus = "1";
    private String firstDayHalfStatus = "1";
    /**
     * Leave name from the first work-from-home ID entry; it is passed to the push notification
     * after a successful save.
     */
    private String typeofLeave = "";

    /**
     * Per attachment: the bytes as the text from Arrays.toString, the display name, and its
     * extension including the dot.
     */
    private String byteArrayStringForServer1, byteArrayStringForServer2, someFilepath1, someFilepath2, extension1, extension2;

    private TextView txtfile1, txtfile2;

    private LinearLayout layoutfile1, layoutfile2;

    private ArrayAdapter<AttendanceDayStatusFromInfo> leaveSessionsAdapter;
    private ArrayAdapter<AttendanceDayStatusFromInfo> toLeaveSessionsAdapter;
    private ArrayList<AttendanceDayStatusFromInfo> getAttendanceDayStatusFromList;
    private ArrayList<AttendanceDayStatusFromInfo> getAttendanceDayStatusToList;

    /**
     * Replaced in onCreate by the approver's token from shared preferences before any notification
     * can be sent.
     */
    private String selectedFcmId = "YOUR_APPROVER_FCM_TOKEN";
    private Toolbar toolbar;

    private String casualLeaveCode = "1";
    /**
     * The validated range in dd-MMM-yyyy, set in getLeaveValidation and sent again by
     * getAppliedLeaves so both calls describe the same days.
     */
    String casualFromDate = "";
    String casualToDate = "";
    private LayoutInflater inflater = null;

    /**
     * Attachment slot ("layoutfile1" or "layoutfile2") that the next picked file fills;
     * convertToByteArray reads it when the picker returns.
     */
    private String isFrom = "";
    private String fileName1 = "";
    private String fileName2 = "";
    private Boolean isValidatedLeeave = false;
    private ProgressDialog pDialog;

    /**
     * Binds the views, loads the identity values from preferences, and starts the lookups. It then
     * registers one click listener for all buttons and separate listeners for the three spinners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wfh_application);

        sharedPreferenceManager = new SharedPreferenceManager(this);

        //*** Initializing Views ***//
        progressBar = findViewById(R.id.progressBar);
        txtErrorInfo = findViewById(R.id.txtErrorInfo);
        txtError = findViewById(R.id.txtError);
        txtNoofLeaves = findViewById(R.id.txtNoofLeaves);
        edtWorkHandover=findViewById(R.id.edtWorkHandover);
        edtLeaveAddress=findViewById(R.id.edtLeaveAddress);
        edtLeavePhone=findViewById(R.id.edtLeavePhone);
        edtRemarks=findViewById(R.id.edtRemarks);
        spinnerFromStatus = findViewById(R.id.spinnerFromStatus);
        spinnerToStatus = findViewById(R.id.spinnerToStatus);
        edtFromDate = findViewById(R.id.edtFromDate);
        edtToDate = findViewById(R.id.edtToDate);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        btnProceed =  findViewById(R.id.btn_proceed);
        llLeaveDetails = findViewById(R.id.ll_leave_details);
        txtApproverName= findViewById(R.id.txtApproverName);
        spinner_type_of_Reason=findViewById(R.id.spinnerReason);
        layout_AppliedLeavesHeading = findViewById(R.id.layout_AppliedLeavesHeading);
        lnContainer = findViewById(R.id.lncontainer);
        inflater = (LayoutInflater) getApplication().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        txtfile1 = findViewById(R.id.txtfile1);
        txtfile2 = findViewById(R.id.txtfile2);
        btn_close1 = findViewById(R.id.btn_close1);
        btn_close2 = findViewById(R.id.btn_close2);

        layoutfile1 = findViewById(R.id.layoutfile1);
        layoutfile2 = findViewById(R.id.layoutfile2);

        edtToDate.setFocusable(false);
        edtFromDate.setFocusable(false);
        in = getIntent();

        userAccess = new UserAccess();

        initToolbar();
        // The "" + prefix turns a missing preference into the text "null" rather than a null
        // reference.
        approverName=""+ sharedPreferenceManager.getApproverName();
        Log.e("approverName",""+ approverName);
        employeeName=""+ sharedPreferenceManager.getEmployeeName();
        Log.e("employeeName",""+ employeeName);
        selectedFcmId = "" + sharedPreferenceManager.getApproverFcmid();
        Log.e("selectedFcmId", "selectedFcmId" + selectedFcmId);
        empCode = "" + sharedPreferenceManager.getEmpCode();

        // Falls back to the locally stored user record when the preference held an empty employee
        // code.
        if (empCode == null || empCode.equals("")) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
                employeeName=userAccess.getEmpName();

            }
        }

        txtApproverName.setText(approverName);
        // These three requests run in the background; the spinners get their adapters and
        // leaveCode gets its value only when each response arrives, so leaveCode stays null until
        // then.
        getAttendanceDayStatusFrom();
        getAttendanceDayStatusTo();
        loadJsonWfhID();

        access=new EmployeeDetailsAccess();

        // The phone field is pre-filled from the present mobile number of the first stored
        // employee record.
        if(access!=null) {
            employeeDetailslist = access.getEmployeeDetails();
        }
        edtLeavePhone.setText(""+employeeDetailslist.get(0).getPresentMobile());

        // ==================== onClick Methods for Dates, Buttons & File Pickers =============
        View.OnClickListener onClickListener = new View.OnClickListener() {
            // Dispatches on which view was clicked, comparing references, so one listener serves
            // the date fields, the three buttons and the attachment controls.
            @Override
            public void onClick(View view) {
                // Changing either date hides the day rows and details panel and clears both error
                // texts, since an earlier validation no longer matches the new range.
                if (view == edtFromDate) {
                    if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                        llLeaveDetails.setVisibility(View.GONE);
                    }
                    if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                        layout_AppliedLeavesHeading.setVisibility(View.GONE);
                    }
                    txtErrorInfo.setText("");
                    txtError.setText("");
                    // The dialog is non-blocking, so the returned value is whatever pickedDate
                    // held from the previous pick; onDateSet assigns fromDate itself once a date
                    // is chosen.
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

                // Submit re-reads every field so edits made after Proceed are what gets posted.
                if (view==btnSubmit)
                {
                    workHandover = edtWorkHandover.getText().toString();
                    address = edtLeaveAddress.getText().toString();
                    remarks = edtRemarks.getText().toString().trim();
                    phnNo=edtLeavePhone.getText().toString();
                    dateFrom = edtFromDate.getText().toString();
                    dateTo = edtToDate.getText().toString();

                    // On a failed check validation() has already shown a toast or field error, so
                    // nothing else happens here.
                    if (validation()) {

                        SimpleDateFormat curFormater, curFormater1;
                        curFormater = new SimpleDateFormat("dd-MM-yyyy");
                        Date date = new Date();
                        Log.e("date", "" + date);

                        // The picker writes dd-MM-yyyy with zero-padded day and month, which is
                        // the pattern parsed here.
                        try {
                            date1 = curFormater.parse(dateFrom);
                            date2 = curFormater.parse(dateTo);

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Locale.ENGLISH keeps MMM as an English short month name whatever the
                        // device language, and the request body is built from it.
                        curFormater1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                        formatedDate1 = curFormater1.format(date1);
                        formatedDate2 = curFormater1.format(date2);
                        // Today's date in the same dd-MMM-yyyy form, sent as the date of
                        // application.
                        currentDate = curFormater1.format(date);

                        Log.e("leaveCode", "" + leaveCode);
                        Log.e("currentDate", "" + currentDate);
                        // isSyncSuccess only becomes true after getAppliedLeaves() succeeds, and
                        // that call runs only when the server validation returns R_ID "1"; each
                        // Proceed sets it back to false until its own days have arrived.
                        // postJsonWFH() also reads the FillWfhDetailsResult list that call fills,
                        // so Proceed must succeed before Submit can post.
                        if (isSyncSuccess) {
                            // The count comes from the screen, so it already has the half-day
                            // deductions, for example "2.5" rather than the raw three days.
                            totalDays = txtNoofLeaves.getText().toString();
                            postJsonWFH();
                        } else {
                            Toast.makeText(getApplicationContext(), "Internet Problem.Please try after some time", Toast.LENGTH_LONG).show();
                        }

                    }
                }
                // Cancel empties only the address, remarks and work-handover fields.
                if (view==btnCancel) {clearAllFields();}

                if(view==btnProceed){
                    // Cleared before anything else, so day rows fetched for an earlier range
                    // cannot be posted if this new validation fails.
                    isSyncSuccess = false;

                    // The panel is shown at once and hidden again if the local check fails; the
                    // validation callback sets its final visibility later.
                    llLeaveDetails.setVisibility(View.VISIBLE);

                    dateFrom = edtFromDate.getText().toString();
                    dateTo = edtToDate.getText().toString();

                    // Server validation runs only after the local range and count checks pass.
                    if (checkLeaveValidation()) {
                        getLeaveValidation();

                    } else {
                        llLeaveDetails.setVisibility(View.GONE);
                    }

                    // The reason list is reloaded for the current leave code on every Proceed,
                    // whether or not validation passes, and each load replaces the reason
                    // spinner's adapter.
                    loadJSONReason(leaveCode);
                }

                // isStoragePermissionGranted may open the picker before isFrom is set, but the
                // picked file only comes back later through onActivityResult, so the slot is
                // recorded in time.
                if(view==layoutfile1){
                    isStoragePermissionGranted();
                    isFrom = "layoutfile1";
                }

                if(view==layoutfile2){
                    isStoragePermissionGranted();
                    isFrom = "layoutfile2";

                }


                // Only the label is reset; the stored file name, bytes text and extension of that
                // slot keep their values.
                if(view==btn_close1) {

                    txtfile1.setText("No File Chosen");

                }
                if(view==btn_close2){

                    txtfile2.setText("No File Chosen");

                }

            }
        };

        // ==================== registering the click listener ============
        edtFromDate.setOnClickListener(onClickListener);
        edtToDate.setOnClickListener(onClickListener);
        btnSubmit.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
        btnProceed.setOnClickListener(onClickListener);
        btn_close1.setOnClickListener(onClickListener);
        btn_close2.setOnClickListener(onClickListener);
        layoutfile1.setOnClickListener(onClickListener);
        layoutfile2.setOnClickListener(onClickListener);

        // A new first-day session invalidates the shown count and any earlier validation, so the
        // panels are hidden before the count is rebuilt.
        spinnerFromStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                    llLeaveDetails.setVisibility(View.GONE);
                }
                if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                    layout_AppliedLeavesHeading.setVisibility(View.GONE);
                }
                // Cleared here and rewritten straight away by setLeaveCount below.
                txtNoofLeaves.setText("");
                txtErrorInfo.setText("");
                txtError.setText("");

                // Position i indexes the same list that backs the adapter, so the spinner row and
                // its code always match.
                firstDayHalfStatus = getAttendanceDayStatusFromList.get(i).getAdsCode();

                setLeaveCount();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerToStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (llLeaveDetails.getVisibility() == View.VISIBLE) {
                    llLeaveDetails.setVisibility(View.GONE);
                }
                if (layout_AppliedLeavesHeading.getVisibility() == View.VISIBLE) {
                    layout_AppliedLeavesHeading.setVisibility(View.GONE);
                }
                txtNoofLeaves.setText("");
                txtErrorInfo.setText("");
                txtError.setText("");

                // Same step as for the from spinner, with the code applied to the last day.
                lastDayHalfStatus = getAttendanceDayStatusToList.get(i).getAdsCode();

                setLeaveCount();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Position 0 is the "Select Reason" placeholder that loadJSONReason inserts, so it maps to
        // empty values that validation() rejects.
        spinner_type_of_Reason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(i==0){
                    reasonCode="";
                    reason_types="";
                }else{

                    reasonCode = leaveReasonList.get(i).getResCode();
                    // The display text comes from the toString of the LeaveReasonInfo in the
                    // adapter.
                    reason_types=spinner_type_of_Reason.getSelectedItem().toString();
                    Log.e("spinner reasonCode", "reasonCode"+reasonCode);
                    Log.e("spinner reason_types", "reason_types"+reason_types);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }//end of onCreate()

    // ======================= Clearing All the Fields ====================
    private void clearAllFields() {
        // Dates, sessions, phone, reason and attachments are left as they are.
        edtLeaveAddress.setText("");
        edtRemarks.setText("");
        edtWorkHandover.setText("");
    }

    // ============ Validating all the Fields before Submitting the WFH application ============
    private boolean validation() {
        // The checks run in order and the first failure wins, with one message. Same-day from "2"
        // and to "3" makes 1 − 0.5 − 0.5 = "0.0", which stops at the "Select Dates" check.
        if (toDateMustBeGreaterCheck(dateFrom, dateTo)) {
            Toast.makeText(this, "To-Date must be greater than From-Date", Toast.LENGTH_LONG).show();
            isValidated = false;
        }else if (txtNoofLeaves.getText().toString().equals("0.0") || txtNoofLeaves.getText().toString().equals("0")) {

            // Both "0.0" and "0" count as no days, because setLeaveCount writes "0" for a zero
            // range and a double such as 0.0 for fully deducted days.
            Toast.makeText(this, "Select Dates", Toast.LENGTH_LONG).show();
            isValidated = false;
        }else if ((txtErrorInfo.getText().toString().equals("Not enough Leave"))) {

            Toast.makeText(this, "Select valid leave type", Toast.LENGTH_LONG).show();
            isValidated = false;
        }else if (reasonCode == null || reasonCode.equals("")) {
            Toast.makeText(this, "Please Select Reason", Toast.LENGTH_SHORT).show();

            isValidated = false;
        }
        else if(edtLeavePhone.getText().toString().equals("")){

            // The phone check marks the field inline instead of showing a toast.
            edtLeavePhone.setError("FIELD CANNOT BE EMPTY");
            isValidated = false;

        }
        else {

            isValidated = true;
        }


        return isValidated;
    }

    /**
     * The first three checks of validation(), without reason and phone. Reasons are only loaded at
     * Proceed, so they cannot be required yet.
     */
    private boolean checkLeaveValidation() {
        if (toDateMustBeGreaterCheck(dateFrom, dateTo)) {
            Toast.makeText(this, "To-Date must be greater than From-Date", Toast.LENGTH_LONG).show();
            isValidated = false;
        } else if (txtNoofLeaves.getText().toString().equals("0.0") || txtNoofLeaves.getText().toString().equals("0")) {

            Toast.makeText(this, "Select Dates", Toast.LENGTH_LONG).show();
            isValidated = false;
        } else if ((txtErrorInfo.getText().toString().equals("Not enough Leave"))) {

            Toast.makeText(this, "Select valid leave type", Toast.LENGTH_LONG).show();
            isValidated = false;
        } else {

            isValidated = true;
        }
        return isValidated;
    }

    // ========================= setDateFromPicker() method =============================
    protected String setDateFromPicker(final TextView txtDate) {
        // The dialog opens on today's date; the chosen value is handled in onDateSet and not
        // returned by this method.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String strday = "";
                String strmonth = "";
                // Day and month are zero-padded so the text parses with dd-MM-yyyy, for example
                // dayOfMonth 5 and monthOfYear 2 become "05" and "03".
                if (dayOfMonth < 10) {
                    strday = "0" + dayOfMonth;
                } else {
                    strday = "" + dayOfMonth;
                }
                if (monthOfYear + 1 < 10) {
                    strmonth = "0" + (monthOfYear + 1);
                } else {
                    strmonth = "" + (monthOfYear + 1);
                }
                pickedDate = strday + "-" + strmonth + "-" + year;

                // A new from date resets the to date to the same day and both sessions to "1". The
                // spinners get new adapters so their display matches the reset codes.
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
                // Only the to-date side changes; a to date before the from date shows up through
                // the count computed by findDateDifference below.
                if (txtDate == edtToDate) {
                    toDate = pickedDate;
                    edtToDate.setText(pickedDate);
                    setToSpinner();
                    toDateMustBeGreaterCheck(fromDate, toDate);
                }
                // For a single day the last-day session spinner is hidden because the first and
                // last day are the same.
                if (fromDate != null) {
                    if (fromDate.equals(toDate)) {
                        spinnerToStatus.setVisibility(View.INVISIBLE);
                    } else {
                        spinnerToStatus.setVisibility(View.VISIBLE);
                    }
                }
                // The count is recomputed for every pick, after fromDate and toDate have been
                // updated.
                findDateDifference();

            }

        }, year, month, day);
        datePickerDialog.show();
        return pickedDate;
    }

    // ======================= Returns true when the from-date is after the to-date ====================
    private Boolean toDateMustBeGreaterCheck(String fdate, String tdate) {
        // Returns true when the from date is after the to date; equal dates, a null argument or a
        // parse failure all give false.
        Boolean tdate_must_be_Grater = false;
        try {
            DateFormat formatter;
            formatter = new SimpleDateFormat("dd-MM-yyyy");

            if (fdate != null && tdate != null) {
                Date date1 = formatter.parse(fdate);
                Date date2 = formatter.parse(tdate);

                if (date1.after(date2)) {
                    tdate_must_be_Grater = true;
                    Log.e("greater: ", "true");
                } else {
                    Log.e("greater: ", "false");

                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return tdate_must_be_Grater;
    }

    // ==========================  Getting Count of dates ===========================
    protected void findDateDifference() {
        // Counts both ends of the range. The result goes to leaveDays and, when positive, onto the
        // screen; half-day deductions are left to setLeaveCount.
        Log.e("result", "findDateDifference");
        SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
        long diff = 0;
        // Nothing happens until both dates exist; before the first pick both are null.
        if (fromDate != null && toDate != null) {

            try {
                Date date1 = myFormat.parse(fromDate);
                Calendar cd1 = Calendar.getInstance();
                cd1.setTime(date1);

                Date date2 = myFormat.parse(toDate);
                Calendar cd2 = Calendar.getInstance();
                cd2.setTime(date2);

                // the date in milliseconds
                long milliseconds1 = cd1.getTimeInMillis();
                long milliseconds2 = cd2.getTimeInMillis();

                // Both times are local midnights of the chosen days, for example from the 1st to
                // the 3rd gives a gap of two days, and leaveDays is then 2 + 1 = 3.
                diff = milliseconds2 - milliseconds1;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // convert the difference to days, counting both the first and the last day
            leaveDays = (int) (diff / (1000L * 60 * 60 * 24)) + 1;

            Log.e("diffr", "Number of days difference is: " + leaveDays);
            Log.e("result", "findDateDifference: " + leaveDays);

            // Zero only arises when the to date is exactly one day before the from date (−1 + 1);
            // two or more days before gives a negative count.
            if (leaveDays == 0) {
                txtNoofLeaves.setVisibility(View.GONE);
                txtErrorInfo.setVisibility(View.VISIBLE);
                txtErrorInfo.setText("Invalid Dates");
            }else if(leaveDays < 0){

                txtNoofLeaves.setVisibility(View.GONE);
                txtErrorInfo.setVisibility(View.VISIBLE);
                txtErrorInfo.setText("FromDate should be smaller than To Date");
            }
            else {
                txtErrorInfo.setVisibility(View.GONE);
                txtNoofLeaves.setVisibility(View.VISIBLE);
                txtNoofLeaves.setText("" + leaveDays);
            }
        }
    }

    // ===================== GetAttendanceDayStatusFrom() Json Method  =================
    private boolean getAttendanceDayStatusFrom() {
        // Loads the first-day session choices. The method returns true at once and the spinner is
        // filled later in the callback, only when the list is not empty.
        progressBar.setVisibility(View.VISIBLE);

        RequestInterface apiService = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = apiService.getAttendanceDayStatusFrom();
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        Log.e("response", "DayStatusFromList : " + response.raw().request().url());
                        if (response.isSuccessful()) {

                            // The response array is copied into a resizable list that backs the
                            // spinner, so positions map directly to codes.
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

    // ===================== GetAttendanceDayStatusTo() Json Method  =================
    private boolean getAttendanceDayStatusTo() {
        // Loads the last-day session choices the same way for the to spinner.
        progressBar.setVisibility(View.VISIBLE);

        RequestInterface apiService = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = apiService.getAttendanceDayStatusTo();
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        Log.e("response", "DayStatusToList : " + response.raw().request().url());
                        if (response.isSuccessful()) {

                            // Replaces the list that the to-spinner listener indexes into;
                            // setToSpinner rebinds the spinner to it.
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

    // ===================== getAppliedLeaves() Json Method  =================
    private boolean getAppliedLeaves() {
        // Fetches the per-day breakdown for the validated range, using the dates kept by
        // getLeaveValidation together with the current session codes and leave code.
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface apiService = RetrofitClient.getInstance().create(RequestInterface.class);

        // The range comes from casualFromDate and casualToDate, not from the date views, so these
        // are the same days the server just validated.
        Call<JSONResponse> call = apiService.FillWfhDetails(casualFromDate, casualToDate, empCode, firstDayHalfStatus,
                lastDayHalfStatus, leaveCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        Log.e("response", "AppliedLeaves : " + response.raw().request().url());
                        if (response.isSuccessful()) {
                            // Set before the rows are read, so an empty day list still lets Submit
                            // post, with an empty LeaveDT array.
                            isSyncSuccess = true;
                            FillWfhDetailsResult = new ArrayList<>(Arrays.asList(jsonResponse.getFillWfhDetailsResult()));
                            Log.e("FillOndutyDetails :", "FillOndutyDetailsResult" + FillWfhDetailsResult.size());
                            // Old rows are removed first so repeated Proceed presses do not add
                            // rows twice.
                            lnContainer.removeAllViews();
                            if (FillWfhDetailsResult.size() > 0) {
                                layout_AppliedLeavesHeading.setVisibility(View.VISIBLE);
                                for (int i = 0; i < FillWfhDetailsResult.size(); i++) {
                                    // One inflated row per day; the txtDate, txtDayName and
                                    // txtDayStatus fields end up pointing at the last row's views.
                                    LinearLayout row = (LinearLayout) inflater.inflate(R.layout.row_applied_leaves, null);
                                    txtDate = row.findViewById(R.id.txtDate);
                                    txtDayName = row.findViewById(R.id.txtDayName);
                                    txtDayStatus = row.findViewById(R.id.txtDayStatus);
                                    txtDayName.setText("" + FillWfhDetailsResult.get(i).getDayName());
                                    txtDayStatus.setText("" + FillWfhDetailsResult.get(i).getDayType());

                                    // Server dates come as yyyy-MM-dd and are shown as dd-MM-yyyy;
                                    // if parsing fails the row is still added, with its date text
                                    // left unset.
                                    formatter = new SimpleDateFormat("yyyy-MM-dd");
                                    formatter1 = new SimpleDateFormat("dd-MM-yyyy");
                                    try {
                                        dateofApplied = formatter.parse(FillWfhDetailsResult.get(i).getLaDate());
                                        formatted_date = formatter1.format(dateofApplied);

                                        txtDate.setText("" + formatted_date);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }

                                    lnContainer.addView(row);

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

    // ======================== loadJsonWfhID() Json Method ==========================
    private boolean loadJsonWfhID() {

        // Looks up the work-from-home leave type. Only the first entry's code and name are used,
        // and that code is sent with every later validation, day fetch, reason load and post.
        RequestInterface apiService = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = apiService.GetWorkfromhomeID();
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("OndutyID : ", "" + response.raw().request().url());
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            wfhIdList = new ArrayList<>(Arrays.asList(jsonResponse.getGetWorkfromhomeIDResult()));
                            if (wfhIdList.size() > 0) {

                                leaveCode = wfhIdList.get(0).getLeaveCode();
                                typeofLeave = wfhIdList.get(0).getLeaveName();
                                Log.e("onWFHID", "leaveCode : " + leaveCode);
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

    // ==================== From Spinner for WFH from Date , To Date ================
    private void setFromSpinner() {
        // Does nothing until the session list has arrived, which covers a date picked before the
        // response. A new adapter is built each time, so the shown selection goes back to the
        // first entry.
        if (getAttendanceDayStatusFromList != null) {
            spinnerFromStatus = findViewById(R.id.spinnerFromStatus);
            leaveSessionsAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, getAttendanceDayStatusFromList);
            leaveSessionsAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerFromStatus.setAdapter(leaveSessionsAdapter);
        }
    }

    // ==================== To Spinner for WFH from Date , To Date ================
    private void setToSpinner() {
        // Same as setFromSpinner, for the last-day list.
        if (getAttendanceDayStatusToList != null) {

            spinnerToStatus = findViewById(R.id.spinnerToStatus);
            toLeaveSessionsAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.simple_spinner_dropdown_item, getAttendanceDayStatusToList);
            toLeaveSessionsAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerToStatus.setAdapter(toLeaveSessionsAdapter);

        }

    }

    // ============ Getting Total leaveCount for Leave Applying based on Spinners ==============
    private void setLeaveCount() {
        // Derives the shown count from leaveDays and the two session codes. Each day deducts 0.5
        // when its code is "2" or "3".
        double firstDayLeave = 0.0;
        double lastDayLeave = 0.0;

        // Only the codes are compared, not the spinner text, so the order of the server's list
        // doesn't matter.
        if (firstDayHalfStatus.equals("2") || firstDayHalfStatus.equals("3")) {
            firstDayLeave = 0.5;
        }

        if (lastDayHalfStatus.equals("2") || lastDayHalfStatus.equals("3")) {
            lastDayLeave = 0.5;
        }

        // A zero range shows "0", which both validation methods treat as no days selected.
        if (leaveDays == 0) {
            txtNoofLeaves.setVisibility(View.VISIBLE);
            txtNoofLeaves.setText("0");
        } else if (leaveDays > 0) {
            txtNoofLeaves.setVisibility(View.VISIBLE);
            // For example three days with first day "2" and last day "3" gives 3 − 0.5 − 0.5 =
            // 2.0, and a single day with first day "2" gives 0.5.
            txtNoofLeaves.setText("" + (leaveDays - firstDayLeave - lastDayLeave));
        } else {
            // A negative range hides the count, shows "Invalid Dates" and warns with a toast.
            isValidatedLeeave = false;
            txtNoofLeaves.setVisibility(View.GONE);
            txtErrorInfo.setVisibility(View.VISIBLE);
            txtErrorInfo.setText("Invalid Dates");
            txtNoofLeaves.setTextColor(Color.parseColor("#b20000"));
            Toast.makeText(this, "FromDate should be smaller than To Date", Toast.LENGTH_SHORT).show();
        }

    }

// ================== WFH Validation API =================================

    private boolean getLeaveValidation() {
        // Sends the range, count, employee and session codes for server-side checking. Only an
        // R_ID of "1" leads on to the per-day fetch that lets Submit work.
        lvdays = txtNoofLeaves.getText().toString();
        Log.e("lvdays: ", lvdays);

        SimpleDateFormat curFormater, curFormater1;
        curFormater = new SimpleDateFormat("dd-MM-yyyy");

        // The two dates are parsed again from dateFrom and dateTo, which Proceed has just read
        // from the views.
        try {
            date1 = curFormater.parse(dateFrom);
            date2 = curFormater.parse(dateTo);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        curFormater1 = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        // Kept in fields because getAppliedLeaves() sends the same range once validation passes.
        // MMM is the short English month name, whatever the device's language.
        casualFromDate = curFormater1.format(date1);
        casualToDate = curFormater1.format(date2);

        Log.e("casualFromDate: ", casualFromDate);
        Log.e("casualToDate: ", casualToDate);

        new RetrofitClient(this);

        RequestInterface apiService = RetrofitClient.getInstance().create(RequestInterface.class);
        // Each value is prefixed with "" so a null field goes as the text "null"; the sixth
        // argument is always "0".
        Call<JSONResponse> call = apiService.getWfhValidation("" + casualFromDate, "" + casualToDate, "" + lvdays,
                "" + empCode, "" + leaveCode, "" + "0", "" + firstDayHalfStatus, "" + lastDayHalfStatus);

        call.enqueue(new Callback<JSONResponse>() {
            @Override

            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    JSONResponse jsonResponse = response.body();

                    Log.e("response", "" + response.raw().request().url());

                    if (jsonResponse != null) {
                        // Only the first entry of the result array decides the outcome.
                        ArrayList<OnDutyValidationInfo> dataList = new ArrayList<>(Arrays.asList(jsonResponse.getGetWfhValidationResult()));

                        if (dataList.size() > 0) {

                            Log.e("Leave Application", "ListSize: " + dataList.size());
                            Log.e("Leave Application", "ListCode: " + dataList.get(0).getR_ID());

                            // R_ID "1" means the server accepted the range; any other value
                            // carries a message in R_Description.
                            if (dataList.get(0).getR_ID().equals("1")) {
                                Log.e(TAG, "if msg: " + dataList.get(0).getR_Description());

                                // The day fetch runs in the background; isSyncSuccess becomes true
                                // only when its answer arrives, not here.
                                getAppliedLeaves();

                                // Visibility is set from leaveDays first and then set again by the
                                // error-text check below, so the second check decides the result.
                                if (leaveDays > 0) {
                                    llLeaveDetails.setVisibility(View.VISIBLE);
                                } else {
                                    llLeaveDetails.setVisibility(View.GONE);
                                }

                            // A visible txtErrorInfo means findDateDifference or setLeaveCount
                            // rejected the dates, so the panel stays hidden even when the server
                            // accepted them.
                            if (txtErrorInfo.getVisibility() == View.VISIBLE) {
                                    Log.e(TAG, "Insufficient");
                                    llLeaveDetails.setVisibility(View.GONE);
                                } else {
                                    Log.e(TAG, "else Insufficient");
                                    llLeaveDetails.setVisibility(View.VISIBLE);
                                }
                                txtError.setVisibility(View.GONE);

                            } else {
                                // On rejection the server's message is shown and both panels are
                                // hidden. isSyncSuccess stays false, so Submit keeps refusing.
                                Log.e(TAG, "else msg" + dataList.get(0).getR_Description());
                                llLeaveDetails.setVisibility(View.GONE);
                                layout_AppliedLeavesHeading.setVisibility(View.GONE);
                                txtError.setVisibility(View.VISIBLE);
                                txtError.setText("" + dataList.get(0).getR_Description());
                            }
                        } else {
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
  * Loads the reasons for the given leave code and puts a "Select Reason" placeholder at position
  * 0. That row is greyed and cannot be picked from the dropdown, so the reason spinner's listener
  * can treat index 0 as no choice.
  */
 private boolean loadJSONReason(String leaveCode) {

        RequestInterface apiService = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = apiService.getReasonInLeaveApplication(leaveCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("response", "" + response.raw().request().url());
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // Each load builds a new list, so the list indexed by the reason
                            // listener and the new adapter always match.
                            leaveReasonList = new ArrayList<>(Arrays.asList(jsonResponse.getGetReasonInLeaveApplicationResult()));
                            LeaveReasonInfo leaveReasonInfo = new LeaveReasonInfo();
                            leaveReasonInfo.setResName("Select Reason");

                            // Inserting at 0 shifts every server reason down by one, so spinner
                            // position i matches list index i including the placeholder.
                            leaveReasonList.add(0, leaveReasonInfo);
                            if (leaveReasonList.size() > 0) {
                                leaveReasonAdapter = new ArrayAdapter<LeaveReasonInfo>(WFHApplication.this, R.layout.simple_spinner_dropdown_item, leaveReasonList) {

                                    @Override
                                    public View getDropDownView(int position, View convertView, ViewGroup parent) {
                                        View view = super.getDropDownView(position, convertView, parent);
                                        TextView textView = (TextView) view;
                                        if (position == 0) {
                                            textView.setTextColor(Color.GRAY);
                                        } else {
                                            textView.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                                        }
                                        return view;
                                    }

                                    @Override
                                    public boolean isEnabled(int position) {
                                        // Disabling position 0 keeps the placeholder out of the
                                        // dropdown choices, though it is still what the spinner
                                        // shows first.
                                        if (position == 0) {
                                            return false;
                                        } else {
                                            return true;
                                        }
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
    // ======================================== WFH JSON Posting =================================
    private String postJsonWFH() {
        // Builds the request body: LeaveHD holds the form and range, and LeaveDT holds one object
        // per day from the last day fetch. It then hands the text to submitWFHJson.
        JSONObject object = new JSONObject();
        JSONObject leaveHd = new JSONObject();
        JSONArray leavedates = new JSONArray();

        // Empty remarks and address are replaced with fixed texts; work handover and phone are
        // sent as typed.
        if (remarks.equals("")) {
            remarks = "No Remarks";
        }
        if (address.equals("")) {
            address = "No Address";
        }

        try {
            // putOpt leaves out a key whose value is null, so an unset field is missing from the
            // JSON rather than sent as null.
            leaveHd.putOpt("laCode", leaveCode);
            // laCode and laLevCode both carry the work-from-home leave code, and laCreatedBy is
            // always 0.
            leaveHd.putOpt("laCreatedBy", 0);
            leaveHd.putOpt("laEmpCode", empCode);
            leaveHd.putOpt("laDateOfApp", currentDate);
            leaveHd.putOpt("laLeaveFrom", formatedDate1);
            leaveHd.putOpt("laFromHalf", firstDayHalfStatus);
            leaveHd.putOpt("laLeaveTo", formatedDate2);
            leaveHd.putOpt("laToHalf", lastDayHalfStatus);
            leaveHd.putOpt("laLevCode", leaveCode);
            leaveHd.putOpt("laNoOfDays",totalDays);
            leaveHd.putOpt("laReasonDrop", reasonCode);
            leaveHd.putOpt("laAddress", address);
            leaveHd.putOpt("laPhoneNo", phnNo);
            leaveHd.putOpt("laWrkHandOver",workHandover);
            leaveHd.putOpt("laRemarks",remarks);
            leaveHd.putOpt("Employee",employeeName);

            //passing DatesDetails Array to leavedates

            for (int i = 0; i < FillWfhDetailsResult.size(); i++) {

                // Each day contributes its date in the server's own yyyy-MM-dd form and its
                // half-day flag.
                JSONObject jleavedates = new JSONObject();

                jleavedates.putOpt("laDate", FillWfhDetailsResult.get(i).getLaDate());
                jleavedates.putOpt("IsHalfDay", FillWfhDetailsResult.get(i).getIsHalfDay());

                leavedates.put(jleavedates);

                Log.e("onDutyleavedatesJson", "" + leavedates.toString());
            }

            // The body has two top-level keys, LeaveHD for the single header and LeaveDT for the
            // array of days.
            object.put("LeaveHD", leaveHd);

            object.put("LeaveDT", leavedates);

        } catch (JSONException e) {
            // After a JSON error the object built so far is still submitted below.
            e.printStackTrace();
        }

        // The post starts before the log line; the returned text is the same JSON.
        submitWFHJson(object.toString());
        Log.e(TAG, "json" + object.toString());
        return object.toString();
    }

    // ===================================== Submitting WFH Application ======================
    public void submitWFHJson(String json) {
        // Sends the JSON as the raw request body with a UTF-8 JSON media type. The reply is read
        // as a plain String.
        RequestInterface api = RetrofitClient.getInstance().create(RequestInterface.class);
        api.InsertWorkFromHome(
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response != null) {
                            Log.e("InsertOnduty ", "" + response.raw().request().url());
                            if (response.isSuccessful()) {
                                Log.e("response  isSuccessful", " isSuccessful");
                                Log.e("response  body", "" + response.body());
                                // The reply may arrive as a quoted JSON string, so every double
                                // quote is removed before comparing, for example "\"Application
                                // saved successfully\"" becomes the bare message.
                                String strresponse = response.body().replaceAll("\"", "");
                                if (strresponse.length() > 0) {
                                    if (strresponse != null) {
                                        if (!strresponse.equals("")) {
                                            // The approver is notified only on this exact message;
                                            // any other non-empty reply is shown but sends no
                                            // notification.
                                            if (strresponse.equals("Application saved successfully"))
                                            {
                                                SendPushNotification sendPushNotification = new SendPushNotification();
                                                sendPushNotification.postNotificationJson("Apply",selectedFcmId,TAG,typeofLeave,context,employeeName);
                                            }
                                        }
                                    }
                                    // Any non-empty reply, success or not, is shown as a toast and
                                    // leads to the status screen.
                                    Toast.makeText(getApplication(), "" + (strresponse), Toast.LENGTH_SHORT).show();

                                    // The status screen is started from the application context,
                                    // which needs FLAG_ACTIVITY_NEW_TASK, and this screen stays
                                    // open underneath it.
                                    Intent intent = new Intent(getApplication(), WFHApplicationStatus.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplication().startActivity(intent);

                                }

                            } else
                                Toast.makeText(getApplication(), "Response failed", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back opens the applications home screen and finishes this one.
        Intent intent = new Intent(WFHApplication.this, ApplicationsHome.class);
        startActivity(intent);
        finish();
    }

    // ======================= OnClick of Back Button ====================
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow does the same as back.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(WFHApplication.this, ApplicationsHome.class);
                startActivity(intent);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Hides the spinner as the activity ends.
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * Opens the file picker when storage permission is already held. Otherwise it asks for it with
     * request code 1 and returns false, and onRequestPermissionsResult opens the picker if the
     * user agrees.
     */
    public boolean isStoragePermissionGranted() {
        // Below API 23 permissions are granted at install time, so the picker opens straight away.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the first result decides whether the picker opens.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
            //resume tasks needing this permission
            selectFile();
        } else {
            Log.v(TAG, "Permission: " + permissions[0] + "was " + grantResults[0]);
        }
    }

    private void selectFile() {
        // Any MIME type may be chosen, and CATEGORY_OPENABLE limits the choices to content that
        // can be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1);
    }

   /**
    * Request code 1 matches selectFile; the returned Uri is read into the slot chosen by isFrom.
    */
   @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests with data are handled; the result code itself is not checked.
        if (requestCode == 1 && data != null) {
            convertToByteArray(data.getData());
        }
    }

    /**
     * Gets the picked file's display name onto the chosen slot's label, then reads its bytes into
     * that slot's fields. Each slot is handled by its own block, with the same steps for both.
     */
    public void convertToByteArray(Uri uri) {

        if(uri != null) {

            // Only the slot named by the last attachment click is filled.
            if (isFrom.equals("layoutfile1")) {
                if (txtfile1 != null) {
                    String scheme = uri.toString();
                    File file = new File(scheme);
                    if (scheme.startsWith("content://")) {
                        Cursor cursor = null;
                        try {
                            cursor = this.getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                // The first row of the query holds the file's metadata, including
                                // the name the picker app shows.
                                fileName1 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                if(fileName1 != null){
                                    if(txtfile1 != null){
                                        txtfile1.setText(""+fileName1);
                                    }
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    } else if (scheme.startsWith("file://")) {
                        fileName1 = file.getName();
                        if(fileName1 != null){
                            if(txtfile1 != null){
                                txtfile1.setText(""+fileName1);
                            }
                        }
                    }
                }

                InputStream iStream = null;
                try {

                    // The stream is sized from available() and read once into the buffer.
                    iStream = this.getContentResolver().openInputStream(uri);
                    byte[] inputData = new byte[iStream.available()];
                    iStream.read(inputData);
                    // Arrays.toString writes the bytes as bracketed, comma-separated signed
                    // numbers.
                    byteArrayStringForServer1 = Arrays.toString(inputData);
                    Log.e("file1", "byte[]String : " + byteArrayStringForServer1);

                    someFilepath1 = fileName1;
                    // The extension keeps its dot, and only the last dot counts: "scan.pdf" and
                    // "a.b.pdf" both give ".pdf", and "scan" gives "".
                    extension1 = someFilepath1.contains(".") ? someFilepath1.substring(someFilepath1.lastIndexOf(".")) : "";
                    Log.e("extension1", "extension1" + extension1);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // Second slot, with the same steps as the first, writing to the fileName2,
            // byteArrayStringForServer2 and extension2 fields.
            if (isFrom.equals("layoutfile2")) {
                if (txtfile2 != null) {
                    String scheme = uri.toString();
                    File file = new File(scheme);
                    if (scheme.startsWith("content://")) {
                        Cursor cursor = null;
                        try {
                            cursor = this.getContentResolver().query(uri, null, null, null, null);
                            if (cursor != null && cursor.moveToFirst()) {
                                fileName2 = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                                if (fileName2 != null) {
                                    if (txtfile2 != null) {
                                        txtfile2.setText("" + fileName2);
                                    }
                                }
                            }
                        } finally {
                            cursor.close();
                        }
                    } else if (scheme.startsWith("file://")) {
                        fileName2 = file.getName();
                        if (fileName2 != null) {
                            if (txtfile2 != null) {
                                txtfile2.setText("" + fileName2);
                            }
                        }
                    }
                }

                InputStream iStream = null;
                try {

                    iStream = this.getContentResolver().openInputStream(uri);
                    byte[] inputData = new byte[iStream.available()];
                    iStream.read(inputData);
                    byteArrayStringForServer2 = Arrays.toString(inputData);
                    Log.e("file2", "byte[]String : " + byteArrayStringForServer2);

                    someFilepath2 = fileName2;
                    extension2 = someFilepath2.contains(".") ? someFilepath2.substring(someFilepath2.lastIndexOf(".")) : "";
                    Log.e("extension2", "extension2" + extension2);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }


        }
    }


    /**
     * Sets the toolbar as the action bar with an up arrow and the screen title.
     */
    private void initToolbar() {

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Posted so the toolbar has been laid out and getHeight returns its measured height when
        // the scroll behaviour is set up.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager manager = new ScrollManager();
                manager.addView(toolbar, ScrollManager.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());
            }
        });
        // Runs after setSupportActionBar, so the action bar it sets the title on exists.
        getSupportActionBar().setTitle("Work From Home Application");
    }
}
