/*
 * Shows the individual dates of one leave request to an approver and submits an approve or reject
 * decision for them. onCreate reads the request keys from the launching Intent. loadLeaveDTDetails
 * then fetches the per-date rows asynchronously and builds a ListAdapter over them. The shared
 * click listener sorts the adapter's selected positions into approvedList and rejecteddList, alert
 * asks for confirmation, and Confirm runs submitJson, which serialises both lists with getItems
 * and posts them through submitLeave. A recognised success message from the server triggers a push
 * notification to the applicant; back and home navigation return to LeaveApprovalDetails with the
 * same request keys.
 */
package com.alvanix.hrms.activities.approvals.leave_approvals;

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
import com.alvanix.hrms.activities.approvals.ApprovalModels.FCMInfo;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalPostSaveInfo;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.model.LeaveDtDetailsInfo;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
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

/**
 * datesInfos, approvedList and rejecteddList share one index space: every entry of the two lists
 * is a row position in datesInfos, which is also the adapter's position.
 */
public class LeaveSaveDetails extends AppCompatActivity {

    private ProgressDialog pDialog;
    private TextView selectText;
    private CheckBox selectCheckBox;

    /**
     * Rebuilt empty on every click, so selections from an earlier tap never carry into the next
     * submission.
     */
    ArrayList<Integer> approvedList;
    ArrayList<Integer> rejecteddList;
    private Button btnSubmit, btnCancel;
    /**
     * type1 is fixed to "D" in onCreate, and together with type is passed straight to the
     * date-details service.
     */
    private String code, frDate, toDate, selectedEmpCode, doa, type, type1;
    /**
     * approverName is passed to the push notification sent after a successful save.
     */
    private String approverCode, approverName = "";
    private EditText edtComments;

    private String TAG = LeaveSaveDetails.class.getSimpleName();
    private ArrayList<LeaveDtDetailsInfo> datesInfos;
    /**
     * Kept so the notification code and the anonymous callbacks can show toasts through this
     * activity.
     */
    private Context context = this;

    LeaveApprovalPostSaveInfo leaveApprovalSaveInfo;
    private SharedPreferenceManager sharedPreferenceManager;

    SharedPreferences pref;
    SharedPreferences.Editor editor;

    /**
     * Snapshot of the adapter's selected positions taken when Submit is pressed; get(i) returns
     * false for any position never set, which places that row among the rejected ones.
     */
    SparseBooleanArray list;

