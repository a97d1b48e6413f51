package com.brivimex.receptionapp.picture.model;

/**
 * Height and width in pixels of a picture as it is shown on screen.
 */
public class ImageDimensions {

    private int height;
    private int width;

    /**
     * Takes the height first, the reverse of Android's width-then-height order; swapping the
     * arguments transposes the drawing layer.
     */
    public ImageDimensions(int height, int width) {
        this.height = height;
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
