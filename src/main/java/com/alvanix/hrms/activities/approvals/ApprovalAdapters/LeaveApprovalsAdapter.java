/*
 * Lists leave requests awaiting approval as RecyclerView rows showing the employee, leave type,
 * day count, date of application and a from-to leave period. Binding fills a row from the record
 * at its position, and rows slide up the first time a new highest position is bound. A listener
 * attached once per holder reads the record stored on the holder at click time. It opens
 * LeaveApprovalDetails with that record's dates and codes, then finishes the hosting activity, so
 * the Context passed in must be an Activity.
 */
package com.alvanix.hrms.activities.approvals.ApprovalAdapters;

import android.annotation.SuppressLint;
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
import com.alvanix.hrms.activities.approvals.leave_approvals.LeaveApprovalDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class LeaveApprovalsAdapter extends RecyclerView.Adapter<LeaveApprovalsAdapter.ContactViewHolder> {

    /**
     * Highest position animated so far; it only grows, so each position animates at most once for
     * the adapter's lifetime.
     */
    int lastPosition = -1;
    private ArrayList<LeaveApprovalDetailsInfo> leaveApprovalsList;
    private LeaveApprovalDetailsInfo leaveApprovalInfo;
    private Context ctx;
    /**
     * These fields are shared scratch for the bind in progress and are overwritten on every call.
     */
    private String fromDate, appliedDate, toDate;
    private Date fromdate, todate, applieddate;
    private androidx.appcompat.app.AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    public LeaveApprovalsAdapter(ArrayList<LeaveApprovalDetailsInfo> leaveApprovalList1, Context c) {
        leaveApprovalsList = leaveApprovalList1;
        ctx = c;
    }

    public int getItemCount() {
        return leaveApprovalsList.size();
    }

    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.row_leave_approval, parent, false);

        return new ContactViewHolder(itemView);
    }

    /**
     * These are more per-bind scratch fields, declared here between methods but used only by
     * onBindViewHolder.
     */
    private SimpleDateFormat formatter, formatter1;
    private String formatted_fromdate, formatted_todate, formatted_applieddate;

    @SuppressLint("SimpleDateFormat")
    public void onBindViewHolder(final ContactViewHolder contactViewHolder, int i) {

        leaveApprovalInfo = leaveApprovalsList.get(i);
        appliedDate = leaveApprovalInfo.getLaDateOfApp();


        // The day count goes in as-is, and a null count shows as "Days :null".
        contactViewHolder.txtTotalDays.setText("Days :" + leaveApprovalInfo.getLaNoOfDays());
        contactViewHolder.txtName.setText(leaveApprovalInfo.getEmployee());
        fromDate = leaveApprovalInfo.getLaLeaveFrom();
        toDate = leaveApprovalInfo.getLaLeaveTo();

        contactViewHolder.txtLeaveType.setText("" + leaveApprovalInfo.getLeaveName());
        // The record is stored on the holder before the click can happen, so the listener always
        // sees the row currently shown.
        contactViewHolder.laInfo = leaveApprovalInfo;
        // Example: with lastPosition at 9, binding 4 on the way back up plays nothing, while
        // binding 10 plays the animation and moves the mark to 10.
        if (i > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.up_from_bottom);
            contactViewHolder.itemView.startAnimation(animation);
            lastPosition = i;
        }

        formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter1 = new SimpleDateFormat("dd-MM-yyyy");

        try {

            // The three parses run before any text is set, so one bad date leaves both the applied
            // and period views untouched for this bind.
            applieddate = formatter.parse(appliedDate);
            fromdate = formatter.parse(fromDate);
            todate = formatter.parse(toDate);
            formatted_applieddate = formatter1.format(applieddate);
            formatted_fromdate = formatter1.format(fromdate);
            formatted_todate = formatter1.format(todate);

            contactViewHolder.txtApplied.setText("DOA : " + formatted_applieddate);
            // The period shows as "from - to" in day-month-year form, so a single-day leave shows
            // the same date twice.
            contactViewHolder.txtLeaveDays.setText(formatted_fromdate + " - " + formatted_todate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        private TextView txtApplied, txtLeaveDays, txtTotalDays, txtName, txtLeaveType, txtAuthority, txtStatus, txtDOA, txtDate, txtRemarks, txtFPDate;
        private ProgressDialog pDialog;
        private Button btnCancel, btnSubmit;
        private TextView btnView;
        private LeaveApprovalDetailsInfo laInfo;

        protected String date, purpose, empcode, name;

        public ContactViewHolder(View v) {
            super(v);

            txtApplied = v.findViewById(R.id.txtLeaveApplied);
            txtTotalDays = v.findViewById(R.id.txtTotalLeaves);
            txtName = v.findViewById(R.id.txtName);
            txtLeaveDays = v.findViewById(R.id.txtLeaveDays);
            txtLeaveType = v.findViewById(R.id.txtLeaveType);


            // The listener is set once in the constructor, and because it reads laInfo, rebinding
            // a recycled holder changes what a click sends.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(v.getContext(), LeaveApprovalDetails.class);
                    // The dates go out in their raw stored year-month-day form, not as displayed,
                    // and the codes are turned into strings so that null becomes "null".
                    intent.putExtra("ToDate", laInfo.getLaLeaveTo());
                    intent.putExtra("FrDate", laInfo.getLaLeaveFrom());
                    intent.putExtra("DOA", laInfo.getLaDateOfApp());
                    intent.putExtra("EmpCode", "" + laInfo.getLaEmpCode());
                    intent.putExtra("TRN_CODE", "" + laInfo.getLaCode());
                    intent.putExtra("selectedFcmId", "" + laInfo.getFcmId());
                    Log.e("LeaveApprovalAdapter", "EmpCode" + laInfo.getLaEmpCode());
                    Log.e("LeaveApprovalAdapter", "TRN_CODE" + laInfo.getLaCode());
                    // After the details screen starts, the hosting activity is finished, which
                    // removes this list from the back stack.
                    v.getContext().startActivity(intent);
                    ((Activity) ctx).finish();
                }
            });

        }

    }
}
