/*
 * Requests damage-detail records above a given id from the service built by ApiClient, off the
 * main thread, with results delivered on the Android main thread.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.DamageDetailsInterface;
import com.brivimex.receptionapp.api.model.DamageDetailsOverview;
import com.brivimex.receptionapp.api.model.Filter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiDamageDetailsRepository implements ApiRepository.DamageDetails {

    private DamageDetailsInterface damageDetailsInterface;

    public ApiDamageDetailsRepository() {
        damageDetailsInterface = ApiClient.createService(DamageDetailsInterface.class);
    }

    @Override
    public Observable<DamageDetailsOverview> findAll(int minId) {
        // Builds a greater_than condition on Id with the bound quoted as a string, so minId 10
        // gives "Id":{"greater_than":"10"}.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(minId))
                .build()
                .filter();
        return damageDetailsInterface.getDamageTypes(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
