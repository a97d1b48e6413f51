/*
 * Both calls take their whole URL at call time; getApk returns the unconverted response, and
 * getVersion returns the body as a String.
 */
package com.brivimex.receptionapp.api;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

import rx.Observable;

public interface UpdateInterface {
    @GET
    Observable<Response<ResponseBody>> getApk(@Url String url);

    @GET
    Observable<String> getVersion(@Url String url);
}
