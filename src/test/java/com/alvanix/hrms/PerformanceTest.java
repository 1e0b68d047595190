/*
 * Robolectric tests of daily work entries and the approver's team views, run against the HR server
 * Host starts before each test. Screens are reached by logging in and tapping a home tile, or by
 * opening an intent. rows then waits for a list to get its adapter, lays it out at a fixed size
 * and flattens each row's visible texts and completion icon into one string, and the assertions
 * compare those strings. pick works the date pickers and day formats dates the way the team view
 * shows them, both counting from TODAY.
 */
package com.alvanix.hrms;

import static com.alvanix.hrms.Host.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvanix.hrms.Fragments.TeamMembers_tab;
import com.alvanix.hrms.activities.performance.DailyPerformance;
import com.alvanix.hrms.activities.performance.TeamDailyPerformance;
import com.alvanix.hrms.activities.performanceSummary.TeamMembersListActivity;
import com.alvanix.hrms.activities.performanceSummary.workSummaryActivity;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/** Daily performance (my work for a day) and team performance (work summary, team members). */
@RunWith(RobolectricTestRunner.class)
public class PerformanceTest {

    /**
     * Read once when the class loads; every expected date here is an offset from it, matching the
     * day offsets of seeded entries (day 0 is today).
     */
    private static final LocalDate TODAY = LocalDate.now();

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void employeeSavesTodaysWorkAndSeesItCompleted() {
        // Host.tile taps the named home tile and returns the screen it opens; of today's three
        // listed tasks only the sales one is already done.
        Activity screen = tile(Host.login("1002", "ravi@123"), "Daily Performance");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(List.of("Customer visits [not done]", "Sales amount | Count/Amount : 15000 | Remarks : Two dealer orders [done]",
                "Weekly review attended [not done]"), rows(list));

        // Tapping a row that is not done opens the edit dialog with a Save button; a done row
        // opens it with Update instead.
        list.getChildAt(0).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Save", ((TextView) edit.findViewById(R.id.btn_save)).getText().toString());
        ((EditText) edit.findViewById(R.id.edt_count)).setText("5");
        ((EditText) edit.findViewById(R.id.edt_remarks)).setText("Velachery dealers");
        edit.findViewById(R.id.btn_save).performClick();
        // Save first asks for confirmation; the save only goes ahead on the positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "Work details saved successfully".equals(ShadowToast.getTextOfLatestToast()));
        // A successful save closes the edit dialog.
        assertFalse(edit.isShowing());

        // Reopening the screen loads the list again, so the new count and remarks, now with the
        // done icon, show the save was stored.
        RecyclerView reopened = Host.open(new Intent(screen, DailyPerformance.class)).findViewById(R.id.recyclerView);
        assertEquals("Customer visits | Count/Amount : 5 | Remarks : Velachery dealers [done]", rows(reopened).get(0));
    }

    @Test
    public void anotherDayShowsItsOwnEntries() {
        Activity screen = tile(Host.login("1002", "ravi@123"), "Daily Performance");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits for today's list to load before the date is changed.
        rows(list);
        TextView date = screen.findViewById(R.id.txtDate);
        pick(date, TODAY.minusDays(1));
        // The label shows the chosen day as a leading space, then day, three-letter month and
        // four-digit year separated by slashes.
        assertEquals(" " + TODAY.minusDays(1).format(DateTimeFormatter.ofPattern("dd/MMM/yyyy")), date.getText().toString());
        // Yesterday has its own visit entry and nothing for sales, so the same tasks show with
        // different texts and icons.
        assertEquals(List.of("Customer visits | Count/Amount : 4 | Remarks : Anna Nagar dealers [done]", "Sales amount [not done]",
                "Weekly review attended [not done]"), rows(list));
    }

