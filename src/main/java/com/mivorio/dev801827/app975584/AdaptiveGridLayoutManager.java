/*
 * Recomputes a GridLayoutManager's span count from the list's inner width just before every layout
 * pass, so the columns follow size and rotation changes. computeSpanCount turns that width into a
 * count: with stretch it uses the max column width and max spacing, without it the min ones. The
 * constructor starts at the min span count, which holds until the first layout.
 */
package com.mivorio.dev801827.app975584;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Grid whose column count follows its width at every layout. Widths and spacings are in pixels.
 */
public class AdaptiveGridLayoutManager extends GridLayoutManager {
    private final int minColumnWidth;
    private final int maxColumnWidth;
    private final int minSpanCount;
    private final float minSpacing;
    private final float maxSpacing;
    private final boolean stretch;

    public AdaptiveGridLayoutManager(Context context, int minColumnWidth, int maxColumnWidth, int minSpanCount, float minSpacing, float maxSpacing, boolean stretch) {
        super(context, minSpanCount);
        this.minColumnWidth = minColumnWidth;
        this.maxColumnWidth = maxColumnWidth;
        this.minSpanCount = minSpanCount;
        this.minSpacing = minSpacing;
        this.maxSpacing = maxSpacing;
        this.stretch = stretch;
    }

    /**
     * With stretch, the fewest columns no wider than the max column width, max spacing apart;
     * without, the most columns no narrower than the min column width, min spacing apart. Never
     * fewer than the min span count.
     */
    int computeSpanCount(int width) {
        // One spacing is added to the width because n columns have only n-1 gaps: n*w + (n-1)*s <=
        // W is the same as n*(w+s) <= W+s. E.g. width 1000, min width 200, min spacing 16:
        // 1016/216 = 4.7, truncated to 4 (848 px used; 5 columns would need 1064).
        int spanCount = stretch
                ? (int) Math.ceil((width + maxSpacing) / (maxColumnWidth + maxSpacing))
                : (int) ((width + minSpacing) / (minColumnWidth + minSpacing));
        return Math.max(minSpanCount, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Padding is taken off first, and the count is set before super so that this pass already
        // lays out in the new columns.
        setSpanCount(computeSpanCount(getWidth() - getPaddingLeft() - getPaddingRight()));
        super.onLayoutChildren(recycler, state);
    }
}
