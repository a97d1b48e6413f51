/*
 * Checked exception carrying the Picture it concerns, so a catch block can read it. No message is
 * set.
 */
package com.brivimex.receptionapp.api.model;

import com.brivimex.receptionapp.data.model.Picture;

public class PictureNotFoundException extends Exception {

    Picture picture;

    public PictureNotFoundException(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}
