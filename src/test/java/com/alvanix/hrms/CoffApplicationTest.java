/*
 * Drives the C-Off Application screen as employee 1002. The test picks a date, presses Proceed to
 * get the worked days offered for it, ticks days, chooses a reason and submits. It then checks the
 * screen's checks in order, the server's refusals, and the Pending row in C-Off Status. openCoff,
 * proceed and fillAndSubmit are shared with CoffApprovalTest, and each step depends on the
 * previous one having completed.
 */
package com.alvanix.hrms;

import static com.alvanix.hrms.Host.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.activities.applications.coff.COffApplication;
import com.alvanix.hrms.activities.applications.coff.CoffApplicationStatus;
import com.alvanix.hrms.activities.ui.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** An employee applies for a comp-off and follows it in C-Off Status. */
@RunWith(RobolectricTestRunner.class)
public class CoffApplicationTest {

    /**
     * Fixed once when the class loads and imported by CoffApprovalTest, so both classes apply for
     * and expect the same day.
     */
    static final LocalDate TODAY = LocalDate.now();

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void employeeAppliesForACoffAndSeesItPending() {
        Activity coff = openCoff("1002", "ravi@123");
        proceed(coff, TODAY);
        LinearLayout dates = coff.findViewById(R.id.lncontainer);
        // Two worked days are on offer for today; the first is Sunday 05-01-2025.
        assertEquals(2, dates.getChildCount());
        assertEquals("05-01-2025", text(dates.getChildAt(0), R.id.txtDate));
        assertEquals("Sunday", text(dates.getChildAt(0), R.id.txtDayName));
        ((CheckBox) dates.getChildAt(1).findViewById(R.id.checkbox)).performClick();
        // Row 1 (26-01-2025) was ticked above, and reason position 1 is chosen; a successful save
        // starts the status screen.
        fillAndSubmit(coff, 1, "Asha covers the counter");
        Host.waitFor(() -> shadowOf(coff).peekNextStartedActivity() != null);
        assertTrue(ShadowToast.showedToast("Application saved successfully"));

        Activity status = Host.next(coff);
        assertTrue(status instanceof CoffApplicationStatus);
        View row = firstRow(status);
        // The availed date is the picked day in dd-MM-yyyy, and "Worked on" is the ticked second
        // date.
        assertEquals("Availed on : " + TODAY.format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), text(row, R.id.txtAvailDate));
        assertEquals("Worked on : 26-01-2025", text(row, R.id.txtEntitleDate));
        assertEquals("Session : Full Day", text(row, R.id.txtSession));
        assertEquals("Reason : Personal work", text(row, R.id.txtReason));
        assertEquals("Pending", text(row, R.id.txtStatus));
    }

    @Test
    public void coffStatusTileShowsNoDataBeforeAnyRequest() {
        Activity applications = tile(Host.login("1002", "ravi@123"), "Applications");
        Activity status = tile(applications, "C-Off Status");
        assertTrue(status instanceof CoffApplicationStatus);
        View noData = status.findViewById(R.id.layout_NoData);
        Host.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // With no request filed, the list adapter exists but holds zero items.
        assertEquals(0, ((RecyclerView) status.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void submitRefusesWhatTheScreenChecks() {
        Activity coff = openCoff("1002", "ravi@123");
        proceed(coff, TODAY);
        // The checks run in a fixed order: first a ticked date, then a reason, then handover, then
        // phone. Each press below clears one check to reach the next.
        coff.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Available Date", ShadowToast.getTextOfLatestToast());

        LinearLayout dates = coff.findViewById(R.id.lncontainer);
        ((CheckBox) dates.getChildAt(0).findViewById(R.id.checkbox)).performClick();
        coff.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Reason", ShadowToast.getTextOfLatestToast());

        // Reason 2 with an empty handover is refused with a field error, not a toast.
        fillAndSubmit(coff, 2, "");
        assertEquals("FIELD CANNOT BE EMPTY", ((EditText) coff.findViewById(R.id.edtWorkHandover)).getError().toString());
        ((EditText) coff.findViewById(R.id.edtLeavePhone)).setText("");
        // Once the handover is filled, the cleared phone field fails next.
        fillAndSubmit(coff, 2, "Ravi's desk to Divya");
        assertEquals("FIELD CANNOT BE EMPTY", ((EditText) coff.findViewById(R.id.edtLeavePhone)).getError().toString());
        // No activity was started, so none of these presses submitted.
        assertTrue(shadowOf(coff).peekNextStartedActivity() == null);

        // A new date's entitled dates start unticked.
        proceed(coff, TODAY.minusDays(1));
        // The new date's rows start unticked, so the first check fails again.
        coff.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please Select Available Date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverRefusesAnAppliedDateAndNoLongerOffersAUsedWorkedDay() {
        Activity coff = openCoff("1002", "ravi@123");
        // Picking a worked date itself is refused by the server, and the refusal is shown in
        // txtError.
        proceed(coff, LocalDate.of(2025, 1, 5));
        assertEquals("No C-Off balance available", ((TextView) coff.findViewById(R.id.txtError)).getText().toString());

        proceed(coff, TODAY);
        ((CheckBox) ((LinearLayout) coff.findViewById(R.id.lncontainer)).getChildAt(0).findViewById(R.id.checkbox)).performClick();
        fillAndSubmit(coff, 1, "Asha covers the counter");
        Host.waitFor(() -> shadowOf(coff).peekNextStartedActivity() != null);

        // After the submit, the same avail date is refused and the leave details are hidden.
        proceed(coff, TODAY);
        assertEquals("C-Off already applied for this date", ((TextView) coff.findViewById(R.id.txtError)).getText().toString());
        assertEquals(View.GONE, coff.findViewById(R.id.ll_leave_details).getVisibility());
        proceed(coff, TODAY.minusDays(1));
        LinearLayout dates = coff.findViewById(R.id.lncontainer);
        // The day used by the earlier submit (05-01-2025) is no longer offered, leaving only
        // 26-01-2025.
        assertEquals(1, dates.getChildCount());
        assertEquals("26-01-2025", text(dates.getChildAt(0), R.id.txtDate));
    }

    /** Logs in and opens Applications, then C-Off Application. */
    static Activity openCoff(String empCode, String password) {
        Activity coff = tile(tile(Host.login(empCode, password), "Applications"), "C-Off Application");
        assertTrue(coff instanceof COffApplication);
        Spinner session = coff.findViewById(R.id.spinnerFromStatus);
        // The session spinner getting an adapter marks that the screen has finished loading.
        Host.waitFor(() -> session.getAdapter() != null);
        return coff;
    }

    /** Picks the date in the date picker and presses Proceed: the offered dates or a refusal. */
    static void proceed(Activity coff, LocalDate date) {
        // Tapping the from-date field opens a DatePickerDialog, taken here as the latest dialog.
        coff.findViewById(R.id.txtFromDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so March is passed as 2.
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the dialog's date callback update the screen before Proceed
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        Spinner reason = coff.findViewById(R.id.spinnerReason);
        // Proceed's answer replaces the reason adapter, so the old one is kept to tell a fresh
        // answer from a leftover error or heading.
        Object reasons = reason.getAdapter();
        coff.findViewById(R.id.btn_proceed).performClick();
        View error = coff.findViewById(R.id.txtError);
        View heading = coff.findViewById(R.id.layout_AppliedLeavesHeading);
        Host.waitFor(() -> (error.isShown() || heading.isShown()) && reason.getAdapter() != reasons);
    }

    /** Chooses the reason at that position, types the handover and presses Submit. */
    static void fillAndSubmit(Activity coff, int reason, String handover) {
        ((Spinner) coff.findViewById(R.id.spinnerReason)).setSelection(reason);
        // Idling lets the selection listener run before the handover text is typed and Submit is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) coff.findViewById(R.id.edtWorkHandover)).setText(handover);
        coff.findViewById(R.id.btnSubmit).performClick();
    }

    static View firstRow(Activity status) {
        RecyclerView list = status.findViewById(R.id.recyclerView);
        // Waits for the first row, because the list loads after the screen opens.
        Host.waitFor(() -> list.getChildCount() > 0);
        return list.getChildAt(0);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
