/*
 * Fetches surveys: the language argument fills the {filter} path segment, and fileId is appended
 * as the file_id query parameter.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.SurveyOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SurveyInterface {
    @GET("surveys/{filter}")
    Observable<SurveyOverview> findAll(@Path("filter") String language, @Query("file_id") int fileId);
}
