/*
 * Logs in as employee 1002, opens the Attendance tile and checks the month's day rows and the
 * present/absent/LOP summary against the data served by the server that Host.startServer() starts
 * before each test. It then picks the second month in the spinner and checks that month's summary,
 * and picks the third month to check the empty view.
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.activities.attendance.AttendanceActivity;
import com.alvanix.hrms.db.access.MyTeamAttendanceAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.YearMonth;

/** My own monthly attendance. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    /**
     * Joins the three summary labels with " / " so one assertion covers them all, e.g. "Present :
     * 18.0 / Absent : 1.0 / LOP : 1.0".
     */
    private static String summary(Activity screen) {
        return ((TextView) screen.findViewById(R.id.txtPresent)).getText() + " / "
                + ((TextView) screen.findViewById(R.id.txtAbsent)).getText() + " / "
                + ((TextView) screen.findViewById(R.id.txtLop)).getText();
    }

    @Test
    public void employeeSeesTheMonthsDaysAndTheirSummary() {
        Activity attendance = Host.tile(Host.login("1002", "ravi@123"), "Attendance");
        assertTrue(attendance instanceof AttendanceActivity);
        RecyclerView list = attendance.findViewById(R.id.recyclerView);
        // The list fills after the screen opens, so the test waits for an adapter and at least one
        // laid-out row before reading them.
        Host.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        YearMonth now = YearMonth.now();
        assertEquals(20, list.getAdapter().getItemCount());
        // The expected date is built from the clock, so the check holds in any month. %02d pads
        // the month: March gives "01-03-<year>", followed by that day's full English weekday name.
        assertEquals(String.format("01-%02d-%d|", now.getMonthValue(), now.getYear())
                        + now.atDay(1).getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)
                        + "|FD|In : 09:02|Out : 18:05|Total : 09:03|FP|Present",
                Host.texts(list.getChildAt(0)));
        assertEquals("Present : 18.0 / Absent : 1.0 / LOP : 1.0", summary(attendance));

        Spinner months = attendance.findViewById(R.id.monthListSpinner);
        // Position 1 is a different month with five rows, so waiting for a count of 5 marks its
        // load.
        months.setSelection(1);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("Present : 4.0 / Absent : 1.0 / LOP : 0.0", summary(attendance));
        // Cross-checks the access class directly: its monthly read with an empty argument also
        // returns five entries.
        assertEquals(5, new MyTeamAttendanceAccess().getAttendanceMonthlyy("").size());

        months.setSelection(2);
        TextView empty = attendance.findViewById(R.id.empty_view);
        // For the third month the "No Data" view appears and the summary block is hidden.
        Host.waitFor(empty::isShown);
        assertEquals("No Data", empty.getText().toString());
        assertTrue(!attendance.findViewById(R.id.ll_summary).isShown());
    }
}
