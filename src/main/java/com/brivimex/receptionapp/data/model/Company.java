package com.brivimex.receptionapp.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The company using the app, as the server sends it; country is its English country name.
 */
public class Company {

    /**
     * Read directly as a field; the class has no getters.
     */
    @SerializedName("Country")
    public String country;
}
