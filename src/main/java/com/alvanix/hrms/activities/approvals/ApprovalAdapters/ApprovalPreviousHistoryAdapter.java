/*
 * Shows a list of leave-application records as RecyclerView rows with employee, leave type, day
 * count, leave period, date of application and a colour-coded status. onCreateViewHolder inflates
 * each row and its holder looks up the text views once. onBindViewHolder then fills those views
 * from the record at the given position, rewriting the three dates from year-month-day to
 * day-month-year text. The adapter keeps a reference to the caller's list rather than a copy, so
 * changes to that list appear once the adapter is notified.
 */
package com.alvanix.hrms.activities.approvals.ApprovalAdapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ApprovalPreviousHistoryAdapter extends RecyclerView.Adapter<ApprovalPreviousHistoryAdapter.ContactViewHolder> {

    private ArrayList<LeaveApprovalDetailsInfo> leaveDetailsInfoArrayList;
    /**
     * These fields are scratch space that every bind overwrites, so between binds they hold only
     * the values of the row bound last.
     */
    private LeaveApprovalDetailsInfo leaveDetailsInfo;
    private Date parsedDoa;
    private Date parsedFrom;
    private Date parsedTo;
    private String doa;
    private String dateFrom;
    private String dateTo;

    public ApprovalPreviousHistoryAdapter(ArrayList<LeaveApprovalDetailsInfo> leaveDetailsInfoArrayList1) {
        this.leaveDetailsInfoArrayList = leaveDetailsInfoArrayList1;
    }

    @Override
    public void onBindViewHolder(final ContactViewHolder contactViewHolder, int i) {
        leaveDetailsInfo = leaveDetailsInfoArrayList.get(i);
        // reg reads the stored year-month-day form and formatter writes the displayed
        // day-month-year form, so the day and year swap ends of the string.
        @SuppressLint("SimpleDateFormat") DateFormat reg = new SimpleDateFormat("yyyy-MM-dd");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        // The dates are shown only when all three parse; otherwise this row shows none, not those
        // of the row bound before it.
        doa = dateFrom = dateTo = "";
        try {
            // Adding "" turns a null getter result into the text "null", which fails to parse and
            // lands in the catch; DateFormat.parse also ignores text after a leading date, so a
            // value with a trailing time part still parses.
            parsedDoa = reg.parse(leaveDetailsInfo.getLaDateOfApp() + "");
            parsedFrom = reg.parse(leaveDetailsInfo.getLaLeaveFrom() + "");
            parsedTo = reg.parse(leaveDetailsInfo.getLaLeaveTo() + "");
            doa = formatter.format(parsedDoa);
            dateFrom = formatter.format(parsedFrom);
            dateTo = formatter.format(parsedTo);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String status = leaveDetailsInfo.getLeaveStatus() + "";
        if (status != null) {
            // Only the first space-separated word picks the colour: "Approved by manager" gives
            // dark green, "Pending" gives orange-red, and anything else, including an empty status
            // or "null", gives red.
            String statusWords[] = status.split(" ");
            if (statusWords[0].equals("Approved"))
                contactViewHolder.txtStatus.setTextColor(Color.parseColor("#006400"));
            else if (statusWords[0].equals("Pending"))
                contactViewHolder.txtStatus.setTextColor(Color.parseColor("#FF4500"));
            else
                contactViewHolder.txtStatus.setTextColor(Color.RED);
        }
        contactViewHolder.txtEmpName.setText(leaveDetailsInfo.getEmployee() + "");
        contactViewHolder.txtleaveType.setText(leaveDetailsInfo.getLeaveName() + "");
        // The day count is concatenated as-is, so a null count shows as "Days : null".
        contactViewHolder.txttotaldays.setText("Days : " + leaveDetailsInfo.getLaNoOfDays());
        // After a failed parse both dates are empty, and the row shows only the separator.
        contactViewHolder.txtleaveDates.setText(dateFrom + "   to   " + dateTo);
        contactViewHolder.txtDOA.setText("DOA : " + doa);
        // The whole status text is shown, even though only its first word chose the colour.
        contactViewHolder.txtStatus.setText(leaveDetailsInfo.getLeaveStatus() + "");
        // The bound record is kept on the holder so that code holding the holder can reach this
        // row's data.
        contactViewHolder.lInfo = leaveDetailsInfo;

    }

    @Override
    public int getItemCount() {
        return leaveDetailsInfoArrayList.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // lets the layout's own size parameters apply.
        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.row_approval_previous_details, parent, false);

        return new ContactViewHolder(itemView);
    }

    /**
     * Holds the view lookups for one row so that rebinding a recycled row does no findViewById
     * calls.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        private TextView txtleaveDates,txttotaldays,txtDOA,txtleaveType,txtleaveFrom,txtleaveTo,txtStatus,txtReason,txtEmpName;
        private LinearLayout lll1;
        public LeaveApprovalDetailsInfo lInfo;
        public ContactViewHolder(View v) {
            super(v);

            lll1=v.findViewById(R.id.lll1);
            txttotaldays=v.findViewById(R.id.txttotaldays);
            txtDOA=v.findViewById(R.id.txtDOA);
            txtleaveDates=v.findViewById(R.id.txtleaveDates);
            txtleaveType=v.findViewById(R.id.txtleaveType);
            txtStatus=v.findViewById(R.id.txtStatus);
            txtEmpName=v.findViewById(R.id.txtEmpName);

        }

    }
}
