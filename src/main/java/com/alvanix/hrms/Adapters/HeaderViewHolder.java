package com.alvanix.hrms.Adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;

/**
 * Header row of a punching section: the section's title.
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView tvTitle;

    public HeaderViewHolder(View view) {
        super(view);

        tvTitle = view.findViewById(R.id.tvTitle);
    }
}
