/*
 * Shows a searchable, filterable employee directory backed by a local database, and refreshes it
 * from a remote service when the local copy is empty or when the user picks sync. onCreate reads
 * the cached rows through DirectoryAccess. If there are none, it starts an asynchronous Retrofit
 * fetch whose results are written to the database and read back before display. The field
 * contactList holds the list chosen by the latest sync or filter, and text search narrows a copy
 * of it. Each sync or filter choice builds a new EmployeeDirectoryAdapter and installs it on the
 * RecyclerView. Back navigation explicitly starts HomeActivity before finishing.
 */
package com.alvanix.hrms.activities.directory;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alvanix.hrms.Adapters.EmployeeDirectoryAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.db.access.DirectoryAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.EmployeedirectoryInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmployeeDirectory extends AppCompatActivity implements SearchView.OnQueryTextListener {

    private Toolbar toolbar;
    /**
     * These defaults equal the "All ..." labels that the filter dialogs treat as "reset to the
     * full list", so each field starts out meaning "no filter of this kind".
     */
    private String designationname = "All Designations";
    private String departmentname = "All Departments";
    private String locationname = "All Locations";
    private String revenuecentername = "All Revenue Centers";
    private String divisionname = "All Divisions";
    /**
     * Base list for search: sync and every filter dialog replace it, while onQueryTextChange only
     * filters a copy, so typed searches always run within the last chosen filter.
     */
    private List<EmployeedirectoryInfo> contactList;
    private RecyclerView mRecyclerView;
    private EmployeeDirectoryAdapter mAdapter;
    /**
     * Option lists for the filter dialogs, re-read from the database each time a dialog opens.
     */
    private List<String> designations, department, revenueCenters, locations, divisions;
    private ProgressBar progressBar;
    private SearchView searchView;
    private UserAccess userAccess;
    private String empCode;
    private DirectoryAccess access;
    private ProgressDialog pDialog;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private SharedPreferenceManager sharedPreferenceManager ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_team);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        mRecyclerView = findViewById(R.id.my_recycler_view);
        progressBar = findViewById(R.id.progressBar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAccess = new UserAccess();

        // Concatenating with an empty string forces a String result whatever type getEmpCode
        // returns.
        empCode = ""+sharedPreferenceManager.getEmpCode();
        // Fall back to the logged-in user's code when none is stored
        if (empCode == null || empCode.isEmpty()) {
            if (userAccess != null)
                empCode = userAccess.getEmpCode();
        }
        // Empty list so contactList has a value before the database read replaces it.
        contactList = new ArrayList<>();
        access = new DirectoryAccess();

        if (access != null)
            contactList = access.getAllEmployeeDetails();
        // Hits the network only when the local cache is empty; a null result skips the fetch.
        if (contactList != null && contactList.size() == 0) {
            // The Retrofit callback is delivered on the main thread, so it cannot run before
            // onCreate returns; the adapter built below from the empty list is therefore in place
            // and is later replaced by the fetched data.
            loadJSON();
        }
        // From Lollipop on, lets the window draw the status bar background itself instead of using
        // a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initToolbar();

        // mAdapter stays the direct reference used by onQueryTextChange, even though the
        // RecyclerView ends up holding the wrapper.
        mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
        mRecyclerView.setAdapter(mAdapter);
        // Wraps mAdapter so items scale in over 500 ms; the second setAdapter call replaces the
        // plain adapter set just above. Later list changes install a bare adapter, so only this
        // first list gets the scale animation.
        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(mAdapter);
        scaleAdapter.setDuration(500);
        mRecyclerView.setAdapter(scaleAdapter);
    }

    private void initToolbar(){
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posted so it runs after layout, when the toolbar has a measured height; before layout
        // getHeight() would return 0 as the initial offset.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        // Works only after setSupportActionBar above has made the toolbar the action bar.
        getSupportActionBar().setTitle("Directory");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        // Links the search field to this activity's searchable configuration as registered with
        // SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        // Removes the default width cap so the expanded search field can span the whole toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setOnQueryTextListener(this);
        // Opening the search field reinstalls a plain adapter over contactList, so the search
        // starts from the full current list rather than a leftover filtered view.
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this,contactList);
                mRecyclerView.setAdapter(mAdapter);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow goes through the same path as the back key.
        if (id == android.R.id.home){
            goBack();
        }

        // Each menu id is checked with its own if; since an item has one id, at most one branch
        // runs.
        if (id == R.id.action_Sync) {
            // Collapses the search field before the list is replaced, so no typed query stays
            // shown against the new list.
            if(!searchView.isIconified())
                searchView.setIconified(true);
            loadJSON();
        }

        if (id == R.id.nofilter) {
            if(!searchView.isIconified())
                searchView.setIconified(true);
            // Drops any filter by reloading every employee from the database.
            contactList = access.getAllEmployeeDetails();
            mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this,contactList);
            mRecyclerView.setAdapter(mAdapter);
        }

        if (id == R.id.department) {
            if(!searchView.isIconified())
                searchView.setIconified(true);
            // Department names are read from the database each time the dialog opens, so they
            // follow the latest sync.
            department = access.getDepartmentNames();
            new MaterialDialog.Builder(this)
                    .title(R.string.titleDepartment)
                    .items(department)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text != null) {
                                departmentname = text.toString();
                                // Example: choosing "All Departments" stores that label and
                                // reloads the full list; choosing any other name, say "Finance",
                                // queries only employees in "Finance".
                                if (text.equals("All Departments")) {
                                    if (access != null)
                                        contactList = access.getAllEmployeeDetails();
                                            mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                            mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    if (access != null) {
                                        // The filtered list replaces contactList, so a later text
                                        // search only looks within this department.
                                        contactList = access.getDepartmentFilterby(departmentname);
                                        mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                        mRecyclerView.setAdapter(mAdapter);
                                    }
                                }
                            }
                            // Returning true accepts the chosen item.
                            return true;
                        }
                    })
                    .positiveText(R.string.Apply)
                    .show();
        }

        // Same pattern as the department dialog, for designations. Filters do not stack: each
        // query passes only its own name, so this replaces any department filter rather than
        // narrowing it.
        if (id == R.id.designations) {
            if(!searchView.isIconified())
                searchView.setIconified(true);
            designations = access.getDesignationNames();
            new MaterialDialog.Builder(this)
                    .title(R.string.titledesignation)
                    .items(designations)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text != null) {
                                designationname = text.toString();
                                // "All Designations" resets to the full list; any other entry
                                // queries by that designation.
                                if (text.equals("All Designations")) {
                                    if (access != null)
                                        contactList = access.getAllEmployeeDetails();
                                    mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                    mRecyclerView.setAdapter(mAdapter);
                                } else {
                                    if (access != null)
                                        contactList = access.getDesignationFilterby(designationname);
                                    mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                            }
                            return true;
                        }
                    })
                    .positiveText(R.string.Apply)
                    .show();
        }
        // Location dialog, same flow; the choice is stored in locationname and queried alone.
        if (id == R.id.location) {
            if(!searchView.isIconified())
                searchView.setIconified(true);
            locations = access.getLocationNames();
            new MaterialDialog.Builder(this)
                    .title(R.string.titleLocations)
                    .items(locations)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text != null) {
                                locationname = text.toString();
                                if (text.equals("All Locations")){
                                    if (access != null)
                                        contactList = access.getAllEmployeeDetails();
                                    mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                                else {
                                    if (access != null)
                                        contactList = access.getLocationFilterby(locationname);
                                    mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                            }
                            return true;
                        }
                    })
                    .positiveText(R.string.Apply)
                    .show();
        }
        // Revenue center dialog, same flow; the choice is stored in revenuecentername and queried
        // alone.
        if (id == R.id.revenue_center) {
            if(!searchView.isIconified())
                searchView.setIconified(true);
            revenueCenters = access.getRevenueCenter();
            new MaterialDialog.Builder(this)
                    .title(R.string.titleRevenueCenter)
                    .items(revenueCenters)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text != null) {
                                revenuecentername = text.toString();
                                if (text.equals("All Revenue Centers")){
                                    if (access != null)
                                        contactList = access.getAllEmployeeDetails();
                                    mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                                else {
                                    if (access != null)
                                        contactList = access.getRevenueCenterFilterby(revenuecentername);
                                    mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                            }
                            return true;
                        }
                    })
                    .positiveText(R.string.Apply)
                    .show();
        }
        // Division dialog, same flow; the choice is stored in divisionname and queried alone.
        if (id == R.id.division) {
            if(!searchView.isIconified())
                searchView.setIconified(true);
            divisions = access.getDivision();
            new MaterialDialog.Builder(this)
                    .title(R.string.titleDivision)
                    .items(divisions)
                    .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                            if (text != null) {
                                divisionname = text.toString();
                                if (text.equals("All Divisions")){
                                    if (access != null)
                                        contactList = access.getAllEmployeeDetails();
                                    mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                                else {
                                    if (access != null)
                                        contactList = access.getDivisionFilterby(divisionname);
                                    mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                    mRecyclerView.setAdapter(mAdapter);
                                }
                            }
                            return true;
                        }
                    })
                    .positiveText(R.string.Apply)
                    .show();
        }
        // Returns the superclass result for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the submit action to the SearchView's default handling; filtering
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Filters contactList, not what is on screen, so deleting characters widens the results
        // again.
        final List<EmployeedirectoryInfo> filteredModelList = filter(contactList, newText);
        // Hands the subset to the adapter's animateTo rather than creating a new adapter.
        mAdapter.animateTo(filteredModelList);
        // Jumps back to the top so the first match is visible after each keystroke.
        mRecyclerView.scrollToPosition(0);
        return true;
    }

    /**
     * Returns, in original order, the employees whose lowercased name or mobile contains the
     * lowercased query. An empty query matches everyone, because every string contains "".
     */
    private List<EmployeedirectoryInfo> filter(List<EmployeedirectoryInfo> models, String query) {
        query = query.toLowerCase();
        final List<EmployeedirectoryInfo> filteredModelList = new ArrayList<>();
        for (EmployeedirectoryInfo model : models) {
            // Name and mobile are joined with a comma into one string. Example: name "Ravi Kumar"
            // and mobile "98765" give "ravi kumar,98765", which matches "kum" and "987". A query
            // spanning the comma, such as "r,9", also matches.
            final String text = model.getEmpName().toLowerCase() + "," + model.getMobile().toLowerCase();
            if (text.contains(query)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * Fetches the group-wide employee list for empCode, stores it, and shows it. The call is
     * queued asynchronously, so the method returns true at once, before any data arrives. Callers
     * ignore the result.
     */
    private boolean loadJSON() {
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        // Uses the employee code resolved in onCreate.
        Call<JSONResponse> call = requestInterface.getEmployeeListGroupCompanyWise(empCode);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // The checks nest null response, then null body, then HTTP success, then empty
                // list. Each way out hides the progress bar and shows its own toast.
                if (response != null) {
                    Log.e("response", "response " + response.raw().request().url());
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        progressBar.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            progressBar.setVisibility(View.GONE);
                            // Wraps the response array in a new ArrayList, giving a list that can
                            // be resized.
                            contactList = new ArrayList<>(Arrays.asList(jsonResponse.getGetEmployeeListGroupCompanyWiseResult()));
                            Log.e("directory", "size" + contactList.size());
                            if (contactList.size() > 0) {
                                if (access != null) {
                                    // Rows are inserted and then read back, so the screen shows
                                    // exactly what the database holds, the same source the filter
                                    // dialogs query.
                                    access.insertAllEmployee(contactList);
                                    contactList = access.getAllEmployeeDetails();
                                }
                                Log.e("directory size", "" + contactList.size());
                                mAdapter = new EmployeeDirectoryAdapter(EmployeeDirectory.this, contactList);
                                mRecyclerView.setAdapter(mAdapter);
                                // Uses the application context for the toast rather than the
                                // activity.
                                Toast.makeText(getApplication(), "Directory list updated", Toast.LENGTH_SHORT).show();
                            } else {
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(getApplication(), "No data in server", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(getApplication(), "No Data found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(getApplication(), "Server Problem", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();

            }
        });
        return true;
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this activity; goBack then starts HomeActivity, so back
        // always lands on the home screen.
        super.onBackPressed();
        goBack();
    }
    /**
     * Starts HomeActivity explicitly and finishes this activity, used by both the up arrow and the
     * back key.
     */
    private void goBack() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
