/*
 * Builds a two-page swipe view whose tab strip and pager are kept in step by a pair of listeners,
 * and picks the opening page from the activityFrom field read in onCreate. Both the toolbar's up
 * arrow and the system back key go through goBack, which opens HomeActivity and finishes this
 * screen instead of popping the back stack.
 */
package com.alvanix.hrms.activities.performanceSummary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvanix.hrms.Fragments.TeamMembers_tab;
import com.alvanix.hrms.Fragments.WorkSummary_tab;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Team Performance: two-tab pager (Work Summary, Team Members). TeamDailyPerformance and
 * TeamMembersListActivity come back here with activityFrom "TeamDailyPerformance", which opens the
 * Team Members tab.
 */
public class workSummaryActivity extends AppCompatActivity {

    public static final String TAG = workSummaryActivity.class.getSimpleName();

    private Context context = this;
    private String activityFrom;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_worksummary);
        intent = getIntent();
        // A missing extra becomes "null", which setupViewPager treats the same as empty.
        activityFrom = "" + intent.getStringExtra("activityFrom");

        initToolbar();
        // Must run after activityFrom is set above, because setupViewPager reads that field to
        // choose the first page.
        setupViewPager();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        getSupportActionBar().setTitle("Team Performance");
    }

    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);

        tabLayout.addTab(tabLayout.newTab().setText("Work Summary"));
        tabLayout.addTab(tabLayout.newTab().setText("Team Members"));

        // FragmentPagerAdapter keeps each page fragment it creates in the FragmentManager and
        // detaches it, rather than destroying it, when it scrolls out of range.
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());

        // Add order must match tab order: index 0 is Work Summary, index 1 is Team Members.
        adapter.addFragment(new WorkSummary_tab());
        // Add order must match tab order: index 0 is Work Summary, index 1 is Team Members.
        adapter.addFragment(new TeamMembers_tab());
        viewPager.setAdapter(adapter);
        // The two listeners link the views both ways. A swipe moves the tab indicator, and a tab
        // tap moves the pager; with only the first one, tapping a tab would not change the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Example: with no extra, activityFrom is "null", so page 0 opens. "TeamDailyPerformance"
        // opens page 1. Any other value matches neither branch, so no page is set and the pager
        // stays on its default first page.
        if (activityFrom == null || activityFrom.equals("") || activityFrom.equals("null")) {
            viewPager.setCurrentItem(0);
        } else {
            if (activityFrom.equals("TeamDailyPerformance")) {
                viewPager.setCurrentItem(1);
            }
        }
    }

    /**
     * Pages are served by list position, so position 0 is whichever fragment was added first and
     * the page count is simply the list size.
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
            // The pager only asks for positions from 0 to getCount()-1, so this get stays in
            // range.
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
        // Returns false even after handling the up arrow, so the menu event is still passed on to
        // other handlers.
        return false;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        Intent i = new Intent(context, HomeActivity.class);
        // If a HomeActivity is already in the task, CLEAR_TOP finishes everything above it and
        // brings that instance to the front instead of stacking a second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // finish() ends this screen as well, so it is gone even when no HomeActivity was below it
        // in the stack.
        finish();
    }
}
