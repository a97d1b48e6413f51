package com.brivimex.receptionapp.api.repository;

import com.brivimex.receptionapp.api.ApiClient;
import com.brivimex.receptionapp.api.NotificationTokenInterface;
import com.brivimex.receptionapp.api.model.NotificationTokenOverview;
import com.brivimex.receptionapp.notifications.TokenData;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApiNotificationTokenRepository implements ApiRepository.NotificationToken {

    /**
     * Uses the bridge service rather than the regular API client, built per call so the bridge URL
     * setting in force is used.
     */
    @Override
    public Observable<NotificationTokenOverview> register(TokenData token) {
        // Runs on a new thread and delivers the result on the main thread.
        return ApiClient.createBridgeService(NotificationTokenInterface.class).register(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
