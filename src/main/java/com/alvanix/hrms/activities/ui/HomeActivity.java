/*
 * Serves as the app's home screen. Users that UserAccess does not report as logged in are sent to
 * the login screen; everyone else gets a grid of feature tiles and a header with the employee's
 * photo, name and punching location, all read from local storage. A settings request keyed by
 * employee code and device ID returns the latest version, update link, user and device status and
 * four pending-approval counts. getVersion stores these in SharedPreferenceManager, sums the
 * counts into the Approvals badge by rebuilding the grid, then checkActiveStatus reads them back
 * to force a logout or offer an update. The push token is uploaded after login and whenever the
 * stored sync date is empty or more than seven days old.
 */
package com.alvanix.hrms.activities.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.alvanix.hrms.Adapters.HomePageGridViewAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.applications.ApplicationsHome;
import com.alvanix.hrms.activities.approvals.ApprovalsHome;
import com.alvanix.hrms.activities.attendance.AttendanceActivity;
import com.alvanix.hrms.activities.birthdays.CelebrityHome;
import com.alvanix.hrms.activities.directory.EmployeeDirectory;
import com.alvanix.hrms.activities.growth.CareerHistory;
import com.alvanix.hrms.activities.location_online.LocationHistoryOnline;
import com.alvanix.hrms.activities.performance.DailyPerformance;
import com.alvanix.hrms.activities.performanceSummary.workSummaryActivity;
import com.alvanix.hrms.activities.regionpunch.RegionPunchActivity;
import com.alvanix.hrms.activities.salary.SalaryHome;
import com.alvanix.hrms.activities.team.MyTeamActivity;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.settingsInfo;
import com.alvanix.hrms.navigation.CircleTransform;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.profile.UserProfileActivity;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.util.ConnectionDetector;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fields below are shared between onCreate, the grid click listener, the Retrofit and Firebase
 * callbacks and the dialogs, so most of them are filled in onCreate before any of those can run.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    private String TAG = HomeActivity.class.getSimpleName();

    private Toolbar toolbar;
    private TextView txt_app_name, txtOfficeName;

    /**
     * Gets a new adapter and click listener each time loadhomepagebuttons runs.
     */
    GridView androidGridView;

    /**
     * Parallel lists: index i of the label, icon and badge lists describes the same tile, so every
     * tile must be added to all three together or labels, icons and counts drift apart.
     */
    ArrayList<String> gridViewString;
    ArrayList<Integer> gridViewImageId;

    /**
     * Badge number per tile; only the Approvals entry carries a non-zero value.
     */
    ArrayList<Integer> gridViewCounts;
    private HomePageGridViewAdapter adapter;

    private SharedPreferenceManager sharedPreferenceManager;

    /**
     * Read from preferences in onCreate and sent with both the settings request and the FCM
     * upload.
     */
    private String empCode = "";
    /**
     * The text "1" marks the user as a performance approver; it both adds the Team Performance
     * tile and lets that tile open its screen.
     */
    private String performanceApproverCount = "";
    private String officeName = "";
    private Intent intent;
    private String isFrom = "";
    private AlertDialog.Builder alert, alert2;
    /**
     * A value above zero lets the My Team tile open MyTeamActivity; otherwise a toast is shown.
     */
    private int approverCount = 0;
    /**
     * Any non-zero value adds the Region Punching tile, but only a positive value lets it open
     * RegionPunchActivity.
     */
    private int myRegion = 0;
    /**
     * Captures this activity when the instance is constructed; used as the context for toasts,
     * intents and ConnectionDetector.
     */
    private Context context = HomeActivity.this;
    private UserAccess userAccess;

    /**
     * Values from the settings response; each is also written to preferences, and
     * checkActiveStatus and checkForUpdates read the stored copies rather than these fields.
     */
    private String latestVersion;
    private String activeStatus;
    private String deviceActiveStatus = "";
    private String deviceActiveMessage;
    /**
     * Built once by showUpdateDialog and reused on later calls.
     */
    private AlertDialog updateAlert;
    /**
     * Settings.Secure.ANDROID_ID, sent with the settings request and the FCM upload.
     */
    private String android_DeviceId;
    private String deviceName;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;

    /**
     * Holds the last result of IsBase64Encoded.
     */
    private Boolean isValidated = false;
    private Bitmap bitmapImage;
    private ImageView imgUser;
    private TextView txtEmpName, txtEmpDesignation, txtEmpDepartment;
    private CircleTransform cTransform;
    private EmployeeDetailsAccess empAccess;
    private ArrayList<EmployeeDetailsInfo> employeeDetailsList;
    private ArrayList<settingsInfo> getVersionList;
    private String image;
    private String androidUrl;
    private String currentVersion;
    /**
     * Raw counts from the settings response; setIconsCount turns null or empty text into "0"
     * before parsing.
     */
    private String onDutyApprovalCount, leaveApprovalCount, cOffApprovalCount, wfhApprovalCount;
    /**
     * Integer forms of the counts; totalApprovalCount is their sum and becomes the Approvals tile
     * badge.
     */
    private int onDutyApprovalCountInt = 0, totalApprovalCount = 0, leaveApprovalCountInt = 0, cOffApprovalCountInt = 0, wfhApprovalCountInt = 0;
    private LinearLayout ll_daily_performance, llRegionAttendance;
    /**
     * yyyy-MM-dd date of the last upload the server confirmed, read back from preferences.
     */
    private String syncDate = "";

    private LinearLayout leaveLayout, llAttendance, llLocationPunching, llTeam, llProfile;

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homescreen);

        // Login guard: when no user is logged in, LoginActivity is started, this activity finishes
        // and the return skips all setup below, so no views, preferences or requests are touched.
        userAccess = new UserAccess();
        if (userAccess.isLogin()) {
            Log.e(TAG, "isLogin home TRUE" + userAccess.isLogin());
        } else {
            Log.e(TAG, "isLogin home FALSE" + userAccess.isLogin());
            Intent intent = new Intent(HomeActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return;
        }

        // Must exist before setIconsCount, the preference reads below and any network callback,
        // since all of them read or write it.
        sharedPreferenceManager = new SharedPreferenceManager(context);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        cd = new ConnectionDetector(context);
        // Connectivity is sampled once here; it decides whether the settings request is sent on
        // this start.
        isInternetPresent = cd.isNetworkAvailable();

        onDutyApprovalCountInt = 0;
        leaveApprovalCountInt = 0;
        totalApprovalCount = 0;


        initToolbar();

        // Views are looked up before setEmpData and loadhomepagebuttons write to them.
        androidGridView = findViewById(R.id.grid_view_image_text);

        imgUser = findViewById(R.id.iv_user);
        txtEmpName = findViewById(R.id.txt_emp_name);
        txtEmpDesignation = findViewById(R.id.txt_emp_designation);
        txtEmpDepartment = findViewById(R.id.txt_emp_department);
        txtOfficeName = findViewById(R.id.txt_office_name);
        mapIcon = findViewById(R.id.mapIcon);
        cTransform = new CircleTransform();
        empAccess = new EmployeeDetailsAccess();

        // getVersionCode fills currentVersion for updateFCM, and getdeviceIDandName fills
        // android_DeviceId and deviceName for both requests, so both must run before any request
        // below is made.
        getVersionCode();
        getdeviceIDandName();


        // The "" prefix makes each value a non-null String; a null preference value becomes the
        // text "null".
        empCode = "" + sharedPreferenceManager.getEmpCode();
        performanceApproverCount = "" + sharedPreferenceManager.getPerformanceApprovaCount();
        officeName = "" + sharedPreferenceManager.getOfficeName();

        if (officeName != null) {
            // An empty stored office name is shown as "NA".
            if (!officeName.equals("")) {
                txtOfficeName.setText("Punching Location : " + officeName);
            } else {
                txtOfficeName.setText("Punching Location : NA");
            }
        }
        // Runs before loadhomepagebuttons so the Approvals badge uses totalApprovalCount. At this
        // point the four count strings are still null, so zeros are stored and the badge starts at
        // 0 until getVersion supplies server counts.
        setIconsCount();
        // Both values are read before the grid is built and before any tile can be clicked;
        // myRegion decides whether the Region Punching tile exists.
        approverCount = sharedPreferenceManager.getApproverCount();
        myRegion = sharedPreferenceManager.getMyRegion();
        Log.e("HOME", "approverCount" + approverCount);

        loadhomepagebuttons();


        intent = getIntent();
        isFrom = "" + intent.getStringExtra("isFrom");
        Log.e("HOME", "isFrom" + isFrom);

        // Only a launch whose "isFrom" extra equals LoginActivity's simple name syncs the token
        // here: a non-empty stored token is uploaded directly, otherwise getNotificationId fetches
        // one from Firebase and then uploads it.
        if (isFrom != null && isFrom.equals(LoginActivity.class.getSimpleName())) {
            String firebaseToken = "" + sharedPreferenceManager.getFcmId();
            if (firebaseToken != null) {
                if (!firebaseToken.equals("")) {
                    updateFCM();
                } else {
                    getNotificationId();
                }
            } else {
                getNotificationId();
            }
        }

        // When offline at creation only a toast is shown, so no settings are fetched and
        // checkActiveStatus does not run on this start.
        if (isInternetPresent == false) {
            Toast.makeText(context, "No internet connection, Please enable internet.", Toast.LENGTH_SHORT).show();
        } else {
            settigsInfoJsonInput();
        }

        syncDate = "" + sharedPreferenceManager.getFcmSyncDate();
        Log.e(TAG, "syncDate: " + syncDate);

        // Refresh the FCM token when the last sync is more than a week old
        if (syncDate != null) {
            if (!syncDate.equals("")) {
                // Both dates come from day-only strings, so both are midnights and the difference
                // converts to whole days, truncated. A sync eight days ago gives diff 8 and
                // triggers a refresh; seven days gives 7 and does not. Math.abs makes a stored
                // date in the future count the same way, and text that fails to parse lands in the
                // catch with no refresh.
                try {
                    String currentDateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date lastSyncDate = format.parse(syncDate);
                    Date currentDate = format.parse(currentDateStr);
                    long difference = Math.abs(currentDate.getTime() - lastSyncDate.getTime());
                    long diff = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
                    Log.e(TAG, "diff: " + diff);
                    if (diff > 7) {
                        getNotificationId();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "syncDateCatch: " + e.toString());
                }
            } else {
                // An empty stored date means no confirmed upload is on record, so a token is
                // fetched and sent.
                getNotificationId();
            }
        } else {
            getNotificationId();
        }


        // Fills the header from the first row of the local employee table.
        setEmpData();
    }

    /**
     * Compares the item the adapter reports at the clicked position with each tile label, so
     * labels here must match the text added in loadhomepagebuttons exactly. Targets that call
     * finish() replace the home screen; Directory, Salary, Growth, Birthdays and Approvals open on
     * top of it, so back returns here.
     */
    private AdapterView.OnItemClickListener listner = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, final View view,
                                int position, long id) {

            if (parent.getItemAtPosition(position).equals("Daily Performance")) {
                intent = new Intent(context, DailyPerformance.class);
                startActivity(intent);
                finish();
            }

            if (parent.getItemAtPosition(position).equals("Team Performance")) {
                // Repeats the same "1" check that decided whether this tile was added.
                if (performanceApproverCount.equals("1")) {
                    intent = new Intent(context, workSummaryActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(context, "Team Performance not available", Toast.LENGTH_SHORT).show();
                }
            }

            if (parent.getItemAtPosition(position).equals("Attendance")) {
                intent = new Intent(context, AttendanceActivity.class);
                startActivity(intent);
                finish();
            }

            if (parent.getItemAtPosition(position).equals("Punching")) {
                // Asks for location only when both fine and coarse location are denied; holding
                // either one opens LocationHistoryOnline directly. Request code 1 is answered in
                // onRequestPermissionsResult, and the request is only made on API 23 and above,
                // where runtime permissions exist.
                if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        &&
                        ActivityCompat.checkSelfPermission(context,
                                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED

                ) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.INTERNET},
                                1);
                    }
                } else {
                    intent = new Intent(context, LocationHistoryOnline.class);
                    startActivity(intent);
                    finish();
                }
            }


            if (parent.getItemAtPosition(position).equals("Profile")) {
                intent = new Intent(context, UserProfileActivity.class);
                startActivity(intent);
                finish();
            }


            if (parent.getItemAtPosition(position).equals("Applications")) {
                intent = new Intent(context, ApplicationsHome.class);
                startActivity(intent);
                finish();
            }


            if (parent.getItemAtPosition(position).equals("My Team")) {
                // approverCount comes from preferences in onCreate.
                if (approverCount > 0) {
                    intent = new Intent(context, MyTeamActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(context, "My team not available", Toast.LENGTH_SHORT).show();
                }
            }


            if (parent.getItemAtPosition(position).equals("Directory")) {
                // Uses a local Intent and does not finish, unlike the tiles above.
                Intent intent = new Intent(context, EmployeeDirectory.class);
                startActivity(intent);
            }


            if (parent.getItemAtPosition(position).equals("Salary")) {
                Intent intent = new Intent(context, SalaryHome.class);
                startActivity(intent);
            }


            if (parent.getItemAtPosition(position).equals("Growth")) {
                Intent intent = new Intent(context, CareerHistory.class);
                startActivity(intent);
            }


            if (parent.getItemAtPosition(position).equals("Birthdays")) {
                Intent intent = new Intent(context, CelebrityHome.class);
                startActivity(intent);
            }

            if (parent.getItemAtPosition(position).equals("Approvals")) {
                Intent intent = new Intent(context, ApprovalsHome.class);
                startActivity(intent);
            }

            if (parent.getItemAtPosition(position).equals("Region Punching")) {
                // Requires a positive myRegion, while loadhomepagebuttons adds this tile for any
                // non-zero value.
                if (myRegion > 0) {
                    intent = new Intent(context, RegionPunchActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(context, "You have no permission to view", Toast.LENGTH_SHORT).show();
                }
            }


        }
    };

    /**
     * Rebuilds all tile lists from scratch on each call and installs a new adapter and listener;
     * called from onCreate and again from getVersion after the counts change. Addition order is
     * display order. For example, a performance approver with myRegion 0 gets 12 tiles: the 11
     * fixed ones plus Team Performance.
     */
    public void loadhomepagebuttons() {

        // Fresh lists are created rather than cleared, so each adapter gets its own lists.
        gridViewString = new ArrayList<String>();
        gridViewImageId = new ArrayList<Integer>();
        gridViewCounts = new ArrayList<Integer>();

        // Each tile adds its label, icon and badge in the same step to keep the three lists
        // aligned.
        gridViewString.add("Daily Performance");
        gridViewImageId.add(R.drawable.home_icon_daily_performance);
        gridViewCounts.add(0);

        if (performanceApproverCount.equals("1")) {
            gridViewString.add("Team Performance");
            gridViewImageId.add(R.drawable.home_icon_daily_performance);
            gridViewCounts.add(0);
        }

        gridViewString.add("Attendance");
        gridViewImageId.add(R.drawable.home_attendance_white);
        gridViewCounts.add(0);

        gridViewString.add("Punching");
        gridViewImageId.add(R.drawable.home_icon_location_white);
        gridViewCounts.add(0);

        gridViewString.add("Profile");
        gridViewImageId.add(R.drawable.home_icon_user_white);
        gridViewCounts.add(0);

        gridViewString.add("Applications");
        gridViewImageId.add(R.drawable.home_icon_leave_white);
        gridViewCounts.add(0);

        gridViewString.add("My Team");
        gridViewImageId.add(R.drawable.home_directory_white);
        gridViewCounts.add(0);

        gridViewString.add("Directory");
        gridViewImageId.add(R.drawable.home_icon_directory_white);
        gridViewCounts.add(0);

        gridViewString.add("Salary");
        gridViewImageId.add(R.drawable.home_salary_white);
        gridViewCounts.add(0);

        gridViewString.add("Growth");
        gridViewImageId.add(R.drawable.home_growth_white);
        gridViewCounts.add(0);

        gridViewString.add("Birthdays");
        gridViewImageId.add(R.drawable.home_icon_birthday_white);
        gridViewCounts.add(0);

        gridViewString.add("Approvals");
        gridViewImageId.add(R.drawable.home_approvals_white);
        // Approvals is the only tile with a badge; the value is whatever the last setIconsCount
        // computed.
        gridViewCounts.add(totalApprovalCount);

        if (myRegion != 0) {
            gridViewString.add("Region Punching");
            gridViewImageId.add(R.drawable.home_directory_white);
            gridViewCounts.add(0);
        }


        Log.e("Grid view", "" + gridViewString.toString());
        Log.e("Grid view", "" + gridViewCounts.toString());

        // Replacing the adapter redraws the grid with the new lists and badge.
        adapter = new HomePageGridViewAdapter(HomeActivity.this, gridViewString, gridViewImageId, gridViewCounts);
        androidGridView.setAdapter(adapter);
        androidGridView.setOnItemClickListener(listner);
    }

    /**
     * Clears the toolbar and action-bar titles so that only the txt_app_name view shows the app
     * name from R.string.toolbar_title.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        txt_app_name = findViewById(R.id.txt_app_name);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setTitle("");
        txt_app_name.setText("" + getResources().getString(R.string.toolbar_title));
    }

    /**
     * Stores the installed long version code as text in currentVersion; if the package lookup
     * fails, currentVersion stays null and updateFCM sends it as "null".
     */
    private void getVersionCode() {
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            currentVersion = String.valueOf(PackageInfoCompat.getLongVersionCode(packageInfo));
            Log.e(TAG, "currentVersionCode : " + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads ANDROID_ID and a readable device name for the two requests; the lint check on hardware
     * identifiers is suppressed.
     */
    @SuppressLint("HardwareIds")
    public void getdeviceIDandName() {
        android_DeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceName = getDeviceName();
    }

    /**
     * Avoids repeating the manufacturer when the model already starts with it. For example,
     * manufacturer "abc" with model "abc x1" gives "Abc X1", while model "Z9" gives "Abc Z9".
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

    // Upper-cases the first letter of every whitespace-separated word
    private static String capitalize(String s) {
        // Null or empty input is returned as is.
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] chars = s.toCharArray();
        StringBuilder builder = new StringBuilder();
        boolean capitalizeNext = true;
        // A word's first letter is upper-cased even after leading non-letters, because
        // capitalizeNext stays true until a letter is seen: "3d view" becomes "3D View".
        for (char c : chars) {
            if (capitalizeNext && Character.isLetter(c)) {
                builder.append(Character.toUpperCase(c));
                capitalizeNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    capitalizeNext = true;
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Uses only the first row of the employee table; a null or empty list leaves the header
     * untouched.
     */
    public void setEmpData() {
        if (empAccess != null) {
            employeeDetailsList = empAccess.getEmployeeDetails();
            if (employeeDetailsList != null && employeeDetailsList.size() > 0) {
                image = "" + employeeDetailsList.get(0).getEmpPhoto();
                // The photo is decoded only when IsBase64Encoded accepts it; any exception during
                // decoding or the circle transform falls back to the no_user image.
                Boolean isbase64 = IsBase64Encoded(image);
                if (isbase64 == true) {
                    try {
                        bitmapImage = decodeBase64(image);
                        bitmapImage = cTransform.transform(bitmapImage);
                        imgUser.setImageBitmap(bitmapImage);
                    } catch (Exception ex) {
                        Log.e(TAG, "empPhoto ex : " + ex.getMessage());
                        imgUser.setImageResource(R.drawable.no_user);
                    }
                } else {
                    imgUser.setImageResource(R.drawable.no_user);
                }
                // Shows the name followed by the ID in brackets, as "Name(ID)".
                txtEmpName.setText(employeeDetailsList.get(0).getEmployee() + "(" + employeeDetailsList.get(0).getID() + ")");
                txtEmpDesignation.setText("" + employeeDetailsList.get(0).getDesignation());
                txtEmpDepartment.setText("" + employeeDetailsList.get(0).getDepartment());
            }
        }
    }

    /**
     * Returns true when Base64.decode with DEFAULT flags does not throw; the bitmap from
     * decodeByteArray is discarded, so the result depends only on the Base64 step. It also stores
     * the result in isValidated.
     */
    private boolean IsBase64Encoded(String txt) {
        try {
            byte[] data = Base64.decode(txt, Base64.DEFAULT);
            BitmapFactory.decodeByteArray(data, 0, data.length);
            isValidated = true;
        } catch (Exception e) {
            Log.e(TAG, "IsBase64Encoded Catch:" + e.toString());
            isValidated = false;
        }
        return isValidated;
    }

    /**
     * BitmapFactory returns null rather than throwing when the bytes are not an image.
     */
    public static Bitmap decodeBase64(String str) {
        byte[] data = Base64.decode(str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Builds {"settingsDetails":[{"empCode":…,"deviceId":…}]} from the values set in onCreate,
     * sends it through getVersion and returns the same text. A JSONException is only printed, and
     * whatever was built is still sent.
     */
    private String settigsInfoJsonInput() {
        JSONObject jsonObjMain = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {

            JSONObject job = new JSONObject();
            job.putOpt("empCode", "" + empCode);
            job.putOpt("deviceId", "" + android_DeviceId);
            jsonArray.put(job);

            jsonObjMain.put("settingsDetails", jsonArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        getVersion(jsonObjMain.toString());
        Log.e("FRAGMENT", "json" + jsonObjMain.toString());
        return jsonObjMain.toString();
    }

    private void getVersion(String jsonInput) {
        // Posts the body as UTF-8 JSON; Retrofit on Android delivers these callbacks on the main
        // thread, which lets them update views and show toasts.
        RetrofitClient.getInstance().create(RequestInterface.class).getSettings(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonInput)).enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e(TAG, "getVersion URL: " + response.raw().request().url());
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        // Only a successful response with a settings result continues; an empty
                        // result list does nothing, and then checkActiveStatus is not called.
                        if (response.isSuccessful() && jsonResponse.getGetSettingsResult() != null) {
                            getVersionList = new ArrayList<>(Arrays.asList(jsonResponse.getGetSettingsResult()));
                            if (getVersionList.size() > 0) {
                                // The "" prefix turns missing values into "null", which the checks
                                // below treat as absent. latestVersion then defaults to "0", which
                                // makes checkForUpdates skip the prompt, and activeStatus to "1",
                                // meaning active; deviceActiveStatus is defaulted later, when
                                // checkActiveStatus reads it.
                                androidUrl = "" + getVersionList.get(0).getAndroidUrl();
                                latestVersion = "" + getVersionList.get(0).getAndroidVersion();
                                activeStatus = "" + getVersionList.get(0).getActiveStatus();
                                deviceActiveStatus = "" + getVersionList.get(0).getDeviceIdActiveStatus();
                                deviceActiveMessage = "" + getVersionList.get(0).getDeviceIdActiveMessage();
                                Log.e(TAG, "latestversion: " + latestVersion);
                                if (latestVersion == null || latestVersion.equals("") || latestVersion.equals("null")) {
                                    latestVersion = "0";
                                }
                                if (activeStatus == null || activeStatus.equals("") || activeStatus.equals("null")) {
                                    activeStatus = "1";
                                }
                                if (androidUrl == null || androidUrl.equals("") || androidUrl.equals("null")) {
                                    androidUrl = "";
                                }

                                // Raw strings, possibly null; setIconsCount normalises them.
                                onDutyApprovalCount = getVersionList.get(0).getOnDutyApproval();
                                leaveApprovalCount = getVersionList.get(0).getLeaveApproval();
                                cOffApprovalCount = getVersionList.get(0).getCoffApproval();
                                wfhApprovalCount = getVersionList.get(0).getWFHApproval();
                                // Order matters: setIconsCount must update totalApprovalCount
                                // before loadhomepagebuttons rebuilds the badge, and the
                                // preference writes must come before checkActiveStatus, which
                                // reads only the stored values.
                                setIconsCount();
                                sharedPreferenceManager.setLatestversion(latestVersion);
                                sharedPreferenceManager.setActiveStatus(activeStatus);
                                sharedPreferenceManager.setAndroidurl(androidUrl);
                                sharedPreferenceManager.setDeviceidStatus(deviceActiveStatus);
                                sharedPreferenceManager.setDeviceidMessage(deviceActiveMessage);
                                loadhomepagebuttons();

                                checkActiveStatus();
                            }
                        } else {
                            Toast.makeText(HomeActivity.this, "Service failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(HomeActivity.this, "No response ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(HomeActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // On a network failure the checks still run, using values stored by an earlier
                // successful response.
                checkActiveStatus();
                if (t != null && t.getMessage() != null) {
                    Toast.makeText(context, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Normalises the four count strings, parses them, round-trips them through preferences and
     * sums them into totalApprovalCount.
     */
    private void setIconsCount() {

        if (onDutyApprovalCount == null) {
            onDutyApprovalCount = "0";
        }
        if (onDutyApprovalCount.equals("")) {
            onDutyApprovalCount = "0";
        }
        if (leaveApprovalCount == null) {
            leaveApprovalCount = "0";
        }
        if (leaveApprovalCount.equals("")) {
            leaveApprovalCount = "0";
        }
        if (cOffApprovalCount == null) {
            cOffApprovalCount = "0";
        }
        if (cOffApprovalCount.equals("")) {
            cOffApprovalCount = "0";
        }
        if (wfhApprovalCount == null) {
            wfhApprovalCount = "0";
        }
        if (wfhApprovalCount.equals("")) {
            wfhApprovalCount = "0";
        }

        // Integer.parseInt needs decimal integer text and throws NumberFormatException on anything
        // else; "3" gives 3.
        onDutyApprovalCountInt = Integer.parseInt(onDutyApprovalCount);
        leaveApprovalCountInt = Integer.parseInt(leaveApprovalCount);
        cOffApprovalCountInt = Integer.parseInt(cOffApprovalCount);
        wfhApprovalCountInt = Integer.parseInt(wfhApprovalCount);

        // Stored and then read back, so the integers used below are the ones preferences return.
        sharedPreferenceManager.setLeaveApprovalCount(leaveApprovalCountInt);
        sharedPreferenceManager.setOnDutyApprovalCount(onDutyApprovalCountInt);
        sharedPreferenceManager.setCoffApprovalCount(cOffApprovalCountInt);
        sharedPreferenceManager.setWfhApprovalCount(wfhApprovalCountInt);

        onDutyApprovalCountInt = sharedPreferenceManager.getOnDutyApprovalCount();
        leaveApprovalCountInt = sharedPreferenceManager.getLeaveApprovalCount();
        cOffApprovalCountInt = sharedPreferenceManager.getCoffApprovalCount();
        wfhApprovalCountInt = sharedPreferenceManager.getWfhApprovalCount();

        Log.e("onDutyApprovalCountInt", "" + onDutyApprovalCountInt);
        Log.e("leaveApprovalCountInt", "" + leaveApprovalCountInt);
        Log.e("cOffApprovalCountInt", "" + cOffApprovalCountInt);
        Log.e("wfhApprovalCountInt", "" + wfhApprovalCountInt);

        // For example, on-duty "2", leave "", c-off null and WFH "1" give 2 + 0 + 0 + 1 = 3 on the
        // Approvals tile.
        totalApprovalCount = onDutyApprovalCountInt + leaveApprovalCountInt + cOffApprovalCountInt + wfhApprovalCountInt;
        Log.e("totalApprovalCount", "" + totalApprovalCount);
    }

    /**
     * Reads status from preferences, with missing or "null" values counting as allowed ("1"). User
     * status is checked first, then device status, and the update check runs only when both pass.
     */
    private void checkActiveStatus() {
        Log.e(TAG, "checkActiveStatus");
        String activeStatus = "" + sharedPreferenceManager.getActiveStatus();
        String deviceStatus = "" + sharedPreferenceManager.getDeviceidStatus();
        String deviceMessage = "" + sharedPreferenceManager.getDeviceidMessage();
        Log.e(TAG, "activeStatus : " + activeStatus);
        if (activeStatus == null || activeStatus.equals("") || activeStatus.equals("null")) {
            activeStatus = "1";
        }
        if (deviceStatus == null || deviceStatus.equals("") || deviceStatus.equals("null")) {
            deviceStatus = "1";
        }
        if (deviceMessage == null || deviceMessage.equals("") || deviceMessage.equals("null")) {
            deviceMessage = "";
        }
        // activeStatus "0" shows the access-denied logout whatever the device status; "1" with
        // device status "0" shows the server's device message; both "1" go on to checkForUpdates.
        if (!activeStatus.equals("1")) {
            logoutUserForActive("Access Denied", "You are no longer an active user");
        } else {
            if (!deviceStatus.equals("1")) {
                logoutUserForDevice("", deviceMessage);
            } else {
                checkForUpdates();
            }
        }
    }

    /**
     * Compares the installed version code with the stored latest code. For example, installed 12
     * and latest 14 shows the update dialog, while latest 12 only logs.
     */
    private void checkForUpdates() {
        latestVersion = "" + sharedPreferenceManager.getLatestversion();
        androidUrl = "" + sharedPreferenceManager.getAndroidurl();
        PackageManager pm = this.getPackageManager();
        PackageInfo packageInfo = null;
        int currentVersionCode = 0;
        int latestversionCode = 0;
        try {
            packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            currentVersionCode = (int) PackageInfoCompat.getLongVersionCode(packageInfo);
            latestversionCode = Integer.parseInt(latestVersion);
            Log.e(TAG, "currentVersionCode : " + currentVersionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A zero on either side skips the comparison; getVersion stores "0" when the server sends
        // no version.
        if (currentVersionCode != 0 && latestversionCode != 0) {
            if (latestversionCode > currentVersionCode) {
                showUpdateDialog("New Version Available", "There is a new version available to download");
            } else {
                Log.e(TAG, "No updates available");
            }
        }
    }

    /**
     * The dialog is built only on the first call, so later calls show it again with the first
     * title and message. It cannot be cancelled, so the Update button is its only control.
     */
    public void showUpdateDialog(String title, String message) {
        try {
            if (updateAlert == null) {
                updateAlert = new AlertDialog.Builder(HomeActivity.this).create();
                updateAlert.setTitle(title);
                updateAlert.setCancelable(false);
                updateAlert.setMessage(message);
                updateAlert.setButton(DialogInterface.BUTTON_POSITIVE, "Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With an empty URL, tapping Update starts nothing in this handler; any
                        // exception from starting the viewer is swallowed.
                        if (androidUrl != null && !androidUrl.equals("")) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(androidUrl));
                                startActivity(intent);
                                dialog.dismiss();
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
            }

            // Not shown while the activity is finishing, because showing a dialog over a closing
            // window fails.
            if (!isFinishing()) {
                updateAlert.show();
            }

        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // Reset password opens on top of this screen; logout first asks for confirmation.
        if (id == R.id.action_reset_password) {
            startActivity(new Intent(context, ResetpasswordActivity.class));
        }

        if (id == R.id.action_logout) {
            logoutUser("Do you want to Logout?", "Click Yes to Logout");
        }

        // Returns false for every item, including the two handled above.
        return false;
    }

    /**
     * Asks for confirmation before logging out. Yes clears local data through onLogout before
     * starting LoginActivity, so the login screen finds no logged-in user; NEW_TASK together with
     * CLEAR_TASK removes every activity in the task.
     */
    public void logoutUser(String title, String message) {
        alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);

        alert.setPositiveButton(Html.fromHtml("<b>Yes</b>"), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                onLogout();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                dialog.dismiss();
                finish();
            }
        });

        alert.setNegativeButton(Html.fromHtml("<b>Cancel</b>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss(); // Just close the window.
            }
        });
        // Skipped while finishing, for the same window reason as showUpdateDialog.
        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * Forced logout for a user the server reports as inactive: the dialog cannot be cancelled and
     * its only button logs out.
     */
    public void logoutUserForActive(String title, String message) {
        alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setCancelable(false);
        alert.setPositiveButton(Html.fromHtml("<b>ok</b>"), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                onLogout();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                dialog.dismiss();
                finish();
            }
        });

        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * Forced logout on a device-status refusal, using its own builder, alert2. It shows the
     * server's message as the body with no title and cannot be cancelled.
     */
    public void logoutUserForDevice(String title, String message) {
        alert2 = new AlertDialog.Builder(this);
        alert2.setMessage(message);
        alert2.setCancelable(false);
        alert2.setPositiveButton(Html.fromHtml("<b>ok</b>"), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {
                onLogout();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                dialog.dismiss();
                finish();
            }
        });
        if (!isFinishing()) {
            alert2.show();
        }
    }

    /**
     * Deletes the local tables and then the stored user; the null check covers userAccess not
     * having been assigned.
     */
    private void onLogout() {
        if (userAccess != null) {
            userAccess.deleteTables();
            userAccess.deleteUser();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super
                .onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
        Log.e("requestCode", "" + requestCode);
        // Request code 1 is the one sent from the Punching tile; this case opens the location
        // screen and finishes.
        switch (requestCode) {
            case 1: {
                intent = new Intent(HomeActivity.this, LocationHistoryOnline.class);
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    private ImageView mapIcon;

    /**
     * Replaces the default back action with a confirmation dialog titled "Alvanix " plus the
     * toolbar title.
     */
    @Override
    public void onBackPressed() {
        showAlertDialog(context, "Alvanix " + getResources().getString(R.string.toolbar_title), "Do you want to close app?", false);
    }

    /**
     * YES moves to the launcher home screen with ACTION_MAIN and CATEGORY_HOME and then finishes;
     * NO only closes the dialog.
     */
    public void showAlertDialog(Context context, String title, String message, Boolean status) {
        alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setPositiveButton(Html.fromHtml("<b>YES</b>"), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                // setFlags replaces the flags set by addFlags above, so the intent carries only
                // FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                dialog.dismiss();
                finish();
            }
        });

        alert.setNegativeButton(Html.fromHtml("<b>NO</b>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        alert.show();
    }


    /**
     * Sends the employee code, the stored token, the device ID, the device name and the version
     * code to UpdateFcmID. The token is read from preferences, so callers must store a new token
     * before calling.
     */
    private boolean updateFCM() {
        String firebaseToken = "" + sharedPreferenceManager.getFcmId();
        Log.e(TAG, "pref fcmToken: " + firebaseToken);
        new RetrofitClient(this);
        RetrofitClient.getInstance().create(RequestInterface.class).UpdateFcmID("" + empCode, firebaseToken, android_DeviceId, deviceName, "" + currentVersion).enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    JSONResponse respObj = response.body();
                    Log.e("response", "" + response.raw().request().url());
                    if (respObj != null) {
                        if (respObj.getUpdateFcmIDResult() != null && !respObj.getUpdateFcmIDResult().equals("")) {
                            String msg = "" + respObj.getUpdateFcmIDResult();
                            // Only this exact reply counts as success and records today as the
                            // sync date, which feeds the seven-day check in onCreate; any other
                            // non-empty reply is shown as a toast, and a null or empty one is
                            // ignored.
                            if (msg.equals("FCM ID saved successfully")) {
                                String syncDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                                sharedPreferenceManager.setFcmSyncDate(syncDate);
                            } else {
                                Toast.makeText(HomeActivity.this, "" + msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(context, "No Response", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                if (t != null && t.getMessage() != null) {
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Always returns true; both callers ignore the value.
        return true;
    }

    public void getNotificationId() {
        // The token arrives asynchronously. On failure it is only logged; on success it is stored
        // before updateFCM runs, because updateFCM reads it back from preferences. onCreate can
        // reach both this path and the direct upload, so more than one upload may occur on one
        // start.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.e(TAG, "getInstanceId failed: " + task.getException());
                    return;
                }
                String token = "" + task.getResult().getToken();
                Log.e("Test token", "getNotificationId : " + token);
                Log.e("Test token", "pref fcm : " + sharedPreferenceManager.getFcmId());
                sharedPreferenceManager.setFcmId(token);
                updateFCM();
            }
        });
    }


    /**
     * Required by View.OnClickListener; the body is empty, so clicks routed here do nothing.
     */
    @Override
    public void onClick(View v) {

    }



}
