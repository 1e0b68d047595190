/*
 * Shows team members in a RecyclerView and opens screens from each row. The adapter works on its
 * own copy of the member list. onBindViewHolder fills a row and stores the bound member in that
 * row's ViewHolder. The two click listeners are attached once when the holder is created and read
 * that stored member when tapped. animateTo reshapes the copy into a new list in three passes
 * (remove, insert, move) and sends a matching item notification for each step so RecyclerView can
 * animate the change. storeVersion is not used for display; it is only forwarded to the team
 * screen.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.team.AuthorityTeamActivity;
import com.alvanix.hrms.activities.team.MyTeamDetailsActivity;
import com.alvanix.hrms.model.MyTeamMembersInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per team member: name and position. A tap opens the member's punching and attendance;
 * a member who has reports also offers a link to their own team.
 */
public class MyTeamAdapter extends RecyclerView.Adapter<MyTeamAdapter.ViewHolder> {

    private ArrayList<MyTeamMembersInfo> teamMembersList;
    private MyTeamMembersInfo teamMembersInfo;
    private Context ctx;
    private String activityTag;
    /**
     * Forwarded unchanged as the STORE_VERSION extra when a member's team is opened.
     */
    private String storeVersion;

    /**
     * The list is copied, so animateTo never changes the caller's list, which the screens filter
     * again on every search.
     */
    public MyTeamAdapter(ArrayList<MyTeamMembersInfo> teamMembersList, Context ctx, String activityTag, String storeVersion) {
        this.teamMembersList = new ArrayList<>(teamMembersList);
        this.ctx = ctx;
        this.activityTag = activityTag;
        this.storeVersion = storeVersion;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_my_team, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return teamMembersList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        teamMembersInfo = teamMembersList.get(i);

        holder.empName.setText(teamMembersInfo.getEmpName() + "");
        holder.empDesignation.setText(teamMembersInfo.getPosName() + "");

        int memberCount;
        // A null, empty or non-numeric count becomes 0, which hides the team link.
        try {
            // For example, "3" gives 3 and a link reading "View <name>'s Team (3)". A negative
            // number also parses and is not 0, so it shows the link as well.
            memberCount = Integer.parseInt(teamMembersInfo.getReporting_Count());
        } catch (Exception e) {
            memberCount = 0;
        }

        if (memberCount == 0) {
            holder.authorityLayout.setVisibility(View.GONE);
        } else {
            holder.authorityLayout.setVisibility(View.VISIBLE);
            // The name is trimmed only inside the link text; the name line above shows it as
            // stored.
            holder.txtMemberCount.setText("View " + (teamMembersInfo.getEmpName() + "").trim() + "'s Team (" + memberCount + ")");
        }

        // The click listeners read the holder's item, since the adapter field is replaced on every
        // bind.
        holder.teamMembersInfo = teamMembersInfo;
    }

    /**
     * Turns the shown list into models with animated removals, insertions and moves, e.g. for a
     * search filter.
     */
    public void animateTo(List<MyTeamMembersInfo> models) {
        // Pass 1 walks backwards so that removing index i does not shift the indexes still to be
        // checked. contains relies on MyTeamMembersInfo.equals to decide which entries are the
        // same member.
        for (int i = teamMembersList.size() - 1; i >= 0; i--) {
            if (!models.contains(teamMembersList.get(i))) {
                teamMembersList.remove(i);
                notifyItemRemoved(i);
            }
        }
        // Pass 2 inserts each missing model at its target index. After pass 1 the list holds only
        // models that also appear in the new list. For models without duplicates, at least i
        // entries are present at step i, so the index never runs past the end.
        for (int i = 0; i < models.size(); i++) {
            MyTeamMembersInfo model = models.get(i);
            if (!teamMembersList.contains(model)) {
                teamMembersList.add(i, model);
                notifyItemInserted(i);
            }
        }
        // Pass 3 moves entries from the last target position down. Example: list [b, a] and models
        // [a, b]. At toPosition 1, b is found at 0 and moved to 1, giving [a, b]. At toPosition 0,
        // a is already in place, so nothing moves.
        for (int toPosition = models.size() - 1; toPosition >= 0; toPosition--) {
            int fromPosition = teamMembersList.indexOf(models.get(toPosition));
            if (fromPosition >= 0 && fromPosition != toPosition) {
                // remove returns the element it takes out, so this one statement lifts the item
                // and puts it back at toPosition, matching notifyItemMoved(from, to).
                teamMembersList.add(toPosition, teamMembersList.remove(fromPosition));
                notifyItemMoved(fromPosition, toPosition);
            }
        }
    }

    /**
     * Declared as an inner, non-static class so its listeners can read the adapter's storeVersion.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView empName, empDesignation, txtMemberCount;
        private LinearLayout ll_team_member, authorityLayout;
        private MyTeamMembersInfo teamMembersInfo;

        public ViewHolder(View view) {
            super(view);
            empName = view.findViewById(R.id.empName);
            empDesignation = view.findViewById(R.id.empDesignation);
            txtMemberCount = view.findViewById(R.id.txtMemberCount);
            ll_team_member = view.findViewById(R.id.ll_team_member);
            authorityLayout = view.findViewById(R.id.authorityLayout);

            ll_team_member.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), MyTeamDetailsActivity.class);
                    // Every extra is sent as a String. The "" + prefix turns a null field into the
                    // text "null" instead of a null extra.
                    intent.putExtra("EmpName", "" + teamMembersInfo.getEmpName());
                    intent.putExtra("PosName", "" + teamMembersInfo.getPosName());
                    intent.putExtra("EmpCode", "" + teamMembersInfo.getEmpCode());
                    v.getContext().startActivity(intent);
                }
            });

            authorityLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), AuthorityTeamActivity.class);
                    intent.putExtra("EmpCode", "" + teamMembersInfo.getEmpCode());
                    intent.putExtra("EmpName", "" + teamMembersInfo.getEmpName());
                    // The team screen receives the same storeVersion this adapter was built with,
                    // for every member.
                    intent.putExtra("STORE_VERSION", storeVersion);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }
}
