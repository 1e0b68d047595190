/*
 * Shows the employee's professional profile: designation, grade, department, division, company,
 * mobile, email, gender and location. When the view is created, it inflates profile_professional
 * and loads the employee details records. It then copies fields of the first record into the
 * matching TextViews.
 */
package com.alvanix.hrms.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvanix.hrms.R;
import com.alvanix.hrms.db.access.EmployeeDetailsAccess;
import com.alvanix.hrms.model.EmployeeDetailsInfo;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class ProfilePersonal extends Fragment {
    private int avatarSize;
    private String profilePhoto;
    ImageView ivUserProfilePhoto;
    TabLayout tlUserProfileTabs;

    private EmployeeDetailsAccess access;
    private ArrayList<EmployeeDetailsInfo> employeeDetailslist;

    TextView Designation, Grade, Location, Department, Division, Company, Email, Mobile, Gender;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed here, so the view is returned unattached, and the fragment's
        // container receives it once onCreateView returns.
        View view = inflater.inflate(R.layout.profile_professional, null);
        Designation = view.findViewById(R.id.txtDesignation);
        Grade = view.findViewById(R.id.txtGrade);
        Department = view.findViewById(R.id.txtDepartment);
        Division = view.findViewById(R.id.txtDivision);
        Company = view.findViewById(R.id.txtCompany);
        Mobile = view.findViewById(R.id.txtMobile);
        Email = view.findViewById(R.id.txtEmail);
        Gender = view.findViewById(R.id.txtGender);
        Location = view.findViewById(R.id.txtLocation);

        access = new EmployeeDetailsAccess();
        if (access != null) {
            employeeDetailslist = access.getEmployeeDetails();
        }

        // Every field comes from the first record, so the list must hold at least one entry.
        // Values are shown as returned, with no NA fallback.
        Designation.setText(employeeDetailslist.get(0).getDesignation());
        Grade.setText(employeeDetailslist.get(0).getGrade());
        Department.setText(employeeDetailslist.get(0).getDepartment());
        Division.setText(employeeDetailslist.get(0).getDivision());
        // The Company row uses the group company name, Mobile uses the present mobile number, and
        // Email uses the permanent email address.
        Company.setText(employeeDetailslist.get(0).getGroupCompanyName());
        Mobile.setText(employeeDetailslist.get(0).getPresentMobile());
        Email.setText(employeeDetailslist.get(0).getPermanantEmail());
        Gender.setText(employeeDetailslist.get(0).getGender());
        Location.setText(employeeDetailslist.get(0).getLocation());

        return view;
    }


}
