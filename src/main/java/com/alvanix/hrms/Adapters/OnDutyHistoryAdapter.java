/*
 * Lists on-duty requests in a RecyclerView, one row per entry of the list given to the
 * constructor. Binding re-prints three year-month-day dates in day-month-year order, colours the
 * status by its first word, and fills the type, day count, date range and application date. The
 * private fields hold only the row currently being bound and are rewritten on each bind.
 */
package com.alvanix.hrms.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OnDutyHistoryAdapter extends RecyclerView.Adapter<OnDutyHistoryAdapter.ContactViewHolder> {

    private ArrayList<LeaveApprovalDetailsInfo> leaveDetailsInfoArrayList;
    private LeaveApprovalDetailsInfo leaveDetailsInfo;
    private String doa, dateFrom, dateTo;
    private Date parsedDoa, parsedFrom, parsedTo;

    /**
     * The list is kept by reference, so getItemCount and each bind see its current contents.
     */
    public OnDutyHistoryAdapter(ArrayList<LeaveApprovalDetailsInfo> leaveDetailsInfoArrayList) {
        this.leaveDetailsInfoArrayList = leaveDetailsInfoArrayList;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_onduty_history_details, parent, false);

        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder ch, int i) {

        leaveDetailsInfo = leaveDetailsInfoArrayList.get(i);
        SimpleDateFormat formattor = new SimpleDateFormat("yyyy-MM-dd");
        // parse() reads only the leading date, so trailing text such as a time part is ignored.
        // A value that fails to parse (and those after it) is shown as it came.
        parsedDoa = parsedFrom = parsedTo = null;
        try {
            parsedDoa = formattor.parse(leaveDetailsInfo.getLaDateOfApp() + "");
            parsedFrom = formattor.parse(leaveDetailsInfo.getLaLeaveFrom() + "");
            parsedTo = formattor.parse(leaveDetailsInfo.getLaLeaveTo() + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Each parsed date is printed day first. A date that did not parse falls back to its raw
        // text, where a missing value appears as "null".
        SimpleDateFormat formattor1 = new SimpleDateFormat("dd-MM-yyyy");
        doa = parsedDoa == null ? leaveDetailsInfo.getLaDateOfApp() + "" : formattor1.format(parsedDoa);
        dateFrom = parsedFrom == null ? leaveDetailsInfo.getLaLeaveFrom() + "" : formattor1.format(parsedFrom);
        dateTo = parsedTo == null ? leaveDetailsInfo.getLaLeaveTo() + "" : formattor1.format(parsedTo);

        // Appending "" turns a missing status into the text "null", which ends up in the red
        // branch below.
        String status = leaveDetailsInfo.getLeaveStatus() + "";

        if (status != null) {
            // Only the first space-separated word decides the colour. "Approved by manager" is
            // dark green, "Pending" is orange-red and anything else is red.
            String[] getStatus = status.split(" ");
            if (getStatus[0].equals("Approved")) {
                ch.txtStatus.setTextColor(Color.parseColor("#006400"));
            } else if (getStatus[0].equals("Pending")) {
                ch.txtStatus.setTextColor(Color.parseColor("#FF4500"));
            } else {
                ch.txtStatus.setTextColor(Color.RED);
            }
        }
        ch.txtleaveType.setText(leaveDetailsInfo.getLeaveName() + "");
        ch.txttotaldays.setText("Days : " + leaveDetailsInfo.getLaNoOfDays());
        // The range reads as the from date, "   to   " with three spaces on each side, then the to
        // date.
        ch.txtleaveDates.setText(dateFrom + "   to   " + dateTo);
        ch.txtDOA.setText("DOA : " + doa);
        ch.txtStatus.setText(leaveDetailsInfo.getLeaveStatus() + "");
        // Ties the holder to the entry it is now showing.
        ch.lInfo = leaveDetailsInfo;
    }

    @Override
    public int getItemCount() {
        return leaveDetailsInfoArrayList.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        public LeaveApprovalDetailsInfo lInfo;
        private LinearLayout lll1;
        private TextView txttotaldays, txtDOA, txtleaveDates, txtleaveTo, txtleaveFrom, txtReason, txtleaveType, txtStatus;

        /**
         * Looks up the row's views once per holder, so each bind only sets their content.
         */
        public ContactViewHolder(View view) {
            super(view);
            lll1 = view.findViewById(R.id.lll1);
            txttotaldays = view.findViewById(R.id.txttotaldays);
            txtDOA = view.findViewById(R.id.txtDOA);
            txtleaveDates = view.findViewById(R.id.txtleaveDates);
            txtleaveType = view.findViewById(R.id.txtleaveType);
            txtStatus = view.findViewById(R.id.txtStatus);
        }
    }
}
