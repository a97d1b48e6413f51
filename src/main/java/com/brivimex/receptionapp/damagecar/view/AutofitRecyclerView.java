package com.brivimex.receptionapp.damagecar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class extends RecyclerView and proposes an easy way to setup his number of columns without hardcoded values.
 * To easily change his columns number, we can pass a width value to the @android:attr/columnWidth attribute on layout
 * value. The used width would be the width of your element.
 */
public class AutofitRecyclerView extends RecyclerView
{
    /**
     * Used to add column items.
     */
    private GridLayoutManager manager;

    /**
     * The column width.
     */
    private int columnWidth = -1;

    /**
     * Instantiates a new Autofit recycler view.
     *
     * @param context the context
     */
    public AutofitRecyclerView(Context context)
    {
        super(context);
        init(context, null);
    }

    /**
     * Instantiates a new Autofit recycler view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public AutofitRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Instantiates a new Autofit recycler view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public AutofitRecyclerView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs)
    {
        if (attrs != null)
        {
            int[] attrsArray = {android.R.attr.columnWidth};
            TypedArray array = context.obtainStyledAttributes(attrs, attrsArray);
            // A missing columnWidth attribute returns -1, which later disables automatic span
            // counting.
            columnWidth = array.getDimensionPixelSize(0, -1);
            array.recycle();
        }

        // The layout manager must exist before the first measure, since onMeasure only updates its
        // span count rather than creating it.
        manager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
        super.onMeasure(widthSpec, heightSpec);

        // A column width of -1 (attribute absent or built in code) skips the recount, so the grid
        // stays at the single span set in init.
        if (columnWidth > 0)
        {
            // Integer division floors and the max keeps at least one column: a 1000 px wide view
            // with 300 px columns gets 3 spans, and a view narrower than one column still gets 1.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            manager.setSpanCount(spanCount);
        }
    }
}
