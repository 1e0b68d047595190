/*
 * Robolectric tests of the punching history screen, its map view and region punching, run on a
 * screen configured 1000dp tall. pick taps the screen's date label and confirms a day in the
 * picker. The lists then reload, so each check first waits on a child count or text and reads rows
 * through Host.texts, whose output separates view texts with bars. Fine location permission is
 * granted before the history screen opens, and that test also checks what was stored in the local
 * location table.
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.activities.location.access.LocationAccess;
import com.alvanix.hrms.activities.location_online.LocationHistoryOnline;
import com.alvanix.hrms.activities.location_online.MapsActivityOnline;
import com.alvanix.hrms.activities.regionpunch.RegionPunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** My punching history of a day, and region punching. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PunchingTest {

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    /** Picks this day in the date picker that a tap on the screen's date opened. */
    private static void pick(Activity screen, LocalDate day) {
        screen.findViewById(R.id.txtDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so LocalDate's month is lowered by one.
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The looper is not idled here; callers wait on the list or view they expect instead.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void employeeSeesTodaysPunchesInTheirSectionsAndADayWithoutNone() {
        // Grants fine location before the history screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity history = Host.tile(Host.login("1002", "ravi@123"), "Punching");
        assertTrue(history instanceof LocationHistoryOnline);
        RecyclerView list = history.findViewById(R.id.rv_location_history);
        // Five rows: a reader section header with the check-in, then a mobile GPS header with the
        // marked location and the check-out.
        Host.waitFor(() -> list.getChildCount() == 5);
        // Empty views leave repeated bars, hence the \|+ patterns; the marked location is offline
        // and shows its coordinates instead of an address.
        assertTrue(Host.texts(list), Host.texts(list).matches("Punching \\(Reader\\)\\|+Checked In\\|09:02 AM\\|12 Anna Salai, Chennai 600002\\|"
                + "Punching \\(Mobile GPS\\)\\|+Location Marked\\|11:45 AM\\|Offline : Lat : 13.05 , Lon : 80.24\\|+"
                + "Checked Out\\|05:30 PM\\|Usman Road, T Nagar, Chennai 600017"));
        // Today's punches are also stored locally: two of type online, three in the Online list,
        // and nothing in the all log with no dates given.
        assertEquals(2, new LocationAccess().getLocationListByType("online").size());
        assertEquals(3, new LocationAccess().getLocationList("Online").size());
        assertEquals(0, new LocationAccess().getLocationLog(null, null, "all").getCount());

        pick(history, LocalDate.now().minusDays(1));
        // Yesterday has a single reader section holding a check-in and a check-out.
        Host.waitFor(() -> list.getChildCount() == 3);
        assertTrue(Host.texts(list), Host.texts(list).matches("Punching \\(Reader\\)\\|+Checked In\\|09:10 AM\\|.*\\|Checked Out\\|06:00 PM\\|.*"));
        assertTrue(new LocationAccess().getLocationListByType("mobile").isEmpty()); // the Out is a reader's

        pick(history, LocalDate.now().minusDays(2));
        TextView empty = history.findViewById(R.id.txt_empty_view);
        // Two days back has no punches, so the empty view shows its message instead of rows.
        Host.waitFor(() -> "Punching history not found".equals(empty.getText().toString()));
        assertTrue(empty.isShown());
    }

    @Test
    public void todaysMobilePunchOpensOnTheMapWithItsDistanceFromTheOffice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity history = Host.tile(Host.login("1002", "ravi@123"), "Punching");
        RecyclerView list = history.findViewById(R.id.rv_location_history);
        Host.waitFor(() -> list.getChildCount() == 5);
        // The location button opens the map for today's punches.
        history.findViewById(R.id.btnLocation).performClick();
        Activity map = Host.next(history);
        assertTrue(map instanceof MapsActivityOnline);
        // 13.0418,80.2341 (the 17:30 punch) to the Chennai Head Office at 13.0604,80.2496: 2.7 km
        // as the crow flies, 5 minutes at the stand-in's 30 km/h.
        TextView distance = map.findViewById(R.id.txtDistance);
        // Distance and duration are filled in only after a reply, so the test waits for the
        // Distance label.
        Host.waitFor(() -> distance.getText().toString().startsWith("Distance"));
        assertEquals("Distance : 2.7 km", distance.getText().toString());
        assertEquals("Duration : 5 mins", ((TextView) map.findViewById(R.id.txtDuration)).getText().toString());
    }

    @Test
    public void regionalUserSeesEachLocationsCountsOfADay() {
        // For 1001 the Region Punching tile opens per-location counts for the chosen day.
        Activity region = Host.tile(Host.login("1001", "asha@123"), "Region Punching");
        assertTrue(region instanceof RegionPunchActivity);
        RecyclerView list = region.findViewById(R.id.rv_region_punch);
        Host.waitFor(() -> list.getChildCount() == 2);
        // With repeated bars collapsed, each of the two locations shows its name and total, then
        // its In and Out counts.
        assertEquals("Chennai Head Office (4) |In : |2|Out : |1|Guindy Works (3) |In : |2|Out : |1", Host.texts(list).replaceAll("\\|+", "|"));

        pick(region, LocalDate.now().minusDays(1));
        // Waits for "(2)", which today's counts lack, so the check reads yesterday's reply.
        Host.waitFor(() -> Host.texts(list).contains("(2)"));
        assertEquals("Chennai Head Office (2) |In : |1|Out : |1|Guindy Works (1) |In : |1|Out : |0", Host.texts(list).replaceAll("\\|+", "|"));

        pick(region, LocalDate.now().minusDays(2));
        // On a day without punches the list empties and the no-data view shows.
        Host.waitFor(() -> region.findViewById(R.id.txt_no_data).isShown() && list.getChildCount() == 0);
    }

    @Test
    @Config(qualifiers = "+fr")
    public void regionCountsShowOnAFrenchDevice() {
        RecyclerView list = Host.tile(Host.login("1001", "asha@123"), "Region Punching").findViewById(R.id.rv_region_punch);
        Host.waitFor(() -> Host.texts(list).contains("Chennai Head Office (4)"));
    }
}
