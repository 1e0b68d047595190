/*
 * Lists an employee's work entries in a RecyclerView, grouped visually by date. Each row shows the
 * work name, an optional count and optional remarks, and a completed or not-completed icon. A row
 * shows a date heading only where the caller's firstOfDate array marks it as the first entry of
 * its date. The adapter never compares dates itself, so the caller must build that array in the
 * same order as the list.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.employeePerformanceInfo;
import com.alvanix.hrms.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * One row per work entry. firstOfDate[i] decides whether row i shows a date heading.
 */
public class TeamPerformanceAdapter extends RecyclerView.Adapter<TeamPerformanceAdapter.ViewHolder> {

    boolean firstOfDate[];
    private ArrayList<employeePerformanceInfo> employeePerformanceList;
    private employeePerformanceInfo employeePerformanceInfo;
    private SimpleDateFormat dateFormat;
    private String newDate = "";
    private Context ctx;

    /**
     * firstOfDate is indexed by list position, so it needs at least as many entries as the list.
     * A shorter array throws on bind.
     */
    public TeamPerformanceAdapter(ArrayList<employeePerformanceInfo> employeePerformanceList, Context ctx, boolean firstOfDate[]) {
        this.employeePerformanceList = employeePerformanceList;
        this.ctx = ctx;
        this.firstOfDate = firstOfDate;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_team_daily_performance, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return employeePerformanceList.size();

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        employeePerformanceInfo = employeePerformanceList.get(i);

        // Line breaks are removed without inserting a space. For example, "Site visit\nReport"
        // shows as "Site visitReport".
        holder.txt_work.setText(employeePerformanceInfo.getWorkName().replaceAll("\n", "") + "");

        // A null or empty count hides the count row.
        String workCount = employeePerformanceInfo.getWorkCount();
        if (workCount != null && !workCount.equals("")) {
            holder.ll_count.setVisibility(View.VISIBLE);
            holder.txt_count.setText("Count/Amount : " + employeePerformanceInfo.getWorkCount());
        } else {
            holder.ll_count.setVisibility(View.GONE);
        }

        // Same rule as the count: null or empty hides the remarks row.
        String workRemarks = employeePerformanceInfo.getWorkRemarks();
        if (workRemarks != null && !workRemarks.equals("")) {
            holder.ll_remarks.setVisibility(View.VISIBLE);
            holder.txt_remarks.setText("Remarks : " + employeePerformanceInfo.getWorkRemarks());
        } else {
            holder.ll_remarks.setVisibility(View.GONE);
        }

        // Prefixing "" turns a missing status into "null", which matches neither "Y" nor "N" and
        // so hides the icon. "Y" shows the tick and "N" shows the not-completed icon.
        String completedStatus = "" + employeePerformanceInfo.getCompletedStatus();
        if (completedStatus != null && !completedStatus.equals("")) {
            if (completedStatus.equals("Y")) {
                holder.imgTick_completed.setVisibility(View.VISIBLE);
                holder.imgTick_completed.setImageResource(R.drawable.tick_complete);
            } else if (completedStatus.equals("N")) {
                holder.imgTick_completed.setVisibility(View.VISIBLE);
                holder.imgTick_completed.setImageResource(R.drawable.icon_not_completed);
            } else {
                holder.imgTick_completed.setVisibility(View.GONE);
            }
        } else {
            holder.imgTick_completed.setVisibility(View.GONE);
        }

        // The stored work date is passed together with its input pattern and the day-first output
        // pattern. It is worked out for every row, though only heading rows display it.
        String updated_date = DateUtil.formatDate("" + employeePerformanceInfo.getWorkDate(), "yyyy-MM-dd", "dd-MM-yyyy");
        // Visibility is set in both branches, so a holder that is bound again never keeps a
        // heading from an earlier bind.
        if (firstOfDate[i]) {
            holder.ll_date.setVisibility(View.VISIBLE);
            holder.txt_date.setText("" + updated_date);
        } else {
            holder.ll_date.setVisibility(View.GONE);
        }

        // Ties the holder to the entry it is now showing.
        holder.employeePerformanceInfo = employeePerformanceInfo;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_date, txt_work, txt_count, txt_remarks;
        private employeePerformanceInfo employeePerformanceInfo;
        private ImageView imgTick_completed;
        private LinearLayout ll_date, ll_count, ll_remarks;

        /**
         * Looks up the row's views once per holder, so binding only sets their content and
         * visibility.
         */
        public ViewHolder(View view) {
            super(view);
            ll_date = view.findViewById(R.id.ll_date);
            txt_date = view.findViewById(R.id.txt_date);
            imgTick_completed = view.findViewById(R.id.imgTick_completed);
            ll_count = view.findViewById(R.id.ll_count);
            ll_remarks = view.findViewById(R.id.ll_remarks);
            txt_work = view.findViewById(R.id.txt_work);
            txt_count = view.findViewById(R.id.txt_count);
            txt_remarks = view.findViewById(R.id.txt_remarks);
        }
    }
}
