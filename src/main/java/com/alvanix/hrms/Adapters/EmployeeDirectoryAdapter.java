/*
 * Shows employee directory entries in rows bound by ContactViewHolder, and can change its contents
 * into a new list with per-item animations. animateTo runs three passes in a fixed order: remove
 * entries that are absent from the new list, insert new entries at their target index, then move
 * the remaining entries into place. Each pass edits the adapter's own copy of the list and sends
 * the matching fine-grained notify call, so RecyclerView can animate each change.
 */
package com.alvanix.hrms.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvanix.hrms.R;
import com.alvanix.hrms.activities.directory.ContactViewHolder;
import com.alvanix.hrms.model.EmployeedirectoryInfo;

import java.util.ArrayList;
import java.util.List;

public class EmployeeDirectoryAdapter extends RecyclerView.Adapter<ContactViewHolder> {
    private Context context;
    private final LayoutInflater mInflater;
    private final List<EmployeedirectoryInfo> contactList;

    public EmployeeDirectoryAdapter(Context context, List<EmployeedirectoryInfo> contactList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        // The list is copied, so animateTo and the item edits change only this adapter's list and
        // not the caller's.
        this.contactList = new ArrayList<>(contactList);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.list_item_directory, viewGroup, false);
        return new ContactViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        EmployeedirectoryInfo contactModel = contactList.get(i);
        contactViewHolder.bind(contactModel);
    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    /**
     * Example: with current [A,B,C] and target [C,A], the removal pass drops B, giving [A,C].
     * Nothing is added. The move pass at target 1 finds A at 0 and moves it, giving [C,A]. At
     * target 0, C is already in place.
     */
    public void animateTo(List<EmployeedirectoryInfo> contacts) {
        applyAndAnimateRemovals(contacts);
        applyAndAnimateAdditions(contacts);
        applyAndAnimateMovedItems(contacts);
    }

    private void applyAndAnimateRemovals(List<EmployeedirectoryInfo> newModels) {
        // The loop walks backward so that removing index i does not shift the lower indexes that
        // are still to be checked.
        for (int i = contactList.size() - 1; i >= 0; i--) {
            final EmployeedirectoryInfo model = contactList.get(i);
            // Membership uses EmployeedirectoryInfo's equals, so entries match by equality, not by
            // identity.
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<EmployeedirectoryInfo> newModels) {
        for (int i = 0, size = newModels.size(); i < size; i++) {
            final EmployeedirectoryInfo model = newModels.get(i);
            // Each new entry is inserted at its index in the target list. Earlier indexes already
            // follow the target order from the removal pass and earlier insertions.
            if (!contactList.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<EmployeedirectoryInfo> newModels) {
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final EmployeedirectoryInfo model = newModels.get(toPosition);
            final int fromPosition = contactList.indexOf(model);
            // fromPosition is -1 only for an entry not in the list. Entries already at their
            // target index send no notification.
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }


    public EmployeedirectoryInfo removeItem(int position) {
        final EmployeedirectoryInfo model = contactList.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, EmployeedirectoryInfo model) {
        contactList.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Removing and then inserting at toPosition matches the index meaning that notifyItemMoved
        // expects.
        final EmployeedirectoryInfo model = contactList.remove(fromPosition);
        contactList.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }
}
