/*
 * Lists employee celebration events as rows with the name, a labelled event date and a profile
 * photo. The category string given at construction chooses the date label. onBindViewHolder turns
 * each event date into month-day form through modifyDateFormat, modifyDate and getMonthCode, then
 * compares it with today. Matching rows are tinted and show "Today". Rows bound at a position
 * beyond any seen before slide in, tracked by lastPosition. The holder also carries a contact
 * dialog and intent helpers for dialling, texting and emailing.
 */
package com.alvanix.hrms.Adapters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.MyTeamAccess;
import com.alvanix.hrms.model.CelebrityDetailsInfo;
import com.alvanix.hrms.model.MyTeamMembersInfo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class GreetingsAdapter extends RecyclerView.Adapter<GreetingsAdapter.ContactViewHolder>
{
    private ArrayList<CelebrityDetailsInfo> greetingsList;
    private ArrayList<CelebrityDetailsInfo> greetingsDateList;
    /**
     * This is compared exactly with "BirthDay", "Wedding" and "Joining". Any other value leaves
     * the date text as the recycled row last had it, unless the "Today" branch sets it.
     */
    private String category;
    private Context ctx;
    /**
     * This field is overwritten on every bind and passes the current event to its holder.
     */
    private CelebrityDetailsInfo cInfo;

    public GreetingsAdapter(ArrayList<CelebrityDetailsInfo> greetingsList,String category,Context ctx) {
        this.greetingsList = greetingsList;
        this.category = category;
        this.ctx = ctx;
    }

    @Override
    public int getItemCount() {
        return greetingsList.size();
    }


    @Override
    public void onBindViewHolder(ContactViewHolder holder, int i)
    {
        cInfo = greetingsList.get(i);
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        // The pattern has only month and day, so the comparison below ignores the year.
        SimpleDateFormat df = new SimpleDateFormat("MM-dd");

        calendar.setTime(date);
        String formattedDate = df.format(date);
        calendar.getTime();

        holder.empName.setText(""+cInfo.getEmpName());

        if(category.equals("BirthDay"))
        {
        holder.empDob.setText("DOB : "+cInfo.getEventDate());
        }

        if(category.equals("Wedding"))
        {
            holder.empDob.setText("DOW : "+cInfo.getEventDate());
        }

        if(category.equals("Joining"))
        {
            holder.empDob.setText("DOJ : "+cInfo.getEventDate());
        }

        // Example: "5/Mar" becomes "03-05", which equals formattedDate on the fifth of March of
        // any year, so the row is highlighted.
        if(formattedDate.equals(modifyDateFormat(cInfo.getEventDate())))
        {
            holder.linearLayout.setBackgroundColor(Color.parseColor("#fff7f8"));
            // This replaces the category label set just above.
            holder.empDob.setText("Today");
        }
        else
        {
            // Non-matching rows are reset to white so a recycled highlighted row does not keep its
            // tint.
            holder.linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // The photo address is built from the employee user code. Both Picasso caches are bypassed
        // so a changed photo shows on the next bind, and no_user is shown while loading or when
        // loading fails.
        Picasso.get().load("http://portal.example/"+"profilephoto/"+cInfo.getEmpUserCode()+".jpg")
                .memoryPolicy(MemoryPolicy.NO_CACHE ).networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.no_user).error(R.drawable.no_user)
                .into(holder.empImage);

        holder.cInfo = cInfo;

        // lastPosition only grows, so each position animates only the first time it is reached
        // while scrolling down. Scrolling back up plays no animation.
        if (i > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.up_from_bottom);
            holder.itemView.startAnimation(animation);
            lastPosition = i;
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_greetings, viewGroup, false);

        return new ContactViewHolder(view);
    }

    // Turns "day/Mon..." into "MM-dd" for comparison with today's date
    public String modifyDateFormat(String date)
    {
        String[] dateArray;
        // Null or empty input is returned unchanged and so never equals today's "MM-dd" text.
        if(date != null && !date.equals(""))
        {
            // The day is expected before the first "/" and the month abbreviation after it. Any
            // further parts are ignored.
            dateArray = date.split("/");
            String month_code = getMonthCode(dateArray[1]);
            String days = modifyDate(dateArray[0]);
            date = month_code+"-"+days;
        }

        return date;
    }

    /**
     * Left-pads a day number below 10 with a zero, for example "7" becomes "07", while "12" is
     * returned as is. A non-numeric day makes parseInt throw NumberFormatException.
     */
    public String modifyDate(String days)
    {
        int day_no;
        if(!days.equals("") && !days.equals(null))
        {
            day_no = Integer.parseInt(days);
            if(day_no < 10)
            {
                days = "0"+days;
            }
        }
        return days;
    }

    /**
     * Maps case-sensitive three-letter English month abbreviations to two-digit codes.
     */
    public String getMonthCode(String month)
    {
        String month_code="";
        switch (month)
        {
            case "Jan" :
                month_code = "01";
                break;
            case "Feb" :
                month_code = "02";
                break;
            case "Mar" :
                month_code = "03";
                break;
            case "Apr" :
                month_code = "04";
                break;
            case "May" :
                month_code = "05";
                break;
            case "Jun" :
                month_code = "06";
                break;
            case "Jul" :
                month_code = "07";
                break;
            case "Aug" :
                month_code = "08";
                break;
            case "Sep" :
                month_code = "09";
                break;
            case "Oct" :
                month_code = "10";
                break;
            case "Nov" :
                month_code = "11";
                break;
            case "Dec" :
                month_code = "12";
                break;
            // Unrecognised text maps to "01", so such dates are compared as January.
            default:
                month_code = "01";
        }
        return month_code;
    }

    /**
     * Starts at -1 so the row at position 0 also animates.
     */
    int lastPosition = -1;


    /**
     * Caches the row views. The remaining fields serve the contact dialog and the intent helpers.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder
    {
        protected TextView empName,empDob;
        protected TextView empDesignation;
        protected ImageView empImage;
        protected LinearLayout linearLayout;

        private ArrayList<MyTeamMembersInfo> empDetailsList;
        private AlertDialog.Builder builder;
        private MyTeamMembersInfo mInfo;
        private CelebrityDetailsInfo cInfo;
        private String empcode;
        private MyTeamAccess teamAccess;
        private Context ctx;

        public ContactViewHolder(View v) {
            super(v);

            empName = v.findViewById(R.id.empName);
            empDob = v.findViewById(R.id.empDob);
            empImage = itemView.findViewById(R.id.empImg);
            linearLayout = itemView.findViewById(R.id.linearLayout);

            // A tap on the row is accepted but has no effect.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                }
            });

        }

        /**
         * Loads team member details for empcode through MyTeamAccess and fills the dialog header
         * from the first result, so that list needs at least one entry. It then wires the call,
         * SMS and email rows to the helpers below and shows the dialog.
         */
        private void openContactDialog(final Context context, MyTeamMembersInfo membersInfo)
        {
            teamAccess = new MyTeamAccess();
            empDetailsList =  teamAccess.getAllTeamMembersDetails(empcode);
            builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.contact_display_new,null);

            LinearLayout callLayout        = view.findViewById(R.id.callLayout);
            LinearLayout smsLayout         = view.findViewById(R.id.smsLayout);
            LinearLayout emailLayout       = view.findViewById(R.id.emailLayout);

            TextView headerText            = view.findViewById(R.id.headerText);
            TextView txtCall               = view.findViewById(R.id.txtCall);
            TextView txtSms                = view.findViewById(R.id.txtSms);
            TextView txtEmail              = view.findViewById(R.id.txtEmail);

            TextView txtName               = view.findViewById(R.id.txtName);
            TextView txtDesignation        = view.findViewById(R.id.txtDesignation);

            txtName.setText(empDetailsList.get(0).getEmpName());
            txtDesignation.setText(empDetailsList.get(0).getPosName());

            callLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // A number counts as valid only if it is exactly 10 characters long; otherwise
                    // a toast is shown instead.
                    if(membersInfo.getMobile() == null || membersInfo.getMobile().length() != 10)
                    {
                        Toast.makeText(context,"invalid/no number",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        call(membersInfo.getMobile());
                    }
                }
            });

            smsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(membersInfo.getMobile() == null || membersInfo.getMobile().length() != 10)
                    {
                        Toast.makeText(context,"invalid/no number found",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        sendSMS(membersInfo.getMobile());
                    }
                }
            });


            emailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(membersInfo.getEmail() == null || membersInfo.getMobile().length()>=10)
                    {
                        Toast.makeText(context,"invalid/no email found",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        sendEmail(membersInfo.getEmail());
                    }
                }
            });

            builder.setView(view);
            builder.show();
        }

        private void call(String mobileno)
        {
            // ACTION_DIAL opens the dialer with the number filled in, and the user still places
            // the call. If no app handles it, a toast is shown.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            try
            {
                callIntent.setData(Uri.parse("tel:" + mobileno));
                ctx.startActivity(callIntent);
            }
            catch (ActivityNotFoundException e)
            {
                Toast.makeText(ctx, "yourActivity is not founded", Toast.LENGTH_SHORT).show();
            }
        }

        protected void sendSMS(String mobileNo)
        {
            Log.i("Send SMS", "");
            // Opens a messaging app with the number passed in the "address" extra.
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setData(Uri.parse("smsto:"));
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", mobileNo);
            try {
                ctx.startActivity(smsIntent);
                Log.i("Finished sending SMS...", "");
            } catch (ActivityNotFoundException ex)
            {
                Toast.makeText(ctx,"SMS faild, please try again later.", Toast.LENGTH_SHORT).show();
            }
        }

        protected void sendEmail(String email)
        {
            Log.i("Send email", "");
            String[] TO = {email};
            // ACTION_SEND is wrapped in a chooser so the user picks the mail app. EXTRA_EMAIL
            // takes an array of recipients, here a single one.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);

            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);

            try
            {
                ctx.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            }
            catch (ActivityNotFoundException ex)
            {
                Toast.makeText(ctx, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
        }

        // Toggles the date label visibility once a second, indefinitely
        private void blink() {
            final Handler handler = new Handler();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (empDob.getVisibility() == View.VISIBLE) {
                                empDob.setVisibility(View.INVISIBLE);
                            } else {
                                empDob.setVisibility(View.VISIBLE);
                            }
                            blink();
                        }
                    });
                }
            }).start();
        }
    }

}
