/*
 * Declares Retrofit endpoints for owners, insured parties, drivers and their documents. Lookups by
 * filter return Call objects, which the caller must execute or enqueue itself. Updates, creation
 * and document calls return Observables that send the request only on subscription. Filter strings
 * are placed in the URL path, so Retrofit percent-encodes them.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.DocumentOverview;
import com.brivimex.receptionapp.api.model.DriverOverview;
import com.brivimex.receptionapp.api.model.InsuredPartyOverview;
import com.brivimex.receptionapp.api.model.OwnerOverview;
import com.brivimex.receptionapp.data.model.Person;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import rx.Observable;

public interface PersonInterface {
    @GET("owners/{filter}")
    Call<OwnerOverview> getPersons(@Path("filter") String filter);

    @PUT("owners/{id}")
    Observable<OwnerOverview> updatePerson(@Path("id") int id, @Body Person person);

    @POST("owners")
    Observable<OwnerOverview> createPerson(@Body Person person);

    @GET("insuredparties/{filter}")
    Call<InsuredPartyOverview> getInsuredParties(@Path("filter") String filter);

    @GET("drivers/{filter}")
    Call<DriverOverview> getDrivers(@Path("filter") String filter);

    @GET("documents/{id}")
    Observable<DocumentOverview> getLicenseDocument(@Path("id") int id);

    /**
     * Two postDocument overloads share the multipart POST to owners/{id}: this one sends only the
     * file part, and the next adds a CategoryNr part.
     */
    @Multipart
    @POST("owners/{id}")
    Observable<DocumentOverview> postDocument(@Path("id") int id, @Part MultipartBody.Part file);

    @Multipart
    @POST("owners/{id}")
    Observable<DocumentOverview> postDocument(@Path("id") int id, @Part MultipartBody.Part file, @Part("CategoryNr") Integer category);
}
