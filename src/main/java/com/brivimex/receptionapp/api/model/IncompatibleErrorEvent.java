package com.brivimex.receptionapp.api.model;

/**
 * Posted when pictures can't be processed together. Not an ErrorEvent, so only its own
 * subscribers react to it.
 */
public class IncompatibleErrorEvent {

    private final Throwable throwable;

    /**
     * Stores the throwable as given, without checking it.
     */
    public IncompatibleErrorEvent(Throwable throwable) {
        this.throwable = throwable;
    }
}
