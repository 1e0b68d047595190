/*
 * Robolectric tests of the My Team screens, run against the local server started before each test.
 * myTeam() logs in as approver 1001 and opens the team list, and tap() opens a member from it. The
 * member opens either that member's own team or a details screen, whose daily punching and monthly
 * attendance fragments tab() finds. The tests check the list texts, search filtering, punch
 * sections, date and month changes, empty results, leaving a tab early, and a French locale. The
 * tall h1000dp screen lets the RecyclerViews lay out enough rows for the child counts the tests
 * wait for.
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.activities.team.AuthorityTeamActivity;
import com.alvanix.hrms.activities.team.DailyPunching_tab;
import com.alvanix.hrms.activities.team.MonthlyAttendance_tab;
import com.alvanix.hrms.activities.team.MyTeamActivity;
import com.alvanix.hrms.activities.team.MyTeamDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;

/** My Team, a member's punching and attendance tabs, a member's own team. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class TeamTest {

    /**
     * Runs before every test, so each login and list request has a server behind it.
     */
    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    /** Logs in as the approver 1001 and opens My Team, once its list has come. */
    private static Activity myTeam() {
        Activity team = Host.tile(Host.login("1001", "asha@123"), "My Team");
        assertTrue(team instanceof MyTeamActivity);
        RecyclerView list = team.findViewById(R.id.my_recycler_view);
        // Waits until the adapter is set and at least one row is laid out, because tap() only
        // searches laid-out children.
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return team;
    }

    /** Taps the view with this text in the list's first row that has it. */
    private static void tap(RecyclerView list, String text) {
        // findViewsWithText matches any text that contains the searched string, ignoring case, so
        // "Ravi Kumar" also matches the text of his team button. The first match in the row is the
        // one used.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                ((View) found.get(0).getParent()).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /**
     * Returns the view of the first fragment of the given class, and fails with the class name
     * when the details screen holds none.
     */
    private static <T extends Fragment> View tab(Activity details, Class<T> type) {
        for (Fragment f : ((FragmentActivity) details).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    @Test
    public void approverSeesTheTeamAndSearchNarrowsIt() {
        Activity team = myTeam();
        RecyclerView list = team.findViewById(R.id.my_recycler_view);
        String shown = Host.texts(list);
        // Host.texts joins a view's texts with "|", so the empty texts in Meena's row below show
        // as empty fields. Ravi's button text carries his team's size, 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(shown, shown.contains("Ravi Kumar|Sales Executive|View Ravi Kumar's Team (1)"));
        assertTrue(shown, shown.contains("Meena Iyer|Accounts Officer||"));
        assertTrue(shown, shown.contains("Karthik Menon|Field Engineer"));

        Toolbar toolbar = team.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The query is typed without submitting, so filtering follows the text itself. The
        // uppercase "MEE" still finds "Meena", so matching ignores case.
        search.setQuery("MEE", false);
        // Waits for the filtered list to show one row; the adapter count below must agree.
        Host.waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Host.texts(list).startsWith("Meena Iyer"));
    }

    @Test
    public void memberWithATeamOpensThatTeam() {
        Activity team = myTeam();
        tap(team.findViewById(R.id.my_recycler_view), "View Ravi Kumar's Team (1)");
        // The store version that Home read from the server's settings.
        assertEquals("1", new SharedPreferenceManager(team).getLatestversion());
        // The store version read at Home is passed on in the intent that opens the member's team.
        assertEquals("1", shadowOf(team).peekNextStartedActivity().getStringExtra("STORE_VERSION"));
        Activity ravisTeam = Host.next(team);
        assertTrue(ravisTeam instanceof AuthorityTeamActivity);
        // The title is the member's name followed by "'s Team".
        assertEquals("Ravi Kumar's Team", ((AuthorityTeamActivity) ravisTeam).getSupportActionBar().getTitle());
        RecyclerView list = ravisTeam.findViewById(R.id.my_recycler_view);
        Host.waitFor(() -> list.getChildCount() > 0);
        assertEquals("Divya Nair|Sales Trainee|", Host.texts(list));
    }

    @Test
    public void memberShowsTodaysPunchesInTheirSectionsAndADayWithoutNone() {
        Activity team = myTeam();
        tap(team.findViewById(R.id.my_recycler_view), "Ravi Kumar");
        Activity details = Host.next(team);
        assertTrue(details instanceof MyTeamDetailsActivity);
        View punching = tab(details, DailyPunching_tab.class);
        RecyclerView list = punching.findViewById(R.id.recyclerView);
        // Five children: two section headers and three punches.
        Host.waitFor(() -> list.getChildCount() == 5);
        String shown = Host.texts(list);
        // "\\|+" allows the runs of empty texts between fields. The reader section holds one
        // check-in, and the mobile GPS section holds a location mark, shown as raw coordinates
        // when offline, and a check-out.
        assertTrue(shown, shown.matches("Punching \\(Reader\\)\\|+Checked In\\|09:02 AM\\|12 Anna Salai, Chennai 600002\\|"
                + "Punching \\(Mobile GPS\\)\\|+Location Marked\\|11:45 AM\\|Offline : Lat : 13.05 , Lon : 80.24\\|+"
                + "Checked Out\\|05:30 PM\\|Usman Road, T Nagar, Chennai 600017"));

        LocalDate before = LocalDate.now().minusDays(2);
        punching.findViewById(R.id.txtDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, hence the − 1: a day in March is passed as month 2.
        picker.updateDate(before.getYear(), before.getMonthValue() - 1, before.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TextView empty = punching.findViewById(R.id.empty_view);
        // After the date is picked, the empty view becomes shown in place of the list.
        Host.waitFor(() -> empty.isShown());
        assertEquals("No Data", empty.getText().toString());
    }

    @Test
    public void attendanceTabShowsTheChosenMonthsDays() {
        Activity team = myTeam();
        tap(team.findViewById(R.id.my_recycler_view), "Ravi Kumar");
        View attendance = tab(Host.next(team), MonthlyAttendance_tab.class);
        Spinner months = attendance.findViewById(R.id.monthListSpinner);
        RecyclerView list = attendance.findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        YearMonth now = YearMonth.now();
        // The spinner starts on the current month, formatted like "March 2025" in the default
        // locale.
        assertEquals(now.format(DateTimeFormatter.ofPattern("MMMM yyyy")), months.getSelectedItem().toString());
        assertEquals(20, list.getAdapter().getItemCount());
        // The first row starts with the month's first date as dd-MM-yyyy, for example
        // "01-03-2025|".
        assertTrue(Host.texts(list.getChildAt(0)).startsWith(String.format("01-%02d-%d|", now.getMonthValue(), now.getYear())));

        // Picking the spinner's second entry reloads the list, which then holds five days.
        months.setSelection(1);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 5);
        String shown = Host.texts(list);
        assertTrue(shown, shown.contains("In : 09:00|Out : 18:00|Total : 09:00|FP|Present"));
        // An absent day has empty In and Out times and a total of 00:00.
        assertTrue(shown, shown.contains("In : |Out : |Total : 00:00|AB|Absent"));
    }

    @Test
    public void attendanceTabWithoutAResultShowsNoData() throws Exception {
        // Removes the whole "attendance" entry from the seed, so the attendance request finds
        // nothing.
        Host.seed(seed -> seed.remove("attendance"));
        Activity team = myTeam();
        tap(team.findViewById(R.id.my_recycler_view), "Ravi Kumar");
        TextView empty = tab(Host.next(team), MonthlyAttendance_tab.class).findViewById(R.id.empty_view);
        Host.waitFor(() -> "No Data".equals(empty.getText().toString()));
    }

    @Test
    public void leavingTheAttendanceTabBeforeItsMonthsComeIsNoCrash() {
        Activity team = myTeam();
        tap(team.findViewById(R.id.my_recycler_view), "Ravi Kumar");
        // Passes as long as opening and leaving the tab before its months arrive throws nothing.
        Host.openAndLeave(Host.next(team), new MonthlyAttendance_tab());
    }

    @Test
    @Config(qualifiers = "+fr")
    public void memberPunchesShowOnAFrenchDevice() {
        // Under the added French locale the same five punch rows must appear as in the
        // default-locale test.
        Activity team = myTeam();
        tap(team.findViewById(R.id.my_recycler_view), "Ravi Kumar");
        RecyclerView list = tab(Host.next(team), DailyPunching_tab.class).findViewById(R.id.recyclerView);
        Host.waitFor(() -> list.getChildCount() == 5);
    }
}
