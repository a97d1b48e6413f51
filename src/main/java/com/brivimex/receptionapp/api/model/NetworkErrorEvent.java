/*
 * Empty event class: it has no fields, so only its type carries meaning.
 */
package com.brivimex.receptionapp.api.model;

public class NetworkErrorEvent {
    public NetworkErrorEvent() {

    }
}
