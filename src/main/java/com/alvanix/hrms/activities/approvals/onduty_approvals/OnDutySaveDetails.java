/*
 * Shows the dated entries of one on-duty request, lets an approver approve some or all of them or
 * reject the whole request, and posts the decision to the server. onCreate reads the request
 * identifiers from the launching Intent, and loadLeaveDTDetails fetches the per-date rows into
 * datesInfos, which back the list adapter. A click on submit or reject splits the row indices into
 * approvedList and rejecteddList. alert then asks for confirmation, and its Confirm button runs
 * submitJson, which builds the payload with getItems and sends it through submitOnduty. A reported
 * success sends a push notification to the requester, any server response moves on to
 * OnDutyApproval, and back navigation returns to OnDutyApprovalDetails with the same extras.
 */
package com.alvanix.hrms.activities.approvals.onduty_approvals;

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

public class OnDutySaveDetails extends AppCompatActivity {
    private String TAG = OnDutySaveDetails.class.getSimpleName();
    private String selectedEmpCode,code;
    /**
     * Indices into datesInfos of the dates to approve; rebuilt as a new list on every click, so it
     * only reflects the latest button press.
     */
    ArrayList<Integer> approvedList;
    /**
     * Header values (comments, approver, request code, employee code) gathered on each click and
     * read back by getItems when the payload is built.
     */
    LeaveApprovalPostSaveInfo leaveApprovalSaveInfo;

    private SharedPreferenceManager sharedPreferenceManager;
    private EditText edtComments;
    private Button btnSubmit, btnCancel;
    private ArrayList<String> arrayList;
    SparseBooleanArray list;
    private CheckBox selectCheckBox;
    private TextView selectText;
    private ListAdapter adapter;
    /**
     * Indices into datesInfos of the dates to reject; filled alongside approvedList on submit, or
     * with every index on reject.
     */
    ArrayList<Integer> rejecteddList;
    /**
     * Holds the last payload built by getItems.
     */
    private JSONObject saveObject;
    private String toDate,type,type1;
    private String frDate,doa;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Kept so the anonymous network callbacks can show toasts and pass a Context to
     * SendPushNotification.
     */
    private Context context = this;
    private String approverCode;
    private ProgressBar progressBar;
    private ProgressDialog pDialog;

    private String approverName="";
    /**
     * Device token of the requester, taken from the Intent and used as the target of the push
     * notification after a successful save.
     */
    private String selectedFcmId = "";
    private Toolbar toolbar;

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
        toDate=intent.getStringExtra("ToDate");
        frDate=intent.getStringExtra("FrDate");
        // Date of application, echoed into the header of every payload as laDateOfApp.
        doa=intent.getStringExtra("DOA");
        selectedEmpCode = intent.getStringExtra("EmpCode");
        code = intent.getStringExtra("TRN_CODE");
        type=intent.getStringExtra("type");
        // Concatenating with "" means a missing extra becomes the text "null", never a null
        // reference.
        selectedFcmId = ""+intent.getStringExtra("selectedFcmId");
        // Fixed fourth argument of the date-details request.
        type1="D";

        UserAccess userAccess = new UserAccess();
        // Starts empty so the click loops over datesInfos run zero times until the details request
        // has replaced this list.
        datesInfos = new ArrayList<>();

        // Because of the "" prefix approverCode is never null; the UserAccess fallback below is
        // reached only when the stored code is an empty string.
        approverCode = ""+sharedPreferenceManager.getEmpCode();
        approverName = ""+sharedPreferenceManager.getEmployeeName();

        if (approverCode == null || approverCode.isEmpty()) {
            approverCode = userAccess.getEmpCode();
        }
        Log.e("selectedEmpCode: ", ""+selectedEmpCode);
        Log.e("ToDate save: ", "" + toDate);

        initToolbar();
        // Asynchronous; the list view appears only once the response arrives.
        loadLeaveDTDetails();

    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        // toolbar fancy stuff
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager manager = new ScrollManager();
                manager.addView(toolbar, ScrollManager.Direction.UP);

