/*
 * Single GET of the company record, with no parameters.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.CompanyOverview;

import retrofit2.http.GET;

import rx.Observable;

public interface CompanyInterface {

    @GET(Endpoints.COMPANY)
    Observable<CompanyOverview> getCompany();

}
