/*
 * Shows an employee's salary structure as a list. When the view is created, the structure rows are
 * read from a SalaryAccess store and handed to a SalaryStructureAdapter bound to the ListView.
 * loadDetails builds a header row of white captions on the primary colour and puts it at the top
 * of the container. It depends on onCreate having set the inflater and on onCreateView having
 * found the container.
 */
package com.alvanix.hrms.activities.salary;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvanix.hrms.Adapters.SalaryStructureAdapter;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.SalaryAccess;
import com.alvanix.hrms.model.SalaryStructureInfo;

import java.util.ArrayList;

public class SalaryStructureFragment extends Fragment {
    private LayoutInflater inflater = null;
    private LinearLayout lnContainer = null;
    private SalaryAccess salaryAccess = null;
    private SalaryStructureAdapter mSalaryStractureAdapter = null;
    private ListView salarylist;
    private ArrayList<SalaryStructureInfo> salarystractureInfo = null;
    private LinearLayout lnparentrow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken from the host activity's system service and kept in a field, because
        // onCreateView's inflater parameter is only in scope inside that method and loadDetails
        // needs one too.
        inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.salarystructuretab_2, container,
                false);

        // loadDetails inserts its header into this container, so it must be found here before that
        // method runs.
        lnContainer = view.findViewById(R.id.lncontainer);
        salarylist = view.findViewById(R.id.listViewSales);
        lnparentrow = view.findViewById(R.id.lnparentrow);

        salaryAccess = new SalaryAccess();

        if (salaryAccess != null) {
            // The list read here is passed unchanged to the adapter, which draws one row per
            // entry.
            salarystractureInfo = salaryAccess.getSalaryStracture();
        }

        mSalaryStractureAdapter = new SalaryStructureAdapter(getActivity(),
                salarystractureInfo, "SalaryStructureFragment");
        salarylist.setAdapter(mSalaryStractureAdapter);

        salarylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
            }
        });
        return view;
    }


    private void loadDetails() {
        // Inflated with a null parent, so the root's XML layout parameters are not applied;
        // addView later attaches the row with the container's defaults.
        LinearLayout rowHeader = (LinearLayout) inflater.inflate(R.layout.salarystructure_header, null);
        rowHeader.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        TextView fixedAllowances = rowHeader.findViewById(R.id.txtFixed_allowances);
        TextView txtAmount = rowHeader.findViewById(R.id.txtAmount);
        TextView AnnualAmount = rowHeader.findViewById(R.id.txtAnnual_Amount);
        fixedAllowances.setText("Fixed allowances");
        fixedAllowances.setTextColor(Color.WHITE);
        txtAmount.setText("Amount");
        txtAmount.setTextColor(Color.WHITE);
        AnnualAmount.setText("Annual Amt");
        AnnualAmount.setTextColor(Color.WHITE);
        rowHeader.setPadding(0, 5, 0, 5);
        // Index 0 places the header above any rows already in the container.
        lnContainer.addView(rowHeader, 0);
    }

}