                manager.setInitialOffset(toolbar.getHeight());
            }
        });
        // toolbar fancy stuff end

        getSupportActionBar().setTitle("On Duty Approval Details");
    }

   /**
    * Rows of the request, one per date; list positions are the indices stored in approvedList and
    * rejecteddList.
    */
   private ArrayList<LeaveDtDetailsInfo> datesInfos;

    /**
     * Shared handler for submit, reject and the select-all checkbox, told apart by comparing the
     * clicked view.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
             // Fresh objects per click so indices from an earlier, cancelled confirmation never
             // leak into the next payload.
             leaveApprovalSaveInfo = new LeaveApprovalPostSaveInfo();
            approvedList = new ArrayList<>();
            rejecteddList = new ArrayList<Integer>();

           String comments = edtComments.getText().toString();
           // The server always receives some comment text; an empty box is sent as "No Comments".
           if(comments == null || comments.isEmpty()){
               comments = "No Comments";
           }

           leaveApprovalSaveInfo.setAppComments(comments);
           leaveApprovalSaveInfo.setAppUser(approverCode);
           leaveApprovalSaveInfo.setLaCode(code);
           leaveApprovalSaveInfo.setLaEmpCode(selectedEmpCode);

            // This local type shadows the field of the same name; it picks the dialog wording and
            // the notification kind, not the details query.
            String type = "Approval";
            if (v == btnSubmit) {
                Log.e("Approve", "clicked");
               if(adapter!= null){
                list = adapter.getSelectedIds();}
               // getSelectedIds is a SparseBooleanArray, whose get returns false for positions
               // never checked, so each index lands in exactly one list. Example: 4 dates with
               // positions 0 and 2 checked give approvedList [0,2] and rejecteddList [1,3].
               for (int a=0; a<datesInfos.size();a++){
                   if(list.get(a)) {
                       approvedList.add(a);
                   }
                   if(!list.get(a)) {
                       rejecteddList.add(a);
                   }
               }
                if(approvedList.size()>0){
                  String caseOfRequest = "partial";
                  // Full only when every date is checked; the example above is partial, 2 of 4.
                  if(approvedList.size() == datesInfos.size()){caseOfRequest="full";}
                    alert(type,caseOfRequest,datesInfos.size(),approvedList.size());

                   }
                else{

                    Toast.makeText(OnDutySaveDetails.this, "Select Atleast One item", Toast.LENGTH_SHORT).show();
                }
            }
            if (v == btnCancel) {
                type = "Reject";
                Log.e("Reject", "clicked");

                    // With no adapter (no rows loaded) an empty array is used, so nothing counts
                    // as selected and the toast below is shown.
                    SparseBooleanArray list = adapter != null ? adapter.getSelectedIds() : new SparseBooleanArray();
                    for (int a=0; a<datesInfos.size();a++){
                        if(list.get(a)) {
                            rejecteddList.add(a);
                        }
                    }

                    // any selected date rejects the whole request
                    if(rejecteddList.size() > 0){
                        rejecteddList = new ArrayList<Integer>();
                        for (int a=0; a<datesInfos.size();a++){
                            rejecteddList.add(a);
                        }
                        String caseOfRequest = "full";
                        alert(type,caseOfRequest,datesInfos.size(),rejecteddList.size());

                    }
                    else{
                        Toast.makeText(OnDutySaveDetails.this, "Select Atleast One item", Toast.LENGTH_SHORT).show();

                    }
            }
            if (v == selectCheckBox) {

                // The label text, not the checkbox state, decides whether this click selects all
                // or clears the selection.
                if (selectText.getText().toString().equals(getResources().getString(R.string.select_all))) {
                    for (int i = 0; i < datesInfos.size(); i++) {
                        adapter.checkCheckBox(i, true);
                    }
                    selectText.setText(getResources().getString(R.string.deselect_all));
                } else {
                    if(adapter!= null) {
                        adapter.removeSelection();
                    }

                    selectText.setText(getResources().getString(R.string.select_all));
                }
            }
        }
    };

    /**
     * Builds the payload from the current approvedList and rejecteddList, so it must run after the
     * click handler has filled them.
     */
    public void submitJson(String type ){
         String json = getItems();
        submitOnduty(json,type);

        Log.e("Json", ""+json);
    }

    /**
     * totalDates and selectedDates only feed the message text. Only Confirm sends anything; Cancel
     * closes the dialog and leaves the lists to be rebuilt on the next click.
     */
    public void alert(final String type, final String caseOfRequest, int totalDates, final int selectedDates){
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        Log.e("caseOfRequest", ""+caseOfRequest);
        if(type.equals("Approval")) {
            alertDialog.setTitle("Confirm Approval");
            if(caseOfRequest.equals("full")){  alertDialog.setMessage("You have selected all the dates for Approval");}
            else {alertDialog.setMessage("You have selected "+selectedDates +" out of "+totalDates+" dates for Approval. Unseleted dates will be marked as Rejected");}
        }else{
            alertDialog.setTitle("Confirm Reject");
            alertDialog.setMessage("All "+totalDates+" dates will be Rejected");
        }
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                submitJson(type);
            }
        });
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        });

        alertDialog.show();

    }

    private void loadListView() {
        ListView listView = findViewById(R.id.list_view);
        // Created only after a non-empty response, so adapter stays null while no rows are shown.
        adapter = new ListAdapter(this, datesInfos, true);
        listView.setAdapter(adapter);
    }

    /**
     * Produces {"LeaveHD": header, "LeaveDT": [rows]} with approved rows first, each carrying
     * Approve "true", then rejected rows with Approve "false". On JSONException the partly filled
     * object is still serialized and returned.
     */
    private String getItems() {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();

            JSONObject detailsObj = new JSONObject();
            // One header object is reused by both loops, so later puts overwrite earlier ones.
            // ApproveStatus ends as "R" whenever any date is rejected and as "A" only when every
            // date is approved. If both lists are empty the header stays empty.
            JSONObject headerObj = new JSONObject();

            for (int a=0; a<approvedList.size();a++){
                detailsObj = new JSONObject();

                headerObj.putOpt("laCode",leaveApprovalSaveInfo.getLaCode());
                headerObj.putOpt("laEmpCode",leaveApprovalSaveInfo.getLaEmpCode());
                headerObj.putOpt("laDateOfApp",doa);
                headerObj.putOpt("ApproveStatus","A");
                headerObj.putOpt("AppComments",leaveApprovalSaveInfo.getAppComments());
                headerObj.putOpt("AppUser",leaveApprovalSaveInfo.getAppUser());

                // Each index is resolved against datesInfos as it is now, so the list must not
                // have been replaced between the click and the confirmation.
                detailsObj.putOpt("laDtCode",datesInfos.get(approvedList.get(a)).getLaDtCode());
                detailsObj.putOpt("laCode",datesInfos.get(approvedList.get(a)).getLaCode());
                detailsObj.putOpt("laDate",datesInfos.get(approvedList.get(a)).getLaDate());
                detailsObj.putOpt("IsHalfDay",datesInfos.get(approvedList.get(a)).getIsHalfDay());
                detailsObj.putOpt("Approve","true");
                detailsObj.putOpt("laDtLeaveCode",datesInfos.get(approvedList.get(a)).getLaDtLeaveCode());

                array.put(detailsObj);
            }

            for (int a=0; a<rejecteddList.size();a++){
                detailsObj = new JSONObject();

                headerObj.putOpt("laCode",leaveApprovalSaveInfo.getLaCode());
                headerObj.putOpt("laEmpCode",leaveApprovalSaveInfo.getLaEmpCode());
                headerObj.putOpt("laDateOfApp",doa);
                headerObj.putOpt("ApproveStatus","R");
                headerObj.putOpt("AppComments",leaveApprovalSaveInfo.getAppComments());
                headerObj.putOpt("AppUser",leaveApprovalSaveInfo.getAppUser());

                detailsObj.putOpt("laDtCode",datesInfos.get(rejecteddList.get(a)).getLaDtCode());
                detailsObj.putOpt("laCode",datesInfos.get(rejecteddList.get(a)).getLaCode());
                detailsObj.putOpt("laDate",datesInfos.get(rejecteddList.get(a)).getLaDate());
                detailsObj.putOpt("IsHalfDay",datesInfos.get(rejecteddList.get(a)).getIsHalfDay());
                detailsObj.putOpt("Approve","false");
                detailsObj.putOpt("laDtLeaveCode",datesInfos.get(rejecteddList.get(a)).getLaDtLeaveCode());

                array.put(detailsObj);
            }

            obj.put("LeaveHD",headerObj);
            obj.put("LeaveDT",array);

            saveObject = obj;


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Shows the progress bar until a response or failure arrives. type is passed through so the
     * notification matches the action taken.
     */
    public void submitOnduty(String json,final String type){
        progressBar.setVisibility(View.VISIBLE);

        // prepare call in Retrofit 2.0
        RequestInterface api = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<String> call = api.postApproveOnduty(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));

        //asynchronous call
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);
                if(response != null) {
                    Log.e("url", "" + response.raw().request().url());
                    if (response.isSuccessful()) {
                        Log.e("response  isSuccessful", " isSuccessful");
                        Log.e("response  body", "" + response.body());
                        // Quotes are stripped because the body is a JSON string literal; the
                        // result is then compared against the two exact success messages.
                        String returnValue = "" + response.body().replaceAll("\"", "");
                        if (returnValue.length() > 0) {
                            Toast.makeText(getApplication(), "" + returnValue, Toast.LENGTH_SHORT).show();
                            if (returnValue != null && !returnValue.equals("") && (returnValue.equals("Approved Successfully") ||returnValue.equals("Rejected Successfully") )) {

                                // A notification goes out only for an exact success message; any
                                // other text is just shown as a toast.
                                new SendPushNotification().postNotificationJson(type,selectedFcmId,TAG,"on duty",context,approverName);

                            }
                        }
                    } else {
                        Toast.makeText(getApplication(), "Response failed", Toast.LENGTH_SHORT).show();
                    }

                        // Reached for any non-null response, successful or not, so the approver
                        // always lands back on the approval list after a reply. Network failures
                        // keep this screen open instead.
                        Intent i = new Intent(OnDutySaveDetails.this, OnDutyApproval.class);
                        startActivity(i);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.d("onFailiure", "" + t.getMessage());
                Toast.makeText(getApplication(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Always returns true at once; the outcome is known only in the callback. Query arguments are
     * the employee code, transaction code, the type extra and the fixed "D".
     */
    private boolean loadLeaveDTDetails() {
        RequestInterface api = RetrofitClient.getInstance().create(RequestInterface.class);
        Call<JSONResponse> call = api.getLeaveDtDetails(selectedEmpCode,code,type,type1); // TRN Code

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e("url", "" + response.raw().request().url());
                    JSONResponse jsonResponse = response.body();
                    if (jsonResponse != null) {
                        if (response.isSuccessful()) {
                            // Replaces the whole list, so any earlier indices no longer match. An
                            // empty result leaves the screen without a list view.
                            datesInfos = new ArrayList<>(Arrays.asList(jsonResponse.getGetLeaveDtDetailsResult()));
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
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Rebuilds the previous screen from the stored extras instead of relying on the back stack
        // alone.
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // respond to menu item selection
        if (item.getItemId() == android.R.id.home){goBack();}
        return super.onOptionsItemSelected(item);

    }
    private void goBack(){

        // Carries the same identifiers this screen received, so OnDutyApprovalDetails can reload
        // the same request.
        Intent i = new Intent(OnDutySaveDetails.this, OnDutyApprovalDetails.class);
        i.putExtra("ToDate", toDate);
        i.putExtra("FrDate", frDate);
        i.putExtra("DOA", doa);
        i.putExtra("EmpCode", selectedEmpCode);
        i.putExtra("TRN_CODE", code);
        i.putExtra("selectedFcmId", selectedFcmId);

        // CLEAR_TOP reuses an existing OnDutyApprovalDetails in the task and removes activities
        // above it; finish then drops this screen as well.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Hides the spinner in case a save request is still pending when the activity goes away.
        progressBar.setVisibility(View.GONE);
        super.onDestroy();
    }

    /**
     * Builds a message addressed to selectedFcmId with a data block whose description depends on
     * type: "Approval" gives the approved text, and anything else the declined text. It then sends
     * the message through sendNotification and returns the same JSON text.
     */
    private String postNotificationJson(String type) {

        JSONObject obj = new JSONObject();
        try {
            obj.putOpt("to", ""+selectedFcmId);

            JSONObject data = new JSONObject();
            data.putOpt("title", "Sample Company");

            if(type.equals("Approval"))   {data.putOpt("description", "Request for on duty is approved");}
            else{ data.putOpt("description", "Request for on duty is declined");}

            data.putOpt("click_action", "LeaveApplicationStatus");
            // A fresh id from NotificationId per message, placed in the data payload.
            data.putOpt("notId", ""+NotificationId.getID());
            obj.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataString = obj.toString();

        sendNotification(dataString);

        Log.e("sendNotification", "json: " + dataString);

        return dataString;
    }

    /**
     * Posts the given JSON to the FCM endpoint through a Retrofit client built just for this call,
     * with 50-second connect and write timeouts and a 60-second read timeout.
     */
    public void sendNotification(String json) {

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(50, TimeUnit.SECONDS)
                .writeTimeout(50, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://fcm.googleapis.com/fcm/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // prepare call in Retrofit 2.0
        RequestInterface api = retrofit.create(RequestInterface.class);

        Call<JSONResponse> call = api.send(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));

        //asynchronous call
        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                if (response != null) {
                    Log.e(TAG, "response.code(): " + response.code());
                    JSONResponse jsonResponse = response.body();
                    Log.e(TAG, "jsonResponse: " + jsonResponse);


                    Log.e("response", "" + response.raw().request().url());
                    // A non-null body with an unsuccessful status shows "Service Failed"; a null
                    // body shows "Server Problem", whatever the status.
                    if (jsonResponse != null) {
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
                    // Only failures that carry a message are logged and shown; others pass
                    // silently.
                    if(t.getMessage() != null) {

                        Log.e(TAG, "onFailure " + t.getMessage());
                        Toast.makeText(context, "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

}
