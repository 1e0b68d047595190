/*
 * Robolectric tests drive the employee's own apply and status screens through their views, and
 * check both what the screens show and what the local test server holds. Before each test the
 * server is started through Host. A test then logs in through the Applications tile and walks a
 * form with the helpers at the end of the class. pick and select set dates and spinner items, fill
 * runs the whole date-and-reason step, and request and post put requests straight into the server.
 * rowWith and texts read the shown texts of list rows. All form dates are days of one fixed month,
 * set in pick.
 */
package com.alvanix.hrms;

import static com.alvanix.hrms.Host.opened;
import static com.alvanix.hrms.Host.text;
import static com.alvanix.hrms.Host.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.activities.applications.leave.LeaveApplication;
import com.alvanix.hrms.activities.applications.leave.LeaveApplicationStatus;
import com.alvanix.hrms.activities.applications.leave.LeaveHomeActivity;
import com.alvanix.hrms.activities.applications.onduty.OnDutyApplication;
import com.alvanix.hrms.activities.applications.onduty.OnDutyApplicationStatus;
import com.alvanix.hrms.activities.applications.wfh.WFHApplication;
import com.alvanix.hrms.activities.applications.wfh.WFHApplicationStatus;
import com.alvanix.hrms.db.access.LeaveAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The employee's own applications: leave balance, leave, on-duty and WFH forms, status lists. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest {

    /**
     * Every test talks to the server, either through the screens or through post and get, so it is
     * started before each one.
     */
    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    // ---- leave

    @Test
    public void balanceShowsTheSeededBalancesAndKeepsThem() {
        Activity balance = tile(applications("1004", "karthik@123"), "Leave Balance");
        assertTrue(balance instanceof LeaveHomeActivity);
        ViewGroup rows = balance.findViewById(R.id.lncontainer);
        // The rows appear only after the balance arrives, so the test waits for a leave name
        // before it reads them.
        Host.waitFor(() -> texts(rows).contains("Casual Leave"));
        // Each closing value is the opening minus the taken days, e.g. 12.0 − 6.0 gives the 6.0
        // shown for Casual Leave.
        assertTrue(texts(rows).containsAll(List.of("Casual Leave", "Taken : 6.0", "LeaveOpening : 12.0",
                "LeaveClosing : 6.0", "LeaveApplied : 0.0", "Earned Leave", "LeaveClosing : 15.0")));
        // Opening the screen leaves exactly two balance rows in local storage, one for each leave
        // kind shown.
        assertEquals(2, new LeaveAccess().getLeaveBalance().size());
        new LeaveAccess().insertLeaveDetails(new ArrayList<>()); // a sync that brought no details
        // Inserting an empty detail list yields no details of kind "leave" and does not fail.
        assertTrue(new LeaveAccess().getLeaveDetails("leave").isEmpty());
    }

    @Test
    public void applicationsNeedALeaveAuthority() {
        Activity apps = applications("1006", "suresh@123");
        AdapterView<?> grid = apps.findViewById(R.id.grid_view);
        // Grid position 1 is clicked directly. For employee 1006 the test expects the refusal
        // toast instead of an opened form.
        grid.performItemClick(null, 1, 1);
        assertEquals("Leave Authority not set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void twoDayLeaveIsAcceptedAndCountsAsApplied() {
        Activity apps = applications("1004", "karthik@123");
        // Waits until approver 1001 is in the shared preferences before the form is used, so the
        // submit does not run ahead of it.
        Host.waitFor(() -> "1001".equals(new SharedPreferenceManager(apps).getApproverId()));
        Activity form = tile(apps, "Leave Application");
        assertTrue(form instanceof LeaveApplication);
        fill(form, 1, 2, null, "Personal work");
        // Two full days give "2.0"; the half-day on-duty test below shows how a session changes
        // this.
        assertEquals("2.0", text(form, R.id.txtNoofLeaves));
        ((EditText) form.findViewById(R.id.edtWorkHandover)).setText("Meena");
        form.findViewById(R.id.btnSubmit).performClick();
        Activity status = opened(form);
        assertTrue(ShadowToast.showedToast("Application saved successfully"));
        assertTrue(status instanceof LeaveApplicationStatus);
        // Element 1 of a status row's texts is the status, after the leave name.
        assertEquals("Pending", rowWith(status, "01-03-2027   to   02-03-2027").get(1));

        Activity balance = Host.open(new Intent(status, LeaveHomeActivity.class));
        ViewGroup rows = balance.findViewById(R.id.lncontainer);
        // Applying adds the days to LeaveApplied only: after the two-day application, LeaveClosing
        // stays 6.0.
        Host.waitFor(() -> texts(rows).contains("LeaveApplied : 2.0"));
        assertTrue(texts(rows).contains("LeaveClosing : 6.0"));
    }

    @Test
    public void statusListsOwnRequests() throws Exception {
        Activity apps = applications("1002", "ravi@123");
        // The request goes straight to the server, bypassing the form. Its DOA is the fixed
        // application day inside request, not today.
        post("InsertLeave", request("1002", "1", 2, 3));
        Activity status = tile(apps, "Application Status");
        // A status row's texts read in this order: leave name, status, date range, days, DOA.
        assertEquals(List.of("Casual Leave", "Pending", "02-03-2027   to   03-03-2027", "Days : 2.0", "DOA : 17-12-2026"),
                rowWith(status, "02-03-2027   to   03-03-2027"));
    }

    @Test
    public void leaveBeyondTheBalanceIsRefused() {
        Activity apps = applications("1002", "ravi@123");
        // Without a stored balance the server refuses it.
        Activity form = tile(apps, "Leave Application");
        select(form, R.id.spinnerLeaveType, "Sick Leave");
        // Days 1 to 6 are six days, one more than the 5.0 the server reports left for Sick Leave.
        pick(form, R.id.edtFromDate, 1);
        pick(form, R.id.edtToDate, 6);
        form.findViewById(R.id.btn_proceed).performClick();
        Host.waitFor(() -> form.findViewById(R.id.txtError).isShown());
        assertEquals("Not enough Sick Leave balance: 5.0 day(s) left", text(form, R.id.txtError));

        // With the balance seen, the screen refuses it itself.
        form.onBackPressed();
        // Going back from the form leads to the Applications screen, and opening Leave Balance
        // from it stores the balances locally. The wait makes sure both rows are stored before the
        // form is opened again.
        Activity balance = tile(Host.next(form), "Leave Balance");
        Host.waitFor(() -> new LeaveAccess().getLeaveBalance().size() == 2);
        balance.onBackPressed();
        Activity again = tile(Host.next(balance), "Leave Application");
        select(again, R.id.spinnerLeaveType, "Sick Leave");
        pick(again, R.id.edtFromDate, 1);
        pick(again, R.id.edtToDate, 6);
        // Once the balance is known, the screen flags the dates as soon as they are picked, before
        // any server check.
        assertEquals("Not enough Leave", text(again, R.id.txtErrorInfo));
        again.findViewById(R.id.btn_proceed).performClick();
        assertEquals("Select valid leave type", ShadowToast.getTextOfLatestToast());
        // The day-by-day details stay hidden after the refusal, so no submit is possible.
        assertFalse(again.findViewById(R.id.ll_leave_details).isShown());
    }

    @Test
    public void submitWithoutReasonIsRefused() throws Exception {
        Activity form = tile(applications("1002", "ravi@123"), "Leave Application");
        fill(form, 1, 2, null, null);
        ((EditText) form.findViewById(R.id.edtWorkHandover)).setText("Meena");
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Reason", ShadowToast.getTextOfLatestToast());
        // Nothing was stored: the employee's previous list on the server has no entry for the
        // first picked day.
        assertFalse(get("getLeavePreviousList?empCode=1002").contains("2027-03-01"));
    }

    // ---- on duty

    @Test
    public void onDutyWithAHalfDayShowsPendingInApplicationStatus() {
        Activity form = tile(applications("1004", "karthik@123"), "On Duty");
        assertTrue(form instanceof OnDutyApplication);
        fill(form, 1, 2, "First Half", "Customer visit");
        // "First Half" on the first day makes it a half day, so days 1 and 2 give 0.5 + 1.0 = 1.5.
        assertEquals("1.5", text(form, R.id.txtNoofLeaves));
        // The first day row reads date, weekday and session.
        assertEquals(List.of("01-03-2027", "Monday", "First Half"), texts(((ViewGroup) form.findViewById(R.id.lncontainer)).getChildAt(0)));
        ((EditText) form.findViewById(R.id.edtWorkHandover)).setText("Ravi");
        form.findViewById(R.id.btnSubmit).performClick();
        Activity status = opened(form);
        // On-duty requests are listed on the leave status screen; there is no on-duty screen of
        // their own here.
        assertTrue(status instanceof LeaveApplicationStatus);
        // The form stamps the day it was submitted, so the DOA is today's date in the same form.
        assertEquals(List.of("On Duty", "Pending", "01-03-2027   to   02-03-2027", "Days : 1.5", "DOA : " + today()),
                rowWith(status, "01-03-2027   to   02-03-2027"));
    }

    @Test
    public void onDutyAndLeaveSubmitWaitForTheNewDatesToBeChecked() {
        Activity apps = applications("1004", "karthik@123");
        for (String[] screen : new String[][] {{"On Duty", "Customer visit"}, {"Leave Application", "Personal work"}}) {
            Activity form = tile(apps, screen[0]);
            fill(form, 1, 2, null, screen[1]);
            ((EditText) form.findViewById(R.id.edtWorkHandover)).setText("Ravi");
            // The from-date is changed after the first proceed, so the days shown no longer match
            // the picked dates.
            pick(form, R.id.edtFromDate, 3);
            // Clearing the toasts makes the assertion below see only what the submit shows.
            ShadowToast.reset();
            form.findViewById(R.id.btn_proceed).performClick();
            // Submit follows proceed at once, before the check of the new dates can return, and
            // the test expects a refusal toast.
            form.findViewById(R.id.btnSubmit).performClick();
            assertEquals("Internet Problem.Please try after some time", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The French qualifier changes the device locale. The test expects both forms to save all the
     * same.
     */
    @Test
    @Config(qualifiers = "fr")
    public void onDutyAndLeaveAreSavedOnAFrenchDevice() {
        Activity apps = applications("1004", "karthik@123");
        Host.waitFor(() -> "1001".equals(new SharedPreferenceManager(apps).getApproverId()));
        // The on-duty request takes days 1 and 2 and the leave takes days 3 and 4, so the second
        // request does not clash with the first.
        for (String[] screen : new String[][] {{"On Duty", "Customer visit", "1"}, {"Leave Application", "Personal work", "3"}}) {
            Activity form = tile(apps, screen[0]);
            int day = Integer.parseInt(screen[2]);
            fill(form, day, day + 1, null, screen[1]);
            ((EditText) form.findViewById(R.id.edtWorkHandover)).setText("Ravi");
            form.findViewById(R.id.btnSubmit).performClick();
            opened(form);
            assertTrue(ShadowToast.showedToast("Application saved successfully"));
            ShadowToast.reset();
        }
    }

    @Test
    public void filesWithoutAnExtensionAreAttached() throws Exception {
        // Attaching reads from storage, so the permission is granted first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File scan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scan");
        // A two-byte file named with no extension.
        java.nio.file.Files.write(scan.toPath(), new byte[] {1, 2});
        Activity onDuty = tile(applications("1004", "karthik@123"), "On Duty");
        for (Activity form : List.of(onDuty, Host.open(new Intent(onDuty, WFHApplication.class)))) {
            // Both attachment slots are filled with the same file on each form.
            for (int slot : new int[] {R.id.layoutfile1, R.id.layoutfile2}) {
                form.findViewById(slot).performClick();
                // The slot's click starts a picker activity; receiveResult hands its intent back
                // as if the picker returned this file's URI.
                shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(scan)));
            }
            // The second slot shows the bare file name even though it has no extension.
            assertEquals("scan", text(form, R.id.txtfile2));
        }
    }

    @Test
    public void onDutyOverDaysAlreadyAppliedForIsRefused() throws Exception {
        Activity apps = applications("1004", "karthik@123");
        // Employee 1004 already has on-duty on days 1 and 2, so days 2 to 3 overlap on day 2.
        post("InsertOnduty", request("1004", "20", 1, 2));
        Activity form = tile(apps, "On Duty");
        pick(form, R.id.edtFromDate, 2);
        pick(form, R.id.edtToDate, 3);
        form.findViewById(R.id.btn_proceed).performClick();
        Host.waitFor(() -> form.findViewById(R.id.txtError).isShown());
        // The error names the first day that clashes.
        assertEquals("Already applied for On Duty on 02-Mar-2027", text(form, R.id.txtError));
        assertFalse(form.findViewById(R.id.ll_leave_details).isShown());
    }

    @Test
    public void onDutyFromAfterToIsRefused() {
        Activity form = tile(applications("1004", "karthik@123"), "On Duty");
        pick(form, R.id.edtFromDate, 5);
        // A to-date earlier than the from-date is flagged at once in the info line; proceed then
        // refuses with a toast.
        pick(form, R.id.edtToDate, 3);
        assertEquals("Invalid Dates", text(form, R.id.txtErrorInfo));
        form.findViewById(R.id.btn_proceed).performClick();
        assertEquals("To-Date must be greater than From-Date", ShadowToast.getTextOfLatestToast());
        assertFalse(form.findViewById(R.id.ll_leave_details).isShown());
    }

    @Test
    public void onDutyHistoryListsOnDutyRequests() throws Exception {
        // The seed is edited before login: the second seeded application loses its toDate, so its
        // row must still show.
        Host.seed(seed -> seed.getAsJsonArray("applications").get(1).getAsJsonObject().remove("toDate"));
        Activity home = Host.login("1004", "karthik@123");
        // An on-duty request and a leave request are posted so the history can be seen to keep the
        // first and leave out the second.
        post("InsertOnduty", request("1004", "20", 1, 1));
        post("InsertLeave", request("1004", "1", 2, 2));
        Activity history = Host.open(new Intent(home, OnDutyApplicationStatus.class));
        // Here DOA comes before Days, unlike on the leave status screen.
        assertEquals(List.of("On Duty", "Pending", "01-03-2027   to   01-03-2027", "DOA : 17-12-2026", "Days : 1.0"),
                rowWith(history, "01-03-2027   to   01-03-2027"));
        assertFalse(texts(history.findViewById(R.id.recyclerView)).contains("Casual Leave"));
        // Without a toDate the range ends in an empty part, and the seeded day count shows as "1",
        // with no decimal.
        assertEquals(List.of("On Duty", "Pending", "18-12-2026   to   ", "DOA : 16-12-2026", "Days : 1"),
                rowWith(history, "18-12-2026   to   "));
    }

    // ---- work from home

    @Test
    public void wfhForThreeDaysShowsPendingInWfhStatus() throws Exception {
        Activity form = tile(applications("1005", "divya@123"), "WFH Application");
        assertTrue(form instanceof WFHApplication);
        // Days 8 to 10 are three full days, giving "3.0".
        fill(form, 8, 10, null, "Report writing");
        ((EditText) form.findViewById(R.id.edtWorkHandover)).setText("Kumar");
        form.findViewById(R.id.btnSubmit).performClick();
        Activity status = opened(form);
        assertTrue(status instanceof WFHApplicationStatus);
        assertEquals(List.of("Work From Home", "Pending", "08-03-2027   to   10-03-2027", "Days : 3.0", "DOA : " + today()),
                rowWith(status, "08-03-2027   to   10-03-2027"));
        // The handover typed on the form reaches the server record.
        assertTrue(get("getWfhPreviousList?empCode=1005").contains("\"laWrkHandOver\":\"Kumar\""));
    }

    @Test
    public void wfhSubmitBeforeTheReasonsArriveAsksForOne() {
        Activity form = tile(applications("1005", "divya@123"), "WFH Application");
        pick(form, R.id.edtFromDate, 8);
        form.findViewById(R.id.btn_proceed).performClick();
        // Submit follows proceed at once, before the reasons have been loaded, so the test expects
        // the reason toast rather than a save.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Reason", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wfhOverlappingALeaveOrWithoutReasonIsRefused() throws Exception {
        Activity apps = applications("1005", "divya@123");
        // A leave on day 9 sits inside the WFH range 8 to 10.
        post("InsertLeave", request("1005", "1", 9, 9));
        Activity form = tile(apps, "WFH Application");
        pick(form, R.id.edtFromDate, 8);
        pick(form, R.id.edtToDate, 10);
        form.findViewById(R.id.btn_proceed).performClick();
        Host.waitFor(() -> form.findViewById(R.id.txtError).isShown());
        // The WFH check also refuses a day taken by a leave, naming the leave kind.
        assertEquals("Already applied for Casual Leave on 09-Mar-2027", text(form, R.id.txtError));

        // Days 10 and 11 clear the clash; the reason is left unpicked on purpose.
        fill(form, 10, 11, null, null);
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Reason", ShadowToast.getTextOfLatestToast());
        // No WFH request was stored: the server's list holds no request code at all.
        assertFalse(get("getWfhPreviousList?empCode=1005").contains("laCode"));
    }

    // ---- helpers

    /** Logs in and opens the Applications tile. */
    static Activity applications(String empCode, String password) {
        return tile(Host.login(empCode, password), "Applications");
    }

    /**
     * Picks dates (days of March 2027) and the first day's session (or keeps it) on an apply form,
     * proceeds and picks the reason (or none).
     */
    static void fill(Activity form, int from, int to, String firstSession, String reason) {
        // Both dates are picked before the optional session, and proceed comes only after all of
        // them.
        pick(form, R.id.edtFromDate, from);
        pick(form, R.id.edtToDate, to);
        if (firstSession != null) {
            select(form, R.id.spinnerFromStatus, firstSession);
        }
        form.findViewById(R.id.btn_proceed).performClick();
        LinearLayout days = form.findViewById(R.id.lncontainer);
        Spinner reasons = form.findViewById(R.id.spinnerReason);
        // Waits until there is one day row for each day in the range (e.g. days 1 to 2 give 2
        // rows) and the reason spinner holds more than one item.
        Host.waitFor(() -> days.getChildCount() == to - from + 1 && reasons.getAdapter() != null && reasons.getAdapter().getCount() > 1);
        if (reason != null) {
            select(form, R.id.spinnerReason, reason);
        }
    }

    static void pick(Activity form, int field, int day) {
        // Waits until both session spinners have adapters, so that dates are not picked before the
        // form has loaded them.
        Host.waitFor(() -> ((Spinner) form.findViewById(R.id.spinnerFromStatus)).getAdapter() != null
                && ((Spinner) form.findViewById(R.id.spinnerToStatus)).getAdapter() != null);
        form.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 is the third month, since DatePicker counts months from zero.
        dialog.updateDate(2027, 2, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the date-set handling finish before the caller reads the
        // form.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(Activity screen, int spinnerId, String item) {
        Spinner spinner = screen.findViewById(spinnerId);
        Host.waitFor(() -> spinner.getAdapter() != null);
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Items are matched by their toString text; if no item matches, an AssertionError is
            // thrown.
            if (spinner.getAdapter().getItem(i).toString().equals(item)) {
                spinner.setSelection(i);
                // Running the looper lets the selection's listener act before the helper returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** A request as the apply screens post it, for full days of March 2027, dated 17-Dec-2026. */
    static String request(String empCode, String levCode, int from, int to) {
        // One LeaveDT entry per day, each a full day, comma-joined; e.g. days 1 to 2 give two
        // entries, with day numbers padded to two digits.
        StringBuilder days = new StringBuilder();
        for (int d = from; d <= to; d++) {
            days.append(d > from ? "," : "").append(String.format("{\"laDate\":\"2027-03-%02d\",\"IsHalfDay\":\"0\"}", d));
        }
        // Positional arguments put the leave code into both laCode and laLevCode, and laNoOfDays
        // is the inclusive day count, e.g. 1 to 2 gives "2.0".
        return String.format("{\"LeaveHD\":{\"laCode\":\"%2$s\",\"laCreatedBy\":0,\"laEmpCode\":\"%1$s\",\"laDateOfApp\":\"17-Dec-2026\","
                + "\"laLeaveFrom\":\"%3$02d-Mar-2027\",\"laFromHalf\":\"1\",\"laLeaveTo\":\"%4$02d-Mar-2027\",\"laToHalf\":\"1\","
                + "\"laLevCode\":\"%2$s\",\"laNoOfDays\":\"%5$d.0\",\"laReasonDrop\":\"1\",\"laAddress\":\"No Address\","
                + "\"laPhoneNo\":\"9840000002\",\"laWrkHandOver\":\"Meena\",\"laRemarks\":\"No Remarks\"},\"LeaveDT\":[%6$s]}",
                empCode, levCode, from, to, to - from + 1, days);
    }

    static String post(String path, String json) throws Exception {
        // Posts the JSON to the service path and returns the whole reply.
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.example/Service1.svc/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getInputStream sends the request, and it throws on an HTTP error status, so a refused
        // post fails the test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String get(String pathAndQuery) throws Exception {
        return new String(new URL("http://api.example/Service1.svc/" + pathAndQuery).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String today() {
        // Today in the dd-MM-yyyy form the status rows use, for requests stamped at submit.
        return new java.text.SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date());
    }

    /** The texts of the row of the screen's list that shows this text, once it shows. */
    static List<String> rowWith(Activity screen, String text) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Waits until a row with the text is shown, then searches again and reads that row.
        Host.waitFor(() -> row(rows, text) != null);
        return texts(row(rows, text));
    }

    private static View row(RecyclerView rows, String text) {
        // Only rows the RecyclerView has laid out are searched, so a row outside the shown area is
        // not found.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the shown text views under a view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // INVISIBLE and GONE views are both skipped, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are read depth-first, so the texts keep their on-screen order of the
                // view tree.
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
