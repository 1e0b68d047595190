/*
 * Shows a team in a RecyclerView: each row gives a member's name, designation, department, photo
 * and today's entry status, and, when the member has reports of their own, a link to that
 * sub-team. Binding copies the member and its parsed reporting count onto the holder, and the
 * click listeners built in the holder read those copies at tap time. Tapping the row opens the
 * member's daily performance. Tapping the team link opens the team list for that member.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.performance.TeamDailyPerformance;
import com.alvanix.hrms.activities.performanceSummary.TeamMembersListActivity;
import com.alvanix.hrms.model.teamMembersInfo;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class TeamMembersAdapter extends RecyclerView.Adapter<TeamMembersAdapter.ViewHolder> {

    private ArrayList<teamMembersInfo> teamMembersList;
    private teamMembersInfo teamMembersInfo;
    private int memberCount = 0;
    private SimpleDateFormat dateFormat;
    private Context ctx;

    /**
     * The list is kept by reference, so the row count follows its current size.
     */
    public TeamMembersAdapter(ArrayList<teamMembersInfo> teamMembersList, Context ctx) {
        this.teamMembersList = teamMembersList;
        this.ctx = ctx;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_team_member_list, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return teamMembersList.size();

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        teamMembersInfo = teamMembersList.get(i);

        holder.empName.setText(teamMembersInfo.getEmpName());
        holder.empDesignation.setText(teamMembersInfo.getDesignation());
        holder.empMob.setText(teamMembersInfo.getDepartment());

        // Appending "" turns a missing value into the text "null", which the checks below treat
        // the same as empty.
        String entry_updated_info = teamMembersInfo.getTODAYSTATUS() + "";
        String entry_updated_txt = teamMembersInfo.getTODAYREMARKS() + "";

        if (entry_updated_info != null && !entry_updated_info.equals("") && !entry_updated_info.equals("null")) {
            // Status "N" shows the entry box with today's remarks, or "No entries today" when the
            // remarks are empty or missing. "Y", an empty value or a missing value hides the box.
            // Any other value leaves the box as the row last had it.
            if (entry_updated_info.equals("N")) {
                holder.ll_entry_count.setVisibility(View.VISIBLE);
                if (entry_updated_txt != null && !entry_updated_txt.equals("") && !entry_updated_txt.equals("null")) {
                    holder.txt_entry_updated.setText(entry_updated_txt + "");
                } else {
                    holder.txt_entry_updated.setText("No entries today");
                }
            } else if (entry_updated_info.equals("Y")) {
                holder.ll_entry_count.setVisibility(View.GONE);
            }
        } else {
            holder.ll_entry_count.setVisibility(View.GONE);
        }

        // The photo is fetched by the member's id. It skips Picasso's memory cache and the HTTP
        // disk cache, so it is downloaded again on every bind. The no_user drawable shows while
        // loading and if the load fails.
        Picasso.get().load("http://photos.example/profilephoto/" + teamMembersInfo.getiD() + ".jpg")
                .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                .placeholder(R.drawable.no_user).error(R.drawable.no_user)
                .into(holder.empImg);

        String reportingCount = teamMembersInfo.getReporting_Count();
        try {

            // For example, "3" gives 3 and the link reads "View <name>'s Team (3)". Missing, empty
            // or non-numeric text throws, is caught, and counts as 0, which hides the link.
            memberCount = Integer.parseInt(reportingCount);

        } catch (Exception e) {
            memberCount = 0;
        }

        if (memberCount == 0) {
            holder.authorityLayout.setVisibility(View.GONE);
        } else {
            holder.authorityLayout.setVisibility(View.VISIBLE);
            holder.txtMemberCount.setText("View " + teamMembersInfo.getEmpName().trim() + "'s Team (" + memberCount + ")");
        }

        // These fields must be set on every bind, because the listeners in the holder read them
        // when tapped, not when built.
        holder.teamMembersInfo = teamMembersInfo;
        holder.memberCount = memberCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type. A recycled holder
        // is then only handed back for the same position, and a holder is created for each
        // position shown.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView empImg;
        private TextView empName, empDesignation, empMob, txt_entry_updated, txtMemberCount;
        private teamMembersInfo teamMembersInfo;
        private LinearLayout ll_entry_count, authorityLayout, ll_team_member;
        private int memberCount;

        public ViewHolder(View view) {
            super(view);
            empImg = view.findViewById(R.id.empImg);
            empName = view.findViewById(R.id.empName);
            empDesignation = view.findViewById(R.id.empDesignation);
            empMob = view.findViewById(R.id.empMob);
            ll_entry_count = view.findViewById(R.id.ll_entry_count);
            txt_entry_updated = view.findViewById(R.id.txt_entry_updated);
            txtMemberCount = view.findViewById(R.id.txtMemberCount);
            authorityLayout = view.findViewById(R.id.authorityLayout);
            ll_team_member = view.findViewById(R.id.ll_team_member);

            // EmpCode is passed as text, so a missing code arrives as "null".
            ll_team_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), TeamDailyPerformance.class);
                    intent.putExtra("EmpCode", "" + teamMembersInfo.getEmpCode());
                    v.getContext().startActivity(intent);
                }
            });

            authorityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks the count saved on this holder at bind time, not the adapter's
                    // memberCount field, which holds whichever row was bound last.
                    if (memberCount == 0) {
                        Toast.makeText(v.getContext(), "Members list not available", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(v.getContext(), TeamMembersListActivity.class);
                        intent.putExtra("EmpName", teamMembersInfo.getEmpName().trim());
                        intent.putExtra("EmpCode", "" + teamMembersInfo.getEmpCode());
                        // CLEAR_TOP means that if a team-list screen is already in the task, the
                        // screens above it are closed and that instance receives this intent
                        // instead of a new one being stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        v.getContext().startActivity(intent);
                    }
                }
            });
        }
    }
}
