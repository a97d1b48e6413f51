/*
 * Shows check items as rows with a name, an optional comment and a thumb-up/thumb-down pair whose
 * colors mirror each item's recorded answer. showCheckItems replaces the list and redraws it, and
 * onBindViewHolder passes each item's stored state to checkItem. The ViewHolder's button handlers
 * call checkItem with the new answer and then report it through the CheckListener set by bind.
 * checkItem loads drawables through the context captured in onCreateViewHolder. unbind clears both
 * that context and the listener.
 */
package com.brivimex.receptionapp.damagecar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.CheckItemFile;
import com.brivimex.receptionapp.data.model.CheckListLine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChecklistAdapter extends RecyclerView.Adapter<ChecklistAdapter.ViewHolder>
{
    /**
     * The weak context.
     */
    private WeakReference<Context> context;

    /**
     * The list of check items
     */
    private List<CheckItemFile> checkItems = new ArrayList<>();

    /**
     * The check listener.
     */
    private CheckListener checkListener;

    /**
     * Bind adapter.
     *
     * @param checkListener the check listener
     */
    public void bind(CheckListener checkListener)
    {
        // Must be set before any button is clicked, because the click handlers call it without a
        // null check.
        this.checkListener = checkListener;
    }

    /**
     * Unbind adapter.
     */
    public void unbind()
    {
        checkListener = null;
        if (context != null)
        {
            context.clear();
        }
        context = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_damage_checklist, parent, false);
        // Each new holder overwrites this reference with its view's context, which checkItem then
        // uses for every row.
        context = new WeakReference<>(view.getContext());
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return checkItems.size();
    }

    /**
     * Show check items.
     *
     * @param items the items
     */
    public void showCheckItems(List<CheckItemFile> items)
    {
        // The caller's list is kept as given, not copied. notifyDataSetChanged makes every row
        // bind again.
        this.checkItems = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        CheckItemFile itemFile = checkItems.get(position);
        // An item without a line file has no stored answer and is drawn as unanswered. Otherwise
        // its getChecked value picks which thumb is highlighted.
        boolean present = itemFile.getCheckListLineFile() != null;
        checkItem(holder, itemFile, present, present && itemFile.getCheckListLineFile().getChecked(), false);

        CheckListLine checkItem = itemFile.getCheckListLine();
        if (checkItem != null)
        {
            // The name is chosen by the device's current language code, for example "de" under a
            // German locale.
            holder.tvCheckItem.setText(checkItem.getNameByLanguage(Locale.getDefault().getLanguage()));
        }
        else
        {
            holder.tvCheckItem.setText("---");
        }

        // The first row hides its separator, so no divider line appears above the list.
        if (position == 0)
        {
            holder.vSeparator.setVisibility(View.GONE);
        }
    }

    /**
     * Check an item.
     *
     * @param holder              the holder
     * @param itemFile            the item file
     * @param prevLineFilePresent previous file present
     * @param checked             is checked
     * @param clicked             is clicked
     */
    private void checkItem(ViewHolder holder, CheckItemFile itemFile, boolean prevLineFilePresent, boolean checked, boolean clicked)
    {
        if (itemFile == null)
        {
            return;
        }

        // The handlers pass clicked as true and onBindViewHolder passes false. With no stored
        // answer and no click, both thumbs are black and the comment is hidden.
        if (!prevLineFilePresent &&
                !clicked)
        {
            holder.btnOK.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.ic_thumb_up_black_36dp));
            holder.btnNOK.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.ic_thumb_down_black_36dp));
            holder.tvCheckItemComment.setVisibility(View.GONE);
        }
        else
        {
            // Example: a stored line file with checked true and value "scratch" gives a green
            // thumb-up, a black thumb-down and the visible comment "scratch". The same answer with
            // an empty value hides the comment instead.
            if (checked)
            {
                holder.btnOK.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.ic_thumb_up_light_green_700_36dp));
                holder.btnNOK.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.ic_thumb_down_black_36dp));

                if (itemFile.getCheckListLineFile() != null && !itemFile.getCheckListLineFile().getValue().isEmpty())
                {
                    // A click only refreshes the comment text. Showing the comment happens only
                    // while a row is being bound.
                    if (!clicked)
                    {
                        holder.tvCheckItemComment.setVisibility(View.VISIBLE);
                    }

                    holder.tvCheckItemComment.setText(itemFile.getCheckListLineFile().getValue());
                }
                else
                {
                    holder.tvCheckItemComment.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.btnNOK.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.ic_thumb_down_red_600_36dp));
                holder.btnOK.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.ic_thumb_up_black_36dp));

                // With no line file there is no value to read, so the comment text is left
                // unchanged.
                if (prevLineFilePresent)
                {
                    holder.tvCheckItemComment.setText(itemFile.getCheckListLineFile().getValue());
                }

                // Because of short-circuiting, a click never reads the line file here. This
                // matters on an item that has none.
                if (!clicked &&
                        !itemFile.getCheckListLineFile().getValue().isEmpty())
                {
                    holder.tvCheckItemComment.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * An inner class, so clickedItem can read the adapter's checkItems and the handlers can call
     * checkItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * The OK button.
         */
        @BindView(R.id.btnOK)
        ImageButton btnOK;

        /**
         * The not OK button.
         */
        @BindView(R.id.btnNOK)
        ImageButton btnNOK;

        /**
         * The View vSeparator
         */
        @BindView(R.id.vSeparator)
        View vSeparator;

        /**
         * The check item name
         */
        @BindView(R.id.tvCheckItem)
        TextView tvCheckItem;

        /**
         * The check item comment
         */
        @BindView(R.id.tvCheckItemComment)
        TextView tvCheckItemComment;

        /**
         * Instantiates a new View holder.
         *
         * @param itemView the item view
         */
        public ViewHolder(View itemView)
        {
            super(itemView);
            // Fills the @BindView fields and hooks the @OnClick methods through
            // ChecklistAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The clicked row's item, or null while the list is being updated (getAdapterPosition is
         * then -1) or when the item has no check list line; such clicks are ignored.
         */
        private CheckItemFile clickedItem()
        {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION)
            {
                return null;
            }
            CheckItemFile checkItemFile = checkItems.get(position);
            return checkItemFile.getCheckListLine() == null ? null : checkItemFile;
        }

        @OnClick(R.id.btnOK)
        public void okClicked(View view)
        {
            CheckItemFile checkItemFile = clickedItem();
            if (checkItemFile == null)
            {
                return;
            }
            // present tells whether an answer was stored before this click. Because clicked is
            // true, checkItem redraws the thumbs even when no answer was stored.
            boolean present = checkItemFile.getCheckListLineFile() != null;
            checkItem(this, checkItemFile, present, true, true);
            // The item in checkItems is not changed here. A later rebind therefore shows the
            // stored state unless the items are updated elsewhere.
            checkListener.onCheckChanged(checkItemFile.getCheckListLine().getId(), checkItemFile.getFileId(), true);
        }

        @OnClick(R.id.btnNOK)
        public void nOKClicked(View view)
        {
            CheckItemFile checkItemFile = clickedItem();
            if (checkItemFile == null)
            {
                return;
            }
            boolean present = checkItemFile.getCheckListLineFile() != null;
            checkItem(this, checkItemFile, present, false, true);
            // Same as okClicked, but reports false and highlights the red thumb-down.
            checkListener.onCheckChanged(checkItemFile.getCheckListLine().getId(), checkItemFile.getFileId(), false);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it and pass it to bind.
     */
    interface CheckListener
    {
        /**
         * On check item changed.
         *
         * @param checkListLineId the check list line id
         * @param fileId          the file id
         * @param checked         the checked
         */
        void onCheckChanged(Integer checkListLineId, Integer fileId, boolean checked);
    }
}
