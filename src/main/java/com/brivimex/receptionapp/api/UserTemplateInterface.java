/*
 * Queries user templates through a fixed JSON filter written into the path, and returns the
 * unconverted response.
 */
package com.brivimex.receptionapp.api;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;

import rx.Observable;

public interface UserTemplateInterface {
    @GET("usertemplates/{\"filter\":{\"Type\":\"customersatisfaction\"}}")
    Observable<Response<ResponseBody>> checkSatisfactionDocument();
}
