/*
 * Feeds a grid of home page tiles from three parallel lists read at the same index: labels, icon
 * resource ids and badge counts. getCount uses the label list, so the icon and count lists must be
 * at least as long. getView reuses convertView when one is given and hides the badge for a zero
 * count.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvanix.hrms.R;

import java.util.ArrayList;

public class HomePageGridViewAdapter extends BaseAdapter
{
    private Context mContext;
    /**
     * Entry i is the drawable id for the tile labelled by gridViewString entry i.
     */
    ArrayList<Integer> gridViewImageId;
    ArrayList<String> gridViewString;
    /**
     * Entry i is the badge count for tile i, and zero hides that badge.
     */
    ArrayList<Integer> gridViewCounts;

    // Constructor
    public HomePageGridViewAdapter(Context context, ArrayList<String> gridViewString, ArrayList<Integer> gridViewImageId,ArrayList<Integer> gridViewCounts) {
        mContext = context;
        this.gridViewImageId = gridViewImageId;
        this.gridViewString = gridViewString;
        this.gridViewCounts = gridViewCounts;
    }

    @Override
    public int getCount() {
        return gridViewString.size();
    }

    @Override
    public Object getItem(int position) {
        return gridViewString.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every tile reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View grid;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the layout's root layout params are not applied.
            grid = inflater.inflate(R.layout.row_approval_grid_home, null);
        } else {
            grid = convertView;
        }
        // The child views are looked up on every call, because no holder is cached on the tile
        // view.
        TextView label = grid.findViewById(R.id.grid_item_label);
        ImageView image = grid.findViewById(R.id.grid_item_image);
        TextView badge = grid.findViewById(R.id.txtCount);

        label.setText(""+gridViewString.get(position));
        image.setImageResource(gridViewImageId.get(position));
        // A zero count hides the badge. Otherwise the badge is made visible again, since a reused
        // tile may have had it hidden.
        if(gridViewCounts.get(position) == 0)
        {
            badge.setVisibility(View.GONE);
        }
        else
        {
            badge.setVisibility(View.VISIBLE);
            badge.setText(""+String.valueOf(gridViewCounts.get(position)));
        }
        return grid;
    }
}
