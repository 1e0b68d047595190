/*
 * Shows one titled section of location entries inside a sectioned RecyclerView. The section
 * framework inflates the header and row layouts passed to super, asks getContentItemsTotal for the
 * row count, then calls the header bind once and the item bind for each position. Each row shows
 * the entry's time, a coloured status label chosen by the entry's type, and either its resolved
 * address or its raw coordinates.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.SectionalRecyclerView.SectionedRecyclerViewAdapter;
import com.alvanix.hrms.SectionalRecyclerView.StatelessSection;
import com.alvanix.hrms.model.LocationInfo;

import java.util.ArrayList;

public class MyTeamDetailsAdapter extends StatelessSection {

    String checkedStatus = "";
    int lastPosition = -1;
    public String userId;
    public String model;
    String title;
    int count;
    ArrayList<LocationInfo> list;
    LocationInfo punchInfo;
    SectionedRecyclerViewAdapter sectionAdapter;
    LinearLayout sidelayout_task;
    Context context;

    /**
     * The list is kept by reference, not copied, so the row count and every bind read its current
     * contents. The title is only read when the header is bound.
     */
    public MyTeamDetailsAdapter(String title, ArrayList<LocationInfo> list, int count) {
        super(R.layout.section_ex1_header, R.layout.row_location);
        this.title = title;
        this.list = list;
        this.count = count;
        this.model = model;

    }

    @Override
    public int getContentItemsTotal() {
        // Positions passed to onBindItemViewHolder therefore run from 0 to size minus 1.
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // punchInfo is overwritten on every bind; only itemHolder.locationInfo stays tied to this row.
        punchInfo = list.get(position);
        itemHolder.locationInfo = punchInfo;
        itemHolder.txtDate.setText(punchInfo.getTime() + "");
        itemHolder.txtAddress.setText(punchInfo.getAddress() + "");


        Log.e("locationtype", punchInfo.getType());
        // At most one of the three labels applies. "In" gives green "Checked In", "Out" gives
        // crimson "Checked Out" and "Location" gives indigo "Location Marked". Any other type
        // leaves the label's text and colour as the reused row last had them.
        if (punchInfo.getType().equals("In")) {
            itemHolder.txtType.setTextColor(Color.parseColor("#008000"));
            itemHolder.txtType.setText("Checked In");
        }
        if (punchInfo.getType().equals("Out")) {
            itemHolder.txtType.setTextColor(Color.parseColor("#DC143C"));
            itemHolder.txtType.setText("Checked Out");
        }
        if (punchInfo.getType().equals("Location")) {
            itemHolder.txtType.setTextColor(Color.parseColor("#4B0082"));
            itemHolder.txtType.setText("Location Marked");
        }

        // Without a resolved address, show the raw coordinates instead
        if (punchInfo.getAddress() != null && !punchInfo.getAddress().equals("") && !punchInfo.getAddress().equals("Coordinates not found") && !punchInfo.getAddress().equals("null")) {
            // Reached when the address is non-null, non-empty and neither "Coordinates not found"
            // nor the text "null"; the address text set above then stays.
            itemHolder.txtAddress.setVisibility(View.VISIBLE);
        } else {
            // For example, latitude 12.5 and longitude 77.6 give "Offline : Lat : 12.5 , Lon :
            // 77.6", which replaces the address text set earlier.
            itemHolder.txtAddress.setText("Offline : Lat : " + punchInfo.getLatitude() + " , Lon : " + punchInfo.getLongitude());
        }

    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        // The header shows only the title given to the constructor.
        headerHolder.tvTitle.setText(title);

    }

}
