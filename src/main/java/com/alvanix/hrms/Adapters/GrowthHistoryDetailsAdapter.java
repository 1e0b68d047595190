/*
 * Shows an employee's growth history as rows of CTC, date, designation, grade, location and a type
 * label. onBindViewHolder copies each field into the holder's text views, and the "" prefix makes
 * a null field print as "null". The raw type "Admission" is shown as "Joining". The caller's list
 * is stored by reference and read directly by getItemCount and onBindViewHolder.
 */
package com.alvanix.hrms.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.GrowthHistoryInfo;

import java.util.ArrayList;

public class GrowthHistoryDetailsAdapter  extends RecyclerView.Adapter<GrowthHistoryDetailsAdapter.ContactViewHolder>
{

    private ArrayList<GrowthHistoryInfo> historyInfos;
    /**
     * This field is overwritten on every bind and only passes the current entry to its holder.
     */
    private GrowthHistoryInfo historyInfo;
    /**
     * Holds the type of the entry being bound and is overwritten on each bind.
     */
    String type;


    public GrowthHistoryDetailsAdapter(ArrayList<GrowthHistoryInfo> historyInfos) {
        this.historyInfos = historyInfos;
    }

    @Override
    public int getItemCount() {
        return historyInfos.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position)
    {
        historyInfo = historyInfos.get(position);

        holder.txtHisCTC.setText(""+historyInfo.getHisCTC());
        holder.txtHisDate.setText(""+historyInfo.getHisDate());
        holder.txtHisDesignation.setText(""+historyInfo.getHisDesignation());
        holder.txtHisGrade.setText(""+historyInfo.getHisGrade());
        holder.txtHisLocation.setText(""+historyInfo.getHisLocation());

        type = historyInfo.getHisType();

        holder.txtHisType.setText("Type : "+type);

        // Only the exact value "Admission" is relabelled. A null type stays as "Type : null".
        if(type != null && type.equals("Admission"))
        {
            holder.txtHisType.setText("Type : Joining");
        }

        // Records which entry the holder currently shows.
        holder.pInfo = historyInfo;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.growthdetailsrow, parent, false);

        return new ContactViewHolder(view);
    }

    public static class ContactViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout lll1;
        TextView txtHisDate,txtHisCTC,txtHisDesignation,txtHisLocation,txtHisGrade,txtHisType;
        public GrowthHistoryInfo pInfo;


        public ContactViewHolder(View view)
        {
            super(view);

            lll1 = view.findViewById(R.id.lll1);
            txtHisDate = view.findViewById(R.id.txtHisDate);
            txtHisCTC = view.findViewById(R.id.txtHisCTC);
            txtHisDesignation = view.findViewById(R.id.txtHisDesignation);
            txtHisLocation = view.findViewById(R.id.txtHisLocation);
            txtHisGrade = view.findViewById(R.id.txtHisGrade);
            txtHisType = view.findViewById(R.id.txtHisType);

        }
    }
}
