/*
 * Exercises the employee directory screen under Robolectric against the local HR server, which is
 * reset to its seed before every test. Most tests log in as user 1002, open the Directory tile and
 * wait for the sync toast. They then read the list by laying out its RecyclerView at a fixed large
 * size, so that every row becomes a child view. The tests cover the name order, the directory
 * table's store-and-read methods, the stored table being shown until a menu sync, search and
 * department filtering, and the call, SMS and mail intents a row starts or refuses.
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.activities.directory.EmployeeDirectory;
import com.alvanix.hrms.db.access.DirectoryAccess;
import com.alvanix.hrms.model.EmployeedirectoryInfo;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    /**
     * The six seed employees in ascending name order; comparing a list with this checks both which
     * rows appear and their sort.
     */
    private static final List<String> EVERYONE = Arrays.asList(
            "Asha Rao", "Divya Nair", "Karthik Menon", "Meena Iyer", "Ravi Kumar", "Suresh Babu");

    @Before
    public void server() throws Exception {
        // Starts the server process only when nothing answers on its address, and always resets
        // it, so edits a previous test made through Host.seed do not leak into this one.
        Host.startServer();
    }

    /** Logs in as Ravi and opens the Directory tile, which syncs the empty table from the server. */
    private static Activity directory() {
        Activity directory = Host.tile(Host.login("1002", "ravi@123"), "Directory");
        assertTrue(directory instanceof EmployeeDirectory);
        // The local table starts empty, so opening the screen fetches from the server; waiting for
        // the toast means the rows are stored before anything reads them, otherwise the list could
        // still be empty.
        Host.waitFor(() -> "Directory list updated".equals(ShadowToast.getTextOfLatestToast()));
        return directory;
    }

    /** The rows the list shows: each row's texts. */
    private static List<View> rows(Activity directory) {
        RecyclerView list = directory.findViewById(R.id.my_recycler_view);
        // Runs the adapter updates posted to the main thread before the list is measured.
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView only creates children for rows that fit its bounds, and the host gives it
        // no size of its own; at 20000 px high, all six seed rows fit, so the child count equals
        // the item count.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        // Children are added top to bottom, so this list keeps the adapter's order.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> names(Activity directory) {
        List<String> names = new ArrayList<>();
        for (View row : rows(directory)) {
            names.add(Host.texts(row.findViewById(R.id.empName)));
        }
        return names;
    }

    /**
     * Matches the whole name exactly and fails with the missing name rather than returning null.
     */
    private static View row(Activity directory, String name) {
        for (View row : rows(directory)) {
            if (Host.texts(row.findViewById(R.id.empName)).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static void menu(Activity directory, int item) {
        Toolbar toolbar = directory.findViewById(R.id.toolbar);
        // Runs the activity's own menu handling as a tap would; the idle lets any dialog or list
        // update it posts take effect before the caller looks.
        toolbar.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void directorySyncsAndListsTheColleaguesByName() {
        Activity directory = directory();
        assertEquals(EVERYONE, names(directory));
        // Host.texts joins every text view in the row with "|", so this only checks that the
        // designation appears somewhere in the row.
        assertTrue(Host.texts(row(directory, "Karthik Menon")).contains("Field Engineer"));
        // After the sync the table holds all six employees, the same count the list shows.
        assertEquals(6, new DirectoryAccess().getAllEmployeeDetails().size());
    }

    @Test
    public void teamAndGroupCompanyListsAreStoredAndReadBack() {
        // Only the login's effect on the app is used here; the screen it returns is ignored.
        Host.login("1002", "ravi@123");
        EmployeedirectoryInfo ravi = new EmployeedirectoryInfo();
        ravi.setEmpName("Ravi Kumar");
        ravi.setGroupCompany("GC01");
        DirectoryAccess access = new DirectoryAccess();
        access.insertTeamDetails(new ArrayList<>(Arrays.asList(ravi)));
        // The table holds just this one record, so index 0 must be it whatever order the read
        // returns.
        assertEquals("Ravi Kumar", access.getAllEmployeeDetails().get(0).getEmpName());
        access.insertGroupCompanies_Employees(Arrays.asList(ravi));
        // The read filters on the group company code set above, so a record stored under another
        // code would not come back.
        assertEquals("Ravi Kumar", access.getAllGroupCompanyEmployeeDetails("GC01").get(0).getEmpName());
    }

    @Test
    public void aFilledDirectoryShowsItsTableUntilSyncAsksTheServer() throws Exception {
        // The first opening syncs and fills the table; finishing that screen leaves the table
        // filled for the next one.
        directory().finish();
        Host.seed(seed -> {
            // Copies the fifth seed employee with deepCopy so the original element stays
            // unchanged, then gives the copy a new code and name; every other field of the copy
            // stays as it was.
            JsonObject joiner = seed.getAsJsonArray("employees").get(4).getAsJsonObject().deepCopy();
            joiner.addProperty("empCode", "1007");
            joiner.addProperty("name", "Arun Prakash");
            seed.getAsJsonArray("employees").add(joiner);
        });
        // Opened straight from an intent with the table already filled, so the screen shows the
        // six stored rows even though the server now has seven.
        Activity again = Host.open(new Intent(RuntimeEnvironment.getApplication(), EmployeeDirectory.class));
        assertEquals(EVERYONE, names(again));
        // Only the Sync item makes the screen ask the server again; the wait ends once the seventh
        // row is shown.
        menu(again, R.id.action_Sync);
        Host.waitFor(() -> names(again).size() == 7);
        // "Arun Prakash" sorts ahead of "Asha Rao" because 'r' comes before 's' at the second
        // letter, so the new joiner is first.
        assertEquals("Arun Prakash", names(again).get(0));
    }

    @Test
    public void searchingANameNarrowsTheList() {
        Activity directory = directory();
        Toolbar toolbar = directory.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // Expands the search action view as a tap on its icon would, before any query is typed.
        search.setIconified(false);
        // Passing false fires only the text-change handling, with no submit; the upper-case "KUM"
        // still matches "Kumar", so matching ignores case.
        search.setQuery("KUM", false);
        assertEquals(Arrays.asList("Ravi Kumar"), names(directory));
        // The query also matches phone numbers: these digits appear in five of the six colleagues'
        // numbers.
        search.setQuery("98400000", false);
        assertEquals(5, names(directory).size()); // Divya's 8-digit number does not hold it
    }

    @Test
    public void departmentFilterShowsOnlyItsEmployees() {
        Activity directory = directory();
        menu(directory, R.id.department);
        // The department choices are read from the dialog's list adapter, one string per position.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = dialog.getListView();
        List<String> departments = new ArrayList<>();
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            departments.add(choices.getAdapter().getItem(i).toString());
        }
        // "All Departments" comes first, then the seed's five departments in alphabetical order.
        assertEquals(Arrays.asList("All Departments", "Finance", "Human Resources", "Operations", "Sales", "Service"), departments);
        // A null view is enough to select the position; the positive button then applies the
        // choice.
        choices.performItemClick(null, departments.indexOf("Sales"), 0);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the two Sales employees remain, still in name order.
        assertEquals(Arrays.asList("Divya Nair", "Ravi Kumar"), names(directory));
    }

    @Test
    public void callSmsAndMailStartWithTheColleaguesNumberAndAddress() {
        Activity directory = directory();
        // The host's package manager knows no apps; this registers one that answers SENDTO for the
        // same smsto: address the SMS tap is checked against below.
        ResolveInfo smsApp = new ResolveInfo();
        smsApp.activityInfo = new android.content.pm.ActivityInfo();
        smsApp.activityInfo.packageName = "com.example.sms";
        smsApp.activityInfo.name = "Compose";
        shadowOf(directory.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:9840000004")), smsApp);

        View karthik = row(directory, "Karthik Menon");
        karthik.findViewById(R.id.ll_call_layout).performClick();
        // getNextStartedActivity removes each intent as it reads it, so every tap's intent is read
        // before the next tap.
        Intent dial = shadowOf(directory).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9840000004", dial.getDataString());

        karthik.findViewById(R.id.ll_sms_layout).performClick();
        Intent sent = shadowOf(directory).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:9840000004", sent.getDataString());

        karthik.findViewById(R.id.ll_email_layout).performClick();
        // The mail tap starts a wrapping intent whose EXTRA_INTENT holds the send intent, as a
        // chooser does, so the send intent is unwrapped before its action and address are checked.
        Intent mail = shadowOf(directory).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("karthik.menon@alvanix.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void aNumberThatIsNotTenDigitsIsRefused() {
        Activity directory = directory();
        // This colleague's number has 8 digits, so both the call and the SMS taps are refused,
        // each with its own toast text.
        View divya = row(directory, "Divya Nair");
        divya.findViewById(R.id.ll_call_layout).performClick();
        assertEquals("Invalid/No Number", ShadowToast.getTextOfLatestToast());
        divya.findViewById(R.id.ll_sms_layout).performClick();
        assertEquals("Invalid/No number found", ShadowToast.getTextOfLatestToast());
        // Null means neither refused tap started any screen.
        assertNull(shadowOf(directory).getNextStartedActivity());
    }
}
