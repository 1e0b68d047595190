/*
 * Feeds a ListView with rows of LeaveCOFFDetailsInfo records, each showing an entitle date in
 * day-month-year form, a day name and a day status. getView reuses recycled row views and keeps
 * their ViewHolder in the view tag, so inflation and view lookups happen only for new rows. Beside
 * the rows, the adapter keeps a set of selected positions in a SparseBooleanArray. checkCheckBox
 * and removeSelection change that set and redraw the list, and getSelectedIds hands it to callers.
 */
package com.alvanix.hrms.activities.approvals.ApprovalAdapters;

import android.content.Context;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.approvals.ApprovalModels.LeaveCOFFDetailsInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("all")
public class CoffApprovalSaveListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<LeaveCOFFDetailsInfo> arrayList;
    /**
     * Keyed by list position, and it holds only true entries, because unchecking deletes the key.
     */
    private SparseBooleanArray mSelectedItemsIds;
    private boolean isListView;
    private LeaveCOFFDetailsInfo dateInfo;
    private SimpleDateFormat formatter, formatter1;
    /**
     * Kept between getView calls, so it holds the last date that parsed successfully.
     */
    private String formatted_regDate;

    public CoffApprovalSaveListAdapter(Context context1, ArrayList<LeaveCOFFDetailsInfo> arrayList1, boolean isListView) {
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

    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse, so a new one is inflated and
        // its holder stored as the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_coff_approval_save_row_layout, parent, false);
            holder.txtDate = view.findViewById(R.id.txtDate);
            holder.txtDayName = view.findViewById(R.id.txtDayName);
            holder.txtDayStatus = view.findViewById(R.id.txtDayStatus);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        dateInfo = arrayList.get(position);
        String dates[] = null;
        // The entitle date is split on spaces and only its first piece is used, so a "yyyy-MM-dd
        // HH:mm:ss" value yields only its date part.
        if (arrayList.get(position).getEntitleDate() != null)
            dates = arrayList.get(position).getEntitleDate().split(" ");
        formatter = new SimpleDateFormat("yyyy-MM-dd");
        formatter1 = new SimpleDateFormat("dd-MM-yyyy");
        try {
            // a row without an entitle date has none to parse
            if (dates != null) {
                Date reg = formatter.parse(dates[0]);
                formatted_regDate = formatter1.format(reg);
                Log.e("formatted_regDate", formatted_regDate + "");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The date view is set only when the record has an entitle date.
        if (dates != null)
            holder.txtDate.setText("" + formatted_regDate);
        // Concatenating with "" shows a null day name or status as the text "null".
        holder.txtDayName.setText("" + arrayList.get(position).getCoffday());
        holder.txtDayStatus.setText("" + arrayList.get(position).getDTStatus());
        return view;
    }

    /**
     * true adds the position and false removes it, so the array only ever holds selected
     * positions, and every change redraws the list.
     */
    public void checkCheckBox(int position, boolean value) {
        if (value)
            mSelectedItemsIds.put(position, value);
        else
            mSelectedItemsIds.delete(position);

        notifyDataSetChanged();
    }

    /**
     * This replaces the array instead of clearing it, so an array a caller got earlier from
     * getSelectedIds keeps the old selections.
     */
    public void removeSelection() {
        mSelectedItemsIds = new SparseBooleanArray();
        notifyDataSetChanged();
    }

    /**
     * This returns the live array, not a copy, so later checkCheckBox calls change what the caller
     * holds until removeSelection swaps it out.
     */
    public SparseBooleanArray getSelectedIds() {
        return mSelectedItemsIds;
    }

    private class ViewHolder {
        private TextView txtDate, txtDayName, txtDayStatus;
    }
}
