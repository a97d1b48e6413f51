package com.brivimex.receptionapp.api.model;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Posted when the API answers unauthorized. As an ErrorEvent it carries code 401 and the error
 * code of its body.
 */
public class HttpUnauthorizedEvent extends ErrorEvent {
    public HttpUnauthorizedEvent(HttpException httpException) {
        super(httpException);
    }
}
