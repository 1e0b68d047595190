/*
 * Covers the approval side of comp-off. Requests are filed either through the apply screen (via
 * CoffApplicationTest helpers) or by posting JSON directly to the server. An approver's list is
 * opened from Approvals, then the details and save screens, where the request is approved or
 * rejected with a confirmed dialog. The test then logs out and in as the applicant to read the
 * decision in C-Off Status. Users are switched through the home menu's logout, so the order is:
 * apply, switch to the approver, decide, switch back.
 */
package com.alvanix.hrms;

import static com.alvanix.hrms.CoffApplicationTest.TODAY;
import static com.alvanix.hrms.CoffApplicationTest.firstRow;
import static com.alvanix.hrms.CoffApplicationTest.text;
import static com.alvanix.hrms.Host.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.activities.approvals.coff_approvals.COffApproval;
import com.alvanix.hrms.activities.approvals.coff_approvals.CoffApprovalDetails;
import com.alvanix.hrms.activities.approvals.coff_approvals.CoffSaveDetails;
import com.alvanix.hrms.activities.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** The approver lists, opens and decides comp-off requests; the applicant sees the decision. */
@RunWith(RobolectricTestRunner.class)
public class CoffApprovalTest {

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void approvingARequestShowsApprovedInTheApplicantsStatus() {
        Activity coff = CoffApplicationTest.openCoff("1002", "ravi@123");
        CoffApplicationTest.proceed(coff, TODAY);
        ((CheckBox) ((LinearLayout) coff.findViewById(R.id.lncontainer)).getChildAt(0).findViewById(R.id.checkbox)).performClick();
        CoffApplicationTest.fillAndSubmit(coff, 1, "Asha covers the counter");
        // getNextStartedActivity removes the status screen's intent from the queue, so it is never
        // opened.
        Host.waitFor(() -> shadowOf(coff).getNextStartedActivity() != null); // the applicant's status

        // Employee 1001 approves 1002's request, so the test logs out and logs in as 1001.
        Activity list = coffApprovals(switchTo("1001", "asha@123"));
        View row = firstRow(list);
        assertEquals("Ravi Kumar", text(row, R.id.txtName));
        assertEquals(TODAY.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(row, R.id.txtLeaveDays));
        // The row shows the applicant, the avail date and the worked date ticked at apply time,
        // here the first one.
        assertEquals("05-01-2025", text(row, R.id.txtEntitle));
        Activity after = decide(list, "A");
        assertTrue(ShadowToast.showedToast("Approved Successfully"));
        View empty = after.findViewById(R.id.empty_view);
        // With the only request decided, the list shows its empty view.
        Host.waitFor(() -> empty.getVisibility() == View.VISIBLE);

        assertEquals("Approved", applicantsStatus("1002", "ravi@123"));
    }

    @Test
    public void rejectingARequestShowsRejectedInTheApplicantsStatus() throws Exception {
        // Files employee 1004's request straight to the server, with a half-day worked date.
        apply("1004", "2025-02-16", "Half Day");
        Activity list = coffApprovals(Host.login("1001", "asha@123"));
        decide(list, "R");
        assertTrue(ShadowToast.showedToast("Rejected Successfully"));
        assertEquals("Rejected", applicantsStatus("1004", "karthik@123"));
    }

    @Test
    public void anApproverSeesOnlyThePendingRequestsOfTheirOwnEmployees() throws Exception {
        // Two requests are filed; user 1002 is the approver only for 1005's request, not for their
        // own.
        apply("1002", "2025-01-05", "Full Day");
        apply("1005", "2025-03-02", "Full Day");
        Activity home = Host.login("1002", "ravi@123");
        // The home badge shows one pending request before the list is opened.
        Host.waitFor(() -> HomeTest.badge(home).equals("1"));
        Activity list = coffApprovals(home);
        View row = firstRow(list);
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("Divya Nair", text(row, R.id.txtName));
    }

