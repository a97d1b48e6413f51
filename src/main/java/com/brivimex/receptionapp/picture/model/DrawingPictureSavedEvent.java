package com.brivimex.receptionapp.picture.model;

/**
 * Posted after a picture was saved from the picture view, with its id and picture type.
 */
public class DrawingPictureSavedEvent {

    private int pictureId;
    private String type;

    public DrawingPictureSavedEvent(int pictureId, String type) {
        this.pictureId = pictureId;
        this.type = type;
    }

    public int getPictureId() {
        return pictureId;
    }

    /**
     * Returned as given, with no empty-string fallback, unlike the deleted events.
     */
    public String getType() {
        return type;
    }
}
