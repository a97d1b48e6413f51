/*
 * Retrofit declarations for communications: a POST to the collection creates one and a PUT to
 * communications/{id} updates the one with that id, both sending a Communication as JSON.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.Communication;
import com.brivimex.receptionapp.api.model.CommunicationOverview;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface CommunicationInterface {

    @POST(Endpoints.COMMUNICATIONS)
    Observable<CommunicationOverview> createCommunication(@Body Communication communication);

    @PUT(Endpoints.COMMUNICATIONS + "/{id}")
    Observable<CommunicationOverview> update(@Path("id") int id, @Body Communication communication);
}
