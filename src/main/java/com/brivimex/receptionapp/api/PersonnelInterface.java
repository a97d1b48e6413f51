/*
 * Retrofit lookup of personnel records; the filter string fills the path segment and the request
 * runs once the Observable is subscribed.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.PersonnelOverview;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface PersonnelInterface {
    @GET("personnels/{filter}")
    Observable<PersonnelOverview> getPersonnels(@Path("filter") String filter);
}
