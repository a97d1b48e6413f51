/*
 * Response wrapper holding a status and a list of Document entries, with checks for success.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.api.ApiStatuses;

import java.util.List;

public class DocumentOverview {
    private String status;
    private List<Document> documents;

    public String getStatus() {
        return status == null ? "" : status;
    }

    /**
     * The constant is compared first, so a null status simply gives false.
     */
    public boolean isValid() {
        return ApiStatuses.OK.toString().equals(status);
    }

    /**
     * Requires status OK and at least one document; documents is not examined when the status is
     * not OK.
     */
    public boolean hasDocuments() {
        return isValid() && documents != null && !documents.isEmpty();
    }

    public List<Document> getDocuments() {
        return documents;
    }
}
