/*
 * Overview whose hasResults always returns true, so isValid depends on an OK status alone.
 */
package com.brivimex.receptionapp.api.model;

public class NotificationTokenOverview extends Overview {

    @Override
    public boolean hasResults() {
        return true;
    }
}
