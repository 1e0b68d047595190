package com.alvanix.hrms.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.COFFPreviousListInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * One row per C-Off request of the user's own: the worked (entitle) date and the date availed, the
 * session, the reason and the status. The dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy.
 */
public class CoffHistorytAdapter extends RecyclerView.Adapter<CoffHistorytAdapter.ContactViewHolder> {

    private ArrayList<COFFPreviousListInfo> coffHistoryList;
    private COFFPreviousListInfo coffInfo;

    public CoffHistorytAdapter(ArrayList<COFFPreviousListInfo> coffHistoryList) {
        this.coffHistoryList = coffHistoryList;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_coff_history, parent, false);

        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder ch, int i) {
        coffInfo = coffHistoryList.get(i);

        // Only the first word picks the colour, as in OnDutyHistoryAdapter; a null status is shown
        // as "null" in red.
        String status = coffInfo.getLeaveStatus() + "";
        String[] getStatus = status.split(" ");
        if (getStatus[0].equals("Approved")) {
            ch.txtStatus.setTextColor(Color.parseColor("#006400"));
        } else if (getStatus[0].equals("Pending")) {
            ch.txtStatus.setTextColor(Color.parseColor("#FF4500"));
        } else {
            ch.txtStatus.setTextColor(Color.RED);
        }

        ch.txtEntitleDate.setText("Worked on : " + formatDate(coffInfo.getColaEntitleDate() + ""));
        ch.txtAvailDate.setText("Availed on : " + formatDate(coffInfo.getColaAvailDate() + ""));
        ch.txtSession.setText("Session : " + coffInfo.getSession());
        ch.txtReason.setText("Reason : " + coffInfo.getColaReason());
        ch.txtStatus.setText(status);
    }

    /**
     * parse() reads only the leading date, so a trailing time part is dropped. A value that does not
     * parse is shown as it came.
     */
    private String formatDate(String date) {
        try {
            return new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    @Override
    public int getItemCount() {
        return coffHistoryList.size();
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        private TextView txtEntitleDate, txtAvailDate, txtSession, txtReason, txtStatus;

        public ContactViewHolder(View view) {
            super(view);
            txtEntitleDate = view.findViewById(R.id.txtEntitleDate);
            txtAvailDate = view.findViewById(R.id.txtAvailDate);
            txtSession = view.findViewById(R.id.txtSession);
            txtReason = view.findViewById(R.id.txtReason);
            txtStatus = view.findViewById(R.id.txtStatus);
        }
    }
}
