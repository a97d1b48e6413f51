/*
 * Gson response model. The option list is read from "removedoptions", while status and code use
 * their field names.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemovedOptionOverview {

    private String status;

    private String code;

    @SerializedName("removedoptions")
    private List<RemovedOption> removedOptions;

    public String getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public List<RemovedOption> getRemovedOptions() {
        return removedOptions;
    }
}
