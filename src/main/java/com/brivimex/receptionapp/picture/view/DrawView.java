/*
 * Records finger strokes into an offscreen ARGB bitmap that is exactly the size of the displayed
 * picture, and draws that bitmap with the stroke in progress on top. setViewSize or restoreView
 * must run first, because onTouchEvent ignores touches until a canvas exists. A stroke is built in
 * the path while the finger moves, committed into the bitmap when it lifts, and then the bound
 * picture view is told through pictureDraw. getBitmap hands out the bitmap only once something was
 * drawn or restored.
 */
package com.brivimex.receptionapp.picture.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.brivimex.receptionapp.picture.PictureContract;
import com.brivimex.receptionapp.picture.model.ImageDimensions;

/**
 * Transparent layer above the picture that records finger strokes at the displayed picture size.
 */
public class DrawView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;
    private boolean drawn;
    private PictureContract.View pictureView;

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Four density-independent pixels, so 8 px wide on a screen with density 2.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void bind(PictureContract.View view) {
        this.pictureView = view;
    }

    public void setViewSize(ImageDimensions imageDimensions) {
        // A fresh bitmap replaces the old one, which drops every stroke drawn so far;
        // requestLayout lets onMeasure take up the new size.
        bitmap = Bitmap.createBitmap(imageDimensions.getWidth(), imageDimensions.getHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        drawn = false;
        requestLayout();
        invalidate();
    }

    public void restoreView(Bitmap drawing, ImageDimensions imageDimensions) {
        setViewSize(imageDimensions);
        if (drawing != null) {
            // The saved drawing is stretched to the current size, e.g. 400x300 into 800x600, and
            // counts as drawn even if it was blank.
            canvas.drawBitmap(Bitmap.createScaledBitmap(drawing, bitmap.getWidth(), bitmap.getHeight(), true), 0, 0, null);
            drawn = true;
        }
    }

    /**
     * Returns null when nothing was drawn.
     */
    public Bitmap getBitmap() {
        // The field itself is returned, so strokes drawn later also change what the caller holds.
        return drawn ? bitmap : null;
    }

    public void deleteDrawing() {
        if (bitmap != null) {
            // Only the pixels are cleared; the bitmap and its size stay, and resetting the path
            // drops a half-finished stroke.
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        path.reset();
        drawn = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (bitmap == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // With a bitmap the view takes exactly its size, whatever the parent offers.
            setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0, 0, null);
        }
        // The path is drawn after the bitmap so the stroke under the finger shows before it is
        // committed.
        c.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canvas == null) {
            // Returning false leaves the touch to the views below until a size was set.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // The finished stroke goes into the bitmap and the screen is told about the change.
                path.lineTo(event.getX(), event.getY());
                canvas.drawPath(path, paint);
                // Reset after committing, otherwise onDraw would paint the stroke a second time
                // over the bitmap.
                path.reset();
                drawn = true;
                if (pictureView != null) {
                    pictureView.pictureDraw();
                }
                break;
            default:
                // Any other action is reported as unhandled and causes no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
