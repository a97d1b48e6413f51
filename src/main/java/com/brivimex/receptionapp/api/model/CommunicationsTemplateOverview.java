/*
 * Wraps the communication templates answer. getStatus never returns null, and hasResults tells
 * whether any template came back before callers read the list.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;
import com.brivimex.receptionapp.data.model.CommunicationTemplate;
import com.brivimex.receptionapp.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Communication templates, under the JSON key communicationtemplates.
 */
public class CommunicationsTemplateOverview extends Overview {

    /**
     * The list starts empty, so an answer without this key leaves an empty list rather than null.
     */
    @SerializedName("communicationtemplates")
    private List<CommunicationTemplate> communicationTemplates = new ArrayList<>();

    @Override
    public String getStatus() {
        return super.getStatus() == null ? "" : super.getStatus();
    }

    @Override
    public boolean hasResults() {
        return !CollectionUtils.isEmpty(communicationTemplates);
    }

    public List<CommunicationTemplate> getCommunicationTemplates() {
        return communicationTemplates;
    }
}
