/*
 * Robolectric tests of the profile screen. openProfile logs in and taps the Profile tile, tab
 * selects a tab and runs the main looper, and Host.text reads a view's text. The first test walks
 * all three tabs for employee 1001 and goes back home; the second checks that missing values for
 * 1002 show as NA.
 */
package com.alvanix.hrms;

import static com.alvanix.hrms.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.profile.UserProfileActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void profileTabsShowTheLoggedInEmployee() {
        Activity profile = openProfile("1001", "asha@123");
        // The first tab shows designation, department, mobile and email.
        assertEquals("HR Manager", text(profile, R.id.txtDesignation));
        assertEquals("Human Resources", text(profile, R.id.txtDepartment));
        assertEquals("9840000001", text(profile, R.id.txtMobile));
        assertEquals("asha.rao@alvanix.example", text(profile, R.id.txtEmail));

        tab(profile, 1);
        // Runs of whitespace are collapsed to single spaces before the comparison, so address line
        // breaks and padding don't matter.
        assertEquals("5, Temple Street, Madurai", text(profile, R.id.txtPermanentAddress).replaceAll("\\s+", " "));
        assertEquals("21, Lake View Road, T Nagar, Chennai", text(profile, R.id.txtPresentAddress).replaceAll("\\s+", " "));

        tab(profile, 2);
        assertEquals("M4821937", text(profile, R.id.txtpassportno));
        assertEquals("4321 8765 1098", text(profile, R.id.txtaadharno));
        assertEquals("ABCPR1234K", text(profile, R.id.txtpancardno));

        // Back from the profile finishes it and returns to home.
        profile.onBackPressed();
        assertTrue(Host.next(profile) instanceof HomeActivity);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void missingAddressesAndAadhaarShowNA() {
        Activity profile = openProfile("1002", "ravi@123");
        tab(profile, 2);
        // A missing address or Aadhaar number shows NA rather than a blank.
        assertEquals("NA", text(profile, R.id.txtPermanentAddress));
        assertEquals("NA", text(profile, R.id.txtPresentAddress));
        assertEquals("TN/04/123/456789", text(profile, R.id.txtvotersidno));
        assertEquals("TN0920180012345", text(profile, R.id.txtdrivinglicenseno));
        assertEquals("NA", text(profile, R.id.txtaadharno));
    }

    /** Logs in and taps the Profile tile. */
    private static Activity openProfile(String empCode, String password) {
        Activity home = Host.login(empCode, password);
        GridView grid = home.findViewById(R.id.grid_view_image_text);
        ListAdapter tiles = grid.getAdapter();
        // Finds the tile by its label; performItemClick with a null view is enough to fire the
        // grid's item listener.
        for (int i = 0; i < tiles.getCount(); i++) {
            if (tiles.getItem(i).equals("Profile")) {
                grid.performItemClick(null, i, 0);
            }
        }
        // Host.next returns the activity the tile tap started.
        Activity profile = Host.next(home);
        assertTrue(profile instanceof UserProfileActivity);
        return profile;
    }

    /** Selects a tab as a user taps it. */
    private static void tab(Activity profile, int index) {
        ((TabLayout) profile.findViewById(R.id.tabs)).getTabAt(index).select();
        // Idles the main looper so the selected tab's content is in place before anything is read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
