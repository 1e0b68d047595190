/*
 * Lists pending approval requests of CoffApprovalListInfo records as RecyclerView rows showing the
 * employee, session, date of application, avail date and entitle date. Each row slides up from the
 * bottom the first time a position beyond any seen before is bound. Tapping a row starts
 * CoffApprovalDetails with that row's codes and raw dates, then finishes the hosting activity. For
 * that reason the Context given to the constructor must be an Activity, or the cast in the click
 * handler throws.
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
import com.alvanix.hrms.activities.approvals.ApprovalModels.CoffApprovalListInfo;
import com.alvanix.hrms.activities.approvals.coff_approvals.CoffApprovalDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CoffApprovalsAdapter extends RecyclerView.Adapter<CoffApprovalsAdapter.ContactViewHolder> {

    /**
     * Holds the highest position animated so far, starting below zero so that position 0 animates.
     * It is never reset, so scrolling back up does not replay the animation.
     */
    int lastPosition = -1;
    private ArrayList<CoffApprovalListInfo> coffApprovalsList;
    private CoffApprovalListInfo coffApprovalInfo;
    private Context ctx;
    /**
     * These date strings and values are per-bind scratch shared across all rows.
     */
    private String fromDate, appliedDate, entitleDate;
    private Date fromdate, applieddate, entitledate;
    private SimpleDateFormat formatter, formatter1;
    private String formatted_fromdate, formatted_applieddate, formatted_entitledate;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    public CoffApprovalsAdapter(ArrayList<CoffApprovalListInfo> coffApprovalList1, Context c) {
        coffApprovalsList = coffApprovalList1;
        ctx = c;
    }

    public int getItemCount() {
        return coffApprovalsList.size();
    }

    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.row_coff_approval, parent, false);

        return new ContactViewHolder(itemView);
    }

    @SuppressLint("SimpleDateFormat")
    public void onBindViewHolder(final ContactViewHolder contactViewHolder, int i) {
        // The record is read by position on each bind, so the list must not shrink without a
        // notify call, or get(i) can go out of range.
        coffApprovalInfo = coffApprovalsList.get(i);

        appliedDate = coffApprovalInfo.getColaDateOfApp();
        Log.e("appliedDate :", "appliedDate :" + appliedDate);
        fromDate = coffApprovalInfo.getColaAvailDate();
        Log.e("fromDate :", "fromDate :" + fromDate);
        entitleDate = coffApprovalInfo.getEntitledate();
        Log.e("entitleDate :", "entitleDate :" + entitleDate);
        contactViewHolder.txtTotalDays.setText(coffApprovalInfo.getSession() + "");
        contactViewHolder.txtName.setText(coffApprovalInfo.getEmployee());
        // The listener is created once per holder, so it reads laInfo at click time, and that must
        // be the record bound most recently.
        contactViewHolder.laInfo = coffApprovalInfo;
        // Example: after positions 0 to 5 are bound, lastPosition is 5, so rebinding 3 plays
        // nothing while binding 6 animates and sets it to 6.
        if (i > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.up_from_bottom);
            contactViewHolder.itemView.startAnimation(animation);
            lastPosition = i;
        }

        // New formatters are made on each bind, parsing year-month-day text and writing
        // day-month-year text.
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter1 = new SimpleDateFormat("dd-MM-yyyy");

        try {

            // All three dates are parsed before any view is set, so if one fails, none of the
            // three date views is updated on this bind.
            applieddate = formatter.parse(appliedDate);
            fromdate = formatter.parse(fromDate);
            entitledate = formatter.parse(entitleDate);
            formatted_applieddate = formatter1.format(applieddate);
            formatted_fromdate = formatter1.format(fromdate);
            formatted_entitledate = formatter1.format(entitledate);

            contactViewHolder.txtApplied.setText("DOA : " + formatted_applieddate);
            // The avail date is shown alone, without a label, and the entitle date likewise on the
            // next line.
            contactViewHolder.txtLeaveDays.setText("" + formatted_fromdate);
            contactViewHolder.txtEntitle.setText("" + formatted_entitledate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        private TextView txtApplied, txtLeaveDays, txtTotalDays, txtName, txtLeaveType, txtEntitle;
        private ProgressDialog pDialog;
        private Button btnCancel, btnSubmit;
        private CoffApprovalListInfo laInfo;

        protected String date, purpose, empcode, name;

        public ContactViewHolder(View v) {
            super(v);

            txtApplied = v.findViewById(R.id.txtLeaveApplied);
            txtTotalDays = v.findViewById(R.id.txtTotalLeaves);
            txtName = v.findViewById(R.id.txtName);
            txtLeaveDays = v.findViewById(R.id.txtLeaveDays);
            txtLeaveType = v.findViewById(R.id.txtLeaveType);
            txtEntitle = v.findViewById(R.id.txtEntitle);

            // One listener per holder, which sends the stored dates in their raw year-month-day
            // form, not as displayed.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(v.getContext(), CoffApprovalDetails.class);
                    intent.putExtra("FrDate", laInfo.getColaAvailDate());
                    intent.putExtra("DOA", laInfo.getColaDateOfApp());
                    // The codes are concatenated with "" to pass them as strings, so a null value
                    // is sent as "null".
                    intent.putExtra("EmpCode", "" + laInfo.getColaEmpCode());
                    intent.putExtra("TRN_CODE", "" + laInfo.getColaCode());
                    intent.putExtra("selectedFcmId", "" + laInfo.getFcmId());
                    Log.e("LeaveApprovalAdapter", "EmpCode" + laInfo.getColaEmpCode());
                    Log.e("LeaveApprovalAdapter", "TRN_CODE" + laInfo.getColaCode());
                    // The hosting activity is finished right after the details screen starts, so
                    // going back does not return to this list.
                    v.getContext().startActivity(intent);
                    ((Activity) ctx).finish();
                }
            });

        }

    }
}
