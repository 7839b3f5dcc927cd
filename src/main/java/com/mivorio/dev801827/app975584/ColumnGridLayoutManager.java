package com.mivorio.dev801827.app975584;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * A {@link RecyclerView.LayoutManager} implementation which provides
 * similar functionality to {@link android.widget.GridView}.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {
    protected int requestedSpanCount;
    /**
     * Weak so a detached RecyclerView isn't kept alive. It holds null while detached.
     */
    protected WeakReference<RecyclerView> recyclerViewRef = new WeakReference<RecyclerView>(null);

    public ColumnGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * spanCount is the requested column count. It is returned unchanged when not attached, not yet
     * laid out, or adaptive columns are off.
     */
    protected final int computeSpanCount(int spanCount) {
        final RecyclerView recyclerView = recyclerViewRef.get();
        if( recyclerView==null ) return spanCount;

        // View hasn't been laid out yet so we don't know its size, set up a listener then try again
        if( recyclerView.getWidth()==0 ) {
            // Each zero-width call adds a listener, and each listener removes itself after one
            // layout.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SpanCountLayoutListener(recyclerView));
            return spanCount;
        }

        final Context ctx = recyclerView.getContext();
        if( DeviceUtils.useAdaptiveColumns(ctx) ) {
            int totalWidth = recyclerView.getWidth();
            // Divides by the requested count, so that count must be positive.
            int preferredColumnWidth = DeviceUtils.getBaseContentWidth(ctx) / spanCount;

            // Brute force find the best fit over a few guesses
            int bestColumnCount = spanCount;
            int bestColumnWidthDelta = Integer.MAX_VALUE;

            int prevColumnWidthDelta = Integer.MAX_VALUE;
            // Tries the requested count up to requested + 8, never fewer. Example: width 1200,
            // preferred 300: 2 gives 300, 3 gives 100, 4 gives 0, 5 gives 60 and stops, so the
            // result is 4.
            for(int i=0; i<9; i++) {
                int numColumns = spanCount + i;
                int columnWidthDelta = Math.abs(totalWidth / numColumns - preferredColumnWidth);

                // is this a better fit?
                if( columnWidthDelta < bestColumnWidthDelta ) {
                    bestColumnCount = numColumns;
                    bestColumnWidthDelta = columnWidthDelta;
                }
                // Stop once the fit starts getting worse
                else if( columnWidthDelta > prevColumnWidthDelta ) {
                    break;
                }
                // update previous column width delta
                prevColumnWidthDelta = columnWidthDelta;
            }

            return bestColumnCount;
        }
        else {
            return spanCount;
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);

        recyclerViewRef = new WeakReference<RecyclerView>(view);

        // Recomputed on every attach, once the view's width may be known. The computed count
        // leaves the requested one as it is.
        super.setSpanCount( computeSpanCount(requestedSpanCount) );
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);

        // While detached, computeSpanCount returns its argument unchanged.
        recyclerViewRef = new WeakReference<RecyclerView>(null);
    }

    @Override
    public void setSpanCount(int spanCount) {
        super.setSpanCount(spanCount);

        // Remember our requested span count so we can recompute it when/if our size changes
        requestedSpanCount = spanCount;
    }

    /**
     * Handles how many columns we can fit in our context
     */
    protected final class SpanCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        private RecyclerView recyclerView;

        public SpanCountLayoutListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public final void onGlobalLayout() {
            // Remove ourselves as we don't need any further notifications, it's one shot
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                // removeGlobalOnLayoutListener is the name before API 16.
                recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            // Sets the computed count on this manager, leaving the requested one as it is.
            ColumnGridLayoutManager.super.setSpanCount( computeSpanCount(requestedSpanCount) );
        }
    }
}
