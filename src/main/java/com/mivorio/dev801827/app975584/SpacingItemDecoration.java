/*
 * Converts a dp spacing to pixels once, in the constructor, and gives every item half of it on all
 * four sides.
 */
package com.mivorio.dev801827.app975584;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half the spacing (in dp) on each side of every item, so neighbours are a full spacing apart.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public SpacingItemDecoration(Context context, float spacing) {
        // E.g. 8dp at density 2 is 16 px, so 8 px per side; 5dp at density 1 gives 2.5, which
        // rounds to 3.
        halfSpacing = Math.round(spacing * context.getResources().getDisplayMetrics().density / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
