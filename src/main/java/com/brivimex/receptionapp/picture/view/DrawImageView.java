/*
 * Image view that shows a photo scaled to fit the screen and turns a drawing made over it into a
 * full-size image. setImageUri loads the bitmap, applies the orientation rotation from FileUtil,
 * fits the result to the display and asks for a new layout, so onMeasure reports the scaled size
 * and onDraw paints the scaled bitmap. getBitmap later reverses that rotation on the drawing and
 * lays it over the unrotated original at its native resolution, so it needs a successful
 * setImageUri first.
 */
package com.brivimex.receptionapp.picture.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.brivimex.receptionapp.picture.model.ImageDimensions;
import com.brivimex.receptionapp.picture.model.RotatedBitmap;
import com.brivimex.receptionapp.utils.FileUtil;

import java.io.IOException;

public class DrawImageView extends AppCompatImageView {

    /**
     * Unrotated bitmap as loaded from the uri; getBitmap draws onto a copy of it so the output
     * keeps its full resolution.
     */
    private Bitmap originalBitmap;
    private Bitmap bitmap;

    private RotatedBitmap rotatedBitmap;

    private ImageDimensions imageDimensions;

    public DrawImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces the view size to the scaled image size; until setImageUri sets imageDimensions
        // the default measurement is kept.
        if (imageDimensions != null) {
            setMeasuredDimension(imageDimensions.getWidth(), imageDimensions.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (bitmap != null) {
            // The scaled bitmap is painted at the top-left, over whatever the superclass drew.
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Returns the scaled dimensions, or null when no rotated bitmap comes back; after an
     * IOException it returns whatever dimensions an earlier call left, which may be null.
     */
    public ImageDimensions setImageUri(Uri uri) {
        try {
            originalBitmap = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), uri);
            rotatedBitmap = FileUtil.getInstance().rotateImageToTakenDirection(uri, originalBitmap);

            Resources resources = getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;


            if(rotatedBitmap == null) return null;

            imageDimensions = new ImageDimensions(
                    rotatedBitmap.getBitmap().getHeight(),
                    rotatedBitmap.getBitmap().getWidth()
            );

            // The longer side is fitted to the matching screen side and the other side is scaled
            // by the same factor; for example, 2160 wide by 1620 tall on a 1080-wide screen gives
            // a factor of 2.0 and a size of 1080 by 810.
            if(imageDimensions.getWidth() > imageDimensions.getHeight()) {
                float scaleFactor = (float) imageDimensions.getWidth() / width;
                imageDimensions.setWidth(width);
                imageDimensions.setHeight((int)( imageDimensions.getHeight() / scaleFactor ));

            } else if(imageDimensions.getHeight() > imageDimensions.getWidth()) {
                float scaleFactor = (float) imageDimensions.getHeight() / height;
                imageDimensions.setHeight(height);
                imageDimensions.setWidth((int)( imageDimensions.getWidth() / scaleFactor ));

            } else {
                // A square image takes the smaller screen side for both sides, so it fits in
                // either orientation.
                int side = Math.min(width, height);
                imageDimensions.setHeight(side);
                imageDimensions.setWidth(side);
            }

            bitmap = Bitmap.createScaledBitmap(rotatedBitmap.getBitmap(),
                    imageDimensions.getWidth(),
                    imageDimensions.getHeight(),
                    true);

            // requestLayout is needed as well as invalidate, because onMeasure now returns the new
            // dimensions.
            invalidate();
            requestLayout();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageDimensions;
    }

    /**
     * The drawing is rotated by 360 minus the applied degrees, so 90 becomes 270, which undoes the
     * display rotation; it is then stretched to the original size and laid over a copy of the
     * original.
     */
    public Bitmap getBitmap(Bitmap drawnBitmap) {
        Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), originalBitmap.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(originalBitmap, new Matrix(), null);
        // rotate the drawing back to the original orientation before overlaying it
        canvas.drawBitmap(
                Bitmap.createScaledBitmap(
                        FileUtil.getInstance().rotate(drawnBitmap, 360L - rotatedBitmap.getDegrees()),
                        originalBitmap.getWidth(),
                        originalBitmap.getHeight(),
                        true),
                new Matrix(),
                null);
        return result;
    }
}
