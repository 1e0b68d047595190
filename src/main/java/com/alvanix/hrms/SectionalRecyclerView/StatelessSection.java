package com.alvanix.hrms.SectionalRecyclerView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a SectionedRecyclerViewAdapter: a header row followed by getContentItemsTotal()
 * item rows. The section names the layouts of both; the adapter inflates them and asks the section
 * for the holders and their binding.
 */
public abstract class StatelessSection {

    int headerResourceId;
    int itemResourceId;

    public StatelessSection(int headerResourceId, int itemResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    /**
     * position counts the items of this section only, from 0; the header is not counted.
     */
    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
