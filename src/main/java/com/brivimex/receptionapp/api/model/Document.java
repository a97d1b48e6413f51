package com.brivimex.receptionapp.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * A document stored on the server (picture, signature, generated PDF...). OriginalSize is the
 * byte size of the uploaded file.
 */
public class Document {

    @SerializedName("Id")
    private Integer id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Type")
    private String type;

    @SerializedName("FileId")
    private Integer fileId;

    /**
     * Primitive, so a missing value reads as 0 rather than null.
     */
    @SerializedName("OriginalSize")
    private int originalSize;

    /**
     * Id and FileId stay null when the server leaves them out; unlike the size, they are not
     * defaulted.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public Integer getFileId() {
        return fileId;
    }

    public int getOriginalSize() {
        return originalSize;
    }
}
