/*
 * Wraps the answer of the communications endpoint. Gson fills the list from the key that matches
 * the field name, and callers check hasResults before reading getCommunications.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the communications endpoint; the saved communications come under communications.
 */
public class CommunicationOverview extends Overview {

    private List<Communication> communications = new ArrayList<>();

    @Override
    public String getStatus() {
        // A missing status becomes an empty string, so callers can compare it without a null
        // check.
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(communications);
    }

    public List<Communication> getCommunications() {
        return communications;
    }
}