    @Test
    public void aDayWithoutItsWorkedDateOrNoDaysAtAllCanStillBeDecided() throws Exception {
        // Adds a pending COff application with no worked dates to the seed, so the save screen
        // gets no days; it must still be rejectable.
        Host.seed(seed -> seed.getAsJsonArray("applications").add(com.google.gson.JsonParser.parseString("{\"id\":9,\"type\":\"COff\","
                + "\"empCode\":\"1002\",\"status\":\"Pending\",\"appliedOn\":\"2025-01-06\",\"availDate\":\"2025-01-10\",\"session\":\"1\",\"reasonCode\":\"102\"}")));
        Activity list = decide(coffApprovals(Host.login("1001", "asha@123")), "R");
        assertTrue(ShadowToast.showedToast("Rejected Successfully"));
        // a request whose days come back empty (one the server does not have)
        Activity save = Host.open(new Intent(list, CoffSaveDetails.class).putExtra("EmpCode", "1002").putExtra("TRN_CODE", "0"));
        save.findViewById(R.id.btnReject).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the screen still returns to the approval list.
        assertTrue(Host.opened(save) instanceof COffApproval);
    }

    private static Activity coffApprovals(Activity home) {
        Activity list = tile(tile(home, "Approvals"), "C-Off Approval");
        assertTrue(list instanceof COffApproval);
        return list;
    }

    /**
     * Opens the first request, checks its details, goes on to the save screen and approves ("A")
     * or rejects it with a comment; returns the list it then opens.
     */
    private static Activity decide(Activity list, String decision) {
        // Tapping a row starts the details screen, which Host.next opens.
        firstRow(list).performClick();
        Activity details = Host.next(list);
        assertTrue(details instanceof CoffApprovalDetails);
        TextView reason = details.findViewById(R.id.txtReason);
        // Reason text appears only once the details have loaded.
        Host.waitFor(() -> reason.getText().length() > 0);
        details.findViewById(R.id.btnNext).performClick();
        Activity save = Host.next(details);
        assertTrue(save instanceof CoffSaveDetails);
        ListView dates = save.findViewById(R.id.list_view);
        // The dates list gets its adapter once the save screen has loaded its days.
        Host.waitFor(() -> dates.getAdapter() != null);
        ((EditText) save.findViewById(R.id.edtComments)).setText("Enjoy the day");
        save.findViewById(decision.equals("A") ? R.id.btnApprove : R.id.btnReject).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek leaves the intent queued for Host.next to open.
        Host.waitFor(() -> shadowOf(save).peekNextStartedActivity() != null);
        Activity after = Host.next(save);
        assertTrue(after instanceof COffApproval);
        return after;
    }

    /** Logs the current user out from the home screen's menu and logs the other one in. */
    private static Activity switchTo(String empCode, String password) {
        Activity home = Host.launch();
        // Logout asks for confirmation; the positive button confirms it.
        shadowOf(home).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the confirmation's handling before the login screen is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Host.next(home) instanceof LoginActivity);
        return Host.login(empCode, password);
    }

    /** The status of the applicant's latest request, as C-Off Status shows it. */
    private static String applicantsStatus(String empCode, String password) {
        // Logs in as the applicant and reads the status of the first row in C-Off Status.
        Activity status = tile(tile(switchTo(empCode, password), "Applications"), "C-Off Status");
        return text(firstRow(status), R.id.txtStatus);
    }

    /** Files a request for today as the apply screen posts it. */
    private static void apply(String empCode, String worked, String dayStatus) throws Exception {
        // The server's dates use "dd-MMM-yyyy" in English, e.g. 05-Mar-2025; the same day serves
        // as both applied and avail date.
        String today = TODAY.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
        // COFFDT carries one ticked worked day, with its date and Full/Half Day status.
        String json = "{\"colaEmpCode\":\"" + empCode + "\",\"colaDateOfApp\":\"" + today + "\",\"colaAvailDate\":\"" + today
                + "\",\"colaAvailDateFDHD\":\"1\",\"colaLevCode\":0,\"colaReasonCode\":\"102\",\"colaAddress\":\"No Address\","
                + "\"colaPhoneNo\":\"9840000000\",\"colaRemarks\":\"No Remarks\",\"colaWorkHandOver\":\"Team lead\","
                + "\"COFFDT\":[{\"EntitleDate\":\"" + worked + "\",\"DTStatus\":\"" + dayStatus + "\",\"CheckStatus\":true}]}";
        HttpURLConnection post = (HttpURLConnection) new URL("http://api.example/Service1.svc/InsertCoff").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The body is a JSON string, so the expected text keeps its surrounding quotes.
        assertEquals("\"Application saved successfully\"", new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
