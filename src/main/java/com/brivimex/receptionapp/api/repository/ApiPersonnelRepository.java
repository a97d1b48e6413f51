/*
 * Fetches personnel records whose Id is greater than a given id through a Retrofit service,
 * returning an RxJava Observable that performs the request on a new thread and delivers the result
 * on the Android main thread.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.PersonnelInterface;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.PersonnelOverview;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiPersonnelRepository implements ApiRepository.Personnel {

    private PersonnelInterface personnelInterface;

    public ApiPersonnelRepository() {
        personnelInterface = ApiClient.createService(PersonnelInterface.class);
    }

    @Override
    public Observable<PersonnelOverview> findAll(int lastId) {
        // For lastId 42 the fragment is "Id":{"greater_than":"42"}; passing 0 asks for every
        // record with a positive Id.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .build().filter();
        return personnelInterface.getPersonnels(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
