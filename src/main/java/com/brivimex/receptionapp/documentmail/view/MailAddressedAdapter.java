/*
 * Shows one row per Addressed entry: its email, a checkbox ticked when the status is "checked",
 * and a "type: name" label when a name exists. Row actions report back through AddressedCallback
 * with the entry's id. Edit passes the displayed email, and a checkbox change passes "checked" or
 * "unchecked". updateMails swaps in a whole new list and redraws every row. The view holders read
 * the same list by adapter position.
 */
package com.brivimex.receptionapp.documentmail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.Addressed;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

public class MailAddressedAdapter extends RecyclerView.Adapter<MailAddressedAdapter.MailAddressedViewHolder> {

    /**
     * Reset from each newly inflated view's context and read in onBindViewHolder to look up the
     * type label; held weakly so the adapter does not keep that context alive.
     */
    private WeakReference<Context> context;
    private List<Addressed> emailsAddressed;
    private AddressedCallback addressedCallback;

    /**
     * The list is stored as given, not copied.
     */
    public MailAddressedAdapter(List<Addressed> emailsAddressed, AddressedCallback addressedCallback) {
        this.emailsAddressed = emailsAddressed;
        this.addressedCallback = addressedCallback;
    }

    @Override
    public MailAddressedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_adressed_email, parent, false);
        context = new WeakReference<>(view.getContext());
        return new MailAddressedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MailAddressedViewHolder holder, int position) {
        Addressed emailAddressed = emailsAddressed.get(position);
        holder.tvEmailAddressed.setText(emailAddressed.getEmail());
        // Only the exact string "checked" ticks the box; any other status shows it unticked.
        holder.cbAddressed.setChecked(emailAddressed.getStatus().equals("checked"));
        if (emailAddressed.getName() != null && !emailAddressed.getName().isEmpty()) {
            // Label resource is looked up by the addressed type, e.g. "email_type_<type>"
            String addressedType = context.get().getString(context.get().getResources()
                    .getIdentifier("email_type_" + emailAddressed.getType().replaceAll(" ", "_"), "string", context.get().getPackageName()));
            // A label "Work" with name "Reception" shows "Work: Reception".
            holder.tvNameAddressed.setText(String.format(Locale.getDefault(), "%s: %s", addressedType, emailAddressed.getName()));
            holder.tvNameAddressed.setVisibility(View.VISIBLE);
        } else {
            // A null or empty name hides the label, so the row shows only the email.
            holder.tvNameAddressed.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return emailsAddressed.size();
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the new reference replaces the
     * old one and every row is redrawn.
     */
    public void updateMails(List<Addressed> addressed) {
        if (addressed != null) {
            emailsAddressed = addressed;
            notifyDataSetChanged();
        }
    }

    /**
     * An inner class, so it reads the adapter's current list and callback, including a list
     * swapped in by updateMails.
     */
    class MailAddressedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvEmailAddressed)
        TextView tvEmailAddressed;
        @BindView(R.id.tvNameAddressed)
        TextView tvNameAddressed;
        @BindView(R.id.cbAddressed)
        CheckBox cbAddressed;

        public MailAddressedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.btnEditEmail)
        public void editEmailClicked(View view) {
            // NO_POSITION means the row has no position in the adapter at that moment, so the
            // click is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The email sent is the row's displayed text, set from the same list entry in
            // onBindViewHolder.
            addressedCallback.onAddressedEditClicked(emailsAddressed.get(getAdapterPosition()).getId(), tvEmailAddressed.getText().toString());
        }

        @OnClick(R.id.llAddressedWrapper)
        public void addressStatusCheckWrapperClick(View view) {
            // Flipping the checkbox here fires its checked-change listener, so the wrapper tap
            // ends in addressedStatusCheckChanged like a direct tap.
            cbAddressed.setChecked(!cbAddressed.isChecked());
        }

        @OnCheckedChanged(R.id.cbAddressed)
        public void addressedStatusCheckChanged(CompoundButton buttonView, boolean isChecked) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The boolean is turned into the same "checked" or "unchecked" strings that
            // onBindViewHolder compares against.
            addressedCallback.onAddressedCheckChanged(emailsAddressed.get(getAdapterPosition()).getId(), isChecked ? "checked" : "unchecked");
        }
    }

    /**
     * Implemented by DocumentMailActivity, which forwards both calls to the presenter.
     */
    public interface AddressedCallback {
        void onAddressedEditClicked(int id, String addressedName);

        void onAddressedCheckChanged(int id, String status);
    }
}
