/*
 * Fragment screen listing the user's leave balances. onCreateView inflates the container layout
 * and gets a layout inflater from the host activity. It then calls loadBalanceData, which reads
 * the balance list from LeaveAccess. For each record it adds an inflated row showing the name,
 * taken, opening, closing and applied values. When the list is empty it adds a single no-data view
 * instead.
 */
package com.alvanix.hrms.leave;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alvanix.hrms.Adapters.LeaveBalanceGridAdapter;
import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.LeaveAccess;
import com.alvanix.hrms.model.LeaveBalanceInfo;
import com.alvanix.hrms.model.LeaveInfo;

import java.util.ArrayList;

public class LeaveBalance extends Fragment {

    private Button btnleaveIntimation;
    private GridView gridView;
    private LeaveBalanceGridAdapter customGridAdapter;
    private ArrayList<LeaveInfo> leaveBalanceInfos = new ArrayList<>();
    private LeaveAccess leaveAccess;
    private ArrayList<LeaveBalanceInfo> leaveBalanceData;
    /**
     * Reassigned for each row as it is inflated, so after loading they refer only to the last
     * row's views.
     */
    private TextView txtleaveType, txtleaveApplied, txtLeaveTaken, txtleaveOpening, txtleaveClosing, txtleaveSurrender, txtIncrement, txtDecrement;
    private LinearLayout lnContainer = null;
    private LayoutInflater inflater1 = null;
    LinearLayout lll1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.leave_home_new, container, false);
        lnContainer = view.findViewById(R.id.lncontainer);
        // Taken from the host activity and reused by loadBalanceData for every row and for the
        // no-data view.
        inflater1 = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        leaveAccess = new LeaveAccess();
        loadBalanceData();

        return view;
    }

    private void loadBalanceData() {
        // The list must be non-null; its size decides between the rows and the no-data view.
        leaveBalanceData =  leaveAccess.getLeaveBalance();

        // Clearing first keeps a repeated load from showing each record twice or leaving the
        // no-data view beside new rows.
        lnContainer.removeAllViews();
        if (leaveBalanceData.size() > 0) {
            View leaveBalanceDataRowView;
            for (int i = 0; i < leaveBalanceData.size(); i++) {
                leaveBalanceDataRowView = inflater1.inflate(R.layout.leavehome, null);
                lll1 =  leaveBalanceDataRowView.findViewById(R.id.lll1);
                txtleaveType =  leaveBalanceDataRowView.findViewById(R.id.txtleaveType);
                txtLeaveTaken =  leaveBalanceDataRowView.findViewById(R.id.txtLeaveTaken);
                txtleaveOpening =  leaveBalanceDataRowView.findViewById(R.id.txtleaveOpening);
                txtleaveClosing =  leaveBalanceDataRowView.findViewById(R.id.txtleaveClosing);
                txtleaveApplied =  leaveBalanceDataRowView.findViewById(R.id.txtleaveApplied);

                // Appending "" makes a null name show as "null". Each value follows its label, so
                // a record with a taken value of 2 shows "Taken : 2".
                txtleaveType.setText(leaveBalanceData.get(i).getLeaveName() + "");
                txtLeaveTaken.setText("Taken : " + leaveBalanceData.get(i).getLeaveTaken());
                txtleaveOpening.setText("LeaveOpening : " + leaveBalanceData.get(i).getLeaveOpening());
                txtleaveClosing.setText("LeaveClosing : " + leaveBalanceData.get(i).getLeaveClosing());
                txtleaveApplied.setText("LeaveApplied : " + leaveBalanceData.get(i).getLeaveAlreadyApplied());

                lnContainer.addView(leaveBalanceDataRowView);
            }

        } else {
            View noDataRowView;
            noDataRowView = inflater1.inflate(R.layout.no_data, null);
            lnContainer.addView(noDataRowView);
        }
    }
}
