/*
 * Fetches vehicle models with an Id greater than lastId through the model service, so a caller can
 * resume after the last Id it already holds.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.ModelInterface;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.ModelOverview;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiMakeRepository implements ApiRepository.Make {

    private ModelInterface modelInterface = ApiClient.createService(ModelInterface.class);

    @Override
    public Observable<ModelOverview> findAll(int lastId) {
        // Unlike the location query, no Limit is added, so the page size is left to the server.
        String filter = new Filter.FilterBuilder()
                .extendFilter("\"%s\":{\"greater_than\":\"%s\"}", "Id", String.valueOf(lastId))
                .build()
                .filter();

        return modelInterface.getModels(filter)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
