/*
 * Shows a team member's details in two swipeable tabs, "Daily Punching" and "Attendance", each
 * backed by a fragment. The static starter puts the member's name, position and code into the
 * intent, and onCreate reads them back before it builds the toolbar and the pager. Each fragment
 * receives the member code and name in its arguments bundle. An "activityFrom" extra equal to
 * "TeamDailyPerformance" opens the Attendance tab first. Back and Up both return to
 * MyTeamActivity.
 */
package com.alvanix.hrms.activities.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.EmployeeAccess;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.UserPermissionInfo;
import com.alvanix.hrms.model.teamMembersInfo;
import com.alvanix.hrms.navigation.CircleTransform;
import com.alvanix.hrms.util.ConnectionDetector;
import com.google.android.material.tabs.TabLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout must provide the toolbar, tabs and viewpager ids that the setup methods look up.
 */
public class MyTeamDetailsActivity extends AppCompatActivity {

    public static final String TAG = MyTeamDetailsActivity.class.getSimpleName();
    public static final String ARG_REVEAL_START_LOCATION = "reveal_start_location";
    private static final int USER_OPTIONS_ANIMATION_DELAY = 300;
    private static final Interpolator INTERPOLATOR = new DecelerateInterpolator();

    Toolbar toolbar;
    TabLayout tlUserProfileTabs;

    private EmployeeAccess empAccess;
    private ArrayList<EmployeeDetailsInfo> empDetails;
    private UserAccess userAccess;
    private String empUserCode, EMP_CODE = "EMP_CODE", empName, pos, code, empCode;
    /**
     * Puts the reveal location extra and the member's EmpName, PosName and EmpCode, which onCreate
     * reads from the extras.
     */
    public static void startUserProfileFromLocation(int[] startingLocation, Activity startingActivity,
                                                    String empName, String posName, String empCode) {
        Intent intent = new Intent(startingActivity, MyTeamDetailsActivity.class);
        intent.putExtra(ARG_REVEAL_START_LOCATION, startingLocation);
        intent.putExtra("EmpName", empName);
        intent.putExtra("PosName", posName);
        intent.putExtra("EmpCode", empCode);
        startingActivity.startActivity(intent);
    }

    private Context context = this;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private Boolean isValidated = false;
    private CircleTransform cTransform;
    private String image;
    private Bitmap bitmapImage;
    private EmployeeDetailsAccess access;
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;
    private int avatarSize;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    private String activityFrom;
    private Intent intent;
    private SharedPreferenceManager sharedPreferenceManager;
    private ArrayList<UserPermissionInfo> userPermissionDetails;
    private ArrayList<teamMembersInfo> teamMembersInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worksummary);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        access = new EmployeeDetailsAccess();
        intent = getIntent();
        // Prefixing with "" turns an absent extra into the text "null", which setupViewPager
        // treats the same as an empty value.
        activityFrom = "" + intent.getStringExtra("activityFrom");

        empCode = sharedPreferenceManager.getEmpCode();
        Log.e("TAG", "empCode : " + empCode);

        // getExtras() is dereferenced directly, so starting the activity without extras throws
        // here; startUserProfileFromLocation always supplies all three keys.
        empName = getIntent().getExtras().getString("EmpName");
        pos = getIntent().getExtras().getString("PosName");
        code = getIntent().getExtras().getString("EmpCode");

        // These calls must follow the extras reads: the toolbar title uses empName, and the
        // fragments' arguments use code and empName.
        setupToolbar();
        avatarSize = getResources().getDimensionPixelSize(R.dimen.user_profile_avatar_size);
        tlUserProfileTabs = findViewById(R.id.tabs);
        setupViewPager();

        // On Lollipop and later, the window draws the status bar background itself and
        // translucency is turned off, so the theme's status bar colour applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    private void setupToolbar() {



        Toolbar toolbar1 = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar1);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Concatenating with "" shows "null" rather than failing if EmpName was missing.
        getSupportActionBar().setTitle(""+empName);
    }

    /**
     * Gives true whenever Base64.decode does not throw; the decoded bitmap is discarded, and the
     * result is also stored in isValidated.
     */
    private boolean IsBase64Encoded(String txt) {
        try {
            //If no exception is caught, then it is possibly a base64 encoded string
            byte[] data = Base64.decode(txt, Base64.DEFAULT);
            BitmapFactory.decodeByteArray(data, 0, data.length);

            isValidated = true;
        } catch (Exception e) {
            //If exception is caught, then it is not a base64 encoded string
            isValidated = false;
        }
        return isValidated;
    }

    /**
     * Compresses at JPEG quality 100; Base64.DEFAULT wraps the output with line breaks.
     */
    public static String encodeTobase64(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and BitmapFactory returns
     * null when the bytes are not a decodable image.
     */
    public static Bitmap decodeBase64(String input) {
        byte[] decodedBytes = Base64.decode(input, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    private void initToolbar() {
        Toolbar toolbarDetails = findViewById(R.id.toolbar);


        setSupportActionBar(toolbarDetails);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);

        // The tab order must match the order of the addFragment calls below, because the two
        // listeners link tab i to page i.
        tabLayout.addTab(tabLayout.newTab().setText("Daily Punching"));
        tabLayout.addTab(tabLayout.newTab().setText("Attendance"));

        DailyPunching_tab dailyPunching = new DailyPunching_tab();
        Bundle bundle = new Bundle();
        // Each fragment gets its own bundle with the same "code" and "empName" keys, so both tabs
        // show the same member.
        bundle.putString("code", code);
        bundle.putString("empName", empName);
        dailyPunching.setArguments(bundle);

        MonthlyAttendance_tab monthlyAttendance = new MonthlyAttendance_tab();
        Bundle bundle1 = new Bundle();
        bundle1.putString("code", code);
        bundle1.putString("empName", empName);
        monthlyAttendance.setArguments(bundle1);


        // The child fragment manager is not used here; the pages are attached to this activity's
        // own fragment manager.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());

        adapter.addFragment(dailyPunching);
        adapter.addFragment(monthlyAttendance);
        viewPager.setAdapter(adapter);
        // The two listeners keep the pager and the tabs in sync in both directions: a swipe
        // selects the matching tab, and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // With no caller tag, the pager starts on Daily Punching; only "TeamDailyPerformance"
        // switches it to Attendance, and any other value leaves the default first page.
        if (activityFrom == null || activityFrom.equals("") || activityFrom.equals("null")) {
            viewPager.setCurrentItem(0);
        } else {
            if (activityFrom.equals("TeamDailyPerformance")) {
                viewPager.setCurrentItem(1);
            }
        }


    }

    /**
     * Serves fragments by position in the order they were added, and the page count equals the
     * number of fragments added.
     */
    class PagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            goBack();

        }
        // Returns false after handling Up, as MyTeamDetails does; the activity is already
        // finishing by then.
        return false;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        Intent i = new Intent(this, MyTeamActivity.class);
        // CLEAR_TOP reuses the MyTeamActivity in the back stack and drops the activities above it,
        // and finish() closes this one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
       finish();
    }



}
