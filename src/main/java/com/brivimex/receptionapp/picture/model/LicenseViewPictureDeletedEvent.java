/*
 * Holds the path and type of a deleted license picture for whatever receives the event.
 */
package com.brivimex.receptionapp.picture.model;

public class LicenseViewPictureDeletedEvent {

    private String type;
    private String path;

    public LicenseViewPictureDeletedEvent(String path, String type) {
        this.path = path;
        this.type = type;
    }

    /**
     * Both getters return an empty string instead of null, so readers need no null check.
     */
    public String getPath() {
        if(path != null) {
            return path;
        } else {
            return "";
        }
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        if(type != null) {
            return type;
        } else {
            return "";
        }
    }

    public void setType(String type) {
        this.type = type;
    }
}
