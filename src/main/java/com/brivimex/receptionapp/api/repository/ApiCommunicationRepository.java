/*
 * Creates or updates communications through the service built by ApiClient. Both calls run on a
 * new thread and report back on the Android main thread.
 */
package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.CommunicationInterface;
import com.brivimex.receptionapp.api.model.Communication;
import com.brivimex.receptionapp.api.model.CommunicationOverview;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiCommunicationRepository implements ApiRepository.Communication {

    private CommunicationInterface communicationInterface;

    public ApiCommunicationRepository() {
        communicationInterface = ApiClient.createService(CommunicationInterface.class);
    }

    @Override
    public Observable<CommunicationOverview> create(Communication communication) {
        return communicationInterface.createCommunication(communication)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<CommunicationOverview> update(Communication communication) {
        // The target id is read from the communication itself and passed alongside the full
        // object, so it must be set before update is called.
        return communicationInterface.update(communication.getId(), communication)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
