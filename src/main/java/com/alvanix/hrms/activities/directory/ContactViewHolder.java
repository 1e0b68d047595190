/*
 * Binds one employee directory entry to a list row and turns taps on its call, SMS and email areas
 * into Android intents. The constructor looks up the row's views and installs click listeners once
 * per holder. bind stores the current entry in mInfo, which those listeners read at tap time, so
 * bind must run before any tap. The animate methods move and fade the row in or out.
 * openContactDialog builds a popup with the same three actions, and every action goes through the
 * shared call, sendSMS and sendEmail helpers, which launch intents through ctx.
 */
package com.alvanix.hrms.activities.directory;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.EmployeedirectoryInfo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    protected TextView itemTitle,txtDesignation,txtEmailId,txtMobile,txtRole;
    private LinearLayout llCustInfo, llCallLayout, llsmsLayout,llEmailLayout;
    protected ImageView empImage;
    private Context ctx;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    private LinearLayout ll_contact_options;
    private EmployeedirectoryInfo mInfo;
    /**
     * The context is kept in ctx for starting activities, while the listeners below capture the
     * parameter itself for their toasts; view lookups happen here once because the holder is
     * reused for many positions.
     */
    public ContactViewHolder(View view, final Context context) {
        super(view);
        ctx = context;
        itemTitle = view.findViewById(R.id.empName);
        txtDesignation = view.findViewById(R.id.empDesignation);
        txtEmailId = view.findViewById(R.id.empEmailId);
        txtMobile = view.findViewById(R.id.empMob);
        empImage  = view.findViewById(R.id.empImg);

        llCallLayout = view.findViewById(R.id.ll_call_layout);
        llsmsLayout = view.findViewById(R.id.ll_sms_layout);
        llEmailLayout = view.findViewById(R.id.ll_email_layout);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        llCallLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-null number of exactly 10 characters is dialed: "9876543210" passes,
                // but "+919876543210" (13 characters) or "0" shows the toast; the characters
                // themselves are not checked to be digits.
                if(mInfo.getMobile()!=null&&mInfo.getMobile().length()==10){
                    call(mInfo.getMobile());
                }else {
                    Toast.makeText(context, "Invalid/No Number", Toast.LENGTH_LONG).show();
                }
            }
        });

        llsmsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(mInfo.getMobile()!=null&&mInfo.getMobile().length()==10) {
                    sendSMS(mInfo.getMobile());
                }else {
                    Toast.makeText(context, "Invalid/No number found", Toast.LENGTH_LONG).show();
                }
            }
        });

        llEmailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only null is rejected here, so any non-null string, including an empty one, goes
                // on to the email chooser.
                if(mInfo.getEmail()!=null) {
                    sendEmail(mInfo.getEmail());
                }else {
                    Toast.makeText(context, "Invalid/No email found", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Called for each position the holder is reused for, so every view set here is set in both
     * branches, VISIBLE as well as GONE, or a previous entry's state would show through.
     */
    public void bind(EmployeedirectoryInfo membersInfo) {
        this.mInfo  = membersInfo;
        itemTitle.setText(mInfo.getEmpName());
        txtDesignation.setText(mInfo.getDesignation());

        // The email line is hidden when the value is null, empty or the literal text "null"; the
        // mobile check below also hides the value "0".
        if (mInfo.getEmail() != null && !mInfo.getEmail().equals("") && !mInfo.getEmail().equals("null")) {
            txtEmailId.setVisibility(View.VISIBLE);
            txtEmailId.setText(mInfo.getEmail());
        } else {
            txtEmailId.setVisibility(View.GONE);
        }
        if (mInfo.getMobile() != null && !mInfo.getMobile().equals("") && !mInfo.getMobile().equals("null") && !mInfo.getMobile().equals("0")) {
            txtMobile.setVisibility(View.VISIBLE);
            txtMobile.setText(mInfo.getMobile());
        } else {
            txtMobile.setVisibility(View.GONE);
        }

        // The photo URL is built from the user code with a ".jpg" suffix; both memory and network
        // caches are bypassed, so every bind fetches the image again, and no_user is shown while
        // loading and on failure.
        Picasso.get()
                .load("http://hrms.example/profilephoto/"+ mInfo.getEmpUserCode()+".jpg")
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.no_user)
                .error(R.drawable.no_user)
                .into(empImage);
    }

    /**
     * Moves the row up by 30% of its height while fading it to transparent over 300 ms, so a 200
     * px row ends 60 px higher; the listener is notified as the animation runs and ends.
     */
    public void animateRemoveImpl(final ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(itemView)
                .translationY(-itemView.getHeight() * 0.3f)
                .alpha(0)
                .setDuration(300)
                .setListener(listener)
                .start();
    }

    /**
     * Sets the starting state, 30% of the height up and fully transparent, that animateAddImpl
     * animates from; it must be called first or the row would simply appear in place.
     */
    public void preAnimateAddImpl() {
        ViewCompat.setTranslationY(itemView, -itemView.getHeight() * 0.3f);
        ViewCompat.setAlpha(itemView, 0);
    }

    /**
     * Returns the row to its laid-out position and full opacity over 300 ms, reversing
     * preAnimateAddImpl.
     */
    public void animateAddImpl(final ViewPropertyAnimatorListener listener) {
        ViewCompat.animate(itemView)
                .translationY(0)
                .alpha(1)
                .setDuration(300)
                .setListener(listener)
                .start();
    }

    /**
     * Inflates a fresh layout and builder on each call; its actions validate the passed
     * membersInfo, not mInfo, using the same rules as the row listeners.
     */
    private void openContactDialog(Context context, EmployeedirectoryInfo membersInfo) {
        builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.contact_display_new,null);
        LinearLayout callLayout = view.findViewById(R.id.callLayout);
        LinearLayout smsLayout = view.findViewById(R.id.smsLayout);
        LinearLayout emailLayout = view.findViewById(R.id.emailLayout);
        TextView headerText = view.findViewById(R.id.headerText);
        TextView txtCall = view.findViewById(R.id.txtCall);
        TextView txtSms = view.findViewById(R.id.txtSms);
        TextView txtEmail = view.findViewById(R.id.txtEmail);
        TextView txtName = view.findViewById(R.id.txtName);
        TextView txtDesignation = view.findViewById(R.id.txtDesignation);
        txtName.setText(membersInfo.getEmpName());
        txtDesignation.setText(membersInfo.getDesignation());
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(membersInfo.getMobile()!=null&&membersInfo.getMobile().length()==10){
                    call(membersInfo.getMobile());
                }else {
                    Toast.makeText(context, "Invalid/No Number", Toast.LENGTH_LONG).show();
                }
            }
        });

        smsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(membersInfo.getMobile()!=null&&membersInfo.getMobile().length()==10) {
                    sendSMS(membersInfo.getMobile());
                }else {
                    Toast.makeText(context, "Invalid/No number found", Toast.LENGTH_LONG).show();
                }
            }
        });

        emailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(membersInfo.getEmail()!=null) {
                    sendEmail(membersInfo.getEmail());
                }else {
                    Toast.makeText(context, "Invalid/No email found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // builder.show() both creates and displays the dialog in one step.
        builder.setView(view);
        builder.show();
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in and leaves placing the call to
     * the user; a missing dialer is caught and reported with a toast.
     */
    private void call(String strMobileNo) {
        Intent i = new Intent(Intent.ACTION_DIAL);
        try {
            i.setData(Uri.parse("tel:" +strMobileNo));
            ctx.startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, "your Activity is not founded", Toast.LENGTH_SHORT).show();
        }
    }

    protected void sendSMS(String strMobile) {
        try {
            // resolveActivity is checked before starting, so a device with no SMS app gets a toast
            // instead of an exception; the catch still covers a start that fails anyway.
            if (strMobile!=null) {
                // ACTION_SENDTO with an "smsto:" URI addresses messaging apps to that number, with
                // an empty body preset.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + strMobile));
                sendIntent.putExtra("sms_body", "");
                if (sendIntent.resolveActivity(ctx.getPackageManager()) != null) {
                    ctx.startActivity(sendIntent);
                } else {
                    Toast.makeText(ctx, "SMS App not found", Toast.LENGTH_LONG).show();
                }
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ctx, "SMS failed, please try again later!",Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * setType after setData clears the "mailto:" data on the intent, so the chooser offers apps
     * that accept a text/plain send; the recipient goes in EXTRA_EMAIL, and the subject and text
     * are fixed placeholder strings.
     */
    protected void sendEmail(String email) {
        Log.i("Send email", "");
        String[] TO = {""+email};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_CC, CC);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");
        try {
            // createChooser makes the user pick an app each time; if no app can handle the send,
            // ActivityNotFoundException is caught and a toast shown.
            ctx.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            Log.i("Finished sending email", "");
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(ctx, "There is no email client installed.",Toast.LENGTH_SHORT).show();
        }
    }
}
