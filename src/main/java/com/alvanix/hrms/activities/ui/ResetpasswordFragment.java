/*
 * Offers the same password change inside a fragment, with the employee code taken only from the
 * stored user. A Change click validates the three fields, checks that the new passwords match,
 * shows a toast and calls loadJSON, which shows a non-cancelable progress dialog and sends the
 * request. Reply callbacks return early once the fragment is no longer added, because they rely on
 * getActivity(). The progress dialog is created lazily and shared by the timer, both callbacks and
 * onDestroy, all of which dismiss it through one helper.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.UserAccess;
import com.alvanix.hrms.network.RetrofitClient;
import com.alvanix.hrms.retrofit.JSONResponse;
import com.alvanix.hrms.retrofit.RequestInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetpasswordFragment extends Fragment {
    EditText edtCurrentpassword;
    EditText edtNewPassword;
    EditText edtConfirmNewPassword;
    String     confirmNewPassword;
    String     newPassword;
    String     currentPassword;
    Button                         btnChange;
    Button                         btnCancel;
    private   boolean                isValidated           = false;
    private AlertDialog.Builder    alert;
    private ProgressDialog         pDialog;
    private UserAccess             userAccess;
    private String                 empCode;

    /**
     * empCode is read once when the view is built, so a later change to the stored user is not
     * seen by this view.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vw = inflater.inflate(R.layout.change_password, container, false);

        edtCurrentpassword = vw.findViewById(R.id.edtCurrentpassword);
        edtNewPassword = vw.findViewById(R.id.edtNewPassword);
        edtConfirmNewPassword = vw.findViewById(R.id.edtConfirmNewPassword);
        btnChange = vw.findViewById(R.id.btnChange);

        userAccess = new UserAccess();
        if (userAccess != null) {
            empCode = userAccess.getEmpCode();
        }

        btnChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the activity screen: empty-field check, exact match, then send.
                if (validation()) {
                    currentPassword = edtCurrentpassword.getText().toString();
                    newPassword = edtNewPassword.getText().toString();
                    confirmNewPassword = edtConfirmNewPassword.getText().toString();

                    if (newPassword.equals(confirmNewPassword)) {
                        Toast.makeText(getActivity(), "Password Matched", Toast.LENGTH_SHORT).show();
                        loadJSON();
                    } else {
                        edtConfirmNewPassword.setError("Passwords Doesn\'t Match");
                    }
                }
            }
        });
        return vw;
    }

    private void clearAllFields() {
        edtCurrentpassword.setText("");
        edtNewPassword.setText("");
        edtConfirmNewPassword.setText("");
    }
    /**
     * Stops at the first empty field in screen order, so only one error shows at a time;
     * whitespace counts as text.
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

    private boolean loadJSON() {
        showProgressDialog();

        Runnable progressRunnable = new Runnable() {

            @Override
            public void run() {
                dismissProgressDialog();
            }
        };

        Handler pdCanceller = new Handler();
        // The dialog is dismissed after 3000 ms even if no reply has come, so the user can act
        // while the request is still pending.
        pdCanceller.postDelayed(progressRunnable, 3000);


        RequestInterface requestInterface = RetrofitClient.getInstance().create(RequestInterface.class);        //Create Retrofit
        // confirmNewPassword is sent as the new password; the click handler guarantees it equals
        // newPassword.
        Call<JSONResponse> call = requestInterface.UpdatePassword(empCode, currentPassword, confirmNewPassword); //Retrofit UrlCalling for Request Data

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {
                // A late reply can arrive after the fragment is detached, when getActivity()
                // returns null, so the reply is dropped instead of building a toast or dialog.
                if (!isAdded()) {
                    return;
                }
                // The logout prompt follows every reply with a body, whatever text the server
                // returned; an error reply has none and is a failure.
                JSONResponse      jsonResponse      = response.body();
                // The request URL is logged before the body check, so it appears for empty replies
                // too.
                Log.e("response",""+response.raw().request().url());
                if (jsonResponse != null) {
                    String passwordres= jsonResponse.getUpdatePasswordResult();
                    // If the body carries no result text, the toast shows the word null.
                    Toast.makeText(getActivity(), ""+passwordres, Toast.LENGTH_SHORT).show();
                    dismissProgressDialog();
                    showAlertDialogLogOut(getActivity(), "Do you want to Log Out?", "Click Yes to Log Out", false);
                } else {
                    // An empty body goes through onFailure with a null throwable, so nothing is
                    // logged and only the retry toast shows.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                if (t != null) {
                    Log.d("Error", "" + t.getMessage());
                }
                Toast.makeText(getActivity(), "Internet Problem.Please try again...", Toast.LENGTH_SHORT).show();
                dismissProgressDialog();
            }
        });
        return true;
    }

    /**
     * Created once and reused across requests; it is not cancelable, so Back does not hide it, and
     * show() is skipped while the host activity is finishing.
     */
    private void showProgressDialog() {
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Updating Password ...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
        }
        if (!getActivity().isFinishing()) {
            pDialog.show();
        }
    }
    /**
     * Does nothing when the dialog was never made or is already hidden, so the timer, the
     * callbacks and onDestroy can call it in any order.
     */
    private void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Removes the dialog before the fragment is destroyed so its window does not outlive the
     * fragment.
     */
    public void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    public void showAlertDialogLogOut(Context context, String title, String message, Boolean status) {
        // Uses the host activity as the dialog context; the title is the only text applied.
        alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(title);
        alert.setPositiveButton(Html.fromHtml("<b>YES</b>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Data is wiped before LoginActivity starts with NEW_TASK and CLEAR_TASK, which
                // clears the host's task so back cannot reach signed-in screens.
                onLogout();
                Intent intent = new Intent(getActivity(), LoginActivity.class);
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
     * Deletes the tables, then the stored user, and always shows the Logout toast.
     */
    private void onLogout() {
        if (userAccess != null) {
            userAccess.deleteTables();
            userAccess.deleteUser();
        }
        Toast.makeText(getActivity(), "Logout", Toast.LENGTH_SHORT).show();
    }

}
