/*
 * Fetches locations with a GET whose filter text becomes the last path segment.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.LocationOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface LocationInterface {

    @GET(Endpoints.LOCATIONS + "/{filter}")
    Observable<LocationOverview> getLocations(@Path("filter") String filter);

}
