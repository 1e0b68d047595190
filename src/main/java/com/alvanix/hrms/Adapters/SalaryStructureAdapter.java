/*
 * Feeds a ListView-style widget with salary components, one row per entry, showing the item name,
 * the amount and the annual amount. Rows are filled only when the screen name given to the
 * constructor is "SalaryStructureFragment". Recycled row views are reused instead of being
 * inflated again.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.model.SalaryStructureInfo;
import com.alvanix.hrms.util.Util;

import java.util.ArrayList;

public class SalaryStructureAdapter extends BaseAdapter {
    private ArrayList<SalaryStructureInfo> salarystractureInfo = null;
    private Context mContext = null;
    LayoutInflater mInflater = null;
    private String screenName = "";

    public SalaryStructureAdapter(Context context, ArrayList<SalaryStructureInfo> salarystructureList, String screenName) {
        this.mContext = context;
        this.salarystractureInfo = salarystructureList;
        this.screenName = screenName;
        // The inflater is fetched once from the context and reused by every getView call.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return salarystractureInfo.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        SalaryStructureInfo structureInfo = salarystractureInfo.get(i);

        // A recycled row is reused as it is. A new row is inflated without a parent, so its root's
        // layout parameters from XML are not applied.
        if (view == null)
            view = mInflater.inflate(R.layout.salarystructure_row, null, false);

        TextView txtItemName = view.findViewById(R.id.txtFixed_allowances);
        TextView txtAmount = view.findViewById(R.id.txtAmount);
        TextView txtAnnualAmount = view.findViewById(R.id.txtAnnual_Amount);

        // The match is exact and case-sensitive. For any other screen name the row is returned
        // with whatever text it already had.
        if (screenName.equals("SalaryStructureFragment")) {

            final String amount = structureInfo.getAmount();
            final String annualAmount = structureInfo.getAnnualAmount();

            txtItemName.setText(structureInfo.getFixed_Allownces());
            txtItemName.setTextColor(Color.BLACK);
            // Both amounts go to the formatter as the raw strings from the model. Appending ""
            // turns the result into text before it is shown.
            txtAmount.setText(Util.getFormattedAmountNormal(amount) + "");
            txtAmount.setTextColor(Color.BLACK);
            txtAnnualAmount.setText(Util.getFormattedAmountNormal(annualAmount) + "");
            txtAnnualAmount.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.WHITE);

        }

        return view;
    }
}
