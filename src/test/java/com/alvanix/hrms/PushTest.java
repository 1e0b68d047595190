package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alvanix.hrms.activities.applications.leave.LeaveApplicationStatus;
import com.alvanix.hrms.activities.ui.LoginActivity;
import com.alvanix.hrms.fcm.MessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Map<String, String> data = new HashMap<>();
        data.put("title", "Alvanix HRMS");
        data.put("description", "Request for Casual Leave is approved");
        data.put("click_action", clickAction);
        data.put("notId", "42");
        Robolectric.buildService(MessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(42);
    }

    private static String opens(Notification notification) {
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        return intent.getComponent().getClassName();
    }

    @Test
    public void receivedMessageShowsANotificationThatOpensItsScreen() {
        Host.login("1002", "ravi@123");
        Notification notification = receive("LeaveApplicationStatus");
        assertEquals("Request for Casual Leave is approved", shadowOf(notification).getContentText());
        assertEquals("Alvanix", notification.getChannelId());
        assertEquals(LeaveApplicationStatus.class.getName(), opens(notification));
    }

    @Test
    public void aNotificationOpensLoginWhenNobodyIsLoggedIn() {
        Host.launch();
        assertEquals(LoginActivity.class.getName(), opens(receive("LeaveApplicationStatus")));
    }
}
