package com.brivimex.receptionapp.newreplacement.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.receptionapp.R;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.newreplacement.NewReplacementCarContract;

import java.util.List;

/**
 * Lists courtesy cars; with reasons given, the cars are conflicting ones and show the reason at
 * the same position.
 */
public class NewReplacementCarAdapter extends RecyclerView.Adapter<NewReplacementCarAdapter.ViewHolder> {

    private final List<CourtesyCar> cars;
    private final List<String> reasons;
    private final NewReplacementCarContract.NewReplacementCarSelectedCallback callback;

    public NewReplacementCarAdapter(List<CourtesyCar> cars, List<String> reasons,
                                    NewReplacementCarContract.NewReplacementCarSelectedCallback callback) {
        this.cars = cars;
        this.reasons = reasons;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_replacement_car, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CourtesyCar car = cars.get(position);
        holder.tvPlate.setText(car.getLicensePlate());
        holder.tvMakeModel.setText(String.format("%s %s", car.getMake() == null ? "" : car.getMake().toString(),
                car.getModel() == null ? "" : car.getModel().toString()).trim());

        // The fuel type is shown through the string resource "fuel_<type>", empty when missing.
        int fuelId = car.getFuelType() == null ? 0 : holder.itemView.getResources()
                .getIdentifier("fuel_" + car.getFuelType(), "string", holder.itemView.getContext().getPackageName());
        String fuel = fuelId == 0 ? "" : holder.itemView.getContext().getString(fuelId);
        holder.tvColourFuel.setText(String.format("%s %s", car.getColour() == null ? "" : car.getColour(), fuel).trim());

        boolean conflict = reasons != null;
        holder.tvReason.setVisibility(conflict ? View.VISIBLE : View.GONE);
        holder.tvReason.setText(conflict && position < reasons.size() ? reasons.get(position) : "");
        holder.itemView.setOnClickListener(v -> {
            if (conflict) {
                callback.onNewReplacementCarConflictSelected(car);
            } else {
                callback.onNewReplacementCarSelected(car);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvPlate;
        final TextView tvMakeModel;
        final TextView tvColourFuel;
        final TextView tvReason;

        ViewHolder(View itemView) {
            super(itemView);
            tvPlate = itemView.findViewById(R.id.tvPlate);
            tvMakeModel = itemView.findViewById(R.id.tvMakeModel);
            tvColourFuel = itemView.findViewById(R.id.tvColourFuel);
            tvReason = itemView.findViewById(R.id.tvReason);
        }
    }
}
