/*
 * Checks a four-digit one-time code typed or pulled from an SMS, and on a match registers this
 * device for the user on the server, loads the employee profile and opens the home screen.
 * onCreate reads the expected code, credentials and device details from the launching intent, sets
 * up four one-digit fields and starts SMS User Consent. A code arriving by consent result or by a
 * local "otp" broadcast is split across the fields. The confirm button joins the digits and
 * compares them with the expected code, then runs updateUser, getEmployee and LoginHistorySave one
 * after another, each started from the previous callback.
 */
package com.alvanix.hrms.activities.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.EmployeeAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OtpVarification extends AppCompatActivity {

    private Intent intent;
    Button btnconfirmregistration;
    private Toolbar toolbar;
    private ConnectionDetector cd;
    private SharedPreferenceManager sharedPreferenceManager;
    private String androidDeviceId;
    /**
     * Copied from the launching intent in onCreate; username, passsword, android_DeviceId,
     * android_deviceName and current_version form the updateUser payload, and empCode selects the
     * profile fetched afterwards.
     */
    String empCode, name, username, passsword, android_DeviceId, android_deviceName, current_version;
    /**
     * Expected code from the intent; the confirm button accepts input only when the joined digits
     * equal this string exactly.
     */
    String otp;
    ProgressBar progressbar;
    EditText edtFirstDigitOTP, edtSecondDigitOTP, edtThirdDigitOTP, edtFourthDigitOTP, edtPassword, edtConfirmPassword;
    private String TAG = OtpVarification.class.getSimpleName();
    private Context context = this;
    private TextView txtName, tvMobile, txt_otp;
    private boolean isInternetPresent = false;
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 1;
    /**
     * Result of the latest comparison on the confirm button; null until the first click.
     */
    private Boolean otpStatus;
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private EmployeeAccess empAccess;
    private ArrayList<EmployeeDetailsInfo> empDetails;
    /**
     * Intent extra keys used to read the values passed by the launching screen.
     */
    private String MOBILE = "MOBILE";
    private String OTP = "OTP";
    private String EMP_CODE = "EMP_CODE";
    private String EMP_NAME = "EMP_NAME";
    private String DEVICE_NAME = "DEVICE_NAME";
    private String DEVICE_ID = "DEVICE_ID";
    private String USER_NAME = "USER_NAME";
    private String PASSWORD = "PASSWORD";
    private String CURRENT_VERSION = "CURRENT_VERSION";
    /**
     * Extra key put on the HomeActivity intent, with TAG as its value, so the next screen can tell
     * where it was opened from.
     */
    private String isFrom = "isFrom";
    private String type, currentVersion, deviceName;
    JSONObject saveObject;

    /**
     * Request code that lets onActivityResult tell the SMS consent dialog's result apart from
     * other results.
     */
    private static final int SMS_CONSENT_REQUEST = 2;

    /**
     * Reads the intent extras before any view work, because later setup and the confirm button
     * rely on them; getStringExtra yields null for any extra that was not supplied.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_varification);
        sharedPreferenceManager = new SharedPreferenceManager(OtpVarification.this);
        intent = getIntent();
        String mobileNumber = intent.getStringExtra(MOBILE);
        empCode = intent.getStringExtra(EMP_CODE);
        otp = intent.getStringExtra(OTP);
        name = intent.getStringExtra(EMP_NAME);
        username = intent.getStringExtra(USER_NAME);
        passsword = intent.getStringExtra(PASSWORD);
        android_DeviceId = intent.getStringExtra(DEVICE_ID);
        android_deviceName = intent.getStringExtra(DEVICE_NAME);
        current_version = intent.getStringExtra(CURRENT_VERSION);
        progressbar = findViewById(R.id.progressbar);
        txt_otp = findViewById(R.id.txt_otp);
        empAccess = new EmployeeAccess();
        // Opened here, but neither pref nor editor is read or written further on in this class.
        pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        editor = pref.edit();

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Passing SmsRetriever.SEND_PERMISSION limits delivery to senders that hold that
        // permission, so only Play services can trigger the consent step.
        registerReceiver(smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);

        SmsRetrieverClient client = SmsRetriever.getClient(context);
        // A null sender lets consent be asked for the next matching SMS from any number; the
        // result comes back through smsVerificationReceiver.
        client.startSmsUserConsent(null);

        txt_otp.setText(" Test otp is " + otp);

        initToolbar();

        btnconfirmregistration = findViewById(R.id.btnconfirmregistration);
        tvMobile = findViewById(R.id.tvMobile);
        txtName = findViewById(R.id.txtName);

        // A missing or empty number shows a toast but setup still goes on, so the code can still
        // be confirmed.
        if (mobileNumber == null || mobileNumber.equals("")) {
            Toast.makeText(OtpVarification.this, "Invalid Phone Number", Toast.LENGTH_SHORT).show();
        } else {

            try {
                // Only logged; for "9876543210" it logs 3210, and a number shorter than four
                // characters or one with non-digits throws, and the catch ignores it.
                int lastFourDigits = Integer.parseInt(mobileNumber.substring(mobileNumber.length() - 4));
                Log.e("ResetPassword_Activity", "4digits : " + lastFourDigits);
            } catch (Exception e) {

            }
            txtName.setText("Welcome " + name);
            tvMobile.setText("" + mobileNumber);
        }

        // The return value is ignored; the call only asks for any SMS permissions not yet granted.
        checkAndRequestPermissions();

        getdeviceIDANDName();
        // Must run before any SMS handling, since the receivers and onActivityResult write into
        // the four fields it looks up.
        setupOTPView();
        setupConfirmButton();
    }

    /**
     * Sets up the toolbar as the action bar with an up arrow and hooks it to a ScrollManager.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Posted so it runs after layout, when getHeight returns the measured toolbar height
        // rather than zero.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        ab.setTitle(new SpannableStringBuilder("OTP Verification"));
    }

    /**
     * Validates the entered code on each click and, when it matches and a network is available,
     * starts the server chain.
     */
    public void setupConfirmButton() {
        btnconfirmregistration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked again on every click, so turning the network on after a
                // failure needs no restart.
                cd = new ConnectionDetector(getApplication());
                isInternetPresent = cd.isNetworkAvailable();

                // Joins the four fields in order; an empty field shortens the result, so "1", "2",
                // "", "4" gives "124", which can never equal a four-digit code.
                StringBuffer buffer = new StringBuffer();
                buffer.append(edtFirstDigitOTP.getText().toString());
                buffer.append(edtSecondDigitOTP.getText().toString());
                buffer.append(edtThirdDigitOTP.getText().toString());
                buffer.append(edtFourthDigitOTP.getText().toString());

                Log.e("ResetPassword", "otp" + buffer.toString());
                String enteredOtp = buffer.toString();


                // String equality on the whole code; a null expected code always yields false and
                // the invalid-code toast.
                otpStatus = enteredOtp.equals(otp);

                if (otpStatus) {


                    // The network is only checked after the code matches, so a wrong code is
                    // rejected even offline.
                    if (!isInternetPresent) {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(getApplication(), "No Internet Connection,Please enable internet.", Toast.LENGTH_SHORT).show();

                    } else {
                        SaveUserDetailsJsonInput();
                    }

                } else if (!otpStatus) {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(OtpVarification.this, "otp invalid", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Caches ANDROID_ID and a readable device name in fields.
     */
    public void getdeviceIDANDName() {
        androidDeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceName = getDeviceName();
    }

    /**
     * Builds a display name: model "Pixel 5" with manufacturer "Google" gives "Google Pixel 5",
     * while model "Google Pixel" gives "Google Pixel" without repeating the maker; startsWith is
     * case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter of each whitespace-separated word and leaves other characters as
     * they are; null or empty input comes back unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            // The flag stays set across non-letters, so "1abc" becomes "1Abc" and "lg k10" becomes
            // "Lg K10".
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    /**
     * Looks up the four one-digit fields and moves focus forward as each one changes.
     */
    public void setupOTPView() {
        edtFirstDigitOTP = findViewById(R.id.edtFirstDigitOTP);
        edtSecondDigitOTP = findViewById(R.id.edtSecondDigitOTP);
        edtThirdDigitOTP = findViewById(R.id.edtThirdDigitOTP);
        edtFourthDigitOTP = findViewById(R.id.edtFourthDigitOTP);

        // onTextChanged fires on any edit, deletion included, so clearing a digit also moves focus
        // to the next field.
        edtFirstDigitOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                edtSecondDigitOTP.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtSecondDigitOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                edtThirdDigitOTP.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edtThirdDigitOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                edtFourthDigitOTP.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The last field has nothing to move to, so its watcher does nothing; entry ends only when
        // the button is pressed.
        edtFourthDigitOTP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Collects whichever of RECEIVE_SMS, READ_SMS and SEND_SMS are not granted and asks for them
     * in one request; returns true only when all three are already granted, false when a request
     * was made.
     */
    private boolean checkAndRequestPermissions() {
        int sendSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS);
        int receiveSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS);
        int readSMS = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (receiveSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.RECEIVE_SMS);
        }
        if (readSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_SMS);
        }
        if (sendSMS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.SEND_SMS);
        }

        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }


    /**
     * Handles local broadcasts with action "otp": strips the fixed prefix and all spaces from the
     * "message" extra and fills the fields only when exactly four characters remain.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("otp")) {
                final String message = intent.getStringExtra("message");
                if (message.contains("Your OTP for Northwind Portal App")) {
                    Log.e("ResetPassword", "message:" + message);
                    // The contains check looks for the prefix without the leading "Message: ", but
                    // the replace removes it only together with that label; a message without the
                    // label keeps its text and fails the length check below.
                    String otpText = message.replace("Message: Your OTP for Northwind Portal App", "").trim();
                    String otpDigits = otpText.replace(" ", "");
                    Log.e("String", otpDigits.length() + "#" + otpDigits + "#");
                    if (otpDigits.length() == 4) {
                        // Each setText fires that field's watcher, so focus steps through the
                        // fields and ends on the fourth.
                        edtFirstDigitOTP.setText(otpDigits.charAt(0) + "");
                        edtSecondDigitOTP.setText(otpDigits.charAt(1) + "");
                        edtThirdDigitOTP.setText(otpDigits.charAt(2) + "");
                        edtFourthDigitOTP.setText(otpDigits.charAt(3) + "");
                    }
                }
            }
        }
    };


    /**
     * Registered only while in the foreground, so "otp" broadcasts sent while the screen is paused
     * are not seen.
     */
    @Override
    public void onResume() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("otp"));
        super.onResume();
    }


    /**
     * Unregisters the local receiver to match the registration in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Builds {"updateUserDetails":[{userName, passWord, deviceId, deviceModel, appVersion,
     * fcmID}]} from the intent values and sends it; the "" + concatenation turns a missing extra
     * into the text "null", and fcmID is always empty.
     */
    private String SaveUserDetailsJsonInput() {
        JSONObject saveObject = new JSONObject();
        JSONArray saveArray = new JSONArray();

        try {
            JSONObject dataObjectSave = new JSONObject();
            dataObjectSave.putOpt("userName", "" + username);
            dataObjectSave.putOpt("passWord", "" + passsword);
            dataObjectSave.putOpt("deviceId", "" + android_DeviceId);
            dataObjectSave.putOpt("deviceModel", "" + android_deviceName);
            dataObjectSave.putOpt("appVersion", "" + current_version);
            dataObjectSave.putOpt("fcmID", "");
            saveArray.put(dataObjectSave);

            saveObject.put("updateUserDetails", saveArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        loadJSON(saveObject.toString());

        return saveObject.toString();
    }


    /**
     * Shows the progress bar and posts the payload as a JSON body to updateUser; the profile is
     * loaded only when the body is exactly "Updated Successfully", and any other non-empty body is
     * shown as a toast.
     */
    private boolean loadJSON(String jsonString) {
        progressbar.setVisibility(View.VISIBLE);
        Retrofit retrofitClient = RetrofitClient.getInstance();
        RequestInterface apiService = retrofitClient.create(RequestInterface.class);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);

        Call call = apiService.updateUser(requestBody);
        // Retrofit on Android runs these callbacks on the main thread, which is why the views and
        // toasts can be used directly.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response != null) {
                    Log.e(TAG, "url login: " + response.raw().request().url() + "");
                    String jsonResponses = response.body();
                    if (jsonResponses != null) {
                        if (response.isSuccessful()) {
                            if (jsonResponses != null && !jsonResponses.equals("")) {

                                // Exact, case-sensitive match on the whole body text; a body
                                // differing even by whitespace is treated as a server message and
                                // shown.
                                if (jsonResponses.equals("Updated Successfully")) {
                                    loadEmployee(empCode);
                                } else {
                                    progressbar.setVisibility(View.GONE);
                                    Toast.makeText(context, "" + jsonResponses, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(context, "Service failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(context, "No response ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressbar.setVisibility(View.GONE);
                    Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                if (t != null && t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        return true;
    }


    /**
     * Fetches the profile for empCode; on success it stores the first record in the local database
     * and in SharedPreferenceManager, logs the login, then replaces this screen with HomeActivity.
     */
    private boolean loadEmployee(final String empCode) {

        Retrofit retrofitClient = RetrofitClient.getInstance();
        RequestInterface apiService = retrofitClient.create(RequestInterface.class);
        Call call = apiService.getEmployee(empCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(@NonNull Call<JSONResponse> call, @NonNull Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("url empDetails", "" + response.raw().request().url() + "");
                    JSONResponse jsonResponses = response.body();
                    if (jsonResponses != null) {

                        if (response.isSuccessful()) {
                            progressbar.setVisibility(View.GONE);

                            // The response array is copied into an ArrayList for the database
                            // insert; with an empty result nothing else happens and the screen
                            // stays open.
                            empDetails = new ArrayList<>(Arrays.asList(jsonResponses.getGetEmployeeDetailsResult()));
                            if (empDetails.size() > 0) {

                                Toast.makeText(getApplicationContext(), "Welcome " + empDetails.get(0).getEmployee(), Toast.LENGTH_SHORT).show();
                                empAccess.insetEmployeeDetails(empDetails);

                                sharedPreferenceManager.setApproverName("" + empDetails.get(0).getApproverName());
                                sharedPreferenceManager.setEmployeeName("" + empDetails.get(0).getEmployee());
                                sharedPreferenceManager.setEmpCode("" + empDetails.get(0).getEmpCode());
                                sharedPreferenceManager.setGcCode("" + empDetails.get(0).getGroupCompany());
                                sharedPreferenceManager.setCurrentversion(current_version);
                                // ANDROID_ID is read again here instead of reusing the value from
                                // getdeviceIDANDName.
                                androidDeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                                Log.e("approverName", "approverName : " + empDetails.get(0).getApproverName());
                                Log.e("employeeName", "employeeName : " + empDetails.get(0).getEmployee());
                                Log.e("loginhistory", "empCode : " + empCode);
                                Log.e("loginhistory", "androidDeviceId : " + androidDeviceId);

                                if (empCode != null && androidDeviceId != null) {
                                    // Enqueued before the screen finishes; the home screen opens
                                    // without waiting for this call's result.
                                    loadLoginHistory(empCode, androidDeviceId);
                                }

                                Intent myIntent = new Intent(OtpVarification.this, HomeActivity.class);
                                myIntent.putExtra(isFrom, TAG);
                                startActivity(myIntent);
                                finish();
                            }

                        } else {
                            progressbar.setVisibility(View.GONE);
                            Toast.makeText(getApplication(), "User not found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressbar.setVisibility(View.GONE);
                        Toast.makeText(getApplication(), "Server Problem.Please try again...", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(@NonNull Call<JSONResponse> call, @NonNull Throwable t) {

                progressbar.setVisibility(View.GONE);
                if (t != null) {
                    Log.d("Error", "" + t.getMessage());
                }
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();

            }
        });
        return true;
    }

    /**
     * Records a login for this employee, device and app version; a successful result is read but
     * not used, and only a missing body or a failure shows a toast.
     */
    private boolean loadLoginHistory(String empCode, String androidDeviceId) {

        Retrofit retrofitClient = RetrofitClient.getInstance();
        RequestInterface apiService = retrofitClient.create(RequestInterface.class);
        Call call = apiService.LoginHistorySave(empCode, androidDeviceId, current_version);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(@NonNull Call<JSONResponse> call, @NonNull Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("response loginHistory", "" + response.raw().request().url() + "");
                    JSONResponse jsonResponses = response.body();
                    if (jsonResponses != null) {
                        jsonResponses.getLoginHistorySaveResult();
                    } else {
                        Toast.makeText(OtpVarification.this, "Not Updated", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(@NonNull Call<JSONResponse> call, @NonNull Throwable t) {

                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }

    /**
     * Shows a title-and-message dialog with OK and Cancel, both of which just close it.
     */
    public void otpAlert(String message) {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("OTP");
        alertDialog.setMessage("" + message);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Skipped while the activity is finishing, because a dialog shown then would have no live
        // window to attach to.
        if (!isFinishing()) {
            alertDialog.show();
        }
    }

    /**
     * Back goes to LoginActivity as a new screen instead of popping the stack, and finish drops
     * this screen so it cannot be returned to.
     */
    @Override
    public void onBackPressed() {
        intent = new Intent(OtpVarification.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * On a SUCCESS status from the retriever, launches the consent dialog carried in the broadcast
     * extras; any other status, such as a timeout, is ignored.
     */
    private final BroadcastReceiver smsVerificationReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

                switch (smsRetrieverStatus.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Get consent intent
                        Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                        try {
                            // Start activity to show consent dialog to user
                            startActivityForResult(consentIntent, SMS_CONSENT_REQUEST);
                        } catch (ActivityNotFoundException e) {
                        }
                        break;
                }
            }
        }
    };

    /**
     * Handles only the consent result: when the user allows it, the first four-digit run is taken
     * from the SMS and split across the fields; a refusal is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == RESULT_OK) {
                // Get SMS message content
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                // Extract the four-digit code from the message and fill the OTP fields
                Log.e(TAG, "message: " + message);
                String code = "" + fetchVerificationCode(message);
                Log.e(TAG, "code: " + code);
                // A message with no four-digit run yields "", which fails this check and leaves
                // the fields as they were.
                if (code.length() == 4) {
                    edtFirstDigitOTP.setText("" + code.charAt(0));
                    edtSecondDigitOTP.setText("" + code.charAt(1));
                    edtThirdDigitOTP.setText("" + code.charAt(2));
                    edtFourthDigitOTP.setText("" + code.charAt(3));
                }
            } else {
                Log.e(TAG, "message: " + "else");
            }
        }
    }

    /**
     * Returns the first four consecutive digits, or "" if there are none; "Code 123456" gives
     * "1234", because find stops at the first four-digit match even inside a longer number.
     */
    private String fetchVerificationCode(String message) {
        // Match the numeric code from the message
        Pattern pattern = Pattern.compile("(\\d{4})");
        Matcher matcher = pattern.matcher(message);
        return matcher.find()
                ? matcher.group(0)
                : "";
    }

}
