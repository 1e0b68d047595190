/*
 * Shows a grid of five approval tiles with pending-count badges and opens the matching approval
 * screen when a tile is tapped and the network is up. On creation it builds the grid with zero
 * counts, and if online it posts the employee code and device id as JSON to a settings endpoint.
 * The asynchronous reply supplies four counts, which are saved through SharedPreferenceManager,
 * read back and used to rebuild the grid. The back key and the toolbar up arrow both return to
 * HomeActivity.
 */
package com.alvanix.hrms.activities.approvals;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvanix.hrms.Adapters.HomePageGridViewAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.coff_approvals.COffApproval;
import com.alvanix.hrms.activities.approvals.leave_approvals.LeaveApproval;
import com.alvanix.hrms.activities.approvals.onduty_approvals.OnDutyApproval;
import com.alvanix.hrms.activities.approvals.wfh_approvals.WFH_Approval;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.model.settingsInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity to display approvals menu
 */

public class ApprovalsHome extends AppCompatActivity {
    public static final String TAG = "ApprovalsHome";
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private ConnectionDetector cd;
    private GridView androidGridView;
    private boolean isInternetPresent = false;
    private Toolbar toolbar;
    private ArrayList<settingsInfo> settingsList;
    private String leaveApprovalCount, cOffApprovalCount, onDutyApprovalCount;
    private String wfhApprovalCount;
    private String approvalCountNT, currentVersion, android_DeviceId, empCode;
    /**
     * Every int count starts at 0, so the grid built in onCreate shows zero badges until the
     * settings reply arrives.
     */
    private int approvalNiCountInt, onDutyApprovalCountInt = 0,
            leaveApprovalCountInt = 0, cOffApprovalCountInt = 0, wfhApprovalCountInt = 0;
    private String approvalCountLI;
    private int approvalLiCountInt;
    private HomePageGridViewAdapter adapter;
    private ArrayList<String> gridViewString;
    private ArrayList<Integer> gridViewImageId;
    private ArrayList<Integer> gridViewCounts;
    private SharedPreferenceManager sharedPreferenceManager;

