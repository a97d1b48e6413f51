/*
 * Sends vehicle and courtesy-car updates, loads courtesy cars and records the options found
 * missing at a check. Each uses a Retrofit service created once per repository. Every call is
 * returned as an Observable that subscribes on a new thread and delivers on the Android main
 * thread, so callers handle results on the UI thread. No request is sent until the caller
 * subscribes.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.RemovedOptionInterface;
import com.brivimex.receptionapp.api.VehicleInterface;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.RemovedOption;
import com.brivimex.receptionapp.api.model.RemovedOptionOverview;
import com.brivimex.receptionapp.api.model.ReplacementCarsOverview;
import com.brivimex.receptionapp.api.model.VehiclesOverview;
import com.brivimex.receptionapp.data.model.CheckItem;
import com.brivimex.receptionapp.data.model.Rental;
import com.brivimex.receptionapp.data.model.Vehicle;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Vehicle and courtesy-car endpoints, plus the options found missing at a courtesy-car check.
 */
public class ApiVehicleRepository implements ApiRepository.Vehicle {

    private VehicleInterface vehicleInterface = ApiClient.createService(VehicleInterface.class);
    private RemovedOptionInterface removedOptionInterface = ApiClient.createService(RemovedOptionInterface.class);

    @Override
    public Observable<VehiclesOverview> update(Vehicle vehicle) {
        // The path id is taken from the vehicle itself, so the vehicle must already carry its
        // server id.
        return vehicleInterface.updateVehicle(vehicle.getId(), vehicle)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Posts one removed option per check item, each linked to the given rental.
     */
    @Override
    public List<Observable<RemovedOptionOverview>> updateCheckItems(int rentalId, List<CheckItem> checkItems) {
        // An empty list of check items gives an empty list of Observables and sends nothing. The
        // caller decides how to combine them and when to subscribe.
        List<Observable<RemovedOptionOverview>> observables = new ArrayList<>();
        for (CheckItem checkItem : checkItems) {
            observables.add(removedOptionInterface.create(new RemovedOption(rentalId, checkItem))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()));
        }
        return observables;
    }

    @Override
    public Observable<ReplacementCarsOverview> updateCourtesy(Rental rental) {
        // getCourtesyCar must not return null here, because its id goes in the path and the car
        // itself goes in the body.
        return vehicleInterface.updateCourtesyCar(rental.getCourtesyCar().getId(), rental.getCourtesyCar())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * All active courtesy cars with their make and model, which the free-car check needs.
     */
    @Override
    public Observable<ReplacementCarsOverview> loadReplacementCars() {
        // The format turns Active and true into "Active":true. The expand call asks for Make,
        // Model and Model.Make, so each car arrives with its model and that model's make.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":%s", "Active", "true")
                .expand("Make", "Model", "Model.Make")
                .build().filter();

        return vehicleInterface.getCourtesyCars(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The courtesy cars (matching vehicleFilter) of the rentals matching rentalFilter, one entry
     * per rental.
     */
    @Override
    public Observable<ReplacementCarsOverview> loadReplacementWithRentalFilter(String rentalFilter, String vehicleFilter) {
        // Both filter strings are passed on exactly as the caller built them; nothing is added
        // here.
        return vehicleInterface.getCourtesyCarsNotFreeO(rentalFilter, vehicleFilter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
