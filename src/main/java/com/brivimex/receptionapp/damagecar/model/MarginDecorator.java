/*
 * RecyclerView decoration that gives every item the same margin on all four sides, read from a
 * dimension resource.
 */
package com.brivimex.receptionapp.damagecar.model;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivimex.receptionapp.R;

public class MarginDecorator extends RecyclerView.ItemDecoration {

    private int margin;

    public MarginDecorator(int marginId, Context context) {
        // getDimensionPixelOffset truncates the converted value to whole pixels, whereas the other
        // constructor's getDimensionPixelSize rounds it.
        margin = context.getResources().getDimensionPixelOffset(marginId);
    }

    public MarginDecorator(Context context) {
        margin = context.getResources().getDimensionPixelSize(R.dimen.pictures_item_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Equal offsets on every item leave neighbours two margins apart, e.g. 8 px per side gives
        // a 16 px gap.
        outRect.set(margin, margin, margin, margin);
    }
}
