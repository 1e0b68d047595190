/*
 * Robolectric tests cover the approver's screens. Each test puts requests straight into the server
 * with ApplicationsTest.request and post. An approver then logs in and decides them through the
 * approval list, the details screen and the save screen, and the applicant's status list or server
 * queries confirm the result. The helpers follow that order: saveScreen reaches the day list, tick
 * and the select-all checkbox pick days, and confirm accepts the dialog. status then logs out and
 * reads the applicant's list.
 */
package com.alvanix.hrms;

import static com.alvanix.hrms.ApplicationsTest.get;
import static com.alvanix.hrms.ApplicationsTest.post;
import static com.alvanix.hrms.ApplicationsTest.request;
import static com.alvanix.hrms.ApplicationsTest.rowWith;
import static com.alvanix.hrms.ApplicationsTest.texts;
import static com.alvanix.hrms.Host.opened;
import static com.alvanix.hrms.Host.text;
import static com.alvanix.hrms.Host.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.activities.approvals.coff_approvals.COffApproval;
import com.alvanix.hrms.activities.approvals.leave_approvals.LeaveApproval;
import com.alvanix.hrms.activities.approvals.leave_approvals.LeaveSaveDetails;
import com.alvanix.hrms.activities.approvals.onduty_approvals.OnDutySaveDetails;
import com.alvanix.hrms.activities.approvals.wfh_approvals.WFH_SaveDetails;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.activities.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The approver's side: leave, on-duty and WFH approvals and the previous approvals. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {

    /**
     * Every test uses the server, through post and get or through the screens, so it is started
     * first.
     */
    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void approvalsHomeCountsTheRequestsWaitingForTheApprover() throws Exception {
        post("InsertLeave", request("1002", "1", 1, 2));
        // Both requests wait for approver 1001: the leave of 1002 and the WFH of 1004.
        post("InsertWorkFromHome", request("1004", "21", 8, 8));
        Activity approvals = tile(Host.login("1001", "asha@123"), "Approvals");
        Host.waitFor(() -> !badge(approvals, "WFH Approval").isEmpty());
        assertEquals("1", badge(approvals, "WFH Approval"));
        String leaves = get("getLeaveApprovalList?empCode=1001");
        assertTrue(leaves.contains("\"laLeaveFrom\":\"2027-03-01\""));
        // Splitting on the "laCode" key counts its occurrences: two occurrences give three parts,
        // hence "2". The Leave Approval badge must equal the server's pending count.
        assertEquals(String.valueOf(leaves.split("\"laCode\"").length - 1), badge(approvals, "Leave Approval"));
    }

    // ---- leave

    @Test
    public void approvingOneDayRejectsTheOtherAndTakesOnlyThatDay() throws Exception {
        post("InsertLeave", request("1002", "1", 1, 2));
        Activity list = tile(tile(Host.login("1001", "asha@123"), "Approvals"), "Leave Approval");
        assertEquals(List.of("Ravi Kumar", "Days :2.0", "Casual Leave", "DOA : 17-12-2026", "01-03-2027 - 02-03-2027"),
                rowWith(list, "01-03-2027 - 02-03-2027"));
        Activity details = open(list, "01-03-2027 - 02-03-2027");
        // The reason and handover come from the posted request, which sets them; the details load
        // after the screen opens, hence the wait.
        Host.waitFor(() -> text(details, R.id.txtReason).equals("Personal work"));
        assertEquals("Meena", text(details, R.id.txtHandOver));
        details.findViewById(R.id.btnNext).performClick();
        Activity save = Host.next(details);
        assertTrue(save instanceof LeaveSaveDetails);

        // Only the first of the two dates is ticked.
        tick(save, 0);
        save.findViewById(R.id.btnSubmit).performClick();
        // Submitting with some dates unticked asks for confirmation and rejects the unticked ones.
        assertEquals("You have selected 1 out of 2 dates for Approval. Unseleted dates will be marked as Rejected", confirm());
        Activity after = opened(save);
        assertTrue(ShadowToast.showedToast("Approved Successfully"));
        assertTrue(after instanceof LeaveApproval);
        RecyclerView rows = after.findViewById(R.id.recyclerView);
        // Waits until the list has rows or shows its empty view, either of which means it has
        // loaded.
        Host.waitFor(() -> rows.getChildCount() > 0 || after.findViewById(R.id.empty_view).isShown());
        assertFalse(texts(rows).contains("01-03-2027 - 02-03-2027"));

        // Only the approved day is taken: 5.0, one day more than the 4.0 left after a full
        // rejection, with closing falling from 8.0 to 7.0.
        assertTrue(get("getLeaveBalanceDetails?empCode=1002&fromDate=x").contains(
                "\"leaveName\":\"Casual Leave\",\"leaveOpening\":12.0,\"leaveTaken\":5.0,\"leaveClosing\":7.0,"));
        assertEquals("Approved", status("1002", "ravi@123", "Application Status", "01-03-2027   to   02-03-2027"));
    }

    @Test
    public void rejectingRejectsEveryDayAndTakesNothing() throws Exception {
        post("InsertLeave", request("1002", "1", 1, 2));
        Activity save = saveScreen("1001", "asha@123", "Leave Approval", "01-03-2027 - 02-03-2027");
        // Reject rejects every date, whatever is ticked; the tick on the second date does not
        // change the count.
        tick(save, 1);
        save.findViewById(R.id.btnCancel).performClick();
        assertEquals("All 2 dates will be Rejected", confirm());
        opened(save);
        assertTrue(ShadowToast.showedToast("Rejected Successfully"));
        assertTrue(get("getLeaveBalanceDetails?empCode=1002&fromDate=x").contains("\"leaveName\":\"Casual Leave\",\"leaveOpening\":12.0,\"leaveTaken\":4.0,\"leaveClosing\":8.0,"));
        assertTrue(get("getLeavePreviousList?empCode=1002").contains("\"LeaveStatus\":\"Rejected\""));
    }

    @Test
    public void decidedRequestShowsInPreviousApprovalsForItsMonth() throws Exception {
        post("InsertLeave", request("1002", "1", 1, 2));
        // The approval is posted straight to the server with both days approved, using the request
        // code that leaveId finds.
        post("ApproveLeave", "{\"LeaveHD\":{\"laCode\":\"" + leaveId("1001", "1002", "2027-03-01") + "\",\"laEmpCode\":\"1002\",\"ApproveStatus\":\"A\",\"AppComments\":\"No Comments\",\"AppUser\":\"1001\"},"
                + "\"LeaveDT\":[{\"laDate\":\"2027-03-01\",\"Approve\":\"true\"},{\"laDate\":\"2027-03-02\",\"Approve\":\"true\"}]}");
        Activity previous = tile(tile(Host.login("1001", "asha@123"), "Approvals"), "Previous Approval Status");
        // The month is picked before the employee.
        ApplicationsTest.select(previous, R.id.monthListSpinner, "March 2027");
        ApplicationsTest.select(previous, R.id.employeeSpinner, "Ravi Kumar");
        assertTrue(rowWith(previous, "01-03-2027   to   02-03-2027").containsAll(List.of("Ravi Kumar", "Casual Leave",
                "Days : 2.0", "DOA : 17-12-2026", "Approved")));
    }

    @Test
    public void aDecidedRequestWithoutItsApplicationDateShowsNoOtherDates() throws Exception {
        // The first seeded application is marked approved and loses its application date.
        Host.seed(seed -> {
            com.google.gson.JsonObject leave = seed.getAsJsonArray("applications").get(0).getAsJsonObject();
            leave.addProperty("status", "Approved");
            leave.remove("dateOfApp");
        });
        Activity previous = tile(tile(Host.login("1001", "asha@123"), "Approvals"), "Previous Approval Status");
        ApplicationsTest.select(previous, R.id.monthListSpinner, "December 2026");
        ApplicationsTest.select(previous, R.id.employeeSpinner, "Ravi Kumar");
        // With no application date, the DOA label shows empty.
        assertTrue(rowWith(previous, "Approved").contains("DOA : "));
    }

    @Test
    public void openedWithNobodyLoggedInTheListGivesWayToLogin() {
        Host.launch(); // the login screen
        for (Class<? extends Activity> screen : List.of(LeaveApproval.class, COffApproval.class)) {
            // Created with nobody logged in, each list finishes itself and starts the login
            // screen.
            Activity list = Robolectric.buildActivity(screen).create().get();
            assertTrue(list.isFinishing());
            assertTrue(Host.next(list) instanceof LoginActivity);
        }
    }

    // ---- on duty and work from home

    @Test
    public void approvedOnDutyShowsApprovedToTheApplicant() throws Exception {
        post("InsertOnduty", request("1004", "20", 1, 2));
        Activity save = saveScreen("1001", "asha@123", "On Duty Approval", "01-03-2027 - 02-03-2027");
        // Going by the confirmation it leads to, this checkbox selects every date.
        save.findViewById(R.id.checkbox).performClick();
        save.findViewById(R.id.btnSubmit).performClick();
        assertEquals("You have selected all the dates for Approval", confirm());
        opened(save);
        assertTrue(ShadowToast.showedToast("Approved Successfully"));
        assertEquals("Approved", status("1004", "karthik@123", "Application Status", "01-03-2027   to   02-03-2027"));
    }

    @Test
    public void rejectedOnDutyShowsRejectedToTheApplicant() throws Exception {
        post("InsertOnduty", request("1004", "20", 1, 2));
        Activity save = saveScreen("1001", "asha@123", "On Duty Approval", "01-03-2027 - 02-03-2027");
        tick(save, 0);
        save.findViewById(R.id.btnCancel).performClick();
        confirm();
        opened(save);
        assertTrue(ShadowToast.showedToast("Rejected Successfully"));
        assertEquals("Rejected", status("1004", "karthik@123", "Application Status", "01-03-2027   to   02-03-2027"));
    }

    @Test
    public void approvedWfhShowsApprovedToTheApplicant() throws Exception {
        post("InsertWorkFromHome", request("1005", "21", 8, 10));
        // The WFH request of 1005 goes to approver 1002.
        Activity save = saveScreen("1002", "ravi@123", "WFH Approval", "08-03-2027 - 10-03-2027");
        save.findViewById(R.id.checkbox).performClick();
        save.findViewById(R.id.btnSubmit).performClick();
        confirm();
        opened(save);
        assertTrue(ShadowToast.showedToast("Approved Successfully"));
        assertEquals("Approved", status("1005", "divya@123", "WFH Status", "08-03-2027   to   10-03-2027"));
    }

    @Test
    public void rejectedWfhShowsRejectedToTheApplicant() throws Exception {
        post("InsertWorkFromHome", request("1005", "21", 8, 10));
        Activity save = saveScreen("1002", "ravi@123", "WFH Approval", "08-03-2027 - 10-03-2027");
        // Only the third of three dates is ticked, yet Reject marks all 3.
        tick(save, 2);
        save.findViewById(R.id.btnCancel).performClick();
        assertEquals("All 3 dates will be Rejected", confirm());
        opened(save);
        assertTrue(ShadowToast.showedToast("Rejected Successfully"));
        assertEquals("Rejected", status("1005", "divya@123", "WFH Status", "08-03-2027   to   10-03-2027"));
    }

    @Test
    public void rejectingBeforeAnyDatesShowAsksForOne() {
        Activity login = Host.launch();
        for (Class<? extends Activity> screen : List.of(OnDutySaveDetails.class, WFH_SaveDetails.class)) {
            // Opened straight from login with no request, the save screens refuse Reject with a
            // toast.
            Host.open(new Intent(login, screen)).findViewById(R.id.btnCancel).performClick();
            assertEquals("Select Atleast One item", ShadowToast.getTextOfLatestToast());
        }
    }

    // ---- helpers

    /** The count on a tile of the approvals home, "" when hidden. */
    private static String badge(Activity approvals, String label) {
        GridView grid = approvals.findViewById(R.id.grid_view);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i).equals(label)) {
                // The tile is built from the adapter, not read from the grid's children, so a tile
                // is found even when it is not laid out.
                TextView count = grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtCount);
                return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
            }
        }
        throw new AssertionError("no tile " + label);
    }

    /** Opens the request of an approval list that shows these dates. */
    private static Activity open(Activity list, String dates) {
        // Waits until the row is shown; every matching row is then clicked.
        rowWith(list, dates);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(dates)) {
                rows.getChildAt(i).performClick();
            }
        }
        return Host.next(list);
    }

    /** Logs the approver in and opens the days of the request with these dates in the given approval list. */
    static Activity saveScreen(String approver, String password, String approvals, String dates) {
        Activity details = open(tile(tile(Host.login(approver, password), "Approvals"), approvals), dates);
        // A non-empty reason shows the request details have loaded, so Next can go on.
        Host.waitFor(() -> !text(details, R.id.txtReason).isEmpty());
        details.findViewById(R.id.btnNext).performClick();
        Activity save = Host.next(details);
        ListView days = save.findViewById(R.id.list_view);
        // The day list loads after the screen opens, so callers get it only once it has an
        // adapter.
        Host.waitFor(() -> days.getAdapter() != null);
        return save;
    }

    /** Ticks one date's Approve box. */
    static void tick(Activity save, int position) {
        ListView dates = save.findViewById(R.id.list_view);
        Host.waitFor(() -> dates.getAdapter() != null);
        ((ViewGroup) dates.getAdapter().getView(position, null, dates)).findViewById(R.id.chkApprove).performClick();
    }

    /** The request code of the approver's pending leave of this employee from this date. */
    private static String leaveId(String approver, String empCode, String from) throws Exception {
        // The pattern needs the fields in the order the server lists them: request code, employee,
        // application date, then from-date. It captures the code's digits.
        Matcher m = Pattern.compile("\"laCode\":\"(\\d+)\",\"laEmpCode\":\"" + empCode + "\",\"laDateOfApp\":\"[^\"]*\",\"laLeaveFrom\":\"" + from + "\"")
                .matcher(get("getLeaveApprovalList?empCode=" + approver));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Confirms the decision dialog and returns its message. */
    static String confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the button is clicked, since the click closes the dialog.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return message;
    }

    /** Logs out, logs the applicant in and returns the status of the request with these dates in a status list. */
    private static String status(String empCode, String password, String statusTile, String dates) {
        // Launching leads to the home screen while the approver is still logged in, so the logout
        // menu can be used.
        HomeActivity home = (HomeActivity) Host.launch();
        home.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the looper so the logout finishes and the login screen is started before the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.next(home) instanceof LoginActivity);
        Activity status = tile(ApplicationsTest.applications(empCode, password), statusTile);
        // Element 1 of the row is its status.
        return rowWith(status, dates).get(1);
    }
}
