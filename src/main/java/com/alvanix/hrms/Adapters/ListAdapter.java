package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.LeaveDtDetailsInfo;

import java.util.ArrayList;

/**
 * ListView adapter for the dates of a request under approval: one row per date with an Approve
 * checkbox. It tracks which positions are checked; the screens read them through getSelectedIds
 * and tick or clear them all from their select-all checkbox.
 */
public class ListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LeaveDtDetailsInfo> arrayList;
    private SparseBooleanArray mSelectedItemsIds;
    private boolean isListView;

    public ListAdapter(Context context1, ArrayList<LeaveDtDetailsInfo> arrayList1, boolean isListView) {
        this.context = context1;
        arrayList = arrayList1;
        this.isListView = isListView;
        mSelectedItemsIds = new SparseBooleanArray();
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * The id is the position, so ids shift when items are inserted or removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        final ViewHolder holder;
        // A recycled row reuses the holder kept in its tag, so findViewById runs only when a row
        // is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_approve_date, parent, false);
            holder.txtDate = view.findViewById(R.id.txtDate);
            holder.chkApprove = view.findViewById(R.id.chkApprove);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        holder.txtDate.setText("" + arrayList.get(position).getLaDate());
        holder.chkApprove.setChecked(mSelectedItemsIds.get(position));
        // A click listener rather than a checked-change listener, so setChecked above on a
        // recycled row does not change the selection.
        holder.chkApprove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCheckBox(position, holder.chkApprove.isChecked());
            }
        });
        return view;
    }

    /**
     * Only checked positions are stored and unchecking deletes the key, so every entry in
     * getSelectedIds is true.
     */
    public void checkCheckBox(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    /**
     * Replaces the array instead of clearing it, so an array obtained earlier from getSelectedIds
     * keeps its old entries.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    private class ViewHolder {
        private TextView txtDate;
        private CheckBox chkApprove;
    }
}
