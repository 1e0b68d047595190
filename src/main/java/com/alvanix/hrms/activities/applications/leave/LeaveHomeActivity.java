/*
 * Shows the employee's leave balances and a per-type summary, drawing first on the local store and
 * then refreshing from the server. onCreate formats today's date and resolves the employee code,
 * then calls loadJSON, loadSummary and loadBalanceData in that order. The two render methods draw
 * at once from what LeaveAccess already holds. The asynchronous request, when it returns a
 * non-empty result, saves the balances through LeaveAccess and calls both render methods again.
 * Each render method clears its container first, so repeated calls replace rows rather than adding
 * to them. Back and Up clear the stack down to ApplicationsHome.
 */
package com.alvanix.hrms.activities.applications.leave;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.applications.ApplicationsHome;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveDetailsInfo;
import com.alvanix.hrms.db.access.LeaveAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.leave.LeaveBalance;
import com.alvanix.hrms.model.LeaveBalanceInfo;
import com.alvanix.hrms.model.LeaveSummaryInfo;
import com.alvanix.hrms.model.UserPermissionInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaveHomeActivity extends AppCompatActivity {

    private TextView txtleaveType, txtLeaveTaken, txtleaveOpening, txtleaveClosing, txtleaveApplied;
    private TextView txtleaveFrom, txtleaveTo, txtleaveReason;
    private TextView txtleaveSurrender;
    private CardView leaveBalCard1, leaveBalCard2, leaveBalCard3, leaveBalCard4;
    private Toolbar toolbar;
    private LeaveAccess leaveAccess;
    private UserAccess userAccess;
    private ArrayList<LeaveDetailsInfo> leaveDetailsData;
    private ArrayList<LeaveBalanceInfo> leaveBalanceData;
    private ArrayList<UserPermissionInfo> permissionList;
    private ArrayList<LeaveSummaryInfo> leaveList;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    /**
     * dateToday is fixed when onCreate runs and is sent with empCode in the balance request.
     */
    private String dateToday, empCode;
    private SharedPreferenceManager sharedPreferenceManager;
    SharedPreferences pref;


    private LinearLayout lll1, lnContainer, lnContainer1;
    private LayoutInflater inflater1;
    private TextView leaveCount1, leaveCount2, leaveCount3, leaveCount4;
    private TextView leaveName1, leaveName2, leaveName3, leaveName4, txttotalLeaveTaken;
    private LinearLayout layoutTitle;


    private LayoutInflater inflater = null;

    private ArrayList<LeaveBalanceInfo> leaveBalanceList;
    private TextView txtIncrement, txtDecrement;
    /**
     * The page count read by MyAdapter. Because it is public and static, every instance shares it
     * and any class can change it.
     */
    public static int int_items = 1;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leavelayoutcopy);

        sharedPreferenceManager = new SharedPreferenceManager(this);


        leaveBalCard1 = findViewById(R.id.leaveBalCard1);

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isNetworkAvailable();


        final java.util.Calendar c = java.util.Calendar.getInstance();
        // The pattern gives a two-digit day, an abbreviated month name and a four-digit year.
        // The month name is English whatever the device's language, as this string is sent to
        // the server.
        SimpleDateFormat df = new SimpleDateFormat("dd/MMM/yyyy", Locale.ENGLISH);
        dateToday = df.format(c.getTime());
        cd = new ConnectionDetector(getApplicationContext());

        toolbar = findViewById(R.id.toolbar);

        lnContainer = findViewById(R.id.lncontainer);
        lnContainer1 = findViewById(R.id.lncontainer1);


        inflater1 = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        leaveAccess = new LeaveAccess();
        userAccess = new UserAccess();

        // Prefixing an empty string gives a String, so the UserAccess code is used only when that
        // text is empty.
        empCode = "" + sharedPreferenceManager.getEmpCode();
        if (empCode == null || empCode.isEmpty()) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is available only from API 21, so the window flags are
        // changed only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        }

        initToolbar();

        if (leaveAccess != null) {
            leaveDetailsData = leaveAccess.getLeaveDetails("leave");
        }


        // loadJSON only queues the request and returns. loadSummary and loadBalanceData therefore
        // show the stored rows first, and the callback runs both again once new data has been
        // saved.
        loadJSON();
        loadSummary();
        loadBalanceData();

    }



    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Leave Balance");
    }


    /**
     * Reads balances from LeaveAccess and inflates one row per record into lnContainer. Each row
     * shows the name and its taken, opening, closing and already-applied figures.
     */
    private void loadBalanceData() {

        if (leaveAccess != null) {
            leaveBalanceData = leaveAccess.getLeaveBalance();
        }
        // Clearing first keeps a second call, made from the network callback, from appending
        // duplicate rows.
        lnContainer.removeAllViews();

        // When the list has zero records, a single no_data layout takes the place of the rows.
        if (leaveBalanceData.size() > 0) {
            for (int i = 0; i < leaveBalanceData.size(); i++) {

                // The txtleave* fields are reassigned for every row, so after the loop they point
                // at the views of the last row only.
                LinearLayout layout = (LinearLayout) inflater1.inflate(R.layout.leavehome, null);
                lll1 = layout.findViewById(R.id.lll1);

                txtleaveType = layout.findViewById(R.id.txtleaveType);
                txtLeaveTaken = layout.findViewById(R.id.txtLeaveTaken);
                txtleaveOpening = layout.findViewById(R.id.txtleaveOpening);
                txtleaveClosing = layout.findViewById(R.id.txtleaveClosing);
                txtleaveApplied = layout.findViewById(R.id.txtleaveApplied);

                txtleaveType.setText("" + leaveBalanceData.get(i).getLeaveName());
                // Each figure is appended after its label; for example, a taken value of 2 reads
                // "Taken : 2".
                txtLeaveTaken.setText("Taken : " + leaveBalanceData.get(i).getLeaveTaken());
                txtleaveOpening.setText("LeaveOpening : " + leaveBalanceData.get(i).getLeaveOpening());
                txtleaveClosing.setText("LeaveClosing : " + leaveBalanceData.get(i).getLeaveClosing());
                txtleaveApplied.setText("LeaveApplied : " + leaveBalanceData.get(i).getLeaveAlreadyApplied());

                lnContainer.addView(layout);

            }
        } else {
            RelativeLayout layout = (RelativeLayout) inflater1.inflate(R.layout.no_data, null);
            lnContainer.addView(layout);
        }
    }

    /**
     * Renders one leavesummary row per record, showing the leave name and its closing figure.
     * Unlike loadBalanceData, an empty list leaves lnContainer1 blank with no placeholder.
     */
    private void loadSummary() {

        if (leaveAccess != null) {
            leaveList = leaveAccess.getLeaveSummary();
        }

        lnContainer1.removeAllViews();
        if (leaveList.size() > 0) {

            for (int i = 0; i < leaveList.size(); i++) {

                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.leavesummary, null);

                lll1 = layout.findViewById(R.id.lll1);


                leaveCount1 = layout.findViewById(R.id.leaveCount1);
                leaveName1 = layout.findViewById(R.id.leaveName1);


                leaveName1.setText("" + leaveList.get(i).getLeaveName());
                leaveCount1.setText("" + leaveList.get(i).getLeaveClosing());

                lnContainer1.addView(layout);

            }
        }
    }

    /***********Liveload START*********/
    private boolean loadJSON() {


        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        // The server receives the employee code and today's date as formatted in onCreate.
        Call<JSONResponse> call = requestInterface.getLeaveBalanceDetails(empCode, dateToday);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                if (response != null) {
                    JSONResponse jsonResponse = response.body();


                    Log.e("Leave Balance :", "" + response.raw().request().url());

                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {

                            // The returned array is copied into a list so that its size can be
                            // checked and it can be passed to LeaveAccess.
                            leaveBalanceList = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeaveBalanceDetailsResult()));

                            // Only a non-empty result is saved and redrawn. An empty one shows "No
                            // Data" and leaves the stored rows on screen.
                            if (leaveBalanceList.size() > 0) {
                                if (leaveAccess != null) {
                                    leaveAccess.insertLeaveBalanceDetails(leaveBalanceList);
                                }

                                // Both methods read from LeaveAccess rather than from
                                // leaveBalanceList, so they run after the insert and in the same
                                // order as in onCreate.
                                loadSummary();
                                loadBalanceData();
                            } else {
                                Toast.makeText(getApplication(), "No Data", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        // A null body shows "No response" and then calls updateLeaveSync. A
                        // non-null body with an unsuccessful status does nothing.
                        Toast.makeText(getApplication(), "No response ", Toast.LENGTH_SHORT).show();

                        leaveAccess.updateLeaveSync();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // The failure message is logged only when t is non-null. The toast is shown either
                // way, and the stored rows stay on screen.
                if (t != null) {
                    Log.d("Error", "" + t.getMessage());
                }
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent(this, ApplicationsHome.class);
            // When ApplicationsHome is already in the task, CLEAR_TOP closes the activities above
            // it instead of stacking another instance on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same path as Up: it clears the stack down to ApplicationsHome and
        // finishes this activity.
        Intent intent = new Intent(this, ApplicationsHome.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Class for View Pager Adapter
     **/
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Only position 0 is mapped, to a new LeaveBalance fragment, and any other position
         * returns null. int_items therefore has to stay at 1 so that every page the pager asks for
         * gets a fragment.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0 :
                    return new LeaveBalance();
            }
            return null;
        }

        @Override
        public int getCount() {
            // Returns the shared static count, so changing int_items changes the page count of
            // every instance of this adapter.
            return int_items;
        }


        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {

            // Titles follow the same single-page mapping: position 0 is "Balance" and every other
            // position returns null.
            switch (position){
                case 0 :
                    return "Balance";

            }
            return null;
        }


    }
}
