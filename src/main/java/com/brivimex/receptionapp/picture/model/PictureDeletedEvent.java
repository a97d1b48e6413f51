package com.brivimex.receptionapp.picture.model;

import com.brivimex.receptionapp.data.model.Picture;

/**
 * Posted after a general, fuel level, mileage or locking wheel picture was deleted from the picture view.
 */
public class PictureDeletedEvent {

    private String path;
    private String type;
    private Picture picture;

    /**
     * Nulls are kept here; only the getters replace path and type with empty strings.
     */
    public PictureDeletedEvent(String path, String type, Picture picture) {
        this.path = path;
        this.type = type;
        this.picture = picture;
    }

    /**
     * Never returns null; a missing path comes back as an empty string.
     */
    public String getPath() {
        return path != null ? path : "";
    }

    /**
     * Never returns null; a missing type comes back as an empty string.
     */
    public String getType() {
        return type != null ? type : "";
    }

    /**
     * Returned as given and may be null; subscribers matching on the file use getPath instead.
     */
    public Picture getPicture() {
        return picture;
    }
}