    private ArrayList<FCMInfo> fcmList;
    /**
     * Device token of the applicant, used as the target of the push notification.
     */
    private String selectedFcmId = "";
    private String leaveType = "";
    private ListAdapter adapter;
    private ProgressBar progressBar;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leave_save_details);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        progressBar= findViewById(R.id.progressBar);
        toolbar= findViewById(R.id.toolbar);

        selectCheckBox = findViewById(R.id.checkbox);
        selectText = findViewById(R.id.selectText);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        edtComments = findViewById(R.id.edtComments);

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
        leaveType = intent.getStringExtra("leaveType");
        Log.e(TAG, "leaveType: " + leaveType);

        // String concatenation turns a missing extra into the text "null" rather than a null
        // reference.
        selectedFcmId = "" + intent.getStringExtra("selectedFcmId");
        type1 = "D";

        UserAccess userAccess= new UserAccess();
        datesInfos = new ArrayList<>();
        // The "" + prefix makes a missing stored value the text "null", so the UserAccess fallback
        // below applies only when the stored code is an empty string.
        approverCode = "" + sharedPreferenceManager.getEmpCode();
        approverName = "" + sharedPreferenceManager.getEmployeeName();
        if (approverCode == null || approverCode.isEmpty()) {
            approverCode= userAccess.getEmpCode();
        }
        Log.e("selectedEmpCode: ", "" + selectedEmpCode);
        Log.e("ToDate save: ", "" + toDate);

        initToolbar();
        // Runs last; the list appears only when the asynchronous response arrives, and until then
        // datesInfos is the empty list created above, so clicks loop over zero rows.
        loadLeaveDTDetails();
    }

    /**
     * Enables the up arrow; a tap on it reaches onOptionsItemSelected, which routes to goBack.
     */
    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Leave Approval Details");
    }

    /**
     * One listener serves Submit, Cancel and the select-all checkbox, dispatching on view
     * identity; the header fields are filled before the dispatch, so every branch shares them.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            leaveApprovalSaveInfo = new LeaveApprovalPostSaveInfo();
            approvedList = new ArrayList<>();
            rejecteddList = new ArrayList<>();

            String comments = edtComments.getText().toString();

            // An empty comment is replaced so the server always receives some approver text.
            if (comments == null || comments.isEmpty()) {
                comments = "No Comments";
            }

            leaveApprovalSaveInfo.setAppComments(comments);
            leaveApprovalSaveInfo.setAppUser(approverCode);
            leaveApprovalSaveInfo.setLaCode(code);
            leaveApprovalSaveInfo.setLaEmpCode(selectedEmpCode);

            // Each row position goes into exactly one list: checked means approved, unchecked
            // means rejected. Example: 3 dates with positions 0 and 2 checked gives approved [0,
            // 2] and rejected [1].
            if (view == btnSubmit) {
                Log.e("Approve", "clicked");
                if(adapter!=null){
                    list = adapter.getSelectedIds();
                }
                for (int i = 0; i < datesInfos.size(); i++) {

                    if (list.get(i)) {
                        approvedList.add(i);
                    } if (!list.get(i)) {
                        rejecteddList.add(i);
                    }
                }
                // At least one approved date is required; if every date is approved the case is
                // "full", otherwise "partial" (2 of 3 in the example above).
                if (approvedList.size() > 0) {
                    String caseOfRequest = "full";
                    if (approvedList.size() == datesInfos.size()) caseOfRequest = "full";
                    else caseOfRequest = "partial";

                    alert("Approval", caseOfRequest, datesInfos.size(), approvedList.size());
                } else {
                    Toast.makeText(LeaveSaveDetails.this, "Select Atleast One item", Toast.LENGTH_SHORT).show();
                }
            }
            // Reject needs only one checked row; the list is then replaced with every position, so
            // the whole request is rejected whichever rows were ticked. Example: 4 dates with 1
            // checked gives rejected [0, 1, 2, 3]. approvedList stays empty, so getItems writes
            // only "false" rows.
            if (view == btnCancel) {
                Log.e("Reject", "clicked");

                SparseBooleanArray checked = adapter != null ? adapter.getSelectedIds() : new SparseBooleanArray();
                for (int i = 0; i < datesInfos.size(); i++) {
                    if (checked.get(i)) {
                        rejecteddList.add(i);
                    }
                }

                // Any selection rejects every date of the request
                if (rejecteddList.size() > 0) {
                    rejecteddList = new ArrayList<>();
                    for (int i = 0; i < datesInfos.size(); i++) {
                        rejecteddList.add(i);
                    }
                    alert("Reject", "full", datesInfos.size(),  rejecteddList.size());
                } else {
                    Toast.makeText(LeaveSaveDetails.this, "Select Atleast One item", Toast.LENGTH_SHORT).show();
                }
            }
            // The direction is chosen by comparing the label with the select_all string, and the
            // label is flipped after each press, so the checkbox alternates between checking every
            // row and clearing the selection.
            if (view == selectCheckBox) {
                if (selectText.getText().toString().equals(getResources().getString(R.string.select_all))) {
                    for (int i = 0; i < datesInfos.size(); i++) {
                        adapter.checkCheckBox(i, true);
                    }
                    selectText.setText(getResources().getString(R.string.deselect_all));
                } else {
                        if(adapter!=null){
                            adapter.removeSelection();
                        }
                    selectText.setText(getResources().getString(R.string.select_all));
                }
            }
        }
    };

    /**
     * Serialises the lists left by the last click and then posts them; the log line runs after the
     * call is queued.
     */
    public void submitJson(String typeOfRequest) {
        String items = getItems();
        submitLeave(items, typeOfRequest);
        Log.e("Json", "" + items);
    }

    /**
     * Only typeOfRequest travels on, to submitJson and then into the notification; caseOfRequest
     * and the two counts shape the message text alone. Nothing is submitted unless Confirm is
     * pressed, and Cancel just closes the dialog.
     */
    public void alert(final String typeOfRequest, String caseOfRequest, int datesSize, int sizeSelected) {
        final AlertDialog alertDialog = new AlertDialog
                .Builder(LeaveSaveDetails.this)
                .create();
        Log.e("caseOfRequest", "" + caseOfRequest);

        if (typeOfRequest.equals("Approval")) {
            alertDialog.setTitle("Confirm Approval");
            if(caseOfRequest.equals("full"))
            alertDialog.setMessage("You have selected all the dates for Approval");
            else{
                alertDialog.setMessage("You have selected "+sizeSelected+" out of "+ datesSize+ " dates for Approval. " +
                    "Unseleted dates will be marked as Rejected");
            }
        } else {
            alertDialog.setTitle("Confirm Reject");
            alertDialog.setMessage("All "+datesSize +" dates will be Rejected");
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
     * Called only from the details callback with a non-empty list; the new adapter replaces the
     * field, so later clicks read their selections from it.
     */
    private void loadListView() {
        ListView listView = findViewById(R.id.list_view);
        adapter = new ListAdapter(this, datesInfos, true);
        listView.setAdapter(adapter);
    }

    /**
     * Produces {"LeaveHD": {...}, "LeaveDT": [...]}, with approved rows first and then rejected
     * rows. Example: approved [0, 2] and rejected [1] gives three LeaveDT entries for positions 0,
     * 2 and 1, with Approve "true", "true" and "false".
     */
    private String getItems() {
        JSONObject mainObject = new JSONObject();
        try {

            JSONArray itemArray = new JSONArray();
            // Only one header exists; the loops overwrite its fields on every pass. Because the
            // rejected loop runs second, ApproveStatus ends as "R" whenever any row is rejected,
            // and as "A" only when every row is approved.
            JSONObject saveHd = new JSONObject();
            for (int i = 0; i < approvedList.size(); i++) {
                JSONObject JO = new JSONObject();

                // putOpt skips a null value, so a missing code or date is left out of the JSON
                // rather than written as null.
                saveHd.putOpt("laCode", leaveApprovalSaveInfo.getLaCode());
                saveHd.putOpt("laEmpCode", leaveApprovalSaveInfo.getLaEmpCode());
                saveHd.putOpt("laDateOfApp", doa);
                saveHd.putOpt("ApproveStatus", "A");
                saveHd.putOpt("AppComments", leaveApprovalSaveInfo.getAppComments());
                saveHd.putOpt("AppUser", leaveApprovalSaveInfo.getAppUser());

                JO.putOpt("laDtCode", datesInfos.get(approvedList.get(i)).getLaDtCode());
                JO.putOpt("laCode", datesInfos.get(approvedList.get(i)).getLaCode());
                JO.putOpt("laDate", datesInfos.get(approvedList.get(i)).getLaDate());
                JO.putOpt("IsHalfDay", datesInfos.get(approvedList.get(i)).getIsHalfDay());
                // Approve is written as the string "true" or "false", not as a JSON boolean.
                JO.putOpt("Approve", "true");
                JO.putOpt("laDtLeaveCode", datesInfos.get(approvedList.get(i)).getLaDtLeaveCode());

                itemArray.put(JO);
            }

            for (int i = 0; i < rejecteddList.size(); i++) {
                JSONObject JO = new JSONObject();
                saveHd.putOpt("laCode", leaveApprovalSaveInfo.getLaCode());
                saveHd.putOpt("laEmpCode", leaveApprovalSaveInfo.getLaEmpCode());
                saveHd.putOpt("laDateOfApp", doa);
                saveHd.putOpt("ApproveStatus", "R");
                saveHd.putOpt("AppComments", leaveApprovalSaveInfo.getAppComments());
                saveHd.putOpt("AppUser", leaveApprovalSaveInfo.getAppUser());

                JO.putOpt("laDtCode", datesInfos.get(rejecteddList.get(i)).getLaDtCode());
                JO.putOpt("laCode", datesInfos.get(rejecteddList.get(i)).getLaCode());
                JO.putOpt("laDate", datesInfos.get(rejecteddList.get(i)).getLaDate());
                JO.putOpt("IsHalfDay", datesInfos.get(rejecteddList.get(i)).getIsHalfDay());
                JO.putOpt("Approve", "false");
                JO.putOpt("laDtLeaveCode", datesInfos.get(rejecteddList.get(i)).getLaDtLeaveCode());

                itemArray.put(JO);
            }
            // If a JSONException occurs, whatever was built before it is still returned.
            mainObject.put("LeaveHD", saveHd);
            mainObject.put("LeaveDT", itemArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mainObject.toString();
    }

    /**
     * The progress bar stays visible until one of the callbacks hides it; the JSON is posted as a
     * raw request body.
     */
    public void submitLeave(String json, final String typeOfRqst) {
        progressBar.setVisibility(View.VISIBLE);
        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);


        Call<String> call1 = requestInterface.postApproveLeave(RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), json));
        call1.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                if (response != null) {
                    Log.e("url", "" + response.raw().request().url());

                    if (response.isSuccessful()) {
                        Log.e("response  isSuccessful", " isSuccessful");
                        Log.e("response  body", "" + response.body());
                        // The reply is a bare string, so quote characters are stripped before it
                        // is compared with the known success texts.
                        String msg = "" + response.body().replaceAll("\"", "");

                        if (msg.length()>0) {
                            Toast.makeText(getApplication(), "" + msg, Toast.LENGTH_SHORT).show();
                            // A notification goes out only when the text exactly matches one of
                            // the two success messages; any other text is just shown as a toast.
                            if (msg != null && !msg.equals("") &&
                                    (msg.equals("Approved Successfully") || msg.equals("Rejected Successfully"))) {
                                SendPushNotification sendPushNotification = new SendPushNotification();
                                sendPushNotification.postNotificationJson(typeOfRqst, selectedFcmId, TAG, leaveType, context, approverName);
                            }
                        }
                    } else Toast.makeText(getApplication(), "Response failed", Toast.LENGTH_SHORT).show();

                    // Any non-null response leads to LeaveApproval, whether or not the save
                    // succeeded.
                    Intent intent = new Intent(LeaveSaveDetails.this, LeaveApproval.class);
                    startActivity(intent);

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the screen stays open with the progress bar hidden, so the
                // approver can submit again.
                Log.d("onFailiure", "" + t.getMessage());
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Always returns true because the call is asynchronous; the real result arrives in the
     * callback, which replaces datesInfos.
     */
    private boolean loadLeaveDTDetails() {

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = requestInterface.getLeaveDtDetails(selectedEmpCode, code, type, type1);

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("url", "" + response.raw().request().url());
                    JSONResponse resp = response.body();

                    if (resp != null) {
                        if (response.isSuccessful()) {
                            // Wrapping Arrays.asList in a new ArrayList gives a resizable list; an
                            // empty result creates no adapter, so no rows can be selected.
                            datesInfos = new ArrayList<LeaveDtDetailsInfo>(Arrays.asList(resp.getGetLeaveDtDetailsResult()));
                            if (datesInfos.size() > 0) {
                                loadListView();
                            }
                        } else
                            Toast.makeText(LeaveSaveDetails.this.getApplication(), "No response", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                if (t != null && t.getMessage() != null) {
                    Toast.makeText(LeaveSaveDetails.this.getApplication(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return true;
    }

    /**
     * The superclass finishes this screen first, and goBack then opens the details screen with the
     * request keys.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    /**
     * Home is handled by goBack, but the item is still passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the same request keys back so the details screen can reload the request.
     */
    private void goBack() {
        Intent intent = new Intent(this, LeaveApprovalDetails.class);
        intent.putExtra("ToDate",toDate);
        intent.putExtra("FrDate",frDate);
        intent.putExtra("DOA",doa);
        intent.putExtra("EmpCode",selectedEmpCode);
        intent.putExtra("TRN_CODE",code);
        intent.putExtra("selectedFcmId", selectedFcmId);

        // CLEAR_TOP reuses an existing LeaveApprovalDetails in the task and clears the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        // Hides the progress bar before teardown so it is not left showing from a pending submit.
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * Builds a Firebase Cloud Messaging data message addressed to selectedFcmId and sends it.
     * "Approval" yields an "approved" description and any other value yields "declined". notId
     * comes from NotificationId.getID, and the method returns the same JSON it sent.
     */
    private String postNotificationJson(String typeOfRequest) {
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.putOpt("to", "" + selectedFcmId);

            JSONObject dataObject = new JSONObject();
            dataObject.putOpt("title", "Sample HR");

            if(typeOfRequest.equals("Approval"))
            dataObject.putOpt("description", "Request for " + leaveType + " is approved");
            else dataObject.putOpt("description", "Request for " + leaveType + " is declined");

            dataObject.putOpt("click_action", "LeaveApplicationStatus");
            dataObject.putOpt("notId", "" + NotificationId.getID());

            mainObject.put("data", dataObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendNotification(mainObject.toString());
        Log.e("sendNotification", "json: " + mainObject.toString());
        return mainObject.toString();
    }

    /**
     * Builds its own Retrofit client for the messaging service, with 50-second connect and write
     * timeouts and a 60-second read timeout, separate from RetrofitClient.
     */
    public void sendNotification(String json) {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().
                connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://fcm.googleapis.com/fcm/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface service = retrofit.create(RequestInterface.class);

        Call<JSONResponse> call = service.send(RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), json));
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e(TAG, "response.code(): " + response.code());
                    JSONResponse resp = response.body();

                    Log.e(TAG, "jsonResponse: " + resp);
                    Log.e("response", "" + response.raw().request().url());
                    // A successful reply does nothing; toasts appear only for a failed status, a
                    // null body or a null response.
                    if (resp != null) {
                        if (response.isSuccessful()) {

                        } else {
                            Toast.makeText(context, "Service Failed", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(context, "No Response", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                if (t != null && t.getMessage() != null) {
                    Log.e(TAG, "onFailure " + t.getMessage());
                    Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
