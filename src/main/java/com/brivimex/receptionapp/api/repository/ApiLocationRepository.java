/*
 * Fetches locations one page at a time: each call asks for up to 100 locations whose Id is greater
 * than lastId, runs on a new thread and delivers on the main thread.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.LocationInterface;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.LocationOverview;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiLocationRepository implements ApiRepository.Location {

    private LocationInterface locationInterface = ApiClient.createService(LocationInterface.class);

    @Override
    public Observable<LocationOverview> findAll(int lastId) {
        // Example: lastId 0 requests the first page; passing the highest Id received, say 100,
        // requests the next one.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .extendFilter("\"Limit\":\"%s\"", "100")
                .build()
                .filter();

        return locationInterface.getLocations(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
