/*
 * Shows each check item as one check box with its name and stored state, and passes each user
 * toggle to the bound callback with the item id and the new state. updateCheckItems replaces the
 * whole list and rebinds every row. The callback is read when a box is toggled, so bind may come
 * before or after the rows exist; toggles before bind are dropped.
 */
package com.brivimex.receptionapp.replacementchecks.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.replacementchecks.ReplacementCarChecksContract;

import java.util.List;

/**
 * Check boxes for the options of the courtesy car; a toggle reports the check item id.
 */
public class CheckItemsAdapter extends RecyclerView.Adapter<CheckItemsAdapter.ViewHolder> {

    /**
     * Read directly, not copied; it must not be null, since getItemCount calls size on it.
     */
    private List<CheckItem> checkItems;
    private ReplacementCarChecksContract.CheckItemClickCallback callback;

    public CheckItemsAdapter(List<CheckItem> checkItems) {
        this.checkItems = checkItems;
    }

    public void bind(ReplacementCarChecksContract.CheckItemClickCallback callback) {
        this.callback = callback;
    }

    public void updateCheckItems(List<CheckItem> checkItems) {
        this.checkItems = checkItems;
        // The adapter can't tell which items changed, so all rows are rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must itself be a CheckBox, or this cast throws.
        return new ViewHolder((CheckBox) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CheckItem checkItem = checkItems.get(position);
        // Kept in a local so the listener reports the id of the item bound to this row.
        int checkItemId = checkItem.getId();
        // The listener is removed first so that showing the stored state reports nothing.
        holder.cbCheckItem.setOnCheckedChangeListener(null);
        holder.cbCheckItem.setText(checkItem.getName());
        holder.cbCheckItem.setChecked(checkItem.isChecked());
        // A reused row gets a new listener here, so an old item's id is never reported.
        holder.cbCheckItem.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (callback != null) {
                callback.onCheckItemSelected(checkItemId, isChecked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return checkItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The item view itself is the check box; no child view is looked up.
         */
        final CheckBox cbCheckItem;

        ViewHolder(CheckBox itemView) {
            super(itemView);
            cbCheckItem = itemView;
        }
    }
}
