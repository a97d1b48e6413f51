/*
 * Shows damage counts as a list of rows, each with a label and an amount. The label comes from a
 * string resource looked up from the damage name, and the raw name is used when no such resource
 * exists. The whole list can be swapped at once, which redraws every row.
 */
package com.brivimex.receptionapp.replacementchecks.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivimex.receptionapp.MyApplication;
import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.DamageCount;

import java.util.List;

public class DamageDetailsAdapter extends RecyclerView.Adapter<DamageDetailsAdapter.DamageDetailsViewHolder> {

    /**
     * Must not be null, because getItemCount calls size on it.
     */
    private List<DamageCount> damageCounts;

    public DamageDetailsAdapter(List<DamageCount> damages){
        damageCounts = damages;
    }

    @NonNull
    @Override
    public DamageDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rental_damage_detail, parent, false);
        return new DamageDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DamageDetailsViewHolder holder, int position) {
        DamageCount damageCount = damageCounts.get(position);
        // Spaces become underscores first, then "<" and ">" become "less" and "greater". For
        // example, "Scratch < 5cm" becomes "damages_Scratch_less_5cm".
        String damageID = "damages_" + damageCount.getName().replaceAll(" ", "_").replaceAll("<", "less").replaceAll(">", "greater");
        // getIdentifier returns 0 when no string resource has that name.
        int speciesNameId = MyApplication.getAppContext().getResources()
                .getIdentifier(damageID, "string", MyApplication.PACKAGE_NAME);

        // Either the resolved resource text or the raw name is shown, followed by a colon, so
        // "Dent" with no resource shows "Dent:".
        holder.tvDamage.setText(String.format("%s:", speciesNameId == 0 ? damageCount.getName() :
                MyApplication.getAppContext().getString(speciesNameId)));
        holder.tvDamageAmount.setText(String.valueOf(damageCount.getAmount()));
    }

    public void setDamageCounts(List<DamageCount> damages) {
        this.damageCounts = damages;
        // notifyDataSetChanged redraws every row, because no per-item change is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return damageCounts.size();
    }

    public class DamageDetailsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDamage) TextView tvDamage;
        @BindView(R.id.tvDamageAmount) TextView tvDamageAmount;

        public DamageDetailsViewHolder(View itemView) {
            super(itemView);
            // Binding here fills tvDamage and tvDamageAmount before onBindViewHolder sets their
            // text.
            ButterKnife.bind(this, itemView);
        }
    }
}
