/*
 * Drives the home screen after login against the local HR server, which is reset to its seed
 * before each test. It checks that the tile grid follows each user's login flags and that every
 * tile opens its declared screen. It also covers the Approvals badge built from the server's
 * pending counts, saving the push token and sync date, the update prompt and the inactive-user
 * logout. Further tests change the password through its activity and its fragment and log out,
 * clearing the local data. Some tests edit the seed through Host.seed before acting; helpers read
 * tile labels from the grid's adapter and press dialog buttons, then run the main looper.
 */
package com.alvanix.hrms;

import static com.alvanix.hrms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.activities.ui.LoginActivity;
import com.alvanix.hrms.activities.ui.ResetpasswordActivity;
import com.alvanix.hrms.activities.ui.ResetpasswordFragment;
import com.alvanix.hrms.db.access.UserAccess;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes images as a device does
    public void tilesFollowTheLoginFlagsAndOpenTheirScreens() {
        // User 1001 has every flag set and gets all thirteen tiles; user 1006 below lacks Team
        // Performance and Region Punching.
        Activity home = Host.login("1001", "asha@123");
        assertEquals(Arrays.asList("Daily Performance", "Team Performance", "Attendance", "Punching", "Profile",
                "Applications", "My Team", "Directory", "Salary", "Growth", "Birthdays", "Approvals", "Region Punching"),
                tiles(home));
        assertEquals("Asha Rao(1001)", text(home, R.id.txt_emp_name));
        assertEquals("HR Manager", text(home, R.id.txt_emp_designation));
        assertEquals("Human Resources", text(home, R.id.txt_emp_department));
        // getCreatedFromResId names the resource the drawable was built from, so this checks that
        // the placeholder picture is shown for this seed user.
        assertEquals(R.drawable.no_user, shadowOf(((ImageView) home.findViewById(R.id.iv_user)).getDrawable()).getCreatedFromResId());

        // With location already granted, no permission screen is started ahead of a tile's screen,
        // so the loop can read the next started intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Each pair is a tile label and its screen's class name relative to the activities
        // package.
        String[][] targets = {{"Daily Performance", "performance.DailyPerformance"},
                {"Team Performance", "performanceSummary.workSummaryActivity"}, {"Attendance", "attendance.AttendanceActivity"},
                {"Punching", "location_online.LocationHistoryOnline"}, {"Profile", "profile.UserProfileActivity"},
                {"Applications", "applications.ApplicationsHome"}, {"My Team", "team.MyTeamActivity"},
                {"Directory", "directory.EmployeeDirectory"}, {"Salary", "salary.SalaryHome"}, {"Growth", "growth.CareerHistory"},
                {"Birthdays", "birthdays.CelebrityHome"}, {"Approvals", "approvals.ApprovalsHome"},
                {"Region Punching", "regionpunch.RegionPunchActivity"}};
        for (String[] target : targets) {
            clickTile(home, target[0]);
            Intent started = shadowOf(home).getNextStartedActivity();
            // The leading dot makes the suffix match a whole package segment, so
            // "growth.CareerHistory" cannot match a class that only ends in the same letters.
            assertTrue(target[0] + " opened " + started.getComponent(), started.getComponent().getClassName().endsWith("." + target[1]));
            // every screen a tile opens is declared in the manifest
            assertTrue(home.getPackageManager().queryIntentActivities(started, 0).size() == 1);
        }
    }

    @Test
    public void employeeWithoutTeamOrRegionSeesFewerTilesAndIsRefused() {
        Activity home = Host.login("1006", "suresh@123");
        assertEquals(Arrays.asList("Daily Performance", "Attendance", "Punching", "Profile", "Applications", "My Team",
                "Directory", "Salary", "Growth", "Birthdays", "Approvals"), tiles(home));
        // The My Team tile is still shown to this user, but tapping it only shows a toast and
        // starts nothing.
        clickTile(home, "My Team");
        assertEquals("My team not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Back on the home screen asks before closing; confirming starts the launcher's home
        // intent and finishes the screen.
        home.onBackPressed();
        AlertDialog close = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to close app?", shadowOf(close).getMessage().toString());
        clickYes(close);
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(home.isFinishing());
    }

    @Test
    public void badgeShowsTheServersPendingCountsAndTheTokenIsSaved() {
        Activity home = Host.login("1001", "asha@123");
        SharedPreferenceManager prefs = new SharedPreferenceManager(home);
        // The badge and the FCM sync date come from separate replies in no fixed order, so the
        // wait covers both.
        Host.waitFor(() -> !badge(home).isEmpty() && !prefs.getFcmSyncDate().isEmpty());
        // the seed holds a pending Leave of 1002 and a pending OnDuty of 1004, both reporting to 1001
        assertEquals("2", badge(home));
        // One pending leave plus one pending on-duty item gives the badge of 2 checked above.
        assertEquals(1, prefs.getLeaveApprovalCount());
        assertEquals(1, prefs.getOnDutyApprovalCount());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.getFcmSyncDate());
        assertFalse(prefs.getFcmId().isEmpty());
        // the server's version equals the installed one: no update prompt
        assertEquals("1", prefs.getLatestversion());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void approverWithoutPendingItemsHasNoBadge() {
        // User 1002 is an approver, with an approver count of 1, but the seed holds nothing
        // pending for them.
        Activity home = Host.login("1002", "ravi@123");
        SharedPreferenceManager prefs = new SharedPreferenceManager(home);
        // The saved version shows that the start-up replies have arrived before the badge is read.
        Host.waitFor(() -> prefs.getLatestversion().equals("1"));
        assertEquals(1, prefs.getApproverCount());
        // badge returns "" when the count view is hidden, so no badge is drawn.
        assertEquals("", badge(home));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneIsRefused() {
        Activity reset = openResetPassword(Host.login("1002", "ravi@123"));
        changePassword(reset, "ravi@123", "ravi#456", "ravi#456");
        // A successful change shows a toast and then a dialog; its positive button leads back to
        // the login screen.
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Password updated successfully", ShadowToast.getTextOfLatestToast());
        clickYes(ShadowAlertDialog.getLatestAlertDialog());

        Activity login = Host.next(reset);
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.edt_emp_id)).setText("1002");
        ((EditText) login.findViewById(R.id.edt_password)).setText("ravi@123");
        login.findViewById(R.id.btn_login).performClick();
        TextView error = login.findViewById(R.id.txt_error_msg_login);
        // The error text view is only shown once the login reply arrives.
        Host.waitFor(error::isShown);
        assertEquals("Invalid User Name or Password", error.getText().toString());
        // Host.login goes through the splash screen again, so the new password is checked from a
        // fresh start.
        assertTrue(Host.login("1002", "ravi#456") instanceof HomeActivity);
    }

    @Test
    public void passwordChangeRefusals() throws Exception {
        Activity reset = openResetPassword(Host.login("1002", "ravi@123"));
        // An empty current password is refused on the field itself, before any request.
        changePassword(reset, "", "x", "x");
        assertEquals("Field Cannot Be Empty", ((EditText) reset.findViewById(R.id.edtCurrentpassword)).getError().toString());
        // Mismatched new and confirm fields are also refused locally with a field error.
        changePassword(reset, "ravi@123", "ravi#456", "ravi#457");
        assertEquals("Passwords Doesn't Match", ((EditText) reset.findViewById(R.id.edtConfirmNewPassword)).getError().toString());
        // A wrong old password is sent and refused by the server: a toast, and no dialog.
        changePassword(reset, "wrong", "ravi#456", "ravi#456");
        Host.waitFor(() -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // From here the server fails every UpdatePassword call, so even a correct change ends with
        // the network toast and no dialog.
        failUpdatePassword();
        changePassword(reset, "ravi@123", "ravi#456", "ravi#456");
        Host.waitFor(() -> "Internet Problem.Please try again...".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void passwordFragmentTakesAnErrorReplyAndOneAfterItIsLeft() throws Exception {
        Host.login("1002", "ravi@123");
        // A bare FragmentActivity hosts the fragment on its own, outside the reset password
        // screen.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ResetpasswordFragment fragment = new ResetpasswordFragment();
        // commitNow attaches the fragment's views at once, so changePassword finds its fields
        // through the host activity.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        failUpdatePassword();
        changePassword(screen, "ravi@123", "ravi#456", "ravi#456");
        Host.waitFor(() -> "Internet Problem.Please try again...".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the fragment's progress dialog, now dismissed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing()); // the progress, no logout prompt

        // Resets the server to its seed, which clears the failing list, so the next change
        // succeeds.
        Host.startServer();
        changePassword(screen, "ravi@123", "ravi#456", "ravi#456");
        // The fragment is removed before its reply comes; awaitReplies waits until OkHttp runs no
        // calls and then idles the main thread, so the reply is handled by the removed fragment.
        screen.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        Host.awaitReplies(); // the reply reaches the left fragment
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private static void failUpdatePassword() throws Exception {
        // The seed's "failing" array names the calls the server answers with a failure; Host.seed
        // resets the server to the seed plus this entry.
        Host.seed(seed -> seed.add("failing", JsonParser.parseString("[\"UpdatePassword\"]")));
    }

    @Test
    public void logoutEmptiesTheLocalDataAndReturnsToLogin() {
        Activity home = Host.login("1002", "ravi@123");
        shadowOf(home).clickMenuItem(R.id.action_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to Logout?", shadowOf(dialog).getTitle().toString());
        clickYes(dialog);
        // Confirming the logout opens the login screen and leaves no logged-in user in the local
        // data.
        assertTrue(Host.next(home) instanceof LoginActivity);
        assertFalse(new UserAccess().isLogin());
        // A fresh start also lands on login, since no user is stored.
        assertTrue(Host.launch() instanceof LoginActivity);
        // Opening the home screen directly with no user finishes it at once and starts the login
        // screen.
        Activity stale = Host.open(new Intent(home, HomeActivity.class));
        assertTrue(stale.isFinishing());
        assertTrue(Host.next(stale) instanceof LoginActivity);
    }

    @Test
    public void aNewerVersionPromptsAnUpdateAndAnInactiveUserIsLoggedOut() throws Exception {
        // The server reports version 2 while the installed one is 1, so the login shows the update
        // prompt.
        Host.seed(seed -> seed.getAsJsonObject("settings").addProperty("androidVersion", "2"));
        Host.login("1002", "ravi@123");
        AlertDialog update = dialogTitled("New Version Available");
        assertEquals("Update", update.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        // Marks the seed's second employee inactive; the relaunch, still logged in, then shows
        // Access Denied, and confirming it logs out.
        Host.seed(seed -> seed.getAsJsonArray("employees").get(1).getAsJsonObject().addProperty("active", "0"));
        Activity again = Host.launch();
        clickYes(dialogTitled("Access Denied"));
        assertTrue(Host.next(again) instanceof LoginActivity);
        assertFalse(new UserAccess().isLogin());
    }

    /**
     * Polls because the dialog appears only after a reply; String.valueOf turns a missing title
     * into "null" instead of throwing.
     */
    private static AlertDialog dialogTitled(String title) {
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling runs whatever the button's listener posted, such as starting the next screen, before
     * the caller checks.
     */
    private static void clickYes(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity openResetPassword(Activity home) {
        shadowOf(home).clickMenuItem(R.id.action_reset_password);
        Activity reset = Host.next(home);
        assertTrue(reset instanceof ResetpasswordActivity);
        return reset;
    }

    /**
     * Fills all three fields and taps Change; it works for any activity whose views hold these
     * ids, including the fragment's host.
     */
    private static void changePassword(Activity reset, String old, String typed, String confirmed) {
        ((EditText) reset.findViewById(R.id.edtCurrentpassword)).setText(old);
        ((EditText) reset.findViewById(R.id.edtNewPassword)).setText(typed);
        ((EditText) reset.findViewById(R.id.edtConfirmNewPassword)).setText(confirmed);
        reset.findViewById(R.id.btnChange).performClick();
    }

    private static List<String> tiles(Activity home) {
        // The grid's adapter items are the tile labels, read in display order.
        ListAdapter adapter = ((GridView) home.findViewById(R.id.grid_view_image_text)).getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            labels.add((String) adapter.getItem(i));
        }
        return labels;
    }

    private static void clickTile(Activity home, String label) {
        GridView grid = home.findViewById(R.id.grid_view_image_text);
        // Clicking by the label's adapter position with a null view runs the grid's item listener
        // as a tap would.
        grid.performItemClick(null, tiles(home).indexOf(label), 0);
    }

    /** The count shown on the Approvals tile as the grid's adapter draws it, "" when hidden. */
    static String badge(Activity home) {
        GridView grid = home.findViewById(R.id.grid_view_image_text);
        // getView builds a fresh tile for the Approvals position, so the count reflects the
        // adapter's current data without any layout pass.
        View tile = grid.getAdapter().getView(tiles(home).indexOf("Approvals"), null, grid);
        TextView count = tile.findViewById(R.id.txtCount);
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }
}
