/*
 * Lets a signed-in employee change their password from a standalone screen. onCreate resolves the
 * employee code from preferences or the stored user and wires the Change button; a click runs
 * validation, checks that the new and confirm fields match, and only then does loadJSON send the
 * update request. Field values are copied into the String fields just before loadJSON, which reads
 * them from there. A reply whose result text contains the success phrase opens a log-out prompt;
 * YES wipes local user data and restarts at the login screen, while back and home navigation go to
 * HomeActivity.
 */
package com.alvanix.hrms.activities.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alvanix.hrms.Manager.SharedPreferenceManager;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;
import com.alvanix.hrms.ui.ScrollManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetpasswordActivity extends AppCompatActivity {
    EditText edtCurrentpassword;
    EditText edtNewPassword;
    EditText edtConfirmNewPassword;
    String     confirmNewPassword;
    String     newPassword;
    String     currentPassword;
    private ProgressBar            progress_bar;
    Button                         btnChange;
    Button                         btnCancel;
    private   boolean                isValidated           = false;
    private AlertDialog.Builder    alert;
    private ProgressDialog         pDialog;
    private UserAccess             userAccess;
    private String                 empCode;
    public static int int_items = 1;
    private Toolbar        toolbar;
    private SharedPreferenceManager sharedPreferenceManager;

    /**
     * Views are looked up first because the click listener, loadJSON and initToolbar all read
     * these fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        toolbar = findViewById(R.id.toolbar);
        sharedPreferenceManager = new SharedPreferenceManager(this);
        edtCurrentpassword = findViewById(R.id.edtCurrentpassword);
        edtNewPassword = findViewById(R.id.edtNewPassword);
        edtConfirmNewPassword = findViewById(R.id.edtConfirmNewPassword);
        btnChange = findViewById(R.id.btnChange);
        progress_bar = findViewById(R.id.progress_bar);

        // Prefixing with an empty string turns the preference value into a String, so empCode is
        // never null here and the fallback below runs only when that text is empty.
        empCode = "" + sharedPreferenceManager.getEmpCode();

        userAccess = new UserAccess();
        // Fall back to the stored user when no employee code is saved in preferences
        if(empCode == null || empCode.isEmpty()) {
            if (userAccess != null) {
                empCode = userAccess.getEmpCode();
            }
        }

        initToolbar();

        // Nothing is sent until both the empty-field check and the match check pass; a mismatch
        // only sets an error on the confirm field.
        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validation()) {
                    // The texts are kept in fields because loadJSON takes no arguments and reads
                    // currentPassword and confirmNewPassword from here.
                    currentPassword = edtCurrentpassword.getText().toString();
                    newPassword = edtNewPassword.getText().toString();
                    confirmNewPassword = edtConfirmNewPassword.getText().toString();

                    // The comparison is exact and case-sensitive: "abc1" against "Abc1" fails, so
                    // no request is sent.
                    if (newPassword.equals(confirmNewPassword)) {
                        loadJSON();
                    } else {
                        edtConfirmNewPassword.setError("Passwords Doesn\'t Match");
                    }
                }
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Posted so it runs after the first layout pass, when toolbar.getHeight() returns the
        // measured height instead of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                ScrollManager manager             = new ScrollManager();
                manager.addView(toolbar, ScrollManager.Direction.UP);
                manager.setInitialOffset(toolbar.getHeight());
            }
        });
        getSupportActionBar().setTitle("Reset Password");

    }

    private void clearAllFields() {
        edtCurrentpassword.setText("");
        edtNewPassword.setText("");
        edtConfirmNewPassword.setText("");
    }
    /**
     * Checks the fields in screen order and stops at the first empty one, so one error shows per
     * click; with current and confirm both empty, only current gets the error. Text made only of
     * spaces counts as filled. The result is also kept in isValidated.
     */
    private boolean validation() {
        if (edtCurrentpassword.getText().toString().equals("")) {
            edtCurrentpassword.setError("Field Cannot Be Empty");
            isValidated = false;
        } else if (edtNewPassword.getText().toString().equals("")) {
            edtNewPassword.setError("Field Cannot Be Empty");
            isValidated = false;
        } else if (edtConfirmNewPassword.getText().toString().equals("")) {
            edtConfirmNewPassword.setError("Field Cannot Be Empty");
            isValidated = false;
        } else {
            isValidated = true;
        }
        return isValidated;
    }

    /**
     * Queues the update request and returns true at once, before any reply arrives.
     */
    private boolean loadJSON() {
        progress_bar.setVisibility(View.VISIBLE);
        Runnable progressRunnable = new Runnable() {

            @Override
            public void run() {
                progress_bar.setVisibility(View.GONE);
            }
        };

        Handler pdCanceller = new Handler();
        // The bar is hidden after 3000 ms whether or not a reply has come, and again when one
        // arrives, so a slow reply can finish with the bar already gone.
        pdCanceller.postDelayed(progressRunnable, 3000);

        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);        //Create Retrofit
        // confirmNewPassword is sent as the new password; it equals newPassword here because the
        // click handler calls loadJSON only after they match.
        Call<JSONResponse> call = requestInterface.UpdatePassword(empCode, currentPassword, confirmNewPassword); //Retrofit UrlCalling for Request Data

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // A missing body or missing result text is routed to onFailure, so the user sees
                // the same retry toast as for a network error.
                if (response.body() != null && response.body().getUpdatePasswordResult() != null) {
                    JSONResponse      jsonResponse      = response.body();
                    Log.e("response",""+response.raw().request().url());
                    String passwordres= jsonResponse.getUpdatePasswordResult();
                    Toast.makeText(getApplicationContext(), ""+passwordres, Toast.LENGTH_SHORT).show();
                    progress_bar.setVisibility(View.GONE);
                    // Only a result containing this exact phrase, in this case, leads to the
                    // log-out prompt; any other server text is shown in the toast and the screen
                    // stays open.
                    if(passwordres.contains("Password updated successfully")) {
                        showAlertDialogLogOut(getApplicationContext(), "Do you want to Log Out?", "Click Yes to Log Out", false);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                // t is null when onResponse forwards an empty reply, so only transport errors are
                // logged.
                if (t != null) {
                    Log.d("Error", "" + t.getMessage());
                }
                Toast.makeText(getApplicationContext(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                progress_bar.setVisibility(View.GONE);
            }
        });
        return true;
    }

    public void onDestroy() {
        progress_bar.setVisibility(View.GONE);
        super.onDestroy();
    }

    public void showAlertDialogLogOut(Context context, String title, String message, Boolean status) {
        // The builder gets the activity itself, since an AlertDialog needs an activity window to
        // attach to; only the title is applied.
        alert = new AlertDialog.Builder(ResetpasswordActivity.this);
        alert.setTitle(title);
        alert.setPositiveButton(Html.fromHtml("<b>YES</b>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Local data is wiped before LoginActivity starts; NEW_TASK with CLEAR_TASK
                // removes every activity of the current task, so back cannot return to signed-in
                // screens.
                onLogout();
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        alert.setNegativeButton(Html.fromHtml("<b>NO</b>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Deletes the tables, then the stored user; the Logout toast shows even if userAccess is null.
     */
    private void onLogout() {
        if (userAccess != null) {
            userAccess.deleteTables();
            userAccess.deleteUser();
        }
        Toast.makeText(getApplicationContext(), "Logout", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow is handled, and false is returned for every item, so the
        // event is not marked consumed.
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
       return false;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then goBack starts HomeActivity.
        super.onBackPressed();
        goBack();
    }

    /**
     * Opens HomeActivity and finishes this screen so it is removed from the back stack.
     */
    private void goBack() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

}
