/*
 * Draws the theme's listDivider as one strip under and one strip to the right of every visible
 * child. getItemOffsets reserves that same room on the right and bottom of each item, so the
 * strips fall in the gaps instead of over content.
 */
package com.mivorio.dev801827.app975584;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid dividers: the theme's list divider below and to the right of every item.
 */
public class DividerItemDecoration2 extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int size;

    public DividerItemDecoration2(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        // A drawable with no intrinsic height (-1) or a zero height still takes one pixel.
        size = Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size pixels past the right edge, so it meets the right-hand
            // strip of the same item and fills the corner between them.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(canvas);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(canvas);
        }
    }
}
