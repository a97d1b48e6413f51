/*
 * Request body for the rental courtesy-car PUT, carrying two ints that Gson writes under the keys
 * Id and CourtesyCarId.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;

public class CourtesyCarUpdate {
    @SerializedName("Id")
    private int id;
    /**
     * The field is named couresyCarId, but its JSON key is CourtesyCarId.
     */
    @SerializedName("CourtesyCarId")
    private int couresyCarId;

    public CourtesyCarUpdate(int id, int couresyCarId) {
        this.id = id;
        this.couresyCarId = couresyCarId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCouresyCarId() {
        return couresyCarId;
    }

    public void setCouresyCarId(int couresyCarId) {
        this.couresyCarId = couresyCarId;
    }
}
