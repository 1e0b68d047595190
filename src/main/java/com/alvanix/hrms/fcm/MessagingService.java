/*
 * Turns Firebase Cloud Messaging data messages into system notifications and keeps the device's
 * messaging token. onMessageReceived copies the title, description, click_action and notId entries
 * into fields and passes them to sendNotification. That method picks the screen a tap opens: the
 * one named by click_action when UserAccess reports a login, the home screen for an unmatched
 * action, and the login screen otherwise. On Android O and later a channel is registered before
 * the notification is built. onNewToken saves each new token through SharedPreferenceManager.
 */
package com.alvanix.hrms.fcm;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.applications.coff.CoffApplicationStatus;
import com.alvanix.hrms.activities.applications.leave.LeaveApplicationStatus;
import com.alvanix.hrms.activities.applications.wfh.WFHApplicationStatus;
import com.alvanix.hrms.activities.approvals.coff_approvals.COffApproval;
import com.alvanix.hrms.activities.approvals.leave_approvals.LeaveApproval;
import com.alvanix.hrms.activities.approvals.onduty_approvals.OnDutyApproval;
import com.alvanix.hrms.activities.approvals.wfh_approvals.WFH_Approval;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.activities.ui.LoginActivity;
import com.alvanix.hrms.db.access.UserAccess;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MessagingService extends FirebaseMessagingService {

    private String TAG = MessagingService.class.getSimpleName();
    /**
     * Channel id shared by the notification builder and setupChannels; on Android O and later a
     * notification appears in the channel whose id matches this one.
     */
    private String ADMIN_CHANNEL_ID = "Alvanix";
    /**
     * Set by sendNotification before it calls setupChannels, which reads it; if it were still null
     * there, no channel would be created.
     */
    NotificationManager notificationManager;

    private SharedPreferenceManager sharedPreferenceManager;
    private UserAccess userAccess = null;
    /**
     * These fields hold the latest message's values and are overwritten on each data message;
     * notId keeps its old value when the next id fails to parse.
     */
    public String description = "";
    public String notificationTitle = "";
    public String clickAction = "";
    public String notificationId = "";
    public int notId = 0;
    SharedPreferences.Editor editor;
    SharedPreferences pref;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "onMessageReceived: ");
        if (remoteMessage == null) return;

            // Only messages with at least one data entry produce a notification. Appending ""
            // turns a missing key into the text "null", so the fields are never null.
            if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
                notificationTitle = remoteMessage.getData().get("title") + "";
                Log.e(TAG, "notificationTitle: "+notificationTitle);
                description = remoteMessage.getData().get("description") + "";
                Log.e(TAG, "description: "+description);
                clickAction = remoteMessage.getData().get("click_action") + "";
                Log.e(TAG, "clickAction: "+clickAction);
                notificationId = remoteMessage.getData().get("notId") + "";
                Log.e(TAG, "notificationId: "+notificationId);

                try {
                    // A non-numeric notId such as "abc" throws and is swallowed, leaving notId at
                    // 0 for the first message or at the previous message's id.
                    notId = Integer.parseInt(notificationId);
                }catch (Exception e){
                }

                sendNotification(description, notificationTitle, clickAction, notId);
            }
    }

    private void sendNotification(String description, String notificationTitle,String action, int notId) {
        Intent intent_push=null;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannels();
        }

        userAccess =new UserAccess();
        if (userAccess.isLogin()) {

            // Open the screen named by the click action
            if(action.equals("LeaveApplicationStatus")){
                intent_push = new Intent(this, LeaveApplicationStatus.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target screen to the
                // top and finishes the activities above it, instead of stacking another copy.
                intent_push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if (action.equals("COffApplicationStatus")) {
                intent_push = new Intent(this, CoffApplicationStatus.class);
                intent_push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if (action.equals("WFHApplicationStatus")) {
                intent_push = new Intent(this, WFHApplicationStatus.class);
                intent_push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if (action.equals("LeaveApproval")) {
                intent_push = new Intent(this, LeaveApproval.class);
                intent_push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if (action.equals("OnDutyApproval")) {
                intent_push = new Intent(this, OnDutyApproval.class);
                intent_push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if (action.equals("COffApproval")) {
                intent_push = new Intent(this, COffApproval.class);
                intent_push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else if (action.equals("WFH_Approval")) {
                intent_push = new Intent(this, WFH_Approval.class);
                intent_push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }else {
                // Any action not matched above, including the text "null" from a missing
                // click_action, opens the home screen.
                intent_push = new Intent(this, HomeActivity.class);
                intent_push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
        }
        else {
            intent_push = new Intent(this, LoginActivity.class);
            intent_push.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        // Wraps the chosen intent so the system can start that activity on the app's behalf when
        // the notification is touched.
        PendingIntent pendingintent = PendingIntent.getActivity(this, 0, intent_push, 0);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, ADMIN_CHANNEL_ID);

        // Both branches set the same small icon; only Lollipop and later also get the primary
        // colour as the accent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            notificationBuilder.setSmallIcon(R.drawable.notification_icon2);
            notificationBuilder.setColor(getResources().getColor(R.color.colorPrimary));
        }
        else
        {
            notificationBuilder.setSmallIcon(R.drawable.notification_icon2);
        }
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(description);
        // Auto-cancel removes the notification once it is tapped.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingintent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting with an id that is already shown replaces that notification, so two messages
            // both carrying notId 5 leave one notification with the second message's text.
            notificationManager.notify(notId, notificationBuilder.build());
    }

    /*To get a Bitmap image from the URL received
     * */
    public Bitmap getBitmapfromUrl(String imageUrl) {
        // Any failure, from a malformed URL to a network error, is printed and yields null; an
        // undecodable stream also gives null. The download runs on the calling thread and blocks
        // it.
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Registers the channel used by sendNotification with low importance, red lights and
     * vibration; it runs for every notification, and creating a channel again with the same id
     * does not add a second one.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void setupChannels() {
        CharSequence adminChannelName = getString(R.string.notifications_admin_channel_name);
        String adminChannelDescription = getString(R.string.notifications_admin_channel_description);

        NotificationChannel adminChannel;
        adminChannel = new NotificationChannel(ADMIN_CHANNEL_ID, adminChannelName, NotificationManager.IMPORTANCE_LOW);
        adminChannel.setDescription(adminChannelDescription);
        adminChannel.enableLights(true);
        adminChannel.setLightColor(Color.RED);
        adminChannel.enableVibration(true);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(adminChannel);
        }

    }

    /**
     * Runs when Firebase issues or refreshes the token, which is stored with setFcmId on a
     * SharedPreferenceManager built from the application context.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        Log.e(TAG, "fcm token received");
        sharedPreferenceManager = new SharedPreferenceManager(getApplicationContext());
        sharedPreferenceManager.setFcmId(token);
    }
}
