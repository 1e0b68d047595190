/*
 * Lists per-location punch counts in a RecyclerView. Each row shows a location name with its total
 * count, plus separate in and out counts, taken from the list passed to the constructor.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.RegionPunchInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RegionPunchAdapter extends RecyclerView.Adapter<RegionPunchAdapter.ViewHolder> {

    private RegionPunchInfo regionPunchInfo;
    private ArrayList<RegionPunchInfo> regionPunchArrayList;
    private SimpleDateFormat dateFormat;
    private Context ctx;

    /**
     * The list is kept by reference, so the row count follows its current size.
     */
    public RegionPunchAdapter(ArrayList<RegionPunchInfo> regionPunchArrayList, Context ctx) {
        this.regionPunchArrayList = regionPunchArrayList;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_region_punch, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return regionPunchArrayList.size();

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        regionPunchInfo = regionPunchArrayList.get(i);
        // For example, location "Site A" with a total of 12 reads "Site A (12) ", including the
        // trailing space.
        holder.txtLocationName.setText(regionPunchInfo.getLocName() + " (" + regionPunchInfo.getTotalCount() + ") ");
        // Appending "" makes the argument a String, so setText treats it as text and not as a
        // string resource id.
        holder.txtInCount.setText(regionPunchInfo.getInCount() + "");
        holder.txtOutColunt.setText(regionPunchInfo.getOutCount() + "");
        // Ties the holder to the entry it is now showing.
        holder.regionPunchInfo = regionPunchInfo;

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtLocationName, txtOutColunt, txtInCount;
        private RegionPunchInfo regionPunchInfo;

        /**
         * Looks up the three text views once per holder, so binding only sets their text.
         */
        public ViewHolder(View view) {
            super(view);
            txtLocationName = view.findViewById(R.id.txt_location_name);
            txtInCount = view.findViewById(R.id.txt_in);
            txtOutColunt = view.findViewById(R.id.txt_out);
        }
    }
}
