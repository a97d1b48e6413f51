/*
 * Collects the DocumentOverview elements of an untyped array, skipping nulls and other types, and
 * reports whether all of them have status OK.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.api.ApiStatuses;

import java.util.ArrayList;
import java.util.List;

public class CommunicationDocumentCreated {
    private List<DocumentOverview> documentOverviews = new ArrayList<>();

    public CommunicationDocumentCreated(Object[] o) {
        for (Object object : o) {
            if (object instanceof DocumentOverview) {
                documentOverviews.add((DocumentOverview) object);
            }
        }
    }

    public List<DocumentOverview> getDocumentOverviews() {
        return documentOverviews;
    }

    /**
     * Returns false at the first status that is not OK, and true when no documents were collected;
     * getStatus maps null to an empty string, so equals never runs on null.
     */
    public boolean isOk() {
        for (DocumentOverview documentOverview : documentOverviews) {
            if (!documentOverview.getStatus().equals(ApiStatuses.OK.toString())) {
                return false;
            }
        }
        return true;
    }
}
