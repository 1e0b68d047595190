/*
 * Checks the Birthdays screen for employee 1002. Before login, the test rewrites the seeded
 * employee dates so that only one birthday falls today and one joining anniversary falls in three
 * days. Each category is then read as "name|date" rows, and an empty category reads as no rows.
 * Pressing back should start HomeActivity and finish the screen. A second test builds
 * GreetingsAdapter directly: a date that carries its year still reads "Today", and an item with no
 * date still gets a row.
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.Adapters.GreetingsAdapter;
import com.alvanix.hrms.activities.birthdays.CelebrityHome;
import com.alvanix.hrms.activities.ui.HomeActivity;
import com.alvanix.hrms.model.CelebrityDetailsInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BirthdaysTest {

    @Before
    public void server() throws Exception {
        Host.startServer();
    }

    /** The rows under one category: each row's name and date. */
    private static List<String> rows(Activity screen, int list) {
        RecyclerView rv = screen.findViewById(list);
        // A hidden category list counts as empty, so it compares equal to Collections.emptyList().
        if (rv.getVisibility() != View.VISIBLE) {
            return Collections.emptyList();
        }
        return rows(rv);
    }

    private static List<String> rows(RecyclerView rv) {
        // Measuring and laying out at a fixed 1080 by 5000 px makes RecyclerView create its row
        // views without a window. The tall height leaves room for every row the tests expect, so
        // getChildCount covers them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(Host.texts(row.findViewById(R.id.empName)) + "|" + Host.texts(row.findViewById(R.id.empDob)));
        }
        return rows;
    }

    @Test
    public void birthdaysListsTodaysBirthdayAndAComingJoiningDay() throws Exception {
        LocalDate today = LocalDate.now();
        // Seed edits the server's data before login, so the screen loads the rewritten dates.
        Host.seed(seed -> {
            for (JsonElement e : seed.getAsJsonArray("employees")) {
                JsonObject employee = e.getAsJsonObject();
                for (String date : new String[]{"dob", "doj", "dow"}) {
                    if (!employee.get(date).getAsString().isEmpty()) { // out of the coming days
                        // Each non-empty dob, doj or dow moves 60 days ahead into 2001, so no
                        // employee matches today or the next few days except the two set below.
                        employee.addProperty(date, today.plusDays(60).withYear(2001).toString());
                    }
                }
                if (employee.get("empCode").getAsString().equals("1003")) {
                    // Employee 1003's birthday is today, but in 1990, so the screen must match on
                    // day and month only.
                    employee.addProperty("dob", today.withYear(1990).toString());
                }
                if (employee.get("empCode").getAsString().equals("1004")) {
                    // If today were 28 Feb 2025, this gives 3 Mar 2020, and the row must read "DOJ
                    // : 3/Mar".
                    employee.addProperty("doj", today.plusDays(3).minusYears(5).toString());
                }
            }
        });
        Activity birthdays = Host.tile(Host.login("1002", "ravi@123"), "Birthdays");
        assertTrue(birthdays instanceof CelebrityHome);
        // The greetings block becomes visible only once the data has loaded.
        Host.waitFor(() -> birthdays.findViewById(R.id.ll_greetings).getVisibility() == View.VISIBLE);

        assertEquals(Arrays.asList("Meena Iyer|Today"), rows(birthdays, R.id.rv_birthday));
        assertEquals(Collections.emptyList(), rows(birthdays, R.id.rv_wedding));
        String inThreeDays = today.plusDays(3).format(DateTimeFormatter.ofPattern("d/MMM", Locale.ENGLISH));
        assertEquals(Arrays.asList("Karthik Menon|DOJ : " + inThreeDays), rows(birthdays, R.id.rv_joining));

        // Back from Birthdays starts HomeActivity explicitly and finishes this screen.
        birthdays.onBackPressed();
        Intent home = shadowOf(birthdays).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(birthdays.isFinishing());
    }

    @Test
    public void aDateWithItsYearIsStillTodayAndAMissingDateStillShows() {
        CelebrityDetailsInfo meena = new CelebrityDetailsInfo(), karthik = new CelebrityDetailsInfo();
        meena.setEmpName("Meena Iyer");
        // The event date is given with its year, as "d/MMM/yyyy", and must still be recognised as
        // today.
        meena.setEventDate(LocalDate.now().format(DateTimeFormatter.ofPattern("d/MMM/yyyy", Locale.ENGLISH)));
        // Karthik gets no event date at all.
        karthik.setEmpName("Karthik Menon");
        Activity screen = Robolectric.setupActivity(CelebrityHome.class);
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        RecyclerView rv = new RecyclerView(screen);
        rv.setLayoutManager(new LinearLayoutManager(screen));
        rv.setAdapter(new GreetingsAdapter(new ArrayList<>(Arrays.asList(meena, karthik)), "BirthDay", screen));
        List<String> rows = rows(rv);
        assertEquals("Meena Iyer|Today", rows.get(0));
        // Only the name prefix is checked for the dateless item; the row is printed as the failure
        // message.
        assertTrue(rows.get(1), rows.get(1).startsWith("Karthik Menon|"));
    }
}
