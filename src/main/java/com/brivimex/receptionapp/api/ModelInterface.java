/*
 * Fetches models through GET models/{filter}, returning a ModelOverview.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.ModelOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ModelInterface {

    @GET(Endpoints.MODELS + "/{filter}")
    Observable<ModelOverview> getModels(@Path("filter") String filter);

}
