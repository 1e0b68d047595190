/*
 * Robolectric tests of push notifications in both directions. Submitting or deciding a leave must
 * send a message through FCM, and pushes reads the sent messages back. A received data message
 * must become a notification whose tap opens the screen its click action names. Sending is driven
 * through helpers of ApplicationsTest and ApprovalsTest that register device tokens, post requests
 * and work the approval screens. Receiving builds the app's MessagingService, feeds it a
 * RemoteMessage and fetches the posted notification by its id.
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.activities.applications.leave.LeaveApplicationStatus;
import com.alvanix.hrms.activities.ui.LoginActivity;
import com.alvanix.hrms.fcm.MessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    /** FCM's part: hands a data message to the app's messaging service, as FCM does. */
    private static Notification receive(String clickAction) {
        // notId 42 is the id the posted notification is fetched by below, and description is what
        // it must show.
        Map<String, String> data = new HashMap<>();
        data.put("title", "Alvanix HRMS");
        data.put("description", "Request for Casual Leave is approved");
        data.put("click_action", clickAction);
        data.put("notId", "42");
        // Robolectric builds and creates the service so it has a context; onMessageReceived is
        // then called directly.
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(42);
    }

    private static String opens(Notification notification) {
        // The pending intent's saved intent names the activity that a tap would start.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        return intent.getComponent().getClassName();
    }

    /** The messages FCM's stand-in was given, oldest first, once there are as many as expected. */
    private static JsonArray pushes(int expected) {
        // A one-element array lets the lambda replace the parsed list on each poll; the last list
        // read is returned after the wait.
        JsonArray[] received = {new JsonArray()};
        Host.waitFor(() -> {
            // Each poll reads the whole list of messages sent so far.
            try (InputStream in = new URL("https://fcm.googleapis.com/fcm/received").openStream()) {
                received[0] = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // The wait ends at the expected count or more; callers read only the first message.
            return received[0].size() >= expected;
        });
        return received[0];
    }

    private static String field(JsonObject push, String key) {
        // A message keeps its fields under data.
        return push.getAsJsonObject("data").get(key).getAsString();
    }

    @Test
    public void submittingALeaveNotifiesTheApprover() throws Exception {
        // Registers a device token for approver 1001 before anything is submitted.
        ApplicationsTest.get("UpdateFcmID?empCode=1001&fcmId=phone-of-asha&deviceId=a1&DeviceModel=Phone"); // Asha's phone
        Activity apps = ApplicationsTest.applications("1004", "karthik@123");
        // Waits until the app has stored 1001 as this employee's approver before the form is
        // opened.
        Host.waitFor(() -> "1001".equals(new SharedPreferenceManager(apps).getApproverId()));
        Activity form = Host.tile(apps, "Leave Application");
        ApplicationsTest.fill(form, 1, 2, null, "Personal work");
        ((EditText) form.findViewById(R.id.edtWorkHandover)).setText("Meena");
        form.findViewById(R.id.btnSubmit).performClick();
        JsonObject push = pushes(1).get(0).getAsJsonObject();
        // The push goes to the token registered above, with a click action for leave approval.
        assertEquals("phone-of-asha", push.get("to").getAsString());
        assertEquals("LeaveApproval", field(push, "click_action"));
    }

    @Test
    public void decidingALeaveNotifiesTheApplicant() throws Exception {
        ApplicationsTest.get("UpdateFcmID?empCode=1002&fcmId=phone-of-ravi&deviceId=r1&DeviceModel=Phone"); // Ravi's phone
        // Posts a leave request for 1002 straight to the server; 1001 then finds it on the save
        // screen by its date range.
        ApplicationsTest.post("InsertLeave", ApplicationsTest.request("1002", "1", 1, 2));
        Activity save = ApprovalsTest.saveScreen("1001", "asha@123", "Leave Approval", "01-03-2027 - 02-03-2027");
        ApprovalsTest.tick(save, 0);
        ApprovalsTest.tick(save, 1);
        save.findViewById(R.id.btnSubmit).performClick();
        ApprovalsTest.confirm();
        // The decision goes to the applicant's token, with the status screen as its click action
        // and the approval text as its description.
        JsonObject push = pushes(1).get(0).getAsJsonObject();
        assertEquals("phone-of-ravi", push.get("to").getAsString());
        assertEquals("LeaveApplicationStatus", field(push, "click_action"));
        assertEquals("Request for Casual Leave is approved", field(push, "description"));
    }

    @Test
    public void receivedMessageShowsANotificationThatOpensItsScreen() {
        // A logged-in user makes the tap open the screen named by the click action.
        Host.login("1002", "ravi@123");
        Notification notification = receive("LeaveApplicationStatus");
        assertEquals("Request for Casual Leave is approved", shadowOf(notification).getContentText());
        // The notification is posted on the app's own channel.
        assertEquals("Alvanix", notification.getChannelId());
        assertEquals(LeaveApplicationStatus.class.getName(), opens(notification));
    }

    @Test
    public void aNotificationOpensLoginWhenNobodyIsLoggedIn() {
        // Launched without login, the same click action leads to the login screen instead.
        Host.launch();
        assertEquals(LoginActivity.class.getName(), opens(receive("LeaveApplicationStatus")));
    }
}
