package com.alvanix.hrms.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveApprovalDetailsInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * One row per request of the user's own: its type, dates, days, date of application and status.
 * The dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy.
 */
public class LeaveRequestAdapter extends RecyclerView.Adapter<LeaveRequestAdapter.ContactViewHolder> {

    private ArrayList<LeaveApprovalDetailsInfo> leaveDetailsInfoArrayList;
    private LeaveApprovalDetailsInfo leaveDetailsInfo;
    private String type;

    public LeaveRequestAdapter(ArrayList<LeaveApprovalDetailsInfo> leaveDetailsInfoArrayList, String type) {
        this.leaveDetailsInfoArrayList = leaveDetailsInfoArrayList;
        this.type = type;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_leave_request, parent, false);

        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder ch, int i) {
        leaveDetailsInfo = leaveDetailsInfoArrayList.get(i);

        // Only the first word picks the colour, as in OnDutyHistoryAdapter; a null status is shown
        // as "null" in red.
        String status = leaveDetailsInfo.getLeaveStatus() + "";
        String[] getStatus = status.split(" ");
        if (getStatus[0].equals("Approved")) {
            ch.txtStatus.setTextColor(Color.parseColor("#006400"));
        } else if (getStatus[0].equals("Pending")) {
            ch.txtStatus.setTextColor(Color.parseColor("#FF4500"));
        } else {
            ch.txtStatus.setTextColor(Color.RED);
        }

        ch.txtleaveType.setText(leaveDetailsInfo.getLeaveName() + "");
        ch.txtleaveDates.setText(formatDate(leaveDetailsInfo.getLaLeaveFrom() + "") + "   to   " + formatDate(leaveDetailsInfo.getLaLeaveTo() + ""));
        ch.txttotaldays.setText("Days : " + leaveDetailsInfo.getLaNoOfDays());
        ch.txtDOA.setText("DOA : " + formatDate(leaveDetailsInfo.getLaDateOfApp() + ""));
        ch.txtStatus.setText(status);
    }

    /**
     * parse() reads only the leading date, so a trailing time part is dropped. A value that does not
     * parse is shown as it came.
     */
    private String formatDate(String date) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    @Override
    public int getItemCount() {
        return leaveDetailsInfoArrayList.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        private TextView txtleaveType, txtleaveDates, txttotaldays, txtDOA, txtStatus;

        public ContactViewHolder(View view) {
            super(view);
            txtleaveType = view.findViewById(R.id.txtleaveType);
            txtleaveDates = view.findViewById(R.id.txtleaveDates);
            txttotaldays = view.findViewById(R.id.txttotaldays);
            txtDOA = view.findViewById(R.id.txtDOA);
            txtStatus = view.findViewById(R.id.txtStatus);
        }
    }
}
