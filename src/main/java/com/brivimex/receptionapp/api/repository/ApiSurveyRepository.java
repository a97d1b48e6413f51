/*
 * Fetches survey records through a Retrofit service as an Observable that makes the request on a
 * new thread and delivers on the Android main thread.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.SurveyInterface;
import com.brivimex.receptionapp.api.model.Filter;
import com.brivimex.receptionapp.api.model.SurveyOverview;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiSurveyRepository implements ApiRepository.Survey {

    private SurveyInterface surveyInterface;

    public ApiSurveyRepository() {
        surveyInterface = ApiClient.createService(SurveyInterface.class);
    }

    @Override
    public Observable<SurveyOverview> findAll(int lastId) {
        // No filter fragments are added; lastId goes to the service as a separate argument instead
        // of a greater_than filter.
        String filter = new Filter.FilterBuilder()
                .build().filter();

        return surveyInterface.findAll(filter, lastId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
