/*
 * Event object carrying the id of one picture that should be deleted.
 */
package com.brivimex.receptionapp.damagecar.model;

public class DeletePictureEvent {
    private int pictureId;

    public DeletePictureEvent(int pictureId) {
        this.pictureId = pictureId;
    }

    public int getPictureId() {
        return pictureId;
    }
}
