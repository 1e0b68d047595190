/*
 * Runs the sign-in screen: it reads a username and password, packs them with the device id, device
 * name and app version code into a JSON body, and posts it through the shared Retrofit client. A
 * verified reply saves the first returned user record to the local employee table and to
 * SharedPreferenceManager, then branches on the location count. With more than one location it
 * fetches the list and shows a spinner and a Proceed button. Otherwise it saves the single office
 * from the login reply and starts the OTP step at once. moveToOtpVarification then opens
 * OtpVarification with the login data as extras or, for "N", fetches the employee details, stores
 * them, records a login history entry and opens HomeActivity. Each step is an asynchronous call,
 * and the steps pass data only through the activity's fields, so later steps depend on loadJSON
 * having filled them.
 */
package com.alvanix.hrms.activities.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.pm.PackageInfoCompat;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.EmployeeAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.userLocationInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.retrofit.UserInfo;
import com.alvanix.hrms.util.ConnectionDetector;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * Besides tagging log lines, this value is sent as the isFrom extra when HomeActivity is
     * started.
     */
    private String TAG = LoginActivity.class.getSimpleName();
    /**
     * Used for toasts, intents and the SharedPreferenceManager; it is the activity itself, not the
     * application context.
     */
    private Context context = this;

    private TextInputLayout txt_input_username, txt_input_password;
    private Button btnLogin, btnProceed;
    private EditText edtEmpId, edtPassword;
    private ProgressBar progressBar;
    /**
     * Holds the login result array; only the element at index 0 is ever read.
     */
    private ArrayList<UserInfo> userDetails;
    private String username, password;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    private LinearLayout llLocationLayout;
    private Spinner spinner;
    private EmployeeAccess empAccess;
    private TextView txtAddress, txtErrorMsg, txt_error_msg_login;
    private ArrayAdapter<userLocationInfo> mAdapter;
    /**
     * Filled by getLocationDetails; the spinner listener reads it by the selected position, so it
     * must match the adapter's list.
     */
    private ArrayList<userLocationInfo> userLocations;
    /**
     * These are filled from the first login record. otpRequired starts as "", so
     * moveToOtpVarification does nothing until a login reply has set it, for example if Proceed is
     * tapped before any login.
     */
    String name, mobileNumber, empCode, otp, otpRequired = "", performanceApproverCount = "", currentVersion = "";

    /**
     * Read once in onCreate and sent with the login JSON and the OTP extras; androidDeviceId below
     * is read again separately in loadEmployee.
     */
    private String android_DeviceId;
    private String deviceName;
    private ArrayList<EmployeeDetailsInfo> empDetails;
    private String androidDeviceId;

    private SharedPreferenceManager sharedPreferenceManager;
    private AlertDialog.Builder alert;

    /**
     * Keys for the Intent extras passed to OtpVarification and HomeActivity; isFrom is a key whose
     * value is TAG.
     */
    private String MOBILE = "MOBILE",
            OTP = "OTP",
            EMP_CODE = "EMP_CODE",
            EMP_NAME = "EMP_NAME",
            DEVICE_NAME = "DEVICE_NAME",
            DEVICE_ID = "DEVICE_ID",
            USER_NAME = "USER_NAME",
            PASSWORD = "PASSWORD",
            CURRENT_VERSION = "CURRENT_VERSION",
            isFrom = "isFrom";

    /**
     * Parsed from the login reply; a value above 1 switches to the multi-location spinner path.
     */
    int locCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the layout and kept for the whole activity, because every network
        // callback below writes to it.
        sharedPreferenceManager = new SharedPreferenceManager(context);
        setContentView(R.layout.activity_login_new);

        Log.e(TAG, "login oncreate called : ");

        edtEmpId = findViewById(R.id.edt_emp_id);
        edtPassword = findViewById(R.id.edt_password);
        txt_input_username = findViewById(R.id.txt_input_username);
        txt_input_password = findViewById(R.id.txt_input_password);
        btnLogin = findViewById(R.id.btn_login);
        progressBar = findViewById(R.id.progress_bar);
        txtErrorMsg = findViewById(R.id.txt_error_msg);
        txt_error_msg_login = findViewById(R.id.txt_error_msg_login);
        llLocationLayout = findViewById(R.id.ll_location_punching);
        spinner = findViewById(R.id.spinner_location);
        txtAddress = findViewById(R.id.txtAddress);
        btnProceed = findViewById(R.id.btn_proceed);
        // Also recreated in onResume, so callbacks use whichever instance is current when they
        // run.
        empAccess = new EmployeeAccess();

        // Must run before any login: currentVersion goes into the login JSON, the OTP extras,
        // preferences and login history. If the package lookup fails it stays "".
        getVersionCode();

        getdeviceIDandName();

        //calling adding textChangeListner event to edittext
        addErrorClearingWatcher(edtEmpId, txt_input_username);

        //calling adding textChangeListner event to edittext
        addErrorClearingWatcher(edtPassword, txt_input_password);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                username = "" + edtEmpId.getText().toString().trim();
                password = "" + edtPassword.getText().toString().trim();

                //check network status
                cd = new ConnectionDetector(context);
                isInternetPresent = cd.isNetworkAvailable();

                // Both trimmed fields must be non-empty. Otherwise only the first empty one gets
                // an error: with both empty, only the username shows "Enter username". Text made
                // only of spaces counts as empty after trim.
                if (username.length() > 0 && password.length() > 0) {

                    if (!isInternetPresent) {
                        // Internet Connection is not present
                        showAlertDialog(LoginActivity.this,
                                "No Internet Connection",
                                "Please enable internet.", false);
                    } else {
                        // Starts the request; the JSON string it returns is not used here.
                        SaveUserDetailsJsonInput(username, password);
                    }

                } else if (username.length() == 0) {
                    txt_input_username.setError("Enter username");
                } else if (password.length() == 0) {
                    txt_input_password.setError("Enter password");
                }

            }

        });

        // Proceed is used on the multi-location path; by then the spinner selection has already
        // stored the office in preferences, and otpRequired comes from the login reply.
        btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToOtpVarification();
            }
        });

    }

    /**
     * Only afterTextChanged does any work; it clears the field's error as soon as the user types.
     */
    private void addErrorClearingWatcher(EditText editText, TextInputLayout textInputLayout) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                validateEditText(editable, textInputLayout);
            }
        });
    }

    /**
     * The error is cleared only when text is present; deleting all the text does not set the error
     * again until the next Login tap.
     */
    private void validateEditText(Editable editable, TextInputLayout textInputLayout) {
        if (!TextUtils.isEmpty(editable)) {
            textInputLayout.setError(null);
        }
    }

    /**
     * PackageInfoCompat.getLongVersionCode returns the full long version code (on newer platforms
     * the major part sits in the upper 32 bits), stored as its decimal string.
     */
    private void getVersionCode() {
        PackageManager pm = getPackageManager();
        try {
            currentVersion = String.valueOf(PackageInfoCompat.getLongVersionCode(pm.getPackageInfo(getPackageName(), 0)));
            Log.e(TAG, "currentVersionCode : " + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void getdeviceIDandName() {

        android_DeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceName = getDeviceName();
    }


    /**
     * For example, manufacturer "samsung" with model "SM-G960F" gives "Samsung SM-G960F". A model
     * that already starts with the manufacturer, case-sensitively, is used alone, so "samsung X"
     * gives "Samsung X". The startsWith check keeps the name from repeating the manufacturer.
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
     * Upper-cases the first letter after the start or after whitespace; non-letters do not use up
     * the flag. For example "lg g6" becomes "Lg G6" and "3rd" becomes "3Rd". Null or empty input
     * is returned as is.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    /**
     * Builds {"LoginDetails":[{userName, passWord, deviceId, deviceModel, appVersion, fcmID}]}, a
     * single-element array, and sends it via loadJSON. If a JSONException occurs the partly built
     * object is still sent.
     */
    private String SaveUserDetailsJsonInput(String us, String pw) {

        JSONObject SaveUserDetailsObj = new JSONObject();
        JSONArray SaveUserDetailsDetailsArray = new JSONArray();
        JSONObject SaveUserDetailsDetailsObj = new JSONObject();

        try {

            // The "" + prefix turns a null value into the text "null", so putOpt always receives a
            // non-null string and never drops the key.
            SaveUserDetailsDetailsObj.putOpt("userName", "" + us);
            SaveUserDetailsDetailsObj.putOpt("passWord", "" + pw);
            SaveUserDetailsDetailsObj.putOpt("deviceId", "" + android_DeviceId);
            SaveUserDetailsDetailsObj.putOpt("deviceModel", "" + deviceName);
            SaveUserDetailsDetailsObj.putOpt("appVersion", "" + currentVersion);
            SaveUserDetailsDetailsObj.putOpt("fcmID", "");


            SaveUserDetailsDetailsArray.put(SaveUserDetailsDetailsObj);

            SaveUserDetailsObj.put("LoginDetails", SaveUserDetailsDetailsArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //send the login json to the api
        loadJSON(SaveUserDetailsObj.toString());

        return SaveUserDetailsObj.toString();
    }


    /**
     * Hides any earlier login error, shows the progress bar, and posts the body. Retrofit runs the
     * callbacks on the main thread, so they can touch views directly. The method returns true at
     * once, before any reply.
     */
    private boolean loadJSON(String userDetailsJsonInput) {
        txt_error_msg_login.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.userLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), userDetailsJsonInput));

        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                // Checks run in this order: no response gives "Server Problem", no body gives "No
                // response ", a non-2xx status gives "Service failed", and only then is the
                // payload read.
                if (response != null) {

                    Log.e(TAG, "url login: " + response.raw().request().url());

                    JSONResponse jsonResponse = response.body();

                    if (jsonResponse != null) {

                        if (response.isSuccessful()) {

                            int code = jsonResponse.getCode();
                            String msg = jsonResponse.getMessage();

                            // Success needs both code 200 and this exact message. Any other pair,
                            // such as code 200 with a different message, shows the server's
                            // message in txt_error_msg_login instead.
                            if (code == 200 && msg.equals("User Verified Successfully")) {

                                txt_error_msg_login.setVisibility(View.GONE);

                                // The login result array is copied into a list; an empty array
                                // leads to the "Invalid username/password" toast below.
                                userDetails = new ArrayList<>(Arrays.asList(jsonResponse.getLoginResult()));

                                progressBar.setVisibility(View.GONE);
                                if (userDetails.size() > 0) {

                                    name = "" + userDetails.get(0).getMuhName();
                                    mobileNumber = "" + userDetails.get(0).getMuhMobile();
                                    empCode = "" + userDetails.get(0).getMuhEmpCode();
                                    otp = "" + userDetails.get(0).getoTP();
                                    otpRequired = "" + userDetails.get(0).getOtpRequired();
                                    performanceApproverCount = "" + userDetails.get(0).getPerformanceApprovarCount();

                                    int approvarCount = userDetails.get(0).getApprovarCount();
                                    String locCountStr = "" + userDetails.get(0).getLocCount();
                                    //check approvar count of particular employee
                                    Log.e(TAG, "approvarCount1: " + approvarCount);

                                    // Approver count, region and performance approver count are
                                    // stored before the location check, so they are kept even if
                                    // the flow stops at an empty location count.
                                    sharedPreferenceManager.setApproverCount(approvarCount);
                                    sharedPreferenceManager.setMyRegion(Integer.parseInt("" + userDetails.get(0).getMyRegion()));
                                    sharedPreferenceManager.setPerformanceApprovaCount(performanceApproverCount);
                                    Log.e(TAG, "approvarcount " + sharedPreferenceManager.getApproverCount());

                                    // An empty location count stops the flow here: txtErrorMsg is
                                    // shown, nothing goes into the local table and no OTP step
                                    // starts.
                                    if ((locCountStr != null) && (!locCountStr.equals(""))) {
                                        txtErrorMsg.setVisibility(View.GONE);

                                        locCount = Integer.parseInt((locCountStr));
                                        Log.e(TAG, "locCount: " + locCount);

                                        // The user record is inserted before the branch, so both
                                        // the single- and multi-location paths have it in the
                                        // local database.
                                        if (empAccess != null) {
                                            //insert user details into sqlite db
                                            empAccess.insetUserDetails(userDetails);
                                        }

                                        // For example, locCount 3 fetches the office list for the
                                        // spinner and waits for Proceed; 0 or 1 uses the office
                                        // fields of the login record and continues straight away.
                                        if (locCount > 1) {
                                            getLocationDetails(empCode);
                                        } else {
                                            String officeAddress = "" + userDetails.get(0).getGeoLocOfficeAddress();
                                            String officeName = "" + userDetails.get(0).getLocOfficeName();
                                            String officeLatitude = "" + userDetails.get(0).getLocLatitude();
                                            String officeLongitude = "" + userDetails.get(0).getLocLongitude();

                                            Log.e(TAG, "officeAddress: " + officeAddress);
                                            Log.e(TAG, "officeLatLng: " + officeLatitude +
                                                    "," + officeLongitude);
                                            Log.e(TAG, "officeName: " + officeName);

                                            txtAddress.setText("" + officeAddress);
                                            // The office is saved only when name, latitude and
                                            // longitude are all non-empty; a null field became
                                            // "null" and still passes. The OTP step below runs
                                            // either way.
                                            if ((!officeName.equals("")) && (!officeLatitude.equals(""))
                                                    && (!officeLongitude.equals(""))) {
                                                //save office name and lat long to sharedpref for update location purpose
                                                sharedPreferenceManager.setOfficeName("" + officeName);
                                                sharedPreferenceManager.setOfficeLat("" + officeLatitude);
                                                sharedPreferenceManager.setOfficeLong("" + officeLongitude);
                                                sharedPreferenceManager.setEmpCode("" + empCode);
                                                sharedPreferenceManager.setCurrentversion("" + currentVersion);

                                                Log.e(TAG, "officeLat: " + officeLatitude +
                                                        "," + officeLongitude);
                                            }

                                            moveToOtpVarification();

                                        }


                                    } else {
                                        txtErrorMsg.setVisibility(View.VISIBLE);
                                    }

                                } else {

                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(context, "Invalid username/password", Toast.LENGTH_SHORT).show();

                                }


                            } else {

                                // Shows the server's own message, such as a rejected password
                                // text, in place of a toast.
                                txt_error_msg_login.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                txt_error_msg_login.setText("" + msg);
                            }


                        } else {
                            progressBar.setVisibility(View.GONE);

                            Toast.makeText(context, "Service failed", Toast.LENGTH_SHORT).show();

                        }

                    } else {

                        progressBar.setVisibility(View.GONE);

                        Toast.makeText(context, "No response ", Toast.LENGTH_SHORT).show();

                    }

                } else {

                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // The progress bar is always hidden, but the toast appears only when the throwable
                // has a message.
                progressBar.setVisibility(View.GONE);
                if (t != null) {

                    if (t.getMessage() != null) {
                        Log.e(TAG, "onFailure: " + t.getMessage());
                        Toast.makeText(context, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

        return true;
    }

    /**
     * Branches on the otpRequired text: "Y" opens OtpVarification, "N" loads the employee and goes
     * home, and any other value, including the initial "", does nothing.
     */
    private void moveToOtpVarification() {

        if ((!otpRequired.equals("")) && (otpRequired != null)) {
            if (otpRequired.equals("Y")) {
                //go to sent otp activity
                Intent intent = new Intent(context, OtpVarification.class);
                // Every piece of login state is passed on, including the plain username and
                // password, so the OTP screen can work without reading this activity's fields.
                intent.putExtra(EMP_NAME, name);
                intent.putExtra(EMP_CODE, empCode);
                intent.putExtra(MOBILE, mobileNumber);
                intent.putExtra(OTP, otp);
                intent.putExtra(USER_NAME, username);
                intent.putExtra(PASSWORD, password);
                intent.putExtra(DEVICE_ID, android_DeviceId);
                intent.putExtra(DEVICE_NAME, deviceName);
                intent.putExtra(CURRENT_VERSION, currentVersion);
                startActivity(intent);
                // finish removes the login screen from the back stack, so Back from the next
                // screen does not return here.
                finish();
            } else if (otpRequired.equals("N")) {
                //if otpRequired = N  -- load employee details and go to home
                loadEmployee(empCode);
            }

        }
    }

    /**
     * Fetches the punching locations for empcode. A non-empty list hides Login, shows the location
     * layout and fills the spinner. An empty list only shows a toast, leaving Login visible so the
     * user can retry.
     */
    private boolean getLocationDetails(String empcode) {

        progressBar.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getUserLocation(empcode);

        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                if (response != null) {

                    Log.e(TAG, "url getUserLocation: " + response.raw().request().url());

                    JSONResponse jsonResponse = response.body();

                    if (jsonResponse != null) {

                        if (response.isSuccessful()) {

                            // The copied list is kept in the field that the spinner listener
                            // indexes.
                            userLocations = new ArrayList<>(Arrays.asList(jsonResponse.getGetUserLocationResult()));

                            progressBar.setVisibility(View.GONE);
                            if (userLocations.size() > 0) {
                                llLocationLayout.setVisibility(View.VISIBLE);
                                btnLogin.setVisibility(View.GONE);
                                initialiseSpinner(userLocations);

                            } else {

                                Toast.makeText(context, "Punching Location not found", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            progressBar.setVisibility(View.GONE);

                            Toast.makeText(context, "Service failed", Toast.LENGTH_SHORT).show();

                        }

                    } else {

                        progressBar.setVisibility(View.GONE);

                        Toast.makeText(context, "No response ", Toast.LENGTH_SHORT).show();

                    }

                } else {

                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                if (t != null) {

                    if (t.getMessage() != null) {
                        Toast.makeText(context, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "onFailure: " + t.getMessage());
                    }

                }

            }
        });

        return true;

    }

    /**
     * ArrayAdapter renders each row with the item's toString. The overrides keep every row enabled
     * and delegate the drop-down view unchanged.
     */
    public void initialiseSpinner(ArrayList<userLocationInfo> userLocations) {


        mAdapter = new ArrayAdapter<userLocationInfo>(getApplicationContext(),R.layout.simple_spinner_dropdown_item,userLocations) {

            @Override
            public boolean isEnabled(int position) {
                return true;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return super.getDropDownView(position, convertView, parent);
            }
        };


        mAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(mAdapter);

        // A Spinner reports its initial selection once the adapter is set, so the first location
        // is stored without any tap; each later pick overwrites it.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                txtAddress.setVisibility(View.VISIBLE);

                String officeAddress = "" + userLocations.get(i).getGeoLocOfficeAddress();
                String officeName = "" + userLocations.get(i).getGeoLocOfficeName();
                String officeLatitude = "" + userLocations.get(i).getGeoLocLatitude();
                String officeLongitude = "" + userLocations.get(i).getGeoLocLongitude();

                txtAddress.setText("" + officeAddress);
                // As in the single-office path, all three values must be non-empty to be saved;
                // otherwise only a toast appears and the previously stored office stays in
                // preferences.
                if ((!officeName.equals("")) && (!officeLatitude.equals(""))
                        && (!officeLongitude.equals(""))) {

                    //save office name and lat long to sharedpref for update location purpose
                    sharedPreferenceManager.setOfficeName("" + officeName);
                    sharedPreferenceManager.setOfficeLat("" + officeLatitude);
                    sharedPreferenceManager.setOfficeLong("" + officeLongitude);
                    // empCode here comes from the login reply, not from the selected location.
                    sharedPreferenceManager.setEmpCode("" + empCode);
                    sharedPreferenceManager.setCurrentversion("" + currentVersion);

                } else
                    Toast.makeText(getApplication(), "Not a valid office address", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }


    /**
     * Records the login with the employee code, device id and currentVersion. The result is read
     * but not used, and a missing body only shows "Not Updated". Nothing waits on this call.
     */
    private boolean loadLoginHistory(String empCode, String deviceInfo) {

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.LoginHistorySave(empCode, deviceInfo, currentVersion);

        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                if (response != null) {

                    JSONResponse jsonResponse = response.body();

                    if (jsonResponse != null) {

                        jsonResponse.getLoginHistorySaveResult();

                    } else
                        Toast.makeText(LoginActivity.this, "Not Updated", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds and shows a dialog with a bold OK button. Only title and message are used; the dialog
     * is built on the activity itself.
     */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {
        alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton(Html.fromHtml("<b>Ok</b>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // cd was created in the Login click handler just before this dialog was shown. Any
                // reflection exception declared by setMobileDataEnabled is only printed, and the
                // dialog closes.
                try {
                    cd.setMobileDataEnabled(getApplicationContext(), true);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        });
        alert.show();
    }

    /**
     * A new EmployeeAccess is made on every resume, replacing the one from onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        empAccess = new EmployeeAccess();
    }

    /**
     * Fetches the employee's details. The first record goes into the local table and into
     * preferences (approver, name, code, group company, version). The method then starts login
     * history and opens HomeActivity. An empty list only shows "User data not found", and the user
     * stays on this screen.
     */
    private boolean loadEmployee(String employeeID) {

        progressBar.setVisibility(View.VISIBLE);

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getEmployee(employeeID);

        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                if (response != null) {

                    Log.e(TAG, "url getEmployee: " + response.raw().request().url());

                    JSONResponse jsonResponse = response.body();

                    if (jsonResponse != null) {

                        if (response.isSuccessful()) {

                            empDetails = new ArrayList<EmployeeDetailsInfo>(Arrays.asList(jsonResponse.getGetEmployeeDetailsResult()));

                            progressBar.setVisibility(View.GONE);
                            if (empDetails.size() > 0) {
                                Toast.makeText(context, "Welcome " + empDetails.get(0).getEmployee(), Toast.LENGTH_SHORT).show();
                                empAccess.insetEmployeeDetails(empDetails);
                                sharedPreferenceManager.setApproverName("" + empDetails.get(0).getApproverName());
                                sharedPreferenceManager.setEmployeeName("" + empDetails.get(0).getEmployee());
                                // This overwrites the empCode stored earlier from the login reply
                                // with the code from the employee details.
                                sharedPreferenceManager.setEmpCode("" + empDetails.get(0).getEmpCode());
                                sharedPreferenceManager.setGcCode("" + empDetails.get(0).getGroupCompany());
                                sharedPreferenceManager.setCurrentversion("" + currentVersion);

                                // ANDROID_ID is read again here instead of reusing
                                // android_DeviceId; if it is null, login history is skipped.
                                androidDeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                                Log.e(TAG, "approverName : " + empDetails.get(0).getApproverName());
                                Log.e(TAG, "employeeName : " + empDetails.get(0).getEmployee());
                                Log.e(TAG, "androidDeviceId : " + androidDeviceId);

                                if ((employeeID != null) && (androidDeviceId != null))
                                    loadLoginHistory(employeeID, androidDeviceId);

                                // HomeActivity starts right after the history request is queued,
                                // without waiting for it; the isFrom extra carries TAG.
                                Intent intent = new Intent(context, HomeActivity.class);
                                intent.putExtra(isFrom, TAG);
                                startActivity(intent);
                                finish();

                            } else {
                                Toast.makeText(context, "User data not found", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(context, "Service failed", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(context, "No response ", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Unlike the other failure handlers, this one shows the raw failure message to the
                // user.
                if (t != null && t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

        return true;
    }

}
