/*
 * Flattens a list of StatelessSection objects into one RecyclerView list, giving each section one
 * header row and then its content rows. Positions are never cached: every lookup walks the
 * sections from the start and adds up their sizes. Neither addSection nor removeAllSections sends
 * a notification, so the caller must notify the RecyclerView after changing the sections.
 */
package com.alvanix.hrms.SectionalRecyclerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter that lays its sections one after another, each as its header row and then
 * its item rows, in the order they were added.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;

    private ArrayList<StatelessSection> sections = new ArrayList<>();

    public void addSection(StatelessSection section) {
        sections.add(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections) {
            // Each section adds 1 for its header even when it has no items. For example, sections
            // with 2 and 0 items give 3 + 1 = 4 rows.
            count += 1 + section.getContentItemsTotal();
        }
        return count;
    }

    /**
     * The view type carries the section index and the row kind, e.g. section 1's items are
     * 1 * 2 + VIEW_TYPE_ITEM = 3, so onCreateViewHolder knows which section's layout to inflate.
     */
    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            int size = 1 + sections.get(i).getContentItemsTotal();
            if (position < start + size) {
                return i * 2 + (position == start ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
            }
            start += size;
        }
        // Reached only for a position at or beyond the total row count.
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType / 2 recovers the section index and viewType % 2 the row kind. For example, 3
        // gives section 1 and VIEW_TYPE_ITEM.
        StatelessSection section = sections.get(viewType / 2);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % 2 == VIEW_TYPE_HEADER) {
            View view = inflater.inflate(section.headerResourceId, parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.itemResourceId, parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (StatelessSection section : sections) {
            int size = 1 + section.getContentItemsTotal();
            if (position < start + size) {
                if (position == start) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    // The position is made section-relative. If the first section has a header and
                    // 2 items (rows 0 to 2), the second section starts at 3, so list row 5 is its
                    // item 5 - 3 - 1 = 1.
                    section.onBindItemViewHolder(holder, position - start - 1);
                }
                return;
            }
            start += size;
        }
    }
}
