/*
 * Retrofit endpoint that POSTs a RemovedOption as the body to removedoptions and emits the
 * RemovedOptionOverview on subscription.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.RemovedOption;
import com.brivimex.receptionapp.api.model.RemovedOptionOverview;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface RemovedOptionInterface {
    @POST("removedoptions")
    Observable<RemovedOptionOverview> create(@Body RemovedOption removedOption);
}
