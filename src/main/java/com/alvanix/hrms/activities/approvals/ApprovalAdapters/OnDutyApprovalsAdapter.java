/*
 * Shows a scrolling list of approval entries, one row per LeaveApprovalDetailsInfo, and opens
 * OnDutyApprovalDetails when a row is tapped. RecyclerView calls onCreateViewHolder to inflate
 * row_leave_approval, then onBindViewHolder for each position. The bind fills the row's text
 * views, rewrites three date strings from year-month-day to day-month-year and stores the entry on
 * the holder. The holder's click listener reads that stored entry, packs its dates and codes into
 * Intent extras, starts the details activity and finishes the hosting activity. The adapter's
 * entry and date fields are scratch space shared by every bind and overwritten each time.
 */
package com.alvanix.hrms.activities.approvals.ApprovalAdapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;
import com.alvanix.hrms.activities.approvals.onduty_approvals.OnDutyApprovalDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OnDutyApprovalsAdapter extends RecyclerView.Adapter<OnDutyApprovalsAdapter.ContactViewHolder> {

    /**
     * Highest position animated so far; starting at -1 lets position 0 animate on its first bind.
     */
    int lastPosition = -1;
    /**
     * Kept by reference as passed in, so getItemCount and onBindViewHolder see whatever the
     * caller's list holds when they run.
     */
    private ArrayList<LeaveApprovalDetailsInfo> leaveApprovalsList;
    /**
     * Used to load the row animation and, in the click handler, cast to Activity and finished, so
     * it must be an Activity.
     */
    private Context ctx;
    /**
     * Written on every bind, so it only reflects the most recently bound row; the click handler
     * reads each row's own entry through ContactViewHolder.laInfo instead.
     */
    private LeaveApprovalDetailsInfo leaveApprovalInfo;
    private String fromDate, toDate;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private String appliedDate,formatted_applieddate, formatted_fromdate, formatted_todate;
    private SimpleDateFormat formatter1, formatter;
    private Date fromdate, todate;
    private Date applieddate;


    public OnDutyApprovalsAdapter(ArrayList<LeaveApprovalDetailsInfo> leaveApprovalsList, Context ctx) {
        this.leaveApprovalsList = leaveApprovalsList;
        this.ctx = ctx;
    }

    @Override
    public OnDutyApprovalsAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent,
                                                                       int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are built against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_leave_approval, parent, false);

        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OnDutyApprovalsAdapter.ContactViewHolder contactViewHolder, int i) {
        leaveApprovalInfo = leaveApprovalsList.get(i);

        appliedDate=leaveApprovalInfo.getLaDateOfApp();
        contactViewHolder.txtTotalDays.setText("Days :" + leaveApprovalInfo.getLaNoOfDays());
        contactViewHolder.txtName.setText(leaveApprovalInfo.getEmployee());
        fromDate = leaveApprovalInfo.getLaLeaveFrom();
        toDate = leaveApprovalInfo.getLaLeaveTo();
        // Appending an empty string makes the argument a String, and a null name shows as the text
        // null.
        contactViewHolder.txtLeaveType.setText(leaveApprovalInfo.getLeaveName() + "");
        // Each holder keeps its own reference so a tap opens the entry that row currently shows;
        // rebinding a recycled holder replaces it.
        contactViewHolder.laInfo = leaveApprovalInfo;

        // Only positions beyond the furthest one already bound slide in: binding 0, 1 and 2
        // animates each, but scrolling back to 1 gives 1 > 2, false, so no animation.
        if (i > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.up_from_bottom);
            contactViewHolder.itemView.startAnimation(animation);
            lastPosition = i;
        }

        // Input is read as year-month-day and written back as day-month-year with the same dashes;
        // new formatters are built on every bind.
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter1 = new SimpleDateFormat("dd-MM-yyyy");
try {
    // All three parses run before either date view is set, so one unparsable string leaves both
    // date texts as they were, and a recycled row keeps the dates of its previous binding.
    applieddate = formatter.parse(appliedDate);
    fromdate = formatter.parse(fromDate);
    todate = formatter.parse(toDate);

    formatted_applieddate = formatter1.format(applieddate);
    formatted_fromdate = formatter1.format(fromdate);
    formatted_todate = formatter1.format(todate);



    contactViewHolder.txtApplied.setText("DOA : " +formatted_applieddate);
    contactViewHolder.txtLeaveDays.setText(formatted_fromdate + " - " + formatted_todate);
}
catch (ParseException e) {
                // A parse failure is only printed; the row still shows the name, type and day
                // count set above.
                e.printStackTrace();
            }


    }

    @Override
    public int getItemCount() {
        // Tracks the live size of the shared list, so the caller must notify the adapter after
        // changing that list.
        return leaveApprovalsList.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private LeaveApprovalDetailsInfo laInfo;
        private TextView txtDate, txtStatus, btnView, txtAuthority, txtRemarks, txtDOA, txtFPDate;
        protected String date, purpose, name, empcode;
        private Button btnSubmit, btnCancel;
        private ProgressDialog pDialog;
        /**
         * These initializers run after super(view) has set itemView, so each lookup searches the
         * inflated row; an id missing from row_leave_approval leaves the field null and the next
         * setText on it throws.
         */
        private  TextView txtApplied = itemView.findViewById(R.id.txtLeaveApplied);
        private TextView txtTotalDays = itemView.findViewById(R.id.txtTotalLeaves);
        private TextView txtName = itemView.findViewById(R.id.txtName);
        private TextView txtLeaveDays = itemView.findViewById(R.id.txtLeaveDays);
        private TextView txtLeaveType = itemView.findViewById(R.id.txtLeaveType);

        public ContactViewHolder(View view) {
            super(view);
            // Set once per holder at creation; it reads laInfo only at click time, so it acts on
            // whichever entry was bound last.
            view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(view.getContext(), OnDutyApprovalDetails.class);
                            // Dates are passed as the raw strings from the entry, not the
                            // day-month-year text shown in the row.
                            intent.putExtra("ToDate", laInfo.getLaLeaveTo());
                            intent.putExtra("FrDate", laInfo.getLaLeaveFrom());
                            intent.putExtra("DOA", laInfo.getLaDateOfApp());
                            // Appending an empty string sends each code as a String extra; a null
                            // value arrives as the text null.
                            intent.putExtra("EmpCode", laInfo.getLaEmpCode() + "");
                            intent.putExtra("TRN_CODE",laInfo.getLaCode()+"" );
                            intent.putExtra("selectedFcmId", laInfo.getFcmId()+"");

                            Log.e("LeaveApprovalAdapter", "EmpCode" + laInfo.getLaEmpCode()  );
                            Log.e("LeaveApprovalAdapter", "TRN_CODE" + laInfo.getLaCode()  );
                            // The details activity is started before the hosting activity is
                            // finished through ctx, which removes this list from the back stack.
                            view.getContext().startActivity(intent);
                            ((Activity) ctx).finish();
                        }
                    }
            );


        }


    }

}
