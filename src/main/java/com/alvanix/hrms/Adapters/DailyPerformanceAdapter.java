/*
 * Binds a list of daily work entries to RecyclerView rows, using one row layout for every entry.
 * onBindViewHolder fills in the work name. It shows the count and remarks sections only when those
 * values are non-empty, and it picks a status icon from the update status. Each holder keeps the
 * entry it last showed together with the listener, so a tap on the row reports that entry through
 * RowAdapterListener. The caller's list is stored by reference, so the caller's later edits appear
 * after a notify call.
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
import com.alvanix.hrms.model.dailyPerformanceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class DailyPerformanceAdapter  extends RecyclerView.Adapter<DailyPerformanceAdapter.ViewHolder>
{
    /**
     * getItemCount and onBindViewHolder read this list directly.
     */
    private ArrayList<dailyPerformanceInfo> dailyPerformanceList;
    private Context ctx;
    /**
     * This field is overwritten on every bind and only carries the current entry over to its
     * holder.
     */
    private dailyPerformanceInfo performanceInfo;
    private SimpleDateFormat dateFormat;
    private RowAdapterListener listener;

    public DailyPerformanceAdapter(ArrayList<dailyPerformanceInfo> dailyPerformanceList, Context ctx,RowAdapterListener listener) {
        this.dailyPerformanceList = dailyPerformanceList;
        this.ctx = ctx;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return dailyPerformanceList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        performanceInfo = dailyPerformanceList.get(position);

        // Line breaks in the work name are removed so the name reads as one line.
        holder.txt_work.setText(""+performanceInfo.getWorkName().replaceAll("\n",""));

        String count = performanceInfo.getWorkCount();
        // A null or empty count hides the whole count block instead of showing a bare label.
        if(count != null && !count.equals(""))
        {
            holder.ll_count.setVisibility(View.VISIBLE);
            holder.txt_count.setText("Count/Amount : "+performanceInfo.getWorkCount());
        }
        else
        {
            holder.ll_count.setVisibility(View.GONE);
        }


        // Remarks follow the same rule as the count: the block is shown only for non-empty text.
        String remarks = performanceInfo.getWorkRemarks();
        if(remarks != null && !remarks.equals(""))
        {
            holder.ll_remarks.setVisibility(View.VISIBLE);
            holder.txt_remarks.setText("Remarks : "+performanceInfo.getWorkRemarks());
        }
        else
        {
            holder.ll_remarks.setVisibility(View.GONE);
        }

        // Concatenating with "" turns a null status into the string "null", which matches neither
        // "Y" nor "N" and so hides the icon.
        String update_status = ""+performanceInfo.getUpdateStatus();
        if(update_status != null && !update_status.equals(""))
        {
            // "Y" shows the completed icon and "N" the not-completed icon. Any other value hides
            // the icon, so a recycled row never keeps a stale one.
            if(update_status.equals("Y"))
            {
                holder.imgTick_completed.setVisibility(View.VISIBLE);
                holder.imgTick_completed.setImageResource(R.drawable.tick_complete);
            }
            else if(update_status.equals("N"))
            {
                holder.imgTick_completed.setVisibility(View.VISIBLE);
                holder.imgTick_completed.setImageResource(R.drawable.icon_not_completed);
            }
            else
            {
                holder.imgTick_completed.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.imgTick_completed.setVisibility(View.GONE);
        }

        // These are set on every bind so the holder's click handler reports the entry bound now,
        // not the one bound when the holder was created.
        holder.performanceInfo = performanceInfo;
        holder.listener = listener;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so that the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_daily_performance, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Returning the position as the view type makes every position its own type, so a holder is
     * only recycled for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's child views once and reads listener and performanceInfo at tap time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        private LinearLayout ll_count,ll_remarks;
        private TextView txt_work,txt_count,txt_remarks;
        private ImageView imgTick_completed;
        RowAdapterListener listener;
        private dailyPerformanceInfo performanceInfo;

        public ViewHolder(View view)
        {
            super(view);

            imgTick_completed = view.findViewById(R.id.imgTick_completed);
            ll_count = view.findViewById(R.id.ll_count);
            ll_remarks = view.findViewById(R.id.ll_remarks);
            txt_work = view.findViewById(R.id.txt_work);
            txt_count = view.findViewById(R.id.txt_count);
            txt_remarks = view.findViewById(R.id.txt_remarks);

            // The listener and entry are read when the tap happens, after onBindViewHolder has set
            // them.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRowSelected(performanceInfo);
                }
            });
        }
    }

    /**
     * Implemented by the hosting screen to learn which entry's row was tapped.
     */
    public interface RowAdapterListener
    {
        void onRowSelected(dailyPerformanceInfo info);
    }
}
