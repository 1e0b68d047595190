/*
 * Robolectric tests of sign-in against the HR server that Host starts before each test. They cover
 * a seeded employee reaching the home screen, an employee whose stored details carry nulls, a
 * wrong password, and an account that must pass an OTP screen. Each test drives the real screens
 * and then checks the app's local databases and preferences and the server's own collections,
 * which find reads back. Server-side records such as the login history arrive asynchronously, so
 * the checks on them first wait for the entry to appear.
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.activities.ui.OtpVarification;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.db.access.UserAccess;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void seededEmployeeLogsInAndReachesHome() {
        // Host.login returns whichever activity the app lands on; for 1002 that is the home
        // screen, with no OTP step in between.
        Activity home = Host.login("1002", "ravi@123");
        assertTrue(home instanceof HomeActivity);
        // Login must leave neither local database handle open, even though it has just written the
        // employee details that the next line reads back.
        assertFalse(UserAccess.dbFile.isOpen() || EmployeeDetailsAccess.dbFile.isOpen());
        assertEquals("Ravi Kumar", new EmployeeDetailsAccess().getEmployeeDetails().get(0).getEmployee());
        assertEquals("1002", new SharedPreferenceManager(home).getEmpCode());
        // The login history entry is not there when the home screen shows, so the test polls for
        // it before reading its device id and app version.
        Host.waitFor(() -> find("loginHistory", "1002") != null);
        JsonObject history = find("loginHistory", "1002");
        assertEquals("5f3a9c2e7b1d4e60", history.get("deviceId").getAsString());
        assertEquals("1", history.get("appVersion").getAsString());
        // Launching the app again with the stored session goes straight to home instead of the
        // login screen.
        assertTrue(Host.launch() instanceof HomeActivity);
    }

    @Test
    public void employeeWithoutContactAddressesOrHeightLogsIn() throws Exception {
        // Sets five detail fields of the second seeded employee to JSON null before login, so the
        // app must store the details without them.
        Host.seed(seed -> {
            JsonObject details = seed.getAsJsonArray("employees").get(1).getAsJsonObject().getAsJsonObject("details");
            for (String key : new String[] {"ContactPersonHouse", "ContactPersonStreet", "Height", "PermanantAddress", "PresentAddress"}) {
                details.add(key, JsonNull.INSTANCE);
            }
        });
        assertTrue(Host.login("1002", "ravi@123") instanceof HomeActivity);
        assertEquals("Ravi Kumar", new EmployeeDetailsAccess().getEmployeeDetails().get(0).getEmployee());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // Starts on the login screen directly rather than through Host.login, so the failed
        // attempt stays on this screen.
        Activity login = Host.launch();
        ((EditText) login.findViewById(R.id.edt_emp_id)).setText("1002");
        ((EditText) login.findViewById(R.id.edt_password)).setText("wrong");
        login.findViewById(R.id.btn_login).performClick();
        TextView error = login.findViewById(R.id.txt_error_msg_login);
        // The error text only appears once the server has replied, so the test waits until it is
        // shown.
        Host.waitFor(error::isShown);
        assertEquals("Invalid User Name or Password", error.getText().toString());
    }

    @Test
    public void otpUserPassesThroughTheOtpScreen() throws Exception {
        // Account 1003 needs an OTP, so login stops on the OTP screen instead of home.
        Activity otp = Host.login("1003", "meena@123");
        assertTrue(otp instanceof OtpVarification);
        // The screen shows the issued code after a fixed label; stripping the label and spaces
        // leaves the four digits.
        String issued = ((TextView) otp.findViewById(R.id.txt_otp)).getText().toString().replace("Test otp is", "").trim();
        int[] boxes = {R.id.edtFirstDigitOTP, R.id.edtSecondDigitOTP, R.id.edtThirdDigitOTP, R.id.edtFourthDigitOTP};
        // Types the issued code with its first digit raised by one modulo 10, so the entry is
        // always wrong: an issued 4821 is typed as 5821, and a leading 9 becomes 0.
        for (int i = 0; i < 4; i++) {
            ((EditText) otp.findViewById(boxes[i])).setText(i == 0 ? String.valueOf((issued.charAt(0) - '0' + 1) % 10) : issued.substring(i, i + 1));
        }
        otp.findViewById(R.id.btnconfirmregistration).performClick();
        // The wrong code is reported at once, without waiting on a reply.
        assertEquals("otp invalid", ShadowToast.getTextOfLatestToast());
        ((EditText) otp.findViewById(boxes[0])).setText(issued.substring(0, 1));
        // the password changed since the login: the server refuses the device and says so
        Host.seed(seed -> seed.getAsJsonArray("employees").get(2).getAsJsonObject().addProperty("password", "meena#456"));
        // With the correct first digit now in place, this confirm reaches the server, which
        // rejects it because the seeded password has changed.
        otp.findViewById(R.id.btnconfirmregistration).performClick();
        Host.waitFor(() -> "Invalid User Name or Password".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the progress bar must be hidden again rather than left spinning.
        assertEquals(View.GONE, otp.findViewById(R.id.progressbar).getVisibility());
        // Restarting the server drops the changed password, so the same confirm is now expected to
        // succeed.
        Host.startServer();
        otp.findViewById(R.id.btnconfirmregistration).performClick();
        // A successful confirm finishes the OTP screen, and the next activity started is home.
        Host.waitFor(otp::isFinishing);
        assertTrue(Host.next(otp) instanceof HomeActivity);
        // The device id, app version and model are also written onto the employee's own record,
        // which is checked once the history entry has arrived.
        Host.waitFor(() -> find("loginHistory", "1003") != null);
        JsonObject employee = find("employees", "1003");
        assertEquals("5f3a9c2e7b1d4e60", employee.get("deviceId").getAsString());
        assertEquals("1", employee.get("appVersion").getAsString());
        assertFalse(employee.get("deviceModel").getAsString().isEmpty());
    }

    /** The entry of the HR server's collection (loginHistory, employees) for this employee, if any. */
    private static JsonObject find(String collection, String empCode) {
        // Calls Host.state() on every pass, so waitFor can poll through this method; no match
        // gives null.
        try {
            for (JsonElement entry : Host.state().getAsJsonArray(collection)) {
                // An entry without an empCode field throws here, and the catch turns that into a
                // test failure.
                if (empCode.equals(entry.getAsJsonObject().get("empCode").getAsString())) {
                    return entry.getAsJsonObject();
                }
            }
            return null;
        } catch (Exception e) {
            // Any failure to read the server state fails the test instead of being returned as
            // null.
            throw new AssertionError(e);
        }
    }
}
