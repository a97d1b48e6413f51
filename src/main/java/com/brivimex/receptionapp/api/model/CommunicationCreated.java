/*
 * Collects the CommunicationOverview results from an untyped array and reports whether every one
 * of them has status OK.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.api.ApiStatuses;

import java.util.ArrayList;
import java.util.List;

public class CommunicationCreated {
    private List<CommunicationOverview> communicationOverviews = new ArrayList<>();

    /**
     * Keeps only CommunicationOverview elements; nulls and other types are skipped, so the list
     * can be shorter than o, and o itself must not be null.
     */
    public CommunicationCreated(Object[] o) {
        for (Object object : o) {
            if (object instanceof CommunicationOverview) {
                communicationOverviews.add((CommunicationOverview) object);
            }
        }
    }

    public List<CommunicationOverview> getCommunicationOverviews() {
        return communicationOverviews;
    }

    /**
     * Stops at the first status that is not OK; an empty list yields true.
     */
    public boolean isOk() {
        for (CommunicationOverview communicationOverview : communicationOverviews) {
            if (!communicationOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                return false;
            }
        }
        return true;
    }
}
