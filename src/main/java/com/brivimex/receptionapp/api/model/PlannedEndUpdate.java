/*
 * Request body with an Id and a Date written under "Plannedend"; the Gson instance used decides
 * the date text.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class PlannedEndUpdate {

    @SerializedName("Id")
    private int id;

    @SerializedName("Plannedend")
    private Date plannedEnd;

    public PlannedEndUpdate(int id, Date plannedEnd) {
        this.id = id;
        this.plannedEnd = plannedEnd;
    }
}
