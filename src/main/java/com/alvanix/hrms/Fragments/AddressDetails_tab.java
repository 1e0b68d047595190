/*
 * Shows the employee's permanent and present addresses on a tab. When the view is created, it
 * loads the employee details records from EmployeeDetailsAccess and takes the first record. It
 * puts each address into its TextView and shows NA where no address is stored.
 */
package com.alvanix.hrms.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;

import java.util.ArrayList;

public class AddressDetails_tab extends Fragment {



    TextView PermanentAddress,PresentAddress;
    private EmployeeDetailsAccess access;
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;

    private LayoutInflater inflater = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.copyempaddressnew, container, false);
        PermanentAddress = view.findViewById(R.id.txtPermanentAddress);
        PresentAddress = view.findViewById(R.id.txtPresentAddress);

        access = new EmployeeDetailsAccess();
        if (access != null) {
            employeeDetailslist = access.getEmployeeDetails();
        }
        // Only the first record is read, so the list must hold at least one entry; get(0) throws
        // IndexOutOfBoundsException on an empty list.
        String storedPermanentAddress = employeeDetailslist.get(0).getPermanantAddress();
        String storedPresentAddress = employeeDetailslist.get(0).getPresentAddress();

        // The literal text "null" counts as missing, just like null and the empty string, so any
        // of the three shows NA. For example, a stored value of "null" displays NA, while "12 Main
        // Road" displays as it is.
        if (storedPermanentAddress != null && !storedPermanentAddress.equals("") && !storedPermanentAddress.equals("null")) {
            PermanentAddress.setText(employeeDetailslist.get(0).getPermanantAddress());
        }else {
            PermanentAddress.setText("NA");
        }
        if (storedPresentAddress != null && !storedPresentAddress.equals("") && !storedPresentAddress.equals("null")) {
            PresentAddress.setText(employeeDetailslist.get(0).getPresentAddress());
        }else {
            PresentAddress.setText("NA");
        }
        return view;
    }




}
