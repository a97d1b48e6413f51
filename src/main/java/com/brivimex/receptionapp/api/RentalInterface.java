/*
 * Declares the Retrofit endpoints for rentals: creation, lookup by id or filter, several PUT
 * variants on the same rentals/{id} path, and multipart uploads of documents and signatures. Most
 * calls return Observables that send on subscription, while updateCourtesyCar returns a Call that
 * the caller must execute or enqueue.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.CourtesyCarUpdate;
import com.brivimex.receptionapp.api.model.DocumentOverview;
import com.brivimex.receptionapp.api.model.PlannedEndUpdate;
import com.brivimex.receptionapp.api.model.RentalOverview;
import com.brivimex.receptionapp.api.model.UndoEndRental;
import com.brivimex.receptionapp.api.model.UndoStartRental;
import com.brivimex.receptionapp.data.model.Rental;

import java.util.HashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;

import rx.Observable;

public interface RentalInterface {
    @POST("rentals")
    Observable<RentalOverview> newRental(@Body Rental rental);

    @GET("rentals/{id}")
    Observable<RentalOverview> getRental(@Path("id") int id);

    /**
     * Shares the rentals/{...} path with getRental; passing a String filter rather than an int id
     * selects this method.
     */
    @GET("rentals/{filter}")
    Observable<RentalOverview> getRentals(@Path("filter") String filters);

    /**
     * Same path as getRentals, but the raw Response<ResponseBody> skips body conversion, so the
     * caller reads the unconverted body and headers.
     */
    @GET("rentals/{filter}")
    Observable<Response<ResponseBody>> downloadAgreement(@Path("filter") String filters);

    @PUT("rentals/{id}")
    Observable<RentalOverview> update(@Path("id") int id, @Body Rental rental);

    /**
     * The three update overloads PUT to the same path; the compile-time type of the body argument
     * picks the overload, and that object becomes the request body.
     */
    @PUT("rentals/{id}")
    Observable<RentalOverview> update(@Path("id") int id, @Body UndoStartRental undoStartRental);

    @PUT("rentals/{id}")
    Observable<RentalOverview> update(@Path("id") int id, @Body UndoEndRental undoEndRental);

    @PUT("rentals/{id}")
    Observable<RentalOverview> updatePlannedEnd(@Path("id") int id, @Body PlannedEndUpdate plannedEndUpdate);

    @PUT("rentals/{id}")
    Call<RentalOverview> updateCourtesyCar(@Path("id") int id, @Body CourtesyCarUpdate courtesyCarUpdate);

    @Multipart
    @POST("rentals/{id}")
    Observable<DocumentOverview> postDocument(@Path("id") int id, @Part MultipartBody.Part file);

    @Multipart
    @POST("rentals/{id}")
    Observable<DocumentOverview> postDocument(@Path("id") int id, @Part MultipartBody.Part file, @Part("CategoryNr") Integer category);

    /**
     * Sends the file part plus every entry of parts as additional named multipart parts.
     */
    @Multipart
    @POST("rentals/{id}")
    Observable<DocumentOverview> postSignature(@Path("id") int id, @Part MultipartBody.Part file, @PartMap() HashMap<String, RequestBody> parts);
}
