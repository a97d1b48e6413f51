/*
 * Looks up a communication template by id through the service built by ApiClient.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.CommunicationTemplateInterface;
import com.brivimex.receptionapp.api.model.CommunicationsTemplateOverview;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiCommunicationTemplateRepository implements ApiRepository.CommunicationTemplate {

    private CommunicationTemplateInterface communicationTemplateInterface;

    public ApiCommunicationTemplateRepository() {
        communicationTemplateInterface = ApiClient.createService(CommunicationTemplateInterface.class);
    }

    @Override
    public Observable<CommunicationsTemplateOverview> find(Integer templateId) {
        // The request runs on a fresh thread from Schedulers.newThread, and its result or error is
        // delivered on the Android main thread.
        return communicationTemplateInterface.findTemplate(templateId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
