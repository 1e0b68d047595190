/*
 * Lets an approver approve or reject one C-Off request, identified by intent extras, after viewing
 * its date rows. On start the activity fetches the rows for the request code and employee code and
 * lists them. A button click stores the comment, approver and request identifiers in a
 * LeaveApprovalPostSaveInfo and the chosen status in clickedStatus. A confirmation dialog then
 * leads to submitJson, which turns that shared state plus the fetched rows into a JSON body and
 * posts it; a success message triggers a push to the requester's device token and opens
 * COffApproval. Back and Up both return to CoffApprovalDetails with the same extras.
 */
package com.alvanix.hrms.activities.approvals.coff_approvals;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalAdapters.CoffApprovalSaveListAdapter;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalPostSaveInfo;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveCOFFDetailsInfo;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;
import com.alvanix.hrms.util.NotificationId;
import com.alvanix.hrms.util.SendPushNotification;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CoffSaveDetails extends AppCompatActivity {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private String TAG = CoffSaveDetails.class.getSimpleName();
    private Context context = this;
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * approverCode is sent as AppUser; approverName is passed to the push notification sent after
     * a successful save.
     */
    private String approverCode, approverName = "";
    private ProgressBar progressBar;
    private Toolbar toolbar;
    private Button btnApprove, btnReject;
    private EditText edtComments;
    /**
     * Rebuilt on every button click and read by getItems, so a submit always uses the comment
     * typed at the moment of the last click.
     */
    LeaveApprovalPostSaveInfo leaveApprovalSaveInfo;
    /**
     * clickedStatus holds "A" or "R" and is sent as ApproveStatus; the other values come from
     * intent extras and are passed back unchanged by goBack.
     */
    private String selectedEmpCode, toDate, frDate, doa, code, clickedStatus, selectedFcmId = "";
    private ProgressDialog pDialog;
    private CoffApprovalSaveListAdapter adapter;
    /**
     * Starts empty and is replaced by the fetched rows; its size feeds the dialog text and each
     * entry becomes one COFFDT element.
     */
    private ArrayList<LeaveCOFFDetailsInfo> coffDetailsList;

    /**
     * One listener serves both buttons and tells them apart by comparing the clicked view with
     * each button field.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            leaveApprovalSaveInfo = new LeaveApprovalPostSaveInfo();
            String comments;
            comments = edtComments.getText().toString();
            // An empty comment box is sent as "No Comments", so AppComments is never an empty
            // string.
            if (comments == null || comments.isEmpty()) {
                comments = "No Comments";
            }
            leaveApprovalSaveInfo.setAppComments(comments);

            leaveApprovalSaveInfo.setAppUser(approverCode);

            leaveApprovalSaveInfo.setLaCode(code);
            leaveApprovalSaveInfo.setLaEmpCode(selectedEmpCode);

            // The type string "Approval" chooses the dialog wording and is later handed to
            // submitJson and the push notification.
            if (view == btnApprove) {
                Log.e("Approve", "clicked");
                clickedStatus = "A";
                alert("Approval", coffDetailsList.size());
            }

            // Any type other than "Approval" is treated as a rejection by alert.
            if (view == btnReject) {
                Log.e("Reject", "clicked");
                clickedStatus = "R";
                alert("Reject", coffDetailsList.size());

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coff_save_details);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        progressBar = findViewById(R.id.progressBar);
        toolbar = findViewById(R.id.toolbar);
        btnApprove = findViewById(R.id.btnApprove);
        btnReject = findViewById(R.id.btnReject);
        edtComments = findViewById(R.id.edtComments);

        // Buttons are live before the rows arrive, so an early Reject shows "0 dates will be
        // Rejected".
        btnApprove.setOnClickListener(listener);
        btnReject.setOnClickListener(listener);

        // These extra keys are the same ones goBack writes, so the two screens can pass the
        // request back and forth.
        Intent intent = getIntent();
        toDate = intent.getStringExtra("ToDate");
        frDate = intent.getStringExtra("FrDate");
        doa = intent.getStringExtra("DOA");
        selectedEmpCode = intent.getStringExtra("EmpCode");
        code = intent.getStringExtra("TRN_CODE");
        // Concatenation turns a missing extra into the text "null", so this field is never null.
        selectedFcmId = "" + intent.getStringExtra("selectedFcmId");
        UserAccess userAccess = new UserAccess();

        coffDetailsList = new ArrayList<>();
        approverCode = sharedPreferenceManager.getEmpCode() + "";
        approverName = sharedPreferenceManager.getEmployeeName() + "";

        // Fall back to the locally stored employee code
        if (approverCode == null || approverCode.isEmpty()) {
            approverCode =  userAccess.getEmpCode();
        }

        Log.e("selectedEmpCode: ", selectedEmpCode + "");
        Log.e("ToDate save: ", toDate + "");


        // Runs after the extras are read because the fetch needs code and selectedEmpCode.
        initToolbar();
        loadLeaveDTDetails();


    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posting defers the work until the toolbar has been laid out, so getHeight returns its
        // measured height instead of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("C-Off Approval Details");
    }

    /**
     * Builds the body from the current shared state, then enqueues the post; posRqstType is
     * "Approval" or "Reject".
     */
    public void submitJson(final String posRqstType) {
        String json = getItems();
        submitCoff(json, posRqstType);
        Log.e("Json", json + "");
    }

    /**
     * Shows a two-button dialog; only Confirm sends anything, and Cancel closes it leaving
     * clickedStatus to be overwritten on the next click.
     */
    public void alert(final String typeOfRequest, int size) {

        final AlertDialog alertDialog = new AlertDialog.Builder(CoffSaveDetails.this)
                .create();

        Log.e("totalArraySize", size + "");

        if (typeOfRequest.equals("Approval")) {
            alertDialog.setTitle("Confirm Approval");
            alertDialog.setMessage("You have selected the dates for Approval");
        } else {
            alertDialog.setTitle("Confirm Reject");
            // size is the current row count, for example 3 fetched rows gives "3 dates will be
            // Rejected".
            alertDialog.setMessage(size + " dates will be Rejected");
        }


        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Confirm",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        submitJson(typeOfRequest);

                    }
                });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * Creates a fresh adapter over the current coffDetailsList, so it must run after the list has
     * been replaced with fetched rows.
     */
    private void loadListView() {

        ListView listView = findViewById(R.id.list_view);

        adapter = new CoffApprovalSaveListAdapter(CoffSaveDetails.this, coffDetailsList, true);
        listView.setAdapter(adapter);


    }

    /**
     * Builds the body {"Coff": {..., "COFFDT": [ {...}, ... ]}}, one COFFDT entry per detail row
     * (none while the rows have not arrived). putOpt skips null values, so a missing extra drops
     * its key instead of sending null.
     */
    private String getItems() {

        JSONObject mainJsonObject = new JSONObject();
        JSONObject coffJsonObject = new JSONObject();
        try {
            JSONArray coffDtJsonArray = new JSONArray();

            Log.e("Json", frDate + "");

            // These values were set by the click listener, which is the only path to this method.
            coffJsonObject.putOpt("colaEmpCode", leaveApprovalSaveInfo.getLaEmpCode());
            coffJsonObject.putOpt("colaCode", leaveApprovalSaveInfo.getLaCode());
            coffJsonObject.putOpt("colaDateOfApp", doa);
            coffJsonObject.putOpt("colaAvailDate", frDate);
            coffJsonObject.putOpt("AppComments", leaveApprovalSaveInfo.getAppComments());
            coffJsonObject.putOpt("AppUser", leaveApprovalSaveInfo.getAppUser());

            coffJsonObject.putOpt("ApproveStatus", clickedStatus);

            for (int i = 0; i < coffDetailsList.size(); i++) {
                JSONObject coffDtJsonObject = new JSONObject();
                coffDtJsonObject.putOpt("EntitleDate", coffDetailsList.get(i).getEntitleDate());
                coffDtJsonObject.putOpt("colaDtCode", coffDetailsList.get(i).getColaDtCode());
                coffDtJsonObject.putOpt("DTStatus", coffDetailsList.get(i).getDTStatus());
                coffDtJsonArray.put(coffDtJsonObject);
            }

            // Coff is attached before COFFDT is added; this still works because the outer object
            // holds a reference to coffJsonObject, so later puts show up in toString.
            mainJsonObject.put("Coff", coffJsonObject);
            coffJsonObject.put("COFFDT", coffDtJsonArray);

        } catch (JSONException e) {
            // On a JSON error the partly built object is still returned, possibly just "{}".
            e.printStackTrace();
        }

        return mainJsonObject.toString();
    }

    /**
     * Posts the body with a spinner shown; a non-null response body shows the server message and
     * then navigates, while a failure only reports and hides the spinner.
     */
    private void submitCoff(String json, final String rqstType) {

        progressBar.setVisibility(View.VISIBLE);

        RequestInterface rf = RetrofitClient.getInstance().create(RequestInterface.class);
        // The JSON string is sent as-is with a UTF-8 JSON media type.
        Call<JSONResponse> call = rf.ApproveCoff(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // The spinner is hidden for every response, even when the body turns out to be
                // null.
                progressBar.setVisibility(View.GONE);

                if (response != null) {
                    JSONResponse jsonResponse = response.body();
                    Log.e("response", "url :" + response.raw().request().url());
                    if (jsonResponse != null) {

                        String postDetails = jsonResponse.getApproveCoffResult();

                        // A missing result message is shown as "null" because of the
                        // concatenation.
                        Toast.makeText(CoffSaveDetails.this, postDetails + "", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);

                        if (postDetails != null && !postDetails.equals("")) {

                            // The push is sent only for these two exact messages; any other
                            // non-empty text is shown but still followed by navigation.
                            if (postDetails.equals("Approved Successfully") || postDetails.equals("Rejected Successfully")) {

                                SendPushNotification sendNotification = new SendPushNotification();
                                sendNotification.postNotificationJson(rqstType, selectedFcmId, TAG, "C-Off", context, approverName);

                            }


                        }

                        // Opens COffApproval whenever the body is non-null, whatever the message,
                        // without finishing this activity.
                        Intent intent = new Intent(CoffSaveDetails.this, COffApproval.class);
                        startActivity(intent);

                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // No navigation happens on failure, so the user stays on the screen and can press
                // the button again.
                if (t != null) {
                    Log.d("Error", t.getMessage() + "");
                }

                Toast.makeText(CoffSaveDetails.this, "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches the detail rows asynchronously and fills the list view only when at least one row
     * comes back.
     */
    private boolean loadLeaveDTDetails() {

        RequestInterface rf = RetrofitClient.getInstance().create(RequestInterface.class);
        // Concatenation sends the text "null" for any missing identifier.
        Call<JSONResponse> call = rf.getCoffLeaveDtDetails(code + "", selectedEmpCode + "");
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {

                    Log.e("url", response.raw().request().url() + "");
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // Replaces the list object rather than filling it, so later reads by
                            // getItems and alert see the fetched rows.
                            coffDetailsList = new ArrayList<>(Arrays.asList(jsonResponse.getGetCoffLeaveDtDetailsResult()));
                            // An empty result leaves the list view without an adapter.
                            if (coffDetailsList.size() > 0) {
                                loadListView();
                            }
                        } else {
                            Toast.makeText(getApplication(), "No response", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
            }
        });
        // Returns true at once, before the call has completed, so the value says nothing about the
        // fetch outcome.
        return true;
    }
    @Override
    public void onBackPressed() {
        // super finishes this activity; goBack then starts CoffApprovalDetails and calls finish
        // again.
        super.onBackPressed();
        goBack();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow uses the same return path as Back; the super call still runs
        // afterward.
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        // Hides the spinner in case a request is still pending when the activity is destroyed.
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }
    /**
     * Restarts CoffApprovalDetails with the same request extras; FLAG_ACTIVITY_CLEAR_TOP removes
     * activities above it if it is already in the task.
     */
    private void goBack() {
        Intent intent = new Intent(CoffSaveDetails.this, CoffApprovalDetails.class);
        intent.putExtra("ToDate", toDate);
        intent.putExtra("FrDate", frDate);
        intent.putExtra("DOA", doa);
        intent.putExtra("EmpCode", selectedEmpCode);
        intent.putExtra("TRN_CODE", code);
        intent.putExtra("selectedFcmId", selectedFcmId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    /**
     * Builds a message with the requester's device token under "to" and a "data" object, posts it
     * through sendNotification and returns the JSON text.
     */
    private String postNotificationJson(String posRqstType) {

        JSONObject mainJsonObject = new JSONObject();

        try {

            mainJsonObject.putOpt("to", selectedFcmId + "");
            JSONObject notDesJson = new JSONObject();

            notDesJson.putOpt("title", "Example Corp");
            // Only "Approval" yields the approved text; every other type gives the declined text.
            if (posRqstType.equals("Approval")) {
                notDesJson.putOpt("description", "Request for C-Off is approved");
            } else {
                notDesJson.putOpt("description", "Request for C-Off is declined");
            }
            notDesJson.putOpt("click_action", "COffApplicationStatus");
            // Each message gets an id from NotificationId.getID(), sent as a string.
            notDesJson.putOpt("notId", NotificationId.getID() + "");

            mainJsonObject.put("data", notDesJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNotification(mainJsonObject.toString());

        Log.e("sendNotification", "json: " + mainJsonObject.toString());
        return mainJsonObject.toString();

    }
    /**
     * Builds its own Retrofit client against the Firebase Cloud Messaging base URL, with 50-second
     * connect and write timeouts and a 60-second read timeout, and posts the JSON through rf.send.
     */
    public void sendNotification(String json) {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        String fcmUrl = "https://fcm.googleapis.com/fcm/";
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(fcmUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface rf = retrofit.create(RequestInterface.class);
        Call<JSONResponse> call = rf.send(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e(TAG, "response.code(): " + response.code());
                    JSONResponse jsonResponse = response.body();
                    Log.e(TAG, "jsonResponse: " + jsonResponse);
                    Log.e("response", response.raw().request().url() + "");
                    if (jsonResponse != null) {

                        // A successful response with a body shows nothing; only a non-success
                        // code, a null body or a null response produces a toast.
                        if (!response.isSuccessful()) {
                            Toast.makeText(context, "Service Failed", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "No Response", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {

                if (t != null) {

                    // A failure without a message is neither logged nor shown.
                    if (t.getMessage() != null) {
                        Log.e(TAG, "onFailure " + t.getMessage());
                        Toast.makeText(context, t.getMessage() + "", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        });

    }


}
