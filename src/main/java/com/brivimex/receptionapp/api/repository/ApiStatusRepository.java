/*
 * Fetches status records whose Id is greater than a given id, building the filter string and
 * returning a Retrofit Observable that makes the request on a new thread and delivers on the
 * Android main thread.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.StatusInterface;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.StatusOverview;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiStatusRepository implements ApiRepository.Status {

    private StatusInterface statusInterface;

    public ApiStatusRepository() {
        statusInterface = ApiClient.createService(StatusInterface.class);
    }

    @Override
    public Observable<StatusOverview> findAll(int lastId) {
        // For lastId 5 the fragment is "Id":{"greater_than":"5"}; passing 0 requests all positive
        // Ids.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .build().filter();

        return statusInterface.findAll(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
