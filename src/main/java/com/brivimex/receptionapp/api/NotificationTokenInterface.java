/*
 * Retrofit endpoint that POSTs TokenData as the request body to notification-token and emits the
 * NotificationTokenOverview once the Observable is subscribed.
 */
package com.brivimex.receptionapp.api;

import com.brivimex.receptionapp.api.model.NotificationTokenOverview;
import com.brivimex.receptionapp.notifications.TokenData;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface NotificationTokenInterface {
    @POST("notification-token")
    Observable<NotificationTokenOverview> register(@Body TokenData tokenData);
}
