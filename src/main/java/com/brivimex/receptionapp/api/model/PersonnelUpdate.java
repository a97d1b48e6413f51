/*
 * Request body with an Id and a RepairCreatorId, written by Gson under those names; it has no
 * getters.
 */
package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;

public class PersonnelUpdate {

    @SerializedName("Id")
    private int id;

    @SerializedName("RepairCreatorId")
    private int repairCreatorId;

    public PersonnelUpdate(int id, int RepairCreatorId) {
        this.id = id;
        this.repairCreatorId = RepairCreatorId;
    }
}
