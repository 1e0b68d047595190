/*
 * Shows the employee's identity documents on a tab: passport number, place and dates of issue,
 * voter ID, driving licence number and issue date, Aadhaar number and PAN number. When the view is
 * created, it inflates the otherdocuments layout and loads the employee details records. It then
 * copies each value from the first record into its TextView. Only the Aadhaar number falls back to
 * NA; the other values are shown as returned.
 */
package com.alvanix.hrms.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.db.access.SalaryAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.alvanix.hrms.model.MySalaryDetailsInfo;

import java.util.ArrayList;

public class OtherDetails_tab extends Fragment {

    TextView passportno,placeofissue,dateofissue,dateofreneval,votersidno,drivinglicenseno
            ,drivingdateofissue,aadharno,pancardno;

    private EmployeeDetailsAccess access;
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;
    private LinearLayout lnContainer = null;
    private ListView salarylist;
    private SalaryAccess salaryAccess = null;

    private LayoutInflater inflater = null;
    private ArrayList<MySalaryDetailsInfo> salaryInfos = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.otherdocuments, container, false);


        passportno = view.findViewById(R.id.txtpassportno);
        placeofissue = view.findViewById(R.id.txtplaceofissue);
        dateofissue = view.findViewById(R.id.txtdateofissue);
        dateofreneval = view.findViewById(R.id.txtdateofreneval);
        votersidno = view.findViewById(R.id.txtvotersidno);
        drivinglicenseno = view.findViewById(R.id.txtdrivinglicenseno);
        drivingdateofissue = view.findViewById(R.id.txtdrivingdateofissue);
        aadharno = view.findViewById(R.id.txtaadharno);
        pancardno   = view.findViewById(R.id.txtpancardno);

        access = new EmployeeDetailsAccess();
        if (access != null) {
            employeeDetailslist = access.getEmployeeDetails();
        }
        // Every value comes from the first record, so the list must hold at least one entry;
        // get(0) throws IndexOutOfBoundsException on an empty list.
        passportno.setText(employeeDetailslist.get(0).getPassportNo());
        placeofissue.setText(employeeDetailslist.get(0).getPassportIssuePlace());
        dateofissue.setText(employeeDetailslist.get(0).getPassportIssuedDate());
        dateofreneval.setText(employeeDetailslist.get(0).getPassportRenewalDate());
        votersidno.setText(employeeDetailslist.get(0).getVotersIdNo());
        drivinglicenseno.setText(employeeDetailslist.get(0).getDrivingLicenceNo());
        drivingdateofissue.setText(employeeDetailslist.get(0).getDrivingLicenceIssuedDate());
        // Concatenating with the empty string turns a null value into the text "null". One string
        // comparison then covers both a missing value and a stored "null".
        String aadhaarNumber = ""+employeeDetailslist.get(0).getAdhaarNo();
        // A null number becomes "null" above and fails this test, so NA is shown. An empty value
        // also shows NA, and any other value is displayed as it is.
        if (!aadhaarNumber.equals("null") && !aadhaarNumber.equals(null) && !aadhaarNumber.equals("")) {
            aadharno.setText(employeeDetailslist.get(0).getAdhaarNo());
        }else {
            aadharno.setText("NA");
        }
        pancardno.setText(employeeDetailslist.get(0).getPanCardNo());
        return view;

    }

}
