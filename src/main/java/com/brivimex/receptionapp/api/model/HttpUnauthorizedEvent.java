package com.brivimex.receptionapp.api.model;

/**
 * Marker event with no data. It is posted when the API answers unauthorized.
 */
public class HttpUnauthorizedEvent {
    public HttpUnauthorizedEvent() {

    }
}
