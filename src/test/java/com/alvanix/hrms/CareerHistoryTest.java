/*
 * Opens the Growth tile as employee 1002 and checks that the career history rows are listed newest
 * first, with the first appointment typed as "Joining".
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.activities.growth.CareerHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CareerHistoryTest {

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    @Test
    public void growthListsTheHistoryNewestFirstWithTheJoiningLabelled() {
        Activity growth = Host.tile(Host.login("1002", "ravi@123"), "Growth");
        assertTrue(growth instanceof CareerHistory);
        // The "Growth history updated" toast is the signal that the list has its data.
        Host.waitFor(() -> "Growth history updated".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView list = growth.findViewById(R.id.recyclerView);
        // A fixed measure and layout make RecyclerView create its row views so each row's texts
        // can be read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(Host.texts(list.getChildAt(i)));
        }
        // Each row is date, amount, designation, location, grade and type; the 2021 promotion must
        // come before the 2018 joining.
        assertEquals(Arrays.asList(
                "01-04-2021|504000|Sales Executive|Chennai|E1|Type : Promotion",
                "15-02-2018|300000|Sales Trainee|Chennai|T1|Type : Joining"), rows);
    }
}
