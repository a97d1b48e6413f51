package com.brivimex.receptionapp.api.model;

/**
 * Error body of a non-2xx answer: {"status":"ERROR","code":"<ApiCodes text>","message":"..."}.
 * Missing values read as empty strings.
 */
public class ErrorResponse {

    private String code;

    private String message;

    public String getCode() {
        // Never null, so callers can compare codes without a null check.
        return code == null ? "" : code;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }
}
