/*
 * Fetches the company through the service built by ApiClient and reduces the response to a single
 * Company.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.CompanyInterface;
import com.brivimex.receptionapp.data.model.Company;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiCompanyRepository implements ApiRepository.Company {

    private CompanyInterface companyInterface;

    public ApiCompanyRepository() {
        companyInterface = ApiClient.createService(CompanyInterface.class);
    }

    @Override
    public Observable<Company> getCompany() {
        return companyInterface.getCompany()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(companyOverview -> {
                    if (companyOverview.isValid()) {
                        return companyOverview.getFirstCompany();
                    }
                    return null;
                });
    }
}
