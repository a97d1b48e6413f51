/*
 * Fetches translations; keys is inserted inside the array of the JSON filter written into the
 * path.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.TranslationsOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface TranslationsInterface {
    @GET("translations/{\"values\":[{keys}]}")
    Observable<TranslationsOverview> getTranslations(@Path("keys") String keys);
}
