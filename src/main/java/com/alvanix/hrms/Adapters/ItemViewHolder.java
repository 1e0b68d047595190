/*
 * Caches the views of one location row: date, address, type and position texts plus two line
 * images, so an adapter in this package can fill them without repeated lookups. The class is
 * package-private.
 */
package com.alvanix.hrms.Adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.LocationInfo;

class ItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * The whole row view, kept alongside the cached child views.
     */
    public final View rootView;
    public TextView txtDate, txtAddress,txtType,txtPosition;
    /**
     * Not set here; an adapter can store the bound LocationInfo on it.
     */
    LocationInfo locationInfo;
    public ImageView imgStartLine,imgEndLine;

    public ItemViewHolder(View view) {
        super(view);
        rootView = view;

        txtDate = view.findViewById(R.id.txtDate);
        txtAddress = view.findViewById(R.id.txtAddress);
        txtType = view.findViewById(R.id.txtType);
        txtPosition = view.findViewById(R.id.txtPosition);

        imgStartLine = view.findViewById(R.id.imgStartLine);
        imgEndLine = view.findViewById(R.id.imgEndLine);

    }
}
