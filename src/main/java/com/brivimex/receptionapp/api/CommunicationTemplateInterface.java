/*
 * Fetches one communication template by id; the id is boxed, and Retrofit rejects a null path
 * value when building the request.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.CommunicationsTemplateOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface CommunicationTemplateInterface {

    @GET(Endpoints.COMMUNICATION_TEMPLATES + "/{id}")
    Observable<CommunicationsTemplateOverview> findTemplate(@Path("id") Integer id);
}