    @Test
    public void savingBothFieldsEmptyIsRefused() {
        Activity screen = Host.open(new Intent(Host.login("1002", "ravi@123"), DailyPerformance.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        rows(list);
        list.getChildAt(0).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edt_remarks)).setText("  ");
        edit.findViewById(R.id.btn_save).performClick();
        assertEquals("Please enter data", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog follows; the edit dialog stays open for correction.
        assertSame(edit, ShadowDialog.getLatestDialog());
        assertTrue(edit.isShowing());
    }

    @Test
    public void savedWorkOpensForUpdateAndLockedWorkDoesNotOpen() {
        Activity screen = Host.open(new Intent(Host.login("1002", "ravi@123"), DailyPerformance.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        rows(list);
        // Remembers the latest dialog so that a tap opening none can be detected.
        Dialog before = ShadowDialog.getLatestDialog();
        // The third row does not open a dialog, so the latest dialog stays the same.
        list.getChildAt(2).performClick();
        assertSame(before, ShadowDialog.getLatestDialog());

        // The second row, already done, opens filled with its stored count and labelled Update.
        list.getChildAt(1).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("Update", ((TextView) edit.findViewById(R.id.btn_save)).getText().toString());
        EditText count = edit.findViewById(R.id.edt_count);
        assertEquals("15000", count.getText().toString());
        count.setText("18000");
        edit.findViewById(R.id.btn_save).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> "Work details updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The list refreshes in place after the update, without the screen being reopened.
        assertEquals("Sales amount | Count/Amount : 18000 | Remarks : Two dealer orders [done]", rows(list).get(1));
    }

    @Test
    public void approverSeesTheTeamsTotalsForADay() {
        // For approver 1001 this tile opens the work summary on its first tab, whose list totals
        // the team's entries per task for the chosen day.
        Activity summary = tile(Host.login("1001", "asha@123"), "Team Performance");
        assertTrue(summary instanceof workSummaryActivity);
        assertEquals(0, ((ViewPager) summary.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView totals = summary.findViewById(R.id.rv_worksummary);
        assertEquals(List.of("Sales amount | 15000", "Customer visits | 2", "Service calls attended | 6"), rows(totals));

        pick(summary.findViewById(R.id.txt_Date), TODAY.minusDays(1));
        // After yesterday is picked the list reloads; waiting for two rows keeps the check from
        // reading today's three.
        Host.waitFor(() -> rows(totals).size() == 2);
        assertEquals(List.of("Customer visits | 7", "Invoices processed | 12"), rows(totals));
    }

    @Test
    public void onlyAPerformanceApproverHasTheTeamTile() {
        // The grid's items are their label strings, so no item may equal the team tile's label for
        // 1002.
        GridView tiles = Host.login("1002", "ravi@123").findViewById(R.id.grid_view_image_text);
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            assertFalse("Team Performance".equals(tiles.getAdapter().getItem(i)));
        }
    }

    @Test
    public void teamMembersTabShowsWhoHasNoEntryToday() {
        Activity summary = tile(Host.login("1001", "asha@123"), "Team Performance");
        // Each member row shows name, designation and department, plus a link to the member's own
        // team with its size when they have reports, or "No entries today" when nothing was logged
        // today; the third member shows neither.
        assertEquals(List.of("Ravi Kumar | Sales Executive | Sales | View Ravi Kumar's Team (1)",
                "Meena Iyer | Accounts Officer | Finance | No entries today",
                "Karthik Menon | Field Engineer | Service"), rows(summary.findViewById(R.id.rv_recyclerView)));
    }

    @Test
    public void memberPerformanceOfTheLastSevenDays() {
        Activity summary = tile(Host.login("1001", "asha@123"), "Team Performance");
        RecyclerView members = summary.findViewById(R.id.rv_recyclerView);
        rows(members);
        // Tapping the member area, not the team link, opens that member's daily performance.
        members.getChildAt(0).findViewById(R.id.ll_team_member).performClick();
        Activity member = Host.next(summary);
        assertTrue(member instanceof TeamDailyPerformance);
        // The member's entries of the last seven days appear newest first, each prefixed with its
        // date as day formats it; days without entries are left out.
        assertEquals(List.of(day(0) + " | Sales amount | Count/Amount : 15000 | Remarks : Two dealer orders [done]",
                day(-1) + " | Customer visits | Count/Amount : 4 | Remarks : Anna Nagar dealers [done]",
                day(-3) + " | Customer visits | Count/Amount : 5 | Remarks : Porur showroom [done]"),
                rows(member.findViewById(R.id.recyclerView)));

        // Back returns to the summary on its second tab (index 1), the team members tab the member
        // was opened from.
        member.onBackPressed();
        assertEquals(1, ((ViewPager) Host.next(member).findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void fromDateAfterToDateIsRefused() {
        // Opens one member's performance by intent with the EmpCode extra, starting from the login
        // screen without logging in.
        Activity member = Host.open(new Intent(Host.launch(), TeamDailyPerformance.class).putExtra("EmpCode", "1002"));
        rows(member.findViewById(R.id.recyclerView));
        // Moving the to date seven days back puts it before the from date the screen starts with,
        // so Proceed is refused.
        pick(member.findViewById(R.id.txt_del_to_date), TODAY.minusDays(7));
        member.findViewById(R.id.btn_proceed).performClick();
        assertEquals("Please Select to date greater than from date", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memberWithATeamOpensThatTeam() {
        Activity summary = tile(Host.login("1001", "asha@123"), "Team Performance");
        RecyclerView members = summary.findViewById(R.id.rv_recyclerView);
        rows(members);
        // The authority layout is the team link of a member with reports; it opens that member's
        // team, titled with the member's name.
        members.getChildAt(0).findViewById(R.id.authorityLayout).performClick();
        Activity team = Host.next(summary);
        assertTrue(team instanceof TeamMembersListActivity);
        assertEquals("Ravi Kumar's Team", ((AppCompatActivity) team).getSupportActionBar().getTitle().toString());
        assertEquals(List.of("Divya Nair | Sales Trainee | Sales | No entries today"), rows(team.findViewById(R.id.rv_recyclerView)));
    }

    @Test
    public void workWithoutCountOrRemarksShowsNeither() throws Exception {
        // Adds a today entry for task W01 whose count and remarks are both JSON null.
        Host.seed(seed -> seed.getAsJsonArray("workEntries").add(com.google.gson.JsonParser.parseString(
                "{\"empCode\":\"1002\",\"day\":0,\"assignedWorkId\":\"W01\",\"Count\":null,\"Remarks\":null}")));
        Activity screen = tile(Host.login("1002", "ravi@123"), "Daily Performance");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The row is done but has no count or remarks part.
        assertEquals("Customer visits [done]", rows(list).get(0));
        list.getChildAt(0).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // Both fields open empty rather than showing text for the nulls; joining them around a bar
        // makes text in either field show up in the comparison.
        assertEquals("|", ((EditText) edit.findViewById(R.id.edt_count)).getText() + "|" + ((EditText) edit.findViewById(R.id.edt_remarks)).getText());

        Activity member = Host.open(new Intent(screen, TeamDailyPerformance.class).putExtra("EmpCode", "1002"));
        // The team view of the same employee also leaves out both parts.
        assertEquals(day(0) + " | Customer visits [done]", rows(member.findViewById(R.id.recyclerView)).get(0));
    }

    @Test
    public void leavingTheTeamMembersTabOfAnEmptyTeamBeforeItsReplyIsNoCrash() throws Exception {
        // Clears every employee's approver, so 1001 has no team at all.
        Host.seed(seed -> seed.getAsJsonArray("employees").forEach(e -> e.getAsJsonObject().addProperty("approver", "")));
        // Opens the team members tab and leaves before its reply arrives; the test passes as long
        // as nothing throws.
        Host.openAndLeave(tile(Host.login("1001", "asha@123"), "Team Performance"), new TeamMembers_tab());
    }

    /** Picks the day in the date picker that tapping the label opens. */
    private static void pick(View label, LocalDate day) {
        // Tapping the label opens its date picker, which then is the latest dialog.
        label.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so LocalDate's month is lowered by one (March, 3,
        // becomes 2).
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the screen's date callback and whatever it posts have run before
        // the caller reads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String day(int days) {
        // dd-MM-yyyy is the form the team daily view puts before each row.
        return TODAY.plusDays(days).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /** Each row's shown texts, and its status icon, once the list has its reply. */
    private static List<String> rows(RecyclerView list) {
        // A visible list with an adapter means the reply has arrived and been bound.
        Host.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null);
        // A RecyclerView creates child views only in a layout pass, so the list is measured and
        // laid out at 1080 by 5000 pixels before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        // Only children the layout created are read, so rows below the 5000-pixel height would not
        // be counted.
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            shown(list.getChildAt(i), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static void shown(View view, StringBuilder row) {
        // Views that are not visible add nothing, and neither does anything inside them; this is
        // how empty optional parts drop out of a row.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are joined with " | ", with none before the first.
            row.append(row.length() > 0 ? " | " : "").append(((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() == R.id.imgTick_completed) {
            // The status icon is told apart by the resource it was created from: tick_complete
            // gives [done], icon_not_completed gives [not done], and anything else gives [?].
            int icon = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
            row.append(icon == R.drawable.tick_complete ? " [done]" : icon == R.drawable.icon_not_completed ? " [not done]" : " [?]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
