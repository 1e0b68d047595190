/*
 * Binds a list of AttendanceDetailsInfo into a RecyclerView. onCreateViewHolder inflates
 * row_attendance_detail, the ViewHolder looks up its eight text views once, and onBindViewHolder
 * fills them from the item at the bound position. The adapter keeps the caller's list by reference
 * and never changes it, so after the caller changes the list it must call one of RecyclerView's
 * notify methods.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.AttendanceDetailsInfo;

import java.util.ArrayList;

/**
 * One row per day of a month's attendance: the date (already dd-mm-yyyy from the access class) and
 * weekday, the in, out and total times, and the leave name, leave type and day status.
 */
public class AttendanceDetailAdapter extends RecyclerView.Adapter<AttendanceDetailAdapter.ViewHolder> {

    private ArrayList<AttendanceDetailsInfo> attendanceList;
    /**
     * Scratch reference to the item being bound. It is overwritten on every bind and means nothing
     * between calls.
     */
    private AttendanceDetailsInfo attendanceInfo;
    private Context ctx;

    public AttendanceDetailAdapter(ArrayList<AttendanceDetailsInfo> attendanceList, Context ctx) {
        this.attendanceList = attendanceList;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_attendance_detail, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // The row count follows the list directly, so an empty list shows no rows and no
        // placeholder.
        return attendanceList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        attendanceInfo = attendanceList.get(i);
        // Values are shown as stored; insertAttendanceDetails keeps a null field as the text "null".
        holder.txtDate.setText(attendanceInfo.getmDate() + "");
        holder.txtDayOfWeek.setText(attendanceInfo.getmDayOfWeek() + "");
        // Joining a label already produces a String, so these three lines need no + "" suffix. A
        // row reads, for example, "In : " followed by the stored in-time.
        holder.txtInTime.setText("In : " + attendanceInfo.getmIntime());
        holder.txtOutTime.setText("Out : " + attendanceInfo.getmOutTime());
        holder.txtTotalTime.setText("Total : " + attendanceInfo.getmTotalTime());
        holder.txtLeaveName.setText(attendanceInfo.getmLeaveName() + "");
        holder.txtLeaveType.setText(attendanceInfo.getmLeaveType() + "");
        holder.txtDayStatus.setText(attendanceInfo.getmDayStatus() + "");
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtDate, txtDayOfWeek, txtInTime, txtOutTime, txtTotalTime, txtLeaveName, txtLeaveType, txtDayStatus;

        public ViewHolder(View view) {
            super(view);
            // Each view is looked up once per holder here rather than on every bind, and the
            // holder is reused as rows scroll.
            txtDate = view.findViewById(R.id.txtDate);
            txtDayOfWeek = view.findViewById(R.id.txtDayOfWeek);
            txtInTime = view.findViewById(R.id.txtInTime);
            txtOutTime = view.findViewById(R.id.txtOutTime);
            txtTotalTime = view.findViewById(R.id.txtTotalTime);
            txtLeaveName = view.findViewById(R.id.txtLeaveName);
            txtLeaveType = view.findViewById(R.id.txtLeaveType);
            txtDayStatus = view.findViewById(R.id.txtDayStatus);
        }
    }
}
