/*
 * Pairs a bitmap with a rotation in degrees, stored as a long.
 */
package com.brivimex.receptionapp.picture.model;

import android.graphics.Bitmap;

public class RotatedBitmap {
    /**
     * Package-private, so classes in this package can read the field directly.
     */
    Bitmap bitmap;
    private long degrees;

    public RotatedBitmap(Bitmap bitmap, long degrees) {
        this.bitmap = bitmap;
        this.degrees = degrees;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public long getDegrees() {
        return degrees;
    }
}
