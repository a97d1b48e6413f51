/*
 * Declares Retrofit endpoints for updating vehicles and courtesy cars, and for listing courtesy
 * cars either directly or under the rentals that match a filter. Filter strings go into path
 * segments.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.ReplacementCarsOverview;
import com.brivimex.receptionapp.api.model.VehiclesOverview;
import com.brivimex.receptionapp.data.model.CourtesyCar;
import com.brivimex.receptionapp.data.model.Vehicle;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface VehicleInterface {
    @PUT("vehicles/{id}")
    Observable<VehiclesOverview> updateVehicle(@Path("id") int id, @Body Vehicle vehicle);

    @GET("courtesycars/{filter}")
    Observable<ReplacementCarsOverview> getCourtesyCars(@Path("filter") String filters);

    /**
     * The same rentals/{filter}/courtesycars/{filterCourtesy} request exists twice: this one as an
     * Observable sent on subscription, and the next as a Call that the caller executes or
     * enqueues.
     */
    @GET("rentals/{filter}/courtesycars/{filterCourtesy}")
    Observable<ReplacementCarsOverview> getCourtesyCarsNotFreeO(@Path("filter") String filters, @Path("filterCourtesy") String filterCourtesy);

    @GET("rentals/{filter}/courtesycars/{filterCourtesy}")
    Call<ReplacementCarsOverview> getCourtesyCarsNotFree(@Path("filter") String filters, @Path("filterCourtesy") String filterCourtesy);

    @PUT("courtesycars/{id}")
    Observable<ReplacementCarsOverview> updateCourtesyCar(@Path("id") int id, @Body CourtesyCar courtesyCar);
}
