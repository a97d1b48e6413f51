/*
 * Fetches damage details via GET DamageDetails/{filter}; the reply is parsed as a
 * DamageDetailsOverview.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.DamageDetailsOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface DamageDetailsInterface {

    @GET(Endpoints.DAMAGE_DETAILS + "/{filter}")
    Observable<DamageDetailsOverview> getDamageTypes(@Path("filter") String filter);

}
