package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Request body that clears a file's date in. It is written with nulls included, so it reads
 * {"Id":7,"DateIn":null}.
 */
public class UndoDateInFile {

    @SerializedName("Id")
    private int id;

    /**
     * Never set, so it stays null and the written body clears the date.
     */
    @SerializedName("DateIn")
    private Date dateIn;

    public UndoDateInFile(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
