/*
 * Retrofit lookup of statuses; the filters string fills the path segment and the request runs on
 * subscription.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.StatusOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface StatusInterface {
    @GET("statuses/{filter}")
    Observable<StatusOverview> findAll(@Path("filter") String filters);
}
