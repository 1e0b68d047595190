/*
 * Robolectric tests of the Salary screen, run against the local server that Host starts before
 * each test. Each test logs in as an employee, opens the Salary tile through salary(), and then
 * reads what the screen shows. It checks the month rows of the details tab (found through tab(),
 * months() and month()), taps a row's payslip button, or switches to the structure tab. It asserts
 * on the shown texts, the toasts, the started viewer intent and the written PDF. The helpers
 * expect salary() to have run first, since they only search the fragments of the activity it
 * returns.
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvanix.hrms.activities.salary.SalaryDetailsFragment;
import com.alvanix.hrms.activities.salary.SalaryHome;
import com.alvanix.hrms.activities.salary.SalaryStructureFragment;
import com.alvanix.hrms.db.access.SalaryAccess;
import com.google.android.material.tabs.TabLayout;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalaryTest {

    /**
     * Runs before every test, so each test's login and salary requests have a server behind them.
     */
    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    /** Logs in and opens the Salary tile; waits until the replies have filled both tabs. */
    private static FragmentActivity salary(String empCode, String password) {
        // The cast to FragmentActivity is needed because tab() reads getSupportFragmentManager;
        // the next line then checks it is exactly the salary screen.
        FragmentActivity salary = (FragmentActivity) Host.tile(Host.login(empCode, password), "Salary");
        assertTrue(salary instanceof SalaryHome);
        // The screen answers its request with a toast, so the first toast marks the first reply;
        // "No data in server" in the last test is one such toast.
        Host.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The deadline is taken once, outside the lambda, so the wait below ends about 1.5 seconds
        // later whatever the replies do.
        long settled = System.currentTimeMillis() + 1500; // the screen asks twice when its table is empty
        Host.waitFor(() -> System.currentTimeMillis() > settled);
        return salary;
    }

    /**
     * Returns the first fragment of the given class whose view exists, and fails the test with the
     * class name instead of a NullPointerException.
     */
    private static View tab(FragmentActivity salary, Class<? extends Fragment> type) {
        for (Fragment f : salary.getSupportFragmentManager().getFragments()) {
            // A fragment of that class may be attached before its view is created; those are
            // skipped.
            if (type.isInstance(f) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The months' rows of the Salary tab. */
    private static List<View> months(FragmentActivity salary) {
        // Every direct child of the container counts as a row, so a placeholder counts too, as the
        // last test's single "No Data Found" row shows.
        ViewGroup list = tab(salary, SalaryDetailsFragment.class).findViewById(R.id.lncontainer);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Matches the month text exactly, so "March 2025" does not match a longer or differently
     * spaced name.
     */
    private static View month(FragmentActivity salary, String name) {
        for (View row : months(salary)) {
            if (Host.texts(row.findViewById(R.id.txtMonthName)).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no month " + name);
    }

    @Test
    public void salaryListsTheMonthsNewestFirstWithFormattedAmounts() {
        FragmentActivity salary = salary("1002", "ravi@123");
        List<String> shown = new ArrayList<>();
        for (View row : months(salary)) {
            // One string per row: month, gross, deduction, LOP and net pay, joined by spaces.
            shown.add(Host.texts(row.findViewById(R.id.txtMonthName)) + " " + Host.texts(row.findViewById(R.id.txtGrossPay))
                    + " " + Host.texts(row.findViewById(R.id.txtGrossDeduction)) + " " + Host.texts(row.findViewById(R.id.txtLopamount))
                    + " " + Host.texts(row.findViewById(R.id.txtNetpay)));
        }
        // Net pay is gross minus deduction minus LOP: February gives 42,000 − 4,200 − 1,400 =
        // 36,400 and January 42,000 − 4,200 − 0 = 37,800. Amounts are grouped with commas and
        // listed newest first.
        assertEquals(Arrays.asList("March 2025 45,000 4,500 0 40,500", "February 2025 42,000 4,200 1,400 36,400",
                "January 2025 42,000 4,200 0 37,800"), shown);
        // Once the list is filled, the salary database file must be left closed.
        assertFalse(SalaryAccess.dbFile.isOpen());
    }

    @Test
    public void aMonthsPayslipIsWrittenAndOpenedWithoutAStoragePermission() throws Exception {
        FragmentActivity salary = salary("1002", "ravi@123");
        month(salary, "February 2025").findViewById(R.id.llDownload).performClick();
        // A null last requested permission means the tap asked for no runtime permission at all.
        assertEquals(null, shadowOf(salary).getLastRequestedPermission()); // its own folder needs none
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        Host.waitFor(() -> shadowOf(salary).peekNextStartedActivity() != null);
        Intent view = shadowOf(salary).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The data URI's authority is the app's package name, so the PDF is handed over as a
        // content URI rather than a file path.
        assertEquals("com.alvanix.hrms", view.getData().getAuthority());
        // The file name is the month name with "payslip.pdf" appended and no space, in the app's
        // own Downloads folder.
        File pdf = new File(salary.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "February 2025payslip.pdf");
        String text = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(text, text.contains("Payslip for February 2025"));
        // Inside the PDF the net pay is written without grouping, 36400, while the list shows
        // 36,400.
        assertTrue(text, text.contains("Net pay: 36400"));
    }

    @Test
    public void aMonthWithoutAPayslipSaysSo() {
        FragmentActivity salary = salary("1002", "ravi@123");
        month(salary, "March 2025").findViewById(R.id.llDownload).performClick();
        Host.waitFor(() -> "Payslip not Found".equals(ShadowToast.getTextOfLatestToast()));
        // Only a toast follows; no viewer activity is started.
        assertEquals(null, shadowOf(salary).getNextStartedActivity());
    }

    @Test
    public void theStructureTabListsTheComponentsWithTheirAmounts() {
        FragmentActivity salary = salary("1002", "ravi@123");
        ((TabLayout) salary.findViewById(R.id.SlidingTabs)).getTabAt(1).select();
        // Runs the pending tab switch so the structure fragment creates its view before it is
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = tab(salary, SalaryStructureFragment.class).findViewById(R.id.listViewSales);
        // A ListView adds children only when laid out, and the 5000-pixel height leaves room for
        // all five rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Host.texts(list.getChildAt(i)));
        }
        // Each row is name, monthly and yearly amount, and yearly is monthly × 12: 22,500 × 12 =
        // 270,000 and 1,600 × 12 = 19,200.
        assertEquals(Arrays.asList("Basic|22,500|270,000", "House Rent Allowance|11,250|135,000", "Conveyance|1,600|19,200",
                "Special Allowance|9,650|115,800", "Provident Fund|2,700|32,400"), rows);
    }

    @Test
    public void amountsWithPaiseAreShown() throws Exception {
        // Edits the server's seed JSON before login: the first seeded month, shown below as
        // January 2025, gets a gross with paise, and so does the first structure component.
        Host.seed(seed -> {
            seed.getAsJsonArray("salaryMonths").get(0).getAsJsonObject().addProperty("gross", new java.math.BigDecimal("42000.50"));
            seed.getAsJsonArray("salaryStructures").get(0).getAsJsonObject().addProperty("monthly", new java.math.BigDecimal("22500.50"));
        });
        FragmentActivity salary = salary("1002", "ravi@123");
        // Amounts with a fraction are shown ungrouped with the trailing zero dropped (42000.5, and
        // net 42000.5 − 4,200 = 37800.5), while whole amounts keep their commas.
        assertEquals("January 2025|Gross Pay|42000.5|Gross Deduction|4,200|LOP Amount|0|Net Pay|37800.5|View Payslip",
                Host.texts(month(salary, "January 2025")));
        ((TabLayout) salary.findViewById(R.id.SlidingTabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = tab(salary, SalaryStructureFragment.class).findViewById(R.id.listViewSales);
        // The row is built straight from the adapter, so no layout is needed. The yearly amount,
        // 22500.5 × 12 = 270006, is whole again and shown grouped.
        assertEquals("Basic|22500.5|270,006", Host.texts(list.getAdapter().getView(0, null, list)));
    }

    @Test
    public void anEmployeeWithoutSalaryDataSeesNoData() {
        FragmentActivity salary = salary("1006", "suresh@123");
        assertEquals("No data in server", ShadowToast.getTextOfLatestToast());
        List<View> rows = months(salary);
        // An employee without salary data gets exactly one row, the placeholder.
        assertEquals(1, rows.size());
        assertEquals("No Data Found", Host.texts(rows.get(0)));
    }
}
