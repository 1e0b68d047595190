/*
 * Shows a list of work summary entries in a RecyclerView, one row per entry, with the work name
 * and its count. The constructor takes the list and a context. RecyclerView then calls
 * getItemCount for the size, onCreateViewHolder to inflate each new row from row_work_summary, and
 * onBindViewHolder to fill that row from the entry at its position.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.worksummaryInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WorkSummaryAdapter extends RecyclerView.Adapter<WorkSummaryAdapter.ViewHolder> {
    private ArrayList<worksummaryInfo> worksummaryList;
    private Context ctx;
    private worksummaryInfo workInfo;

    private SimpleDateFormat dateFormat;

    /**
     * The adapter keeps the caller's list and reads its size in getItemCount, so the list must not
     * be null.
     */
    public WorkSummaryAdapter(ArrayList<worksummaryInfo> worksummaryList, Context ctx) {
        this.worksummaryList = worksummaryList;
        this.ctx = ctx;

    }

    @Override
    public int getItemCount() {
        return worksummaryList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        workInfo = worksummaryList.get(position);
        // Line breaks are stripped so the name shows on one line; for example "Site\nVisit"
        // becomes "SiteVisit".
        holder.txt_work.setText(workInfo.getWorkName().replaceAll("\n",""));
        holder.txt_count.setText(workInfo.getWorkCount());
        holder.workInfo = workInfo;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_work_summary, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
            return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txt_work;

        private TextView txt_count;


        private worksummaryInfo workInfo;
        public ViewHolder(View convertView) {
            super(convertView);
                txt_work = convertView.findViewById(R.id.txt_work);
                txt_count = convertView.findViewById(R.id.txt_count);
        }
    }
}
