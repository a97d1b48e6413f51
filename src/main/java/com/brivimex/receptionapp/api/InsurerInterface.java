/*
 * Insurer lookups, creation and updates on the literal "insurers" path; getInsurers returns a
 * plain Call, so the caller must execute or enqueue it, while the others are Observables.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.InsurerOverview;
import com.brivimex.receptionapp.data.model.Insurer;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface InsurerInterface {

    @GET("insurers/{filter}")
    Call<InsurerOverview> getInsurers(@Path("filter") String filter);

    @POST("insurers")
    Observable<InsurerOverview> createInsurer(@Body Insurer insurer);

    @PUT("insurers/{id}")
    Observable<InsurerOverview> updateInsurer(@Path("id") int insurerId, @Body Insurer insurer);
}
