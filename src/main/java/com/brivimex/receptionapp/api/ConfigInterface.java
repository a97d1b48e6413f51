/*
 * Fetches configs through a GET whose filter text becomes the last path segment.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.ConfigOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface ConfigInterface {

    @GET(Endpoints.CONFIGS + "/{filter}")
    Observable<ConfigOverview> getConfigs(@Path("filter")  String filter);

}
