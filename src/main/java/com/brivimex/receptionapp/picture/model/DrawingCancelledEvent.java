/*
 * Carries no data, so the event's type alone signals a cancelled drawing.
 */
package com.brivimex.receptionapp.picture.model;

public class DrawingCancelledEvent {

    public DrawingCancelledEvent() {}

}