    /**
     * Each branch compares the tapped item with the same literal labels that loadApprovalButtons
     * adds, so a label renamed there must be renamed here too or its tile stops responding.
     */
    private AdapterView.OnItemClickListener listner = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, final View v,
                                int position, long id) {
            //check which Grid item is tapped
            if (parent.getItemAtPosition(position).equals("Leave Approval")) {
                // Connectivity is checked again at tap time rather than reusing the value from
                // onCreate, since the network may have dropped since then.
                isInternetPresent = cd.isNetworkAvailable();
                if (isInternetPresent) {
                    Intent intent = new Intent(ApprovalsHome.this, LeaveApproval.class);
                    startActivity(intent);
                    // Only the leave branch finishes this activity after starting its screen, so
                    // returning from leave approval does not come back to this grid, while the
                    // other four branches keep it on the back stack.
                    finish();
                } else {
                    // Internet connection is not present
                    Toast.makeText(ApprovalsHome.this, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                }
            }

            if (parent.getItemAtPosition(position).equals("On Duty Approval")) {
                isInternetPresent = cd.isNetworkAvailable();
                if (isInternetPresent) {
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, OnDutyApproval.class);
                    startActivity(intent);
                } else {
                    // Internet connection is not present
                    Toast.makeText(getApplicationContext(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                }
            }

            if (parent.getItemAtPosition(position).equals("C-Off Approval")) {
                isInternetPresent = cd.isNetworkAvailable();
                if (isInternetPresent) {
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, COffApproval.class);
                    startActivity(intent);
                } else {
                    // Internet connection is not present
                    Toast.makeText(getApplicationContext(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                }
            }

            if (parent.getItemAtPosition(position).equals("WFH Approval")) {
                isInternetPresent = cd.isNetworkAvailable();
                if (isInternetPresent) {
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, WFH_Approval.class);
                    startActivity(intent);
                } else {
                    // Internet connection is not present
                    Toast.makeText(getApplicationContext(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                }
            }

            if (parent.getItemAtPosition(position).equals("Previous Approval Status")) {
                isInternetPresent = cd.isNetworkAvailable();
                if (isInternetPresent) {
                    Context context = getApplicationContext();
                    Intent intent = new Intent(context, PreviousApprovalStatus.class);
                    startActivity(intent);
                } else {
                    // Internet connection is not present
                    Toast.makeText(getApplicationContext(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Order matters: the preference manager must exist before empCode is read, the device id
        // must be read before the request JSON is built, and the grid must be loaded before the
        // request so it shows zero counts first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_home);

        sharedPreferenceManager = new SharedPreferenceManager(this);

        androidGridView = findViewById(R.id.grid_view);

        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isNetworkAvailable();

        // Appending "" turns the stored code into a String; a null result becomes the text "null"
        // and is sent that way.
        empCode = sharedPreferenceManager.getEmpCode() + "";

        initToolbar();

        getdeviceID();

        loadApprovalButtons();

        if (!isInternetPresent) {
            Toast.makeText(this, "No internet connection, Please enable internet.", Toast.LENGTH_SHORT).show();
        } else {
            settigsInfoJsonInput();
        }

    }

    public void getdeviceID() {
        // The Android ID is kept only to be sent as deviceId in the settings request.
        android_DeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Posting defers this until after layout, so getHeight returns the measured toolbar height
        // instead of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });

        getSupportActionBar().setTitle("Approvals");
    }


    /**
     * Rebuilds the three parallel lists from scratch, where index i in each list describes one
     * tile, and swaps in a new adapter. It runs once from onCreate with the current int fields and
     * again after each successful settings reply.
     */
    public void loadApprovalButtons() {
        gridViewString = new ArrayList<String>();
        gridViewImageId = new ArrayList<Integer>();
        gridViewCounts = new ArrayList<Integer>();

        gridViewString.add("Leave Approval");
        gridViewImageId.add(R.drawable.home_approvals_white);
        gridViewCounts.add(leaveApprovalCountInt);

        gridViewString.add("On Duty Approval");
        gridViewImageId.add(R.drawable.home_approvals_white);
        gridViewCounts.add(onDutyApprovalCountInt);

        gridViewString.add("C-Off Approval");
        gridViewImageId.add(R.drawable.home_approvals_white);
        gridViewCounts.add(cOffApprovalCountInt);

        gridViewString.add("WFH Approval");
        gridViewImageId.add(R.mipmap.application_status);
        gridViewCounts.add(wfhApprovalCountInt);


        gridViewString.add("Previous Approval Status");
        gridViewImageId.add(R.mipmap.application_status);
        // The history tile never shows a count.
        gridViewCounts.add(0);

        adapter = new HomePageGridViewAdapter(ApprovalsHome.this, gridViewString,
                gridViewImageId, gridViewCounts);
        androidGridView.setAdapter(adapter);

        // The listener is set again on every rebuild; it is the same instance each time.
        androidGridView.setOnItemClickListener(listner);
    }

    //Json Input
    private String settigsInfoJsonInput() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            JSONObject settingInfojsonObject = new JSONObject();
            settingInfojsonObject.putOpt("empCode", empCode + "");
            // A null device id is sent as the text "null" because of the string concatenation.
            settingInfojsonObject.putOpt("deviceId", android_DeviceId + "");
            jsonArray.put(settingInfojsonObject);
            jsonObject.put("settingsDetails", jsonArray);

        } catch (JSONException e) {
            // If building the JSON fails, the trace is printed and whatever was built so far is
            // still sent.
            e.printStackTrace();
        }

        getVersion(jsonObject.toString());
        // Logged at error level so the request body is easy to spot in logcat.
        Log.e("FRAGMENT", "json" + jsonObject.toString());
        return jsonObject.toString();
    }


    /**
     * Returns true as soon as the call is queued, because the reply only arrives later in the
     * callbacks; the grid is updated from onResponse, not from this return value.
     */
    private boolean getVersion(String json) {
        Call<JSONResponse> call = RetrofitClient.getInstance().create(RequestInterface.class)
                .getSettings(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Messages are checked from the outside in: a null response gives "Server
                // Problem", a null body gives "No response", and an unsuccessful status or a null
                // result gives "Service failed".
                if (response != null) {
                    Log.e(TAG, "response url : " + response.raw().request().url());
                    JSONResponse jsonResponse = response.body();

                    if (jsonResponse != null) {
                        if (response.isSuccessful() && jsonResponse.getGetSettingsResult() != null) {
                            settingsList = new ArrayList<>(Arrays.asList(jsonResponse.getGetSettingsResult()));

                            // Only the first settings entry is read; an empty array leaves the
                            // grid and stored counts unchanged and shows no message.
                            if (settingsList.size() > 0) {
                                onDutyApprovalCount = settingsList.get(0).getOnDutyApproval();
                                leaveApprovalCount = settingsList.get(0).getLeaveApproval();
                                cOffApprovalCount = settingsList.get(0).getCoffApproval();
                                wfhApprovalCount = settingsList.get(0).getWFHApproval();

                                // Each count arrives as a decimal string, for example "3" becomes
                                // 3 on its tile.
                                onDutyApprovalCountInt = Integer.parseInt(onDutyApprovalCount);
                                leaveApprovalCountInt = Integer.parseInt(leaveApprovalCount);
                                cOffApprovalCountInt = Integer.parseInt(cOffApprovalCount);
                                wfhApprovalCountInt = Integer.parseInt(wfhApprovalCount);

                                // The counts are saved so other screens can read them from
                                // preferences.
                                sharedPreferenceManager.setLeaveApprovalCount(leaveApprovalCountInt);
                                sharedPreferenceManager.setOnDutyApprovalCount(onDutyApprovalCountInt);
                                sharedPreferenceManager.setCoffApprovalCount(cOffApprovalCountInt);
                                sharedPreferenceManager.setWfhApprovalCount(wfhApprovalCountInt);

                                // The counts are read back from preferences, so the values shown
                                // are exactly the ones stored.
                                onDutyApprovalCountInt = sharedPreferenceManager.getOnDutyApprovalCount();
                                leaveApprovalCountInt = sharedPreferenceManager.getLeaveApprovalCount();
                                cOffApprovalCountInt = sharedPreferenceManager.getCoffApprovalCount();
                                wfhApprovalCountInt = sharedPreferenceManager.getWfhApprovalCount();

                                // Rebuilding the grid is how the new counts reach the badges;
                                // changing the int fields alone does not refresh the view.
                                loadApprovalButtons();
                            }

                        } else {
                            Toast.makeText(ApprovalsHome.this, "Service failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ApprovalsHome.this, "No response ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ApprovalsHome.this, "Server Problem", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // The toast appears only when the failure carries a message; a throwable with no
                // message fails silently.
                if (t != null) {
                    if(t.getMessage() !=null){
                        Toast.makeText(ApprovalsHome.this, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return true;
    }

    public void goBack() {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing HomeActivity and removes activities above it
        // instead of stacking a new copy, and finish then removes this screen.
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initToolbar.
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        // False is returned for every item, the up arrow included, after goBack has already run.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the back key and the up arrow both lead to
        // HomeActivity.
        goBack();
    }
}
