/*
 * Shows one employee's daily performance rows for a single date and lets the user edit one row's
 * count and remarks. loadJSON fetches the rows for dateToday through Retrofit, and the date picker
 * changes dateToday and fetches again. Tapping an editable row runs onRowSelected, which fills the
 * work fields and opens showEditDialog. Saving runs getValues, a confirmation dialog,
 * SaveJsonInput and saveWorkDetails, then reloads the same date. dateToday, workId, workCount and
 * workRemarks are shared state that these steps write and read in this order, and the progress,
 * empty and list views are switched through showProgress, hideProgress and showEmptyLayout.
 */
package com.alvanix.hrms.activities.performance;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.DailyPerformanceAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.model.LocationInfo;
import com.alvanix.hrms.model.dailyPerformanceInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.ConnectionDetector;
import com.alvanix.hrms.util.DateUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's row listener, so the adapter built in setupRecyclerView passes row taps
 * to onRowSelected.
 */
public class DailyPerformance extends AppCompatActivity implements DailyPerformanceAdapter.RowAdapterListener
{
    public static final String TAG = DailyPerformance.class.getSimpleName();
    private Context context = this;
    private Toolbar toolbar;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Despite its name, dateToday holds the currently selected date in yyyy-MM-dd form. It starts
     * as the device date and is replaced on each pick, and it is the date that loadJSON queries
     * and that SaveJsonInput sends as cDate.
     */
    private String dateToday, pickedDate,fromDate;
    private boolean isInternetPresent = false;
    private ConnectionDetector connectionDetector;
    private RecyclerView mRecyclerView;
    private DailyPerformanceAdapter mAdapter;
    private TextView txt_work;
    private EditText edt_count , edt_remarks;
    private Button btn_cancel,btn_save;
    private AlertDialog editDialog;
    private LayoutInflater inflater1;
    private RelativeLayout emptyLayout;
    private TextView txtEmptyView , txtDate;
    private ProgressBar progressBar;
    /**
     * pickerdisplayDate keeps the selected date as dd-MM-yyyy to seed the picker. workCount and
     * workRemarks first hold the tapped row's values and are later overwritten by the dialog's
     * edited text.
     */
    private String empCode , displayDate , pickerdisplayDate , workName ,workId , workCount, workRemarks;
    private ArrayList<dailyPerformanceInfo> dailyPerformanceInfos;
    private LinearLayout ll_select_date;
    private ArrayList<LocationInfo> readerPunchList;
    private ArrayList<LocationInfo> mobilePunchList;
    public static int int_items = 1;
    private LayoutInflater inflater = null;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_performance);
        sharedPreferenceManager = new SharedPreferenceManager(context);

        toolbar = findViewById(R.id.toolbar);
        mRecyclerView = findViewById(R.id.recyclerView);
        txtDate = findViewById(R.id.txtDate);
        txtEmptyView = findViewById(R.id.empty_view);
        emptyLayout = findViewById(R.id.emptyLayout);
        progressBar = findViewById(R.id.progressBar);

        initToolbar();
        connectionDetector = new ConnectionDetector(this);
        isInternetPresent = connectionDetector.isNetworkAvailable();
        // String concatenation gives a String form of the stored code, and every request sends
        // that form.
        empCode = "" + sharedPreferenceManager.getEmpCode();

        // Two forms of the same date are kept: yyyy-MM-dd for the server and dd/MMM/yyyy for the
        // label, where MMM gives the short month name in the default locale.
        dateToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        displayDate = new SimpleDateFormat("dd/MMM/yyyy").format(new Date());
        txtDate.setText("" + displayDate);

        // The picker seed must be dd-MM-yyyy because setDateFromPicker splits it on "-" and reads
        // day, month and year in that order.
        pickerdisplayDate = DateUtil.formatDate(dateToday, "yyyy-MM-dd", "dd-MM-yyyy");
        txtDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The reload happens later, inside the picker's listener. The returned value is
                // whatever pickedDate held when the dialog opened, which is null before the first
                // pick.
                fromDate = setDateFromPicker(txtDate, pickerdisplayDate);
            }
        });
        // Connectivity is checked only here. Without a network no request is made, and the empty
        // layout explains why.
        if (isInternetPresent)
        {
            Log.e("Test ","on create isInternetPresent");
            loadJSON("TODAY",dateToday);
        }
        else
        {
            Log.e("Test ","on create no net");
            showEmptyLayout("Weak/No Internet.\n" + "Need an active internet to view Daily Performance");
        }
    }

    /**
     * Shows the progress state, then enqueues an asynchronous request for empCode and
     * selectedDate. Retrofit on Android delivers the callbacks on the main thread, so they can
     * touch views. The result is either a fresh list or the empty layout with a message, and the
     * method returns true as soon as the call is queued.
     */
    private boolean loadJSON(final String action,final String selectedDate)
    {
        showProgress("Loading ");
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> jsonResponseCall = requestInterface.getDailyPerformance(empCode,selectedDate);
        jsonResponseCall.enqueue(new Callback<JSONResponse>()
        {
            @Override
            public void onResponse(Call<JSONResponse> call, retrofit2.Response<JSONResponse> response)
            {
                // hideProgress makes the list visible before the outcome is known. Each failure
                // branch below calls showEmptyLayout to hide the list again.
                hideProgress();
                if (response != null)
                {
                    Log.e(TAG, "response url : " + response.raw().request().url());
                    final JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null)
                    {
                        if (response.isSuccessful())
                        {
                            // The response array is copied into a new ArrayList, which the adapter
                            // then receives.
                            dailyPerformanceInfos = new ArrayList<dailyPerformanceInfo>(Arrays.asList(jsonResponse.getGetDailyPerformanceResult()));
                            if (dailyPerformanceInfos.size() > 0)
                            {
                                // A new adapter is built on every load instead of updating the old
                                // one, so the list always matches the latest response.
                                setupRecyclerView();
                            }
                            else
                            {
                                    showEmptyLayout("No Data");
                                    Toast.makeText(getApplication(), "No Data", Toast.LENGTH_SHORT).show();
                            }

                        }
                        else
                        {
                            Toast.makeText(DailyPerformance.this, "No Data", Toast.LENGTH_SHORT).show();
                            showEmptyLayout("No Data");
                        }

                    }
                    else
                    {
                        Toast.makeText(DailyPerformance.this, "No response ", Toast.LENGTH_SHORT).show();
                        showEmptyLayout("No response ");

                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t)
            {
                Toast.makeText(DailyPerformance.this, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                // The progress bar is still showing here, because hideProgress runs only in
                // onResponse. showEmptyLayout hides it as well.
                showEmptyLayout("Server error");
            }
        });
        return true;
    }
    private void setupRecyclerView()
    {
        // Passing this as the listener is what routes row taps to onRowSelected.
        mAdapter = new DailyPerformanceAdapter(dailyPerformanceInfos, context, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

    }
    /**
     * Opens a date picker that starts at the given dd-MM-yyyy date, or at the device date when the
     * text is empty or "null". The caller's label and the data are updated only when the user
     * confirms a date.
     */
    protected String setDateFromPicker(final TextView txtDate, String displayDate)
    {
        int mYear;
        int mMonth;
        int mDay;

        // The "null" check covers text built by concatenating a null value.
        if ((displayDate != null) && (!displayDate.equals("")) && (!displayDate.equals("null")))
        {
            String[] split = displayDate.split("-");
            mDay = Integer.valueOf(split[0]);
            // DatePickerDialog counts months from zero, so a month part of 12 becomes 11.
            mMonth = Integer.valueOf(split[1]) - 1;
            mYear = Integer.valueOf(split[2]);
        }
        else
        {
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                // The month is shifted back to one-based, and day and month are padded to two
                // digits. For example, day 7 becomes "07" and month index 10 becomes "11".
                int mMonth = monthOfYear + 1;
                String formatedDate, formatedMonth;
                if (dayOfMonth < 10)
                {
                    formatedDate = "0" + dayOfMonth;
                }
                else
                {
                    formatedDate = "" + dayOfMonth;
                }
                if (mMonth < 10)
                {
                    formatedMonth = "0" + mMonth;
                }
                else
                {
                    formatedMonth = "" + mMonth;
                }

                // The same pick is written three ways. pickedDate (dd/MM/yyyy) is re-parsed below
                // for the label, dateToday (yyyy-MM-dd) goes to the server, and pickerdisplayDate
                // makes the next picker open on this date.
                pickedDate = "" + formatedDate + "/" + formatedMonth + "/" + year;
                dateToday = "" + year + "-" + (formatedMonth) + "-" + formatedDate;
                pickerdisplayDate = DateUtil.formatDate(dateToday, "yyyy-MM-dd", "dd-MM-yyyy");
                Log.e("selectedDate", "" + pickedDate);

                DateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;
                try
                {
                    date = formatter.parse(pickedDate);
                }
                catch (ParseException e)
                {
                    e.printStackTrace();
                }
                // Reformatting with MMM makes the label match the form set in onCreate.
                String finalString = new SimpleDateFormat("dd/MMM/yyyy").format(date);

                Log.e("finalString", "" + finalString);
                Log.e("dateToday", "dateToday" + dateToday);

                txtDate.setText(" " + finalString);
                // The reload queries the newly picked dateToday, and any later save also uses that
                // date.
                loadJSON("SELECTED_DAY",dateToday);
            }
        }, mYear, mMonth, mDay);

        datePickerDialog.show();
        // show does not block, so this returns before onDateSet runs.
        return pickedDate;
    }
    private void initToolbar()
    {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The height is read inside post so it is taken after the toolbar has been laid out.
        // Before layout, getHeight returns 0.
        toolbar.post(new Runnable()
        {
            @Override
            public void run()
            {
                ScrollManager manager = new ScrollManager();
                manager.addView(toolbar, ScrollManager.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());
            }
        });

        getSupportActionBar().setTitle("Daily Performance");
    }
    /**
     * Progress and empty messages share emptyLayout and its text view, so showing progress also
     * hides the list.
     */
    public void showProgress(String msg)
    {
        progressBar.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + msg);
        mRecyclerView.setVisibility(View.GONE);
    }
    public void hideProgress()
    {
        progressBar.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
    /**
     * Differs from showProgress only in hiding the progress bar, which leaves just the message
     * visible.
     */
    public void showEmptyLayout(String msg)
    {
        emptyLayout.setVisibility(View.VISIBLE);
        txtEmptyView.setText("" + msg);
        progressBar.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed()
    {
        goBack();
    }
    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing HomeActivity forward and removes the activities
     * above it, and finish closes this one. The Up button and the Back key both end here instead
     * of running the default back behaviour.
     */
    private void goBack()
    {
        Intent i = new Intent(DailyPerformance.this, HomeActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    /**
     * Copies the row into fields that setValues and SaveJsonInput read later, so this must run
     * before the dialog opens. A null count or remarks becomes "", any other null getter value
     * the text "null". Only IsEditable "Y" opens the dialog. UpdateStatus "Y" labels it Update, "N"
     * labels it Save, and any other value opens nothing.
     */
    @Override
    public void onRowSelected(dailyPerformanceInfo dailyPerformanceInfo)
    {
        workName = ""+dailyPerformanceInfo.getWorkName();
        workId = ""+dailyPerformanceInfo.getWorkCode();
        String UpdateStatus = ""+dailyPerformanceInfo.getUpdateStatus();
        String isEditable = ""+dailyPerformanceInfo.getIsEditable();
        workCount = dailyPerformanceInfo.getWorkCount() == null ? "" : dailyPerformanceInfo.getWorkCount();
        workRemarks = dailyPerformanceInfo.getWorkRemarks() == null ? "" : dailyPerformanceInfo.getWorkRemarks();

        if (isEditable != null && !isEditable.equals(""))
        {
            if (isEditable.equals("Y"))
            {
                if (UpdateStatus.equals("Y"))
                {
                    showEditDialog("Update");
                }
                else if (UpdateStatus.equals("N"))
                {
                    showEditDialog("Save");
                }
            }
            else if (isEditable.equals("N"))
            {

            }
        }
    }
    /**
     * Each call inflates a new dialog and replaces the view fields and editDialog. After a save,
     * only the latest dialog is dismissed.
     */
    private void showEditDialog(final String btnname)
    {
        // The view is inflated with no parent because the dialog supplies the window it is shown
        // in.
        View view = LayoutInflater.from(context).inflate(R.layout.popup_edit_workdata, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

        alertDialogBuilder.setView(view);
        txt_work = view.findViewById(R.id.txt_work);
        edt_count = view.findViewById(R.id.edt_count);
        edt_remarks = view.findViewById(R.id.edt_remarks);
        btn_cancel = view.findViewById(R.id.btn_cancel);
        btn_save = view.findViewById(R.id.btn_save);

        btn_save.setText(""+btnname);

        editDialog = alertDialogBuilder.create();
        editDialog.setCancelable(true);
        editDialog.show();
        // setValues needs the view fields found just above and the work fields set by
        // onRowSelected, so it must run after both.
        setValues();
        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                editDialog.dismiss();
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getValues overwrites workCount and workRemarks with the trimmed typed text, and
                // "NA" counts as empty. The save is refused only when both fields are empty; one
                // non-empty field is enough to continue.
                getValues();

                if (workCount.equals("") && workRemarks.equals(""))
                {
                    Toast.makeText(context, "Please enter data", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    showSaveUpdateConformationDialog(btnname);
                }

            }
        });
    }
    /**
     * Asks for confirmation with a non-cancelable android.app.AlertDialog, shown on top of the
     * edit dialog. It is skipped while the activity is finishing, and any exception from showing
     * it is printed instead of thrown.
     */
    public void showSaveUpdateConformationDialog(final String btnname)
    {
        if (!isFinishing())
        {
            try
            {
                new android.app.AlertDialog.Builder(context)
                        .setCancelable(false)
                        .setTitle("")
                        .setMessage("Do you want to " + btnname + " Data?")
                        .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Only Yes sends the data. No uses a null listener, so it just
                                // closes the confirmation and leaves the edit dialog open.
                                SaveJsonInput();
                            }
                        })
                        .setNegativeButton(R.string.no, null)
                        .show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
    /**
     * Builds a body with a single row, such as
     * {"workDetails":[{"empCode":…,"cDate":…,"assignedWorkId":…,"Count":"","Remarks":"done"}]}.
     * Every value is sent as a string, including the count, and an empty field is sent as "". The
     * text is then posted through saveWorkDetails.
     */
    private String SaveJsonInput()
    {
        JSONObject json = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try
        {
            JSONObject row = new JSONObject();
            {
                row.putOpt("empCode", "" + empCode);
                row.putOpt("cDate", "" + dateToday);
                row.putOpt("assignedWorkId", "" + workId);
                row.putOpt("Count", "" + workCount);
                row.putOpt("Remarks", "" + workRemarks);
            }
            jsonArray.put(row);
            json.put("workDetails", jsonArray);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        saveWorkDetails(json.toString());
        Log.e("FRAGMENT", "json" + json.toString());
        return json.toString();
    }
    private boolean saveWorkDetails(String requestBody)
    {
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        // The body is sent as UTF-8 JSON text, and the response is read as a plain String.
        RequestBody request = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        Call<String> jsonResponseCall = requestInterface.saveWorkDetails(request);
        jsonResponseCall.enqueue(new Callback<String>()
        {
            @Override
            public void onResponse(Call<String> call, Response<String> response)
            {
                if (response != null)
                {
                    final String jsonResponse = response.body();
                    if (jsonResponse != null)
                    {
                        Log.e("response", "DayStatusToList : " + response.raw().request().url());
                        if (response.isSuccessful())
                        {
                            // A successful save reloads dateToday, closes the latest edit dialog
                            // and shows the server's reply text in a toast. A non-successful
                            // response with a body changes nothing on screen.
                            loadJSON("",dateToday);
                            if (editDialog != null && editDialog.isShowing())
                            {
                                editDialog.dismiss();
                            }
                            Toast.makeText(context, "" + jsonResponse, Toast.LENGTH_SHORT).show();

                        }
                    }
                    else
                    {
                        Toast.makeText(context, "No response ", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t)
            {
                Toast.makeText(context, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }
    private boolean validation()
    {
        if (workCount.equals("") && workRemarks.equals(""))
        {
            Toast.makeText(context, "Please enter data", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
    private void getValues()
    {
        // Trimming means text made only of spaces counts as empty in the save check.
        workCount = edt_count.getText().toString().trim();
        workRemarks = edt_remarks.getText().toString().trim();

        workCount = checkNull(workCount);
        workRemarks = checkNull(workRemarks);
    }

    private String checkNull(String value)
    {
        // Maps null, "" and "NA" to "" and returns any other text unchanged. For example, "NA"
        // becomes "" and "5" stays "5".
        return (value == null || value.equals("") || value.equals("NA")) ? "" : value;
    }
    private void setValues()
    {
            // Newlines are removed from the work name so it fits the dialog label. workCount and
            // workRemarks are already "" when the row had null values.
            txt_work.setText(""+workName.replaceAll("\n",""));
            edt_count.setText(""+workCount);
            edt_remarks.setText(""+workRemarks);

    }
}
