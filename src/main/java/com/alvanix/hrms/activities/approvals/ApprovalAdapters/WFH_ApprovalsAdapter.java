/*
 * Lists approval entries in a RecyclerView, one row per LeaveApprovalDetailsInfo, and opens
 * WFH_ApprovalDetails when a row is tapped. onCreateViewHolder inflates row_leave_approval;
 * onBindViewHolder then fills each row, converts its applied, from and to dates from
 * year-month-day into day-month-year, and saves the entry on the holder. Tapping a row makes its
 * listener copy the saved entry's dates and codes into Intent extras, start the details screen and
 * finish the current activity. Entry and date fields on the adapter are shared scratch values,
 * replaced on every bind.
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
import com.alvanix.hrms.activities.approvals.wfh_approvals.WFH_ApprovalDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WFH_ApprovalsAdapter extends RecyclerView.Adapter<WFH_ApprovalsAdapter.ContactViewHolder> {

    /**
     * Largest position that has been animated; -1 means none yet, so the first bind of position 0
     * animates.
     */
    int lastPosition = -1;
    /**
     * Held as the caller's own list object, not a copy, so later changes to it show up in
     * getItemCount and binding.
     */
    private ArrayList<LeaveApprovalDetailsInfo> leaveApprovalsList;
    /**
     * Loads the row animation and is later cast to Activity to be finished, so an Activity context
     * is required.
     */
    private Context ctx;
    /**
     * Overwritten by each bind and therefore only meaningful for the latest row; taps use the
     * holder's laInfo, not this field.
     */
    private LeaveApprovalDetailsInfo leaveApprovalInfo;
    private String fromDate, toDate;
    private AlertDialog alertDialog;
    private AlertDialog.Builder builder;
    private String appliedDate,formatted_applieddate, formatted_fromdate, formatted_todate;
    private SimpleDateFormat formatter1, formatter;
    private Date fromdate, todate;
    private Date applieddate;


    public WFH_ApprovalsAdapter(ArrayList<LeaveApprovalDetailsInfo> leaveApprovalsList, Context ctx) {
        this.leaveApprovalsList = leaveApprovalsList;
        this.ctx = ctx;
    }

    @Override
    public WFH_ApprovalsAdapter.ContactViewHolder onCreateViewHolder(ViewGroup parent,
                                                                     int viewType) {
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_leave_approval, parent, false);

        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WFH_ApprovalsAdapter.ContactViewHolder contactViewHolder, int i) {
        leaveApprovalInfo = leaveApprovalsList.get(i);

        appliedDate=leaveApprovalInfo.getLaDateOfApp();
        contactViewHolder.txtTotalDays.setText("Days :" + leaveApprovalInfo.getLaNoOfDays());
        contactViewHolder.txtName.setText(leaveApprovalInfo.getEmployee());
        fromDate = leaveApprovalInfo.getLaLeaveFrom();
        toDate = leaveApprovalInfo.getLaLeaveTo();
        // The empty-string append yields a String argument, so a null leave name is displayed as
        // null.
        contactViewHolder.txtLeaveType.setText(leaveApprovalInfo.getLeaveName() + "");
        // Storing the entry on the holder ties the tap to the row's current data; a recycled
        // holder gets the new entry here.
        contactViewHolder.laInfo = leaveApprovalInfo;

        // Animates only when the list reaches a new furthest position: after 0, 1 and 2 are bound,
        // rebinding 1 fails 1 > 2 and does not animate.
        if (i > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(ctx, R.anim.up_from_bottom);
            contactViewHolder.itemView.startAnimation(animation);
            lastPosition = i;
        }

        // Parsing uses year-month-day and output uses day-month-year, both dash separated; both
        // formatters are recreated on each bind.
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter1 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // The three parses all finish before any date view changes, so a single bad string
            // skips both date texts and a reused row shows its old dates.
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
            // Only the stack trace is printed; the name, type and day count set earlier stay on
            // the row.
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // Reads the current size of the caller's list; the caller has to notify the adapter when
        // it changes the list.
        return leaveApprovalsList.size();
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        private LeaveApprovalDetailsInfo laInfo;
        private TextView txtDate, txtStatus, btnView, txtAuthority, txtRemarks, txtDOA, txtFPDate;
        protected String date, purpose, name, empcode;
        private Button btnSubmit, btnCancel;
        private ProgressDialog pDialog;
        /**
         * Field initializers run after super(view) assigns itemView, so these lookups search the
         * inflated row; an id absent from row_leave_approval leaves a null field that fails on the
         * next setText.
         */
        private  TextView txtApplied = itemView.findViewById(R.id.txtLeaveApplied);
        private TextView txtTotalDays = itemView.findViewById(R.id.txtTotalLeaves);
        private TextView txtName = itemView.findViewById(R.id.txtName);
        private TextView txtLeaveDays = itemView.findViewById(R.id.txtLeaveDays);
        private TextView txtLeaveType = itemView.findViewById(R.id.txtLeaveType);

        public ContactViewHolder(View view) {
            super(view);
            // Registered once when the holder is made; laInfo is read at tap time, so the latest
            // bound entry is used.
            view.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent = new Intent(view.getContext(), WFH_ApprovalDetails.class);
                            // The dates sent are the entry's original strings, not the reformatted
                            // text in the row.
                            intent.putExtra("ToDate", laInfo.getLaLeaveTo());
                            intent.putExtra("FrDate", laInfo.getLaLeaveFrom());
                            intent.putExtra("DOA", laInfo.getLaDateOfApp());
                            // Codes and the id become String extras through the empty-string
                            // append; a null one is sent as the text null.
                            intent.putExtra("EmpCode", laInfo.getLaEmpCode() + "");
                            intent.putExtra("TRN_CODE",laInfo.getLaCode()+"" );
                            intent.putExtra("selectedFcmId", laInfo.getFcmId()+"");

                            Log.e("LeaveApprovalAdapter", "EmpCode" + laInfo.getLaEmpCode()  );
                            Log.e("LeaveApprovalAdapter", "TRN_CODE" + laInfo.getLaCode()  );
                            // Starting the details screen first and then finishing ctx means the
                            // back button from details does not return to this list.
                            view.getContext().startActivity(intent);
                            ((Activity) ctx).finish();
                        }
                    }
            );


        }


    }

}
