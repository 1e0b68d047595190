package com.alvanix.hrms.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alvanix.hrms.R;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sends one FCM data message to another user's device: to the approver when a request is applied
 * for, and to the applicant when it is approved or declined.
 */
public class SendPushNotification {

    private String TAG = SendPushNotification.class.getSimpleName();
    private Context context;

    /**
     * Builds {"to":fcmId,"data":{title,description,click_action,notId}}, posts it, and returns it.
     *
     * @param typeOfRequest "Apply", "Approval" or "Reject"
     * @param fcmId         the receiver's token
     * @param tag           the sending screen's class name; it picks click_action, the screen that
     *                      the receiver's MessagingService opens
     * @param label         what the request is for, e.g. a leave name, "C-Off" or "Work From Home"
     * @param context       for the title and the toasts
     * @param name          the sender's name
     */
    public String postNotificationJson(String typeOfRequest, String fcmId, String tag, String label,
                                       Context context, String name) {
        this.context = context;
        JSONObject mainObject = new JSONObject();
        try {
            mainObject.putOpt("to", "" + fcmId);

            JSONObject dataObject = new JSONObject();
            dataObject.putOpt("title", context.getString(R.string.app_name));

            if (typeOfRequest.equals("Apply"))
                dataObject.putOpt("description", "Request for " + label + " from " + name);
            else if (typeOfRequest.equals("Approval"))
                dataObject.putOpt("description", "Request for " + label + " is approved");
            else dataObject.putOpt("description", "Request for " + label + " is declined");

            dataObject.putOpt("click_action", getClickAction(tag));
            // A new notification id each time keeps a later notification from replacing an earlier
            // one on the device.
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
     * An application goes to the approver's list of that kind; a decision goes to the applicant's
     * status screen. On-duty has no status action of its own: its requests are shown with the
     * leave ones. Anything else opens the home screen.
     */
    private String getClickAction(String tag) {
        switch (tag) {
            case "LeaveApplication":
                return "LeaveApproval";
            case "OnDutyApplication":
                return "OnDutyApproval";
            case "COffApplication":
                return "COffApproval";
            case "WFHApplication":
                return "WFH_Approval";
            case "LeaveSaveDetails":
            case "OnDutySaveDetails":
                return "LeaveApplicationStatus";
            case "CoffSaveDetails":
                return "COffApplicationStatus";
            case "WFH_SaveDetails":
                return "WFHApplicationStatus";
            default:
                return "HomeActivity";
        }
    }

    private void sendNotification(String json) {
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
                    // A successful response needs no action. An unsuccessful status, an empty body
                    // or a failure each show a toast.
                    if (resp != null) {
                        if (!response.isSuccessful()) {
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
