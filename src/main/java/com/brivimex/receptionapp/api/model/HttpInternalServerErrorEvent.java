package com.brivimex.receptionapp.api.model;

import retrofit2.adapter.rxjava.HttpException;

/**
 * An HTTP 500 answer. As an ErrorEvent it carries code 500 and the error code of its body, which
 * getErrorResponse also gives in full.
 */
public class HttpInternalServerErrorEvent extends ErrorEvent {

    private final ErrorResponse errorResponse;

    public HttpInternalServerErrorEvent(HttpException httpException) {
        super(httpException);
        // Falls back to an empty ErrorResponse, so getErrorResponse never returns null.
        errorResponse = errorResponseOf(httpException);
    }

    public ErrorResponse getErrorResponse() {
        return errorResponse;
    }
}
