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

/**
 * Shows one row per career history record: pay, date, designation, grade, location and type.
 */
public class GrowthHistoryDetailsAdapter  extends RecyclerView.Adapter<GrowthHistoryDetailsAdapter.ContactViewHolder>
{

    private ArrayList<GrowthHistoryInfo> salaryInfos;
    /**
     * These are adapter-wide scratch fields that hold the last bound record.
     */
    private GrowthHistoryInfo salaryInfo;
    String type;


    public GrowthHistoryDetailsAdapter(ArrayList<GrowthHistoryInfo> salaryInfos) {
        this.salaryInfos = salaryInfos;
    }

    @Override
    public int getItemCount() {
        return salaryInfos.size();
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position)
    {
        salaryInfo = salaryInfos.get(position);

        // Concatenation turns each value into text, so setText never takes a numeric value as a
        // string resource id.
        holder.txtHisCTC.setText(""+salaryInfo.getHisCTC());
        holder.txtHisDate.setText(""+salaryInfo.getHisDate());
        holder.txtHisDesignation.setText(""+salaryInfo.getHisDesignation());
        holder.txtHisGrade.setText(""+salaryInfo.getHisGrade());
        holder.txtHisLocation.setText(""+salaryInfo.getHisLocation());

        type = salaryInfo.getHisType();

        holder.txtHisType.setText("Type : "+type);

        // The type "Admission" is displayed as "Joining". Every other type is shown as it is.
        if(type != null && type.equals("Admission"))
        {
            holder.txtHisType.setText("Type : Joining");
        }

        // The holder keeps its own record so per-row actions use this row, not the shared field.
        holder.pInfo = salaryInfo;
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
