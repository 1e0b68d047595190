/*
 * Builds the profile screen from locally stored employee details. The first stored row supplies
 * the toolbar title, written as the name followed by the id in brackets, and a Base64 photo that
 * is decoded, cropped to a circle and shown, with a placeholder on failure. Three fragments then
 * go into a pager whose swipes and tab taps are kept in step both ways. The up arrow and the back
 * key both return to HomeActivity and close this screen.
 */
package com.alvanix.hrms.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvanix.hrms.Fragments.AddressDetails_tab;
import com.alvanix.hrms.Fragments.OtherDetails_tab;
import com.alvanix.hrms.Fragments.ProfilePersonal;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.navigation.CircleTransform;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own profile from the stored tb_employee_details row: photo header and three tabs
 * (ProfilePersonal, AddressDetails_tab, OtherDetails_tab).
 */
public class UserProfileActivity extends AppCompatActivity {

    public static final String TAG = UserProfileActivity.class.getSimpleName();

    private Toolbar toolbar;
    private ImageView ivUserProfilePhoto;
    private TabLayout tlUserProfileTabs;
    private ViewPager viewPager;

    private EmployeeDetailsAccess access;
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;
    private CircleTransform cTransform;
    /**
     * Written by IsBase64Encoded on each call, so it holds the result of the most recent check.
     */
    private Boolean isValidated = false;
    private String image;
    private Bitmap bitmapImage;
    /**
     * Starts empty so the title is blank, not "null", when no employee row is stored.
     */
    private String empName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        ivUserProfilePhoto = findViewById(R.id.ivUserProfilePhoto);
        tlUserProfileTabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        cTransform = new CircleTransform();

        access = new EmployeeDetailsAccess();
        if (access != null) {
            employeeDetailslist = access.getEmployeeDetails();
        }

        // Only the first stored row is shown, as on the home screen.
        if (employeeDetailslist != null && employeeDetailslist.size() > 0) {
            // For employee "A" with ID "7" the title becomes "A(7)".
            empName = employeeDetailslist.get(0).getEmployee() + "(" + employeeDetailslist.get(0).getID() + ")";
            // Concatenation turns a null photo into the text "null". That decodes as Base64 to
            // three bytes, BitmapFactory returns null for them, and the check still passes.
            // transform then throws on the null bitmap, so the catch shows no_user.
            image = "" + employeeDetailslist.get(0).getEmpPhoto();
            Boolean isbase64 = IsBase64Encoded(image);
            if (isbase64 == true) {
                try {
                    bitmapImage = decodeBase64(image);
                    // transform recycles the bitmap it receives, so the decoded bitmap is replaced
                    // by the result and must not be used again.
                    bitmapImage = cTransform.transform(bitmapImage);
                    ivUserProfilePhoto.setImageBitmap(bitmapImage);
                } catch (Exception ex) {
                    Log.e(TAG, "empPhoto ex : " + ex.getMessage());
                    ivUserProfilePhoto.setImageResource(R.drawable.no_user);
                }
            } else {
                // Reached when Base64.decode throws on text that is not valid Base64.
                ivUserProfilePhoto.setImageResource(R.drawable.no_user);
            }
        }

        // Must run after empName is read, because the toolbar title is taken from it.
        initToolbar();
        setupViewPager();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("" + empName);
    }

    /**
     * Tabs are added by text and linked to the pager only through the two listeners below, so the
     * tab count and the adapter size must stay equal.
     */
    private void setupViewPager() {
        tlUserProfileTabs.addTab(tlUserProfileTabs.newTab().setText("Professional"));
        tlUserProfileTabs.addTab(tlUserProfileTabs.newTab().setText("Address"));
        tlUserProfileTabs.addTab(tlUserProfileTabs.newTab().setText("Documents"));

        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());

        // Add order must match tab order.
        adapter.addFragment(new ProfilePersonal());
        adapter.addFragment(new AddressDetails_tab());
        adapter.addFragment(new OtherDetails_tab());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tlUserProfileTabs));
        tlUserProfileTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    /**
     * Returns true whenever Base64.decode does not throw. BitmapFactory.decodeByteArray returns
     * null for bytes that are not an image instead of throwing, so true does not promise a bitmap.
     * decodeBase64 decodes the same text again.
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
     * Returns null when the decoded bytes are not an image format that BitmapFactory can read.
     */
    public static Bitmap decodeBase64(String str) {
        byte[] data = Base64.decode(str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Serves fragments in the order they were added: position n is the n-th fragment added.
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
        return false;
    }

    @Override
    public void onBackPressed() {
        // super is not called; goBack both starts HomeActivity and finishes this screen.
        goBack();
    }

    public void goBack() {
        Intent intent = new Intent(this, HomeActivity.class);
        // If HomeActivity is already in the task, CLEAR_TOP finishes the activities above it, so
        // no second copy is stacked on top. finish removes this screen even when HomeActivity was
        // not below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
