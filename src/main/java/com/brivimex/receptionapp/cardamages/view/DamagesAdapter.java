/*
 * Drives a RecyclerView list of car damages, optionally preceded by one header row that shows free
 * text about existing damages. The header exists only while existingDamages is non-null, and every
 * position-based method shifts by one when it does. Delete and edit taps in a row are not handled
 * here; they become events carrying the damage id, posted on the default EventBus. showDamages and
 * setExistingDamages replace the data and redraw the whole list.
 */
package com.brivimex.receptionapp.cardamages.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.cardamages.model.DeleteDamageEvent;
import com.brivimex.receptionapp.cardamages.model.EditDamageEvent;
import com.brivimex.receptionapp.damagecar.model.MarginDecorator;
import com.brivimex.receptionapp.damagecar.view.PicturesAdapter;
import com.brivimex.receptionapp.data.model.Damage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DamagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the view type codes returned by getItemViewType and checked in onCreateViewHolder;
     * any type other than EXISTING gets a damage row.
     */
    private final int EXISTING = 0;
    private final int N_EXISTING = 1;

    private List<Damage> damageList;
    private String existingDamages;

    public DamagesAdapter(List<Damage> damageList, String pExistingDamages) {
        this.damageList = damageList;
        this.existingDamages = pExistingDamages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == EXISTING) {
            View view = layoutInflater.inflate(R.layout.item_rental_damage_existing, parent, false);
            return new ExistingDamageViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.item_rental_damage, parent, false);
            return new DamagesViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DamagesViewHolder) {
            Damage damage;
            // With the header at position 0, damages start at position 1; for example, position 2
            // shows damageList.get(1).
            if (existingDamages != null) {
                damage = damageList.get(position-1);
            } else damage = damageList.get(position);
            ((DamagesViewHolder) holder).tvTitle.setText(damage.toString());
            ((DamagesViewHolder) holder).picturesAdapter.addPictures(damage.getDamagePictures());
        } else if (holder instanceof ExistingDamageViewHolder) {
            ((ExistingDamageViewHolder) holder).cvExistingDamages.setVisibility(View.VISIBLE);
            ((ExistingDamageViewHolder) holder).etExistingDamages.setText(existingDamages);
        }
    }

    @Override
    public int getItemCount() {
        // For example, three damages plus existing-damages text give four rows, while null text
        // gives three.
        return (existingDamages == null) ? damageList.size() : damageList.size()+1;
    }

    public void showDamages(List<Damage> damageList) {
        if (damageList != null) {
            this.damageList = damageList;
        } else {
            // A null list empties the current one in place instead of replacing it, so later size
            // and get calls still work on a non-null list.
            this.damageList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position can be the header, and only while existingDamages is set.
        if (position == 0 && existingDamages != null) {
            return EXISTING;
        }
        return N_EXISTING;
    }

    public void setExistingDamages(String pExistingDamages) {
        this.existingDamages = pExistingDamages;
        notifyDataSetChanged();
    }


    /**
     * Each holder owns its own PicturesAdapter, which is created empty and filled in
     * onBindViewHolder.
     */
    public class DamagesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle) TextView tvTitle;
        @BindView(R.id.rvDamagePictures) RecyclerView rvDamagePictures;

        private PicturesAdapter picturesAdapter;

        public DamagesViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            rvDamagePictures.addItemDecoration(new MarginDecorator(v.getContext()));
            picturesAdapter = new PicturesAdapter(new ArrayList<>(0));
            rvDamagePictures.setAdapter(picturesAdapter);
        }

        @OnClick(R.id.btnDeleteDamage)
        public void deleteDamage(View v) {
            // NO_POSITION means the holder is not tied to a row, for example while it is being
            // removed, so there is no damage to act on.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            int id;
            // Maps the adapter position back to a list index with the same one-row header shift
            // that onBindViewHolder uses.
            if (existingDamages == null) {
                id = getAdapterPosition();
            } else id = getAdapterPosition()-1;
            // The deletion itself is left to whatever subscribes to DeleteDamageEvent.
            EventBus.getDefault().post(new DeleteDamageEvent(damageList.get(id).getId()));
        }

        @OnClick(R.id.btnEditDamage)
        public void editDamage(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            int id;
            if (getAdapterPosition() == 0) {
                id = getAdapterPosition();
            } else id = getAdapterPosition();

            // The index gets the same header shift as in deleteDamage before the EditDamageEvent
            // is posted with that damage's id.
            if (existingDamages == null) {
                id = getAdapterPosition();
            } else id = getAdapterPosition()-1;

            EventBus.getDefault().post(new EditDamageEvent(damageList.get(id).getId()));
        }
    }

    public class ExistingDamageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cvExistingDamages) CardView cvExistingDamages;
        @BindView(R.id.etExistingDamages) EditText etExistingDamages;

        public ExistingDamageViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
