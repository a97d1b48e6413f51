package com.brivimex.receptionapp.picture.model;

/**
 * Posted after a merged license picture was deleted, naming the person it belonged to.
 */
public class DamageCarViewPictureDeletedEvent {

    private String path;
    private String type;
    private String personType;
    private int personId;

    /**
     * Values are stored as passed; only the getters replace null path and person type.
     */
    public DamageCarViewPictureDeletedEvent(String path, String type, String personType, int personId) {
        this.path = path;
        this.type = type;
        this.personType = personType;
        this.personId = personId;
    }

    /**
     * Never returns null; a missing path comes back as an empty string.
     */
    public String getPath() {
        return path != null ? path : "";
    }

    /**
     * Unlike the path and the person type, the type has no empty-string fallback and may come back
     * null.
     */
    public String getType() {
        return type;
    }

    /**
     * Never returns null; a missing person type comes back as an empty string.
     */
    public String getPersonType() {
        return personType != null ? personType : "";
    }

    public int getPersonId() {
        return personId;
    }
}
