package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.utils.ApiUtils;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Posted on the bus for a failed call. code is the HTTP status (0 when there was no HTTP answer)
 * and errorCode the ApiCodes text of the server's error body ("" when there is none).
 */
public class ErrorEvent {

    private final int code;

    private final String message;

    private final String errorCode;

    public ErrorEvent(int code, String message, String errorCode) {
        this.code = code;
        this.message = message;
        // Normalised so errorCode is never null and can be compared directly.
        this.errorCode = errorCode == null ? "" : errorCode;
    }

    public ErrorEvent(Throwable throwable) {
        // Any other throwable gets code 0, and its errorCode comes from an empty ErrorResponse, so
        // it reads as "".
        this(throwable instanceof HttpException ? ((HttpException) throwable).code() : 0,
                throwable.getMessage(), errorResponseOf(throwable).getCode());
    }

    /**
     * Parses the error body of an HTTP failure; anything unreadable gives an empty ErrorResponse.
     */
    static ErrorResponse errorResponseOf(Throwable throwable) {
        ErrorResponse errorResponse = null;
        if (throwable instanceof HttpException) {
            Response<?> response = ((HttpException) throwable).response();
            if (response != null && response.errorBody() != null) {
                errorResponse = ApiUtils.responseBodyToObject(response.errorBody(), ErrorResponse.class);
            }
        }
        // Never null, so the constructor can call getCode without a check.
        return errorResponse != null ? errorResponse : new ErrorResponse();
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
