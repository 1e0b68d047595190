/*
 * Shows a grid of eight application shortcuts and opens the matching leave, on-duty, C-Off or WFH
 * screen when one is tapped. On creation it resolves the employee code, starts an asynchronous
 * approver lookup that caches the approver's name, id and FCM id in shared preferences, and reads
 * the cached approver values into fields. The tap handler checks connectivity first, and every
 * tile except the first also needs a cached approver name before it opens its screen. Each screen
 * it opens finishes this activity, and both back and the toolbar up button return to HomeActivity.
 */
package com.alvanix.hrms.activities.applications;

import android.content.Intent;
import android.os.Bundle;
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
import com.alvanix.hrms.activities.applications.coff.COffApplication;
import com.alvanix.hrms.activities.applications.coff.CoffApplicationStatus;
import com.alvanix.hrms.activities.applications.leave.LeaveApplication;
import com.alvanix.hrms.activities.applications.leave.LeaveApplicationStatus;
import com.alvanix.hrms.activities.applications.leave.LeaveHomeActivity;
import com.alvanix.hrms.activities.applications.onduty.OnDutyApplication;
import com.alvanix.hrms.activities.applications.wfh.WFHApplication;
import com.alvanix.hrms.activities.applications.wfh.WFHApplicationStatus;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.ApproverDetailsInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class ApplicationsHome extends AppCompatActivity {

    /**
     * Log tag used when the approver lookup logs its request URL.
     */
    private String TAG = ApplicationsHome.class.getSimpleName();
    private GridView androidGridView;
    private HomePageGridViewAdapter adapter;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    /**
     * Parallel lists: index i in the label, icon and count lists together describes grid tile i,
     * and that index is the position the click listener switches on.
     */
    private ArrayList<String> gridViewString = null;
    private ArrayList<Integer> gridViewImageId = null;
    private ArrayList<Integer> gridViewCounts = null;
    /**
     * Approver values parsed from the network response; they are only written to preferences,
     * never read back into the fields declared below.
     */
    private String approver_Name = "", approver_FcmId = "", approver_Id = "", empCode;
    private ArrayList<ApproverDetailsInfo> approverDetailsList;
    /**
     * Approver values read from preferences in onCreate; the click listener gates navigation on
     * approverName.
     */
    private String approverName = "", approverId = "", approverFcmId = "";
    private SharedPreferenceManager sharedPreferenceManager;
    private UserAccess userAccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gridview_home);

        /*Shared Preference*/
        sharedPreferenceManager = new SharedPreferenceManager(ApplicationsHome.this);

        userAccess = new UserAccess();

        /*Employee code from preferences, falling back to the stored user*/
        empCode = sharedPreferenceManager.getEmpCode() + "";
        if (empCode == null || empCode.equals("")) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }

        // Must run after empCode is resolved, because the request is keyed on it; the call is
        // enqueued and returns at once.
        getApproverDetails();

        // Looked up before loadLeaveApplicationButtons, which sets the adapter and click listener
        // on this view.
        androidGridView = findViewById(R.id.grid_view);

        //get Internet status
        cd = new ConnectionDetector(ApplicationsHome.this);


        // These reads happen right after the lookup is enqueued, before its callback can run, so
        // they see whatever an earlier run stored; a missing value becomes the text "null".
        approverName = sharedPreferenceManager.getApproverName() + "";
        approverId = sharedPreferenceManager.getApproverId() + "";
        approverFcmId = sharedPreferenceManager.getApproverFcmid() + "";


        loadLeaveApplicationButtons();

        /*Initialise toolbar*/
        initToolbar();
    }

    private void initToolbar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posting defers the work until the toolbar has been laid out, so getHeight returns the
        // measured height instead of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager manager = new ScrollManager();
                manager.addView(toolbar, ScrollManager.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Applications");
    }

    /**
     * Builds the eight tiles in a fixed order with all counts at zero; inserting or reordering a
     * tile shifts the positions the click listener relies on, so both must change together.
     */
    public void loadLeaveApplicationButtons() {

        /*Loading leave buttons*/
        gridViewString = new ArrayList<>();
        gridViewImageId = new ArrayList<>();
        gridViewCounts = new ArrayList<>();

        gridViewString.add("Leave Balance");
        gridViewImageId.add(R.drawable.home_icon_leave_white);
        gridViewCounts.add(0);

        gridViewString.add("Leave Application");
        gridViewImageId.add(R.drawable.home_icon_leave_white);
        gridViewCounts.add(0);

        gridViewString.add("On Duty");
        gridViewImageId.add(R.drawable.home_icon_leave_white);
        gridViewCounts.add(0);

        gridViewString.add("Application Status");
        gridViewImageId.add(R.mipmap.application_status);
        gridViewCounts.add(0);

        gridViewString.add("C-Off Application");
        gridViewImageId.add(R.drawable.home_icon_leave_white);
        gridViewCounts.add(0);

        gridViewString.add("C-Off Status");
        gridViewImageId.add(R.mipmap.application_status);
        gridViewCounts.add(0);

        gridViewString.add("WFH Application");
        gridViewImageId.add(R.drawable.home_icon_leave_white);
        gridViewCounts.add(0);

        gridViewString.add("WFH Status");
        gridViewImageId.add(R.mipmap.application_status);
        gridViewCounts.add(0);

        adapter = new HomePageGridViewAdapter(this, gridViewString, gridViewImageId, gridViewCounts);
        androidGridView.setAdapter(adapter);
        androidGridView.setOnItemClickListener(listner);
    }

    /**
     * Routes a tap by grid position, for example position 4 opens COffApplication and position 7
     * opens WFHApplicationStatus; positions outside 0 to 7 do nothing.
     */
    private AdapterView.OnItemClickListener listner = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

            // Connectivity is checked on each tap, so no screen opens while offline, not even
            // leave balance.
            isInternetPresent = cd.isConnectingToInternet();
            if (!isInternetPresent) {
                Toast.makeText(ApplicationsHome.this, "Internet Problem", Toast.LENGTH_SHORT).show();
            } else {
                // Leave balance is the only tile that opens without an approver check.
                if (position == 0) {
                    Intent intent = new Intent(ApplicationsHome.this, LeaveHomeActivity.class);
                    startActivity(intent);
                    finish();
                } else if (position == 1) {
                    // Rejects an empty name and the literal "null" that the concatenation in
                    // onCreate produces when no approver is cached.
                    if (approverName != null && !approverName.equals("") && !approverName.equals("null")) {
                        Intent intent = new Intent(ApplicationsHome.this, LeaveApplication.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ApplicationsHome.this, "Leave Authority not set",
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (position == 2) {
                    if (approverName != null && !approverName.equals("") && !approverName.equals("null")) {
                        // Built with the application context; the activity is still started from
                        // this activity, which then finishes.
                        Intent intent = new Intent(getApplication(), OnDutyApplication.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ApplicationsHome.this, "Leave Authority not set",
                                Toast.LENGTH_SHORT).show();
                    }
                } else if (position == 3) {
                    if (approverName != null && !approverName.equals("") && !approverName.equals("null")) {
                        Intent intent = new Intent(ApplicationsHome.this, LeaveApplicationStatus.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ApplicationsHome.this, "Leave Authority not set", Toast.LENGTH_SHORT).show();
                    }
                }else if (position == 4) {
                    if (approverName != null && !approverName.equals("") && !approverName.equals("null")) {
                        Intent intent = new Intent(getApplication(), COffApplication.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ApplicationsHome.this, "Leave Authority not set", Toast.LENGTH_SHORT).show();
                    }
                } else if (position == 5) {
                    if (approverName != null && !approverName.equals("") && !approverName.equals("null")) {
                        Intent intent = new Intent(getApplication(), CoffApplicationStatus.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ApplicationsHome.this, "Leave Authority not set", Toast.LENGTH_SHORT).show();
                    }
                } else if (position == 6) {
                    if (approverName != null && !approverName.equals("") && !approverName.equals("null")) {
                        Intent intent = new Intent(getApplication(), WFHApplication.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ApplicationsHome.this, "Leave Authority not set", Toast.LENGTH_SHORT).show();
                    }
                }  else if (position == 7) {
                    if (approverName != null && !approverName.equals("") && !approverName.equals("null")) {
                        Intent intent = new Intent(getApplication(), WFHApplicationStatus.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ApplicationsHome.this, "Leave Authority not set", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    private void getApproverDetails() {

        // Creates the service from the shared Retrofit client; the response is delivered later
        // through the callback below.
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getApproverDetails(empCode);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                if (response != null) {
                    // Logs the final request URL taken from the raw OkHttp response.
                    Log.e(TAG, "getVersion URL: " + response.raw().request().url());
                    JSONResponse resource = response.body();
                    if (resource != null) {
                        // Both a 2xx status and a non-null result array are needed; otherwise the
                        // user sees "Service failed".
                        if (response.isSuccessful() && resource.getGetApproverDetailsResult() != null) {
                            // The result is an array, wrapped into a list so the size check and
                            // get(0) can be used.
                            approverDetailsList = new ArrayList<>(Arrays.asList(resource.getGetApproverDetailsResult()));
                            if (approverDetailsList.size() > 0) {
                                // Only the first approver in the result is used; appending ""
                                // turns a null field into the text "null", which the checks below
                                // filter out.
                                approver_Name = approverDetailsList.get(0).getApproverName() + "";
                                approver_Id = approverDetailsList.get(0).getApproverId() + "";
                                approver_FcmId = approverDetailsList.get(0).getApproverFcmId() + "";

                                /*Concatenation turns missing values into "null", so skip those*/
                                if (approver_Name != null && !approver_Name.equals("") && !approver_Name.equals("null"))
                                    sharedPreferenceManager.setApproverName(approver_Name);

                                // Each value is stored independently, so a response with a name
                                // but no FCM id still updates the name and id.
                                if (approver_Id != null && !approver_Id.equals("") && !approver_Id.equals("null"))
                                    sharedPreferenceManager.setApproverId(approver_Id);

                                if (approver_FcmId != null && !approver_FcmId.equals("") && !approver_FcmId.equals("null"))
                                    sharedPreferenceManager.setApproverFcmid(approver_FcmId);

                            }
                        } else {
                            // Reached when the HTTP call finished but was not successful or
                            // carried no result array.
                            Toast.makeText(ApplicationsHome.this, "Service failed",
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(ApplicationsHome.this, "No response ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ApplicationsHome.this, "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Failures without a message are dropped silently; nothing is retried.
                if (t != null && t.getMessage() != null) {
                    Toast.makeText(ApplicationsHome.this, "Internet Problem.Please try again...",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * CLEAR_TOP removes activities above an existing HomeActivity in the task so it comes to the
     * front, and finishing this activity keeps it off the back stack.
     */
    public void goBack() {
        Intent intent = new Intent(ApplicationsHome.this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the toolbar's up button is handled; it leads to the same place as the back key.
        switch (item.getItemId()) {

            case android.R.id.home:
                goBack();
                break;
        }
        // Returns false even when the up button was handled, so the event is still reported as not
        // consumed.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour so the user always lands on HomeActivity instead of
        // whichever activity was below this one.
        goBack();
    }
}
