/*
 * Checks under Robolectric that launching the app without logging in opens LoginActivity.
 */
package com.alvanix.hrms;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alvanix.hrms.activities.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensLoginWhenNobodyIsLoggedIn() {
        Activity screen = Host.launch();
        // The failure message names the screen that did open.
        assertTrue(screen.getClass().getSimpleName(), screen instanceof LoginActivity);
    }
}
