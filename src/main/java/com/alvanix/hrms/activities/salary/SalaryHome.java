/*
 * Hosts two tabs, salary months and salary structure, in a ViewPager and keeps the local salary
 * tables in step with the server. onCreate reads the stored salary rows, starts the two sync calls
 * loadJSON and loadJSONStructure, and attaches a MyAdapter. Each successful sync stores its rows
 * through SalaryAccess and attaches a fresh adapter so the tabs are rebuilt. The Sync menu item
 * reruns both calls when ConnectionDetector reports a connection. Back and up navigation both open
 * HomeActivity and finish this screen.
 */
package com.alvanix.hrms.activities.salary;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.db.access.SalaryAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.GrowthHistoryInfo;
import com.alvanix.hrms.model.MySalaryDetailsInfo;
import com.alvanix.hrms.model.SalaryStructureInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Show My Salary Details.
 */
public class SalaryHome extends AppCompatActivity {

    /**
     * Static fields are overwritten by each onCreate, so they refer to the views of the most
     * recently created instance; the callbacks check isFinishing and isDestroyed before touching
     * them.
     */
    public static TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * Tab count returned by MyAdapter.getCount; getItem and getPageTitle only know positions 0 and
     * 1.
     */
    public static int int_items = 2;
    private String empCode, lastSync;
    private ProgressDialog pDialog;
    private SharedPreferenceManager sharedPreferenceManager;
    private Toolbar toolbar;
    private SalaryAccess salaryAccess;
    private ArrayList<MySalaryDetailsInfo> salaryDetails,salaryInfos=null;
    private ArrayList<GrowthHistoryInfo> growthHistoryDetails;
    private UserAccess userAccess;
    private ConnectionDetector cd;
    private boolean isInternetPresent = false;
    private RelativeLayout syncLayout;
    private TextView txtLastUpdate;
    private ArrayList<SalaryStructureInfo> structureDetails;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.salaryhome);

        sharedPreferenceManager = new SharedPreferenceManager(this);
        tabLayout = findViewById(R.id.SlidingTabs);
        viewPager = findViewById(R.id.viewPager);
        toolbar = findViewById(R.id.toolbar);
        cd = new ConnectionDetector(getApplicationContext());
        salaryAccess= new SalaryAccess();
        userAccess= new UserAccess();
        empCode = sharedPreferenceManager.getEmpCode()+"";
        // An empty stored code falls back to the code held by UserAccess.
        if(empCode == null || empCode.equals("")){
            if(userAccess != null)
                empCode = userAccess.getEmpCode();
        }

        initToolbar();

        //Storing Salary Details data to into SQLITE.....................
        if(salaryAccess != null)
            salaryInfos= salaryAccess.getSalaryDetails();
        if(salaryInfos.size()==0){
            loadJSON();
            loadJSONStructure();
        }
        // Both syncs start on every creation; their results arrive later, after the adapter below
        // already shows whatever the database held.
        loadJSON();
        loadJSONStructure();
        // Attached immediately so stored data shows while the network calls run.
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // Posted so the tabs are linked to the pager after layout, once the adapter is in place.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                tabLayout.setupWithViewPager(viewPager);
            }
        });
    }


    /**
     * Initialise Toolbar
     */
    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // Posted until after layout so toolbar.getHeight is the measured height, not zero, when it
        // becomes ScrollManager's initial offset for moving the toolbar up.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager manager = new ScrollManager();
                manager.addView(toolbar, ScrollManager.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());

            }
        });

        // Works here because setSupportActionBar above has installed the toolbar as the action
        // bar.
        getSupportActionBar().setTitle("Salary Details");

    }



    /**
     * Method to get Employee Salary details
     */
    private boolean loadJSON() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

            }
        };
        Handler handler = new Handler();
        handler.postDelayed(runnable, 3000);

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getSalaryDetails(empCode);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // A screen that was left or recreated meanwhile no longer owns the static views.
                if (isFinishing() || isDestroyed())
                    return;
                if (response != null) {
                    Log.e("url",""+response.raw().request().url());
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if(response.isSuccessful()) {
                            // The server array becomes a list. An empty list leaves the stored
                            // rows untouched and only shows a toast.
                            salaryDetails = new ArrayList<>(Arrays.asList(jsonResponse.getGetEmployeeSalaryDetailsResult()));
                            if (salaryDetails.size() > 0) {
                                // The sync state is recorded and the new rows are stored before
                                // the pager is rebuilt, so the salary tab can read them.
                                salaryAccess.updateSalarySync();
                                Toast.makeText(SalaryHome.this, "Salary Details Updated",Toast.LENGTH_SHORT).show();
                                salaryAccess.insertsalary(salaryDetails);
                                // A new adapter rebuilds the pages, and the tabs are linked to it
                                // again after layout.
                                viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                                tabLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tabLayout.setupWithViewPager(viewPager);
                                    }
                                });

                            } else {
                                Toast.makeText(getApplication(), "No data in server", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(getApplication(), "Data sync failed", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // Every network failure shows the same toast, and the stored data stays on screen.
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }


    /**
     * Method to get Employee Salary Structure details
     */
    private boolean loadJSONStructure() {


        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getEmployeeSalaryStructure(empCode);
        call.enqueue(new retrofit2.Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // Same guard as in loadJSON: a finished or destroyed activity ignores late
                // results.
                if (isFinishing() || isDestroyed())
                    return;
                if (response != null) {
                    Log.e("url",""+response.raw().request().url());
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if(response.isSuccessful()) {
                            structureDetails = new ArrayList<>(Arrays.asList(jsonResponse.getGetEmployeeSalaryStructureResult()));
                            if (structureDetails.size() > 0) {
                                // Both syncs call updateSalarySync before storing their own rows,
                                // so either one succeeding records a sync.
                                salaryAccess.updateSalarySync();
                                salaryAccess.insertStructure(structureDetails);
                                viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
                                tabLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tabLayout.setupWithViewPager(viewPager);
                                    }
                                });

                            } else {
                                Toast.makeText(getApplication(), "No data in server", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(getApplication(), "Data sync failed", Toast.LENGTH_SHORT).show();
                        }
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


    /**
     * Method to inflate menu
     * @param menu options menu to fill
     * @return always true
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        getMenuInflater().inflate(R.menu.syncmenubar, menu);
        // The shared menu's map item is hidden, so only Sync and the up arrow are handled here.
        menu.findItem(R.id.action_map).setVisible(false);
        return true;
    }

    /**
     * Method to Sync Data
     * @param item selected menu item
     * @return result of the superclass handler
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        // The up arrow leads to HomeActivity; the method still passes the item to the superclass
        // afterwards.
        if (id == android.R.id.home)
            goBack();

        if(id == R.id.action_Sync){
            // Checked on each tap, so no sync starts while offline; when online, both calls are
            // queued together.
            isInternetPresent = cd.isConnectingToInternet();
            if (!isInternetPresent) {
                Toast.makeText(getApplication(), "No Internet Connection,Please enable internet.", Toast.LENGTH_SHORT).show();
            } else {
                loadJSON();
                loadJSONStructure();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    /**
     * Starts HomeActivity and finishes this screen; both up and back navigation use it.
     */
    private void goBack() {
        startActivity(new Intent(SalaryHome.this, HomeActivity.class));
        finish();
    }


    /**
     * Supplies the two tab fragments and their titles. Positions past 1 get null, which getCount
     * keeps from being asked for while int_items stays 2.
     */
    class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        // This determines the fragment for each tab
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new SalaryDetailsFragment();
                case 1:
                    return new SalaryStructureFragment();
                default:
                    return null;
            }
        }

        // This determines the number of tabs
        @Override
        public int getCount() {
            return int_items;
        }

        // This determines the title for each tab
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "Salary";
                case 1:
                    return "Salary Structure";
                default:
                    return null;
            }
        }


        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
                Log.e("", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
            }
        }
    }
}
