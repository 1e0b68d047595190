/*
 * Shows the splash layout, waits two seconds, prepares the local database, then sends the user to
 * HomeActivity if UserAccess reports a login, or to LoginActivity otherwise. Either way the splash
 * finishes, so back never returns to it.
 */
package com.alvanix.hrms.activities.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.SqliteDbHelper;
import com.alvanix.hrms.db.access.UserAccess;

import java.io.IOException;

public class SplashActivity extends Activity {

    private String TAG = SplashActivity.class.getSimpleName();
    Intent intent;
    private Context context = SplashActivity.this;
    private SharedPreferenceManager sharedPreferenceManager;
    private UserAccess userAccess;
    private String empCode, isFrom = "isFrom";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreferenceManager = new SharedPreferenceManager(context);
        setContentView(R.layout.activity_splash);
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;
        // The Handler is created on the main thread, so after 2000 ms the database setup and login
        // check run there, with the database initialised before UserAccess is created and queried.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadDatabase();
                userAccess = new UserAccess();
                Log.e(TAG, "islogin: " + userAccess.isLogin());
                if (userAccess.isLogin()) {
                    Log.e(TAG, "isLogin splash TRUE" + userAccess.isLogin());
                    moveToMainActivity();
                } else {
                    Log.e(TAG, "isLogin splash TRUE" + userAccess.isLogin());
                    moveToLoginScreen();
                }
            }
        }, 2000);

    }

    /**
     * An IOException during setup is only printed, and startup goes on to the login check anyway.
     */
    private void loadDatabase() {
        SqliteDbHelper sqliteDbHelper = new SqliteDbHelper(getApplicationContext(), "", null, 1);
        try {
            sqliteDbHelper.initializeDatabase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void moveToLoginScreen() {
        intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void moveToMainActivity() {
        // empCode is read here only for the log line.
        empCode = "" + sharedPreferenceManager.getEmpCode();
        Log.e(TAG, "empCode: " + empCode);
        intent = new Intent(context, HomeActivity.class);
        // Tells HomeActivity where it was opened from: key isFrom, value the simple class name
        // SplashActivity.
        intent.putExtra(isFrom, TAG);
        startActivity(intent);
        finish();
    }
}
