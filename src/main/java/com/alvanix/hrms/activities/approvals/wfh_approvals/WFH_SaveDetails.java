/*
 * Shows the dates of one work-from-home request and lets an approver approve a chosen subset or
 * reject all of them. onCreate reads the request identity from the launching Intent, and
 * loadLeaveDTDetails then fetches the dates asynchronously and binds them to a ListView through
 * ListAdapter. Each click on the listener builds approved and rejected index lists from the
 * adapter's selection, and alert asks for confirmation. submitJson then turns those lists into a
 * LeaveHD/LeaveDT JSON body via getItems and posts it with submitWorkFromHome. On a recognised
 * success message a push notification goes to the requester's FCM id, and any server response
 * moves on to WFH_Approval, while back navigation returns to WFH_ApprovalDetails with the same
 * extras.
 */
package com.alvanix.hrms.activities.approvals.wfh_approvals;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvanix.hrms.Adapters.ListAdapter;
import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalPostSaveInfo;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.LeaveDtDetailsInfo;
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

public class WFH_SaveDetails extends AppCompatActivity {

    private Toolbar toolbar;
    private EditText edtComments;
    private Button btnSubmit, btnCancel;
    private CheckBox selectCheckBox;
    private TextView selectText;
    /**
     * All values except type1 come from Intent extras in onCreate, and goBack forwards most of
     * them back. code and selectedEmpCode also key the date lookup and fill the saved header.
     */
    private String toDate, doa, frDate, code, type, type1, selectedEmpCode, approverCode;
    private ListAdapter adapter;
    private ProgressDialog pDialog;
    /**
     * Holds the last request body built by getItems.
     */
    private JSONObject saveObject;
    /**
     * Indexes stored in approvedList and rejecteddList are positions in this list, which match the
     * adapter rows because loadListView hands this same list to ListAdapter.
     */
    private ArrayList<LeaveDtDetailsInfo> datesInfos;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    LeaveApprovalPostSaveInfo leaveApprovalSaveInfo;
    /**
     * Rebuilt on every click in listener and read later by getItems, once the user confirms the
     * dialog.
     */
    ArrayList<Integer> approvedList, rejecteddList;
    /**
     * Selection snapshot taken from the adapter on the most recent submit click.
     */
    SparseBooleanArray list;
    private ProgressBar progressBar;
    private String TAG = WFH_SaveDetails.class.getSimpleName();
    private Context context = this;
    /**
     * Concatenating with "" means selectedFcmId is never null, even when the Intent extra is
     * absent.
     */
    private String approverName = "", selectedFcmId = "";
    private SharedPreferenceManager sharedPreferenceManager;
    private ArrayList<String> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_save_details);
        sharedPreferenceManager = new SharedPreferenceManager(this);

        toolbar = findViewById(R.id.toolbar);
        selectCheckBox = findViewById(R.id.checkbox);
        selectText = findViewById(R.id.selectText);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        edtComments = findViewById(R.id.edtComments);
        progressBar = findViewById(R.id.progressBar);

        selectCheckBox.setOnClickListener(listener);
        btnSubmit.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);

        Intent intent = getIntent();
        toDate = intent.getStringExtra("ToDate");
        frDate = intent.getStringExtra("FrDate");
        doa = intent.getStringExtra("DOA");
        selectedEmpCode = intent.getStringExtra("EmpCode");
        code = intent.getStringExtra("TRN_CODE");
        type = intent.getStringExtra("type");
        // Kept for the push notification sent after a successful save and for goBack.
        selectedFcmId = "" + intent.getStringExtra("selectedFcmId");
        // Fixed value passed as the fourth argument of getLeaveDtDetails.
        type1 = "D";

        UserAccess userAccess = new UserAccess();
        // Starts empty so the listener loops run zero times if a button is pressed before the
        // fetch returns.
        datesInfos = new ArrayList<>();
        // Approver code and name
        approverCode = "" + sharedPreferenceManager.getEmpCode();
        approverName = "" + sharedPreferenceManager.getEmployeeName();
        // Falls back to the code held by UserAccess when the preference value is empty.
        if (approverCode == null || approverCode.isEmpty()) {
            approverCode = userAccess.getEmpCode();
        }
        Log.e("selectedEmpCode: ", "" + selectedEmpCode);
        Log.e("ToDate save: ", "" + toDate);

        initToolbar();

        // The fetch is asynchronous, so onCreate returns before any dates are known.
        loadLeaveDTDetails();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posted so the toolbar has been laid out; getHeight read before layout would give 0 as
        // the initial offset.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager scrollManager = new ScrollManager();
                scrollManager.addView(toolbar, ScrollManager.Direction.UP);
                scrollManager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Work From Home Approval Details");
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // A fresh save info is filled on every click, whichever view was pressed, so the
            // header always carries the current comment text.
            leaveApprovalSaveInfo = new LeaveApprovalPostSaveInfo();
            approvedList = new ArrayList<>();
            rejecteddList = new ArrayList<>();
            String comments = edtComments.getText().toString();
            // An empty comment is replaced so the header never sends blank approver comments.
            if (comments == null || comments.isEmpty()) {
                comments = "No Comments";
            }
            leaveApprovalSaveInfo.setAppComments(comments);
            leaveApprovalSaveInfo.setAppUser(approverCode);
            leaveApprovalSaveInfo.setLaCode(code);
            leaveApprovalSaveInfo.setLaEmpCode(selectedEmpCode);
            if (v == btnSubmit) {
                Log.e("Approve", "clicked");
                if (adapter != null) {
                    list = adapter.getSelectedIds();
                }
                // Each row index goes into exactly one list: checked rows are approved and
                // unchecked rows rejected. For example, with 3 dates and rows 0 and 2 checked,
                // approved is [0,2], rejected is [1], and the case is "partial".
                for (int i = 0; i < datesInfos.size(); i++) {
                    if (list.get(i)) {

                        approvedList.add(i);
                    }
                    if (!list.get(i)) {
                        rejecteddList.add(i);
                    }
                }

                if (approvedList.size() > 0) {
                    String caseOfRequest = "partial";
                    // "full" only when every date is checked; the count decides the dialog
                    // wording, not what is sent.
                    if (approvedList.size() == datesInfos.size()) {
                        caseOfRequest = "full";
                    }
                    alert("Approval", caseOfRequest, datesInfos.size(), approvedList.size());
                } else {
                    Toast.makeText(WFH_SaveDetails.this, "Select Atleast One item", Toast.LENGTH_SHORT).show();
                }
            }

            /*When we click on Cancel button*/
            if (v == btnCancel) {
                Log.e("Reject", "clicked");
                // The selection only decides whether rejection may proceed; at least one row must
                // be checked.
                SparseBooleanArray selectedIds = adapter != null ? adapter.getSelectedIds() : new SparseBooleanArray();
                for (int i = 0; i < datesInfos.size(); i++) {
                    if (selectedIds.get(i)) {
                        rejecteddList.add(i);
                    }
                }
                if (rejecteddList.size() > 0) {
                    // Rebuilt with every index, so a reject always covers all dates whatever was
                    // checked. With 4 dates and only row 1 checked, the rejected list becomes
                    // [0,1,2,3] and approvedList stays empty.
                    rejecteddList = new ArrayList<>();
                    for (int i = 0; i < datesInfos.size(); i++) {
                        rejecteddList.add(i);
                    }
                    alert("Reject", "full", datesInfos.size(), rejecteddList.size());
                } else {
                    Toast.makeText(WFH_SaveDetails.this, "Select Atleast One item", Toast.LENGTH_SHORT).show();
                }
            }
            /*When we click on Select All or Deselect All*/
            if (v == selectCheckBox) {
                // The label text, compared with the string resources, is the only state of this
                // toggle.
                if (selectText.getText().toString().equals(getResources().getString(R.string.select_all))) {
                    for (int i = 0; i < datesInfos.size(); i++) {
                        // Marks each row checked in the adapter, so a later submit sees every
                        // index as selected.
                        adapter.checkCheckBox(i, true);
                    }
                    selectText.setText(getResources().getString(R.string.deselect_all));
                } else {
                    if (adapter != null) {
                        adapter.removeSelection();
                    }
                    selectText.setText(getResources().getString(R.string.select_all));
                }
            }
        }
    };

    /**
     * Call Submit Json
     **/
    public void submitJson(final String typeOfRequest) {
        // getItems reads the lists and save info set by the last listener click, so this must only
        // run from the confirm button of alert.
        String json = getItems();
        submitWorkFromHome(json, typeOfRequest);
        Log.e("Json", "" + json);
    }

    /*To confirm Approve or Reject */
    public void alert(final String typeOfRequest, String caseOfRequest, int count, int selectedCount) {
        AlertDialog alertDialog = new AlertDialog.Builder(WFH_SaveDetails.this).create();
        Log.e("caseOfRequest", "" + caseOfRequest);
        if (typeOfRequest.equals("Approval")) {
            alertDialog.setTitle("Confirm Approval");
            if (caseOfRequest.equals("full")) {
                alertDialog.setMessage("You have selected all the dates for Approval");
            } else {
                alertDialog.setMessage("You have selected " + selectedCount + " out of " + count + " dates for Approval. Unseleted dates will be marked as Rejected");
            }
        } else {
            alertDialog.setTitle("Confirm Reject");
            alertDialog.setMessage("All " + count + " dates will be Rejected");
        }
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE,
                "Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        submitJson(typeOfRequest);
                    }
                });
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Only dismisses the dialog; nothing is sent and the current selection is
                        // kept.
                        alertDialog.cancel();
                    }
                });
        alertDialog.show();
    }

    /**
     * Updating parsed JSON data into ListView
     */
    private void loadListView() {
        ListView list = findViewById(R.id.list_view);
        // The adapter field is set only here, so it stays null until a non-empty date list
        // arrives.
        list.setAdapter(adapter = new ListAdapter(this, datesInfos, true));
    }

    /**
     * get Values to store into Json
     **/
    private String getItems() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray leaveDtJarray = new JSONArray();
            JSONObject leaveDtObj = new JSONObject();
            JSONObject leaveHdObj = new JSONObject();
            // leaveHdObj is shared by both loops and rewritten with the same keys on every pass;
            // only the detail object is new per date.
            for (int i = 0; i < approvedList.size(); i++) {
                leaveDtObj = new JSONObject();
                leaveHdObj.putOpt("laCode", leaveApprovalSaveInfo.getLaCode());
                leaveHdObj.putOpt("laEmpCode", leaveApprovalSaveInfo.getLaEmpCode());
                leaveHdObj.putOpt("laDateOfApp", doa);
                leaveHdObj.putOpt("ApproveStatus", "A");
                leaveHdObj.putOpt("AppComments", leaveApprovalSaveInfo.getAppComments());
                leaveHdObj.putOpt("AppUser", leaveApprovalSaveInfo.getAppUser());
                leaveDtObj.putOpt("laDtCode", datesInfos.get(approvedList.get(i)).getLaDtCode());
                leaveDtObj.putOpt("laCode", datesInfos.get(approvedList.get(i)).getLaCode());
                leaveDtObj.putOpt("laDate", datesInfos.get(approvedList.get(i)).getLaDate());
                leaveDtObj.putOpt("IsHalfDay", datesInfos.get(approvedList.get(i)).getIsHalfDay());
                // Approve is sent as the strings "true" and "false", not as JSON booleans.
                leaveDtObj.putOpt("Approve", "true");
                leaveDtObj.putOpt("laDtLeaveCode", datesInfos.get(approvedList.get(i)).getLaDtLeaveCode());
                leaveDtJarray.put(leaveDtObj);
            }
            // Because this loop runs last, LeaveHD.ApproveStatus ends as "R" whenever any date is
            // rejected and as "A" only when rejecteddList is empty. For example, approved [0,2]
            // with rejected [1] gives three LeaveDT entries (true, true, false) and ApproveStatus
            // "R".
            for (int i = 0; i < rejecteddList.size(); i++) {
                leaveDtObj = new JSONObject();
                leaveHdObj.putOpt("laCode", leaveApprovalSaveInfo.getLaCode());
                leaveHdObj.putOpt("laEmpCode", leaveApprovalSaveInfo.getLaEmpCode());
                leaveHdObj.putOpt("laDateOfApp", doa);
                leaveHdObj.putOpt("ApproveStatus", "R");
                leaveHdObj.putOpt("AppComments", leaveApprovalSaveInfo.getAppComments());
                leaveHdObj.putOpt("AppUser", leaveApprovalSaveInfo.getAppUser());
                leaveDtObj.putOpt("laDtCode", datesInfos.get(rejecteddList.get(i)).getLaDtCode());
                leaveDtObj.putOpt("laCode", datesInfos.get(rejecteddList.get(i)).getLaCode());
                leaveDtObj.putOpt("laDate", datesInfos.get(rejecteddList.get(i)).getLaDate());
                leaveDtObj.putOpt("IsHalfDay", datesInfos.get(rejecteddList.get(i)).getIsHalfDay());
                leaveDtObj.putOpt("Approve", "false");
                leaveDtObj.putOpt("laDtLeaveCode", datesInfos.get(rejecteddList.get(i)).getLaDtLeaveCode());
                leaveDtJarray.put(leaveDtObj);
            }
            // If both lists are empty, neither loop writes to the header, so LeaveHD is an empty
            // object.
            jsonObject.put("LeaveHD", leaveHdObj);
            jsonObject.put("LeaveDT", leaveDtJarray);
            saveObject = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Method passing json service
     **/
    public void submitWorkFromHome(String json, final String typeOfRequest) {
        // The bar stays visible until one of the callbacks hides it.
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        // The prebuilt JSON text is sent as the raw request body.
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<String> call = requestInterface.ApproveWorkFromHome(jsonBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    Log.e("url", "" + response.raw().request().url());
                    if (response.isSuccessful()) {
                        Log.e("response  isSuccessful", " isSuccessful");

                        Log.e("response  body", "" + response.body());

                        // Double quotes are stripped first, so a body that arrives wrapped in
                        // quotes still compares equal to the plain success messages below.
                        String responseResult = "" + response.body().replaceAll("\"", "");
                        if (responseResult.length() > 0) {
                            Toast.makeText(getApplication(), "" + responseResult, Toast.LENGTH_SHORT).show();
                            if (responseResult != null && !responseResult.equals("")) {
                                // A notification is sent only for these two exact messages; any
                                // other text is just shown as a toast.
                                if (responseResult.equals("Approved Successfully") || responseResult.equals("Rejected Successfully")) {
                                    new SendPushNotification().postNotificationJson(typeOfRequest, selectedFcmId,
                                            TAG, "Work From Home", context, approverName);
                                }

                            }
                        }

                    } else {
                        Toast.makeText(getApplication(), "Response failed", Toast.LENGTH_SHORT).show();
                    }

                    // Runs for every non-null response, successful or not, so the user always
                    // leaves this screen once the server answers.
                    Intent intent = new Intent(WFH_SaveDetails.this, WFH_Approval.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure keeps the user on this screen with their selection intact, so
                // they can submit again.
                Log.d("onFailiure", "" + t.getMessage());
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /*Load Dates information*/
    private boolean loadLeaveDTDetails() {
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        // The employee code, request code, type extra and fixed type1 select which dates the
        // server returns.
        Call<JSONResponse> call = requestInterface.getLeaveDtDetails(selectedEmpCode, code, type, type1);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("url", "" + response.raw().request().url());
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // Replaces the list object, so only this new list is the one the
                            // adapter and index lists refer to.
                            datesInfos = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeaveDtDetailsResult()));
                            // An empty result leaves the ListView unbound and the adapter null.
                            if (datesInfos.size() > 0) {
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
        // Always returns true, because the outcome is only known later in the callbacks.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, and goBack then starts the details screen.
        super.onBackPressed();
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // super is still called after goBack.
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /*When we click on back button*/
    private void goBack() {
        // The request extras are forwarded so the details screen can show the same request again.
        Intent intent = new Intent(this, WFH_ApprovalDetails.class);
        intent.putExtra("ToDate", toDate);
        intent.putExtra("FrDate", frDate);
        intent.putExtra("DOA", doa);
        intent.putExtra("EmpCode", selectedEmpCode);
        intent.putExtra("TRN_CODE", code);
        intent.putExtra("selectedFcmId", selectedFcmId);
        // Reuses an existing details activity in the task and clears the activities above it,
        // instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Hides the bar in case a submit call is still pending when the activity goes away.
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * Builds a payload addressed to selectedFcmId with a data block. The description is "approved"
     * text only when typeOfRequest is "Approval" and "declined" text for anything else. It then
     * sends the payload and returns the same JSON string.
     */
    private String postNotificationJson(String typeOfRequest) {
        JSONObject notificationObject = new JSONObject();
        try {
            notificationObject.putOpt("to", "" + selectedFcmId);

            JSONObject notiObject = new JSONObject();
            notiObject.putOpt("title", "Acme HR");
            if (typeOfRequest.equals("Approval")) {
                notiObject.putOpt("description", "Request for on duty is approved");
            } else {
                notiObject.putOpt("description", "Request for on duty is declined");
            }

            notiObject.putOpt("click_action", "LeaveApplicationStatus");
            // Each payload gets a fresh id from NotificationId.
            notiObject.putOpt("notId", "" + NotificationId.getID());
            notificationObject.put("data", notiObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNotification(notificationObject.toString());
        Log.e("sendNotification", "json: " + notificationObject.toString());
        return notificationObject.toString();
    }

    public void sendNotification(String json) {
        // Uses its own client with longer timeouts and the FCM base URL, separate from the shared
        // RetrofitClient used for the approval calls.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://fcm.googleapis.com/fcm/").client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create()).build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Call<JSONResponse> call = requestInterface.send(jsonBody);
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e(TAG, "response.code(): " + response.code());
                    JSONResponse jsonResponse = response.body();
                    Log.e(TAG, "jsonResponse: " + jsonResponse);
                    Log.e("response", "" + response.raw().request().url());
                    if (jsonResponse != null) {
                        // The outcome only produces toasts; it does not change navigation or the
                        // saved approval.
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
                // The toast is shown only when the failure carries a message.
                if (t != null && t.getMessage() != null) {
                    Log.e(TAG, "onFailure " + t.getMessage());
                    Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
