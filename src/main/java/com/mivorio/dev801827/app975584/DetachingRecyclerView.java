/*
 * A RecyclerView that drops its adapter whenever it leaves the window. Its item views are removed
 * and recycled, so after reattaching it shows nothing until an adapter is set again.
 */
package com.mivorio.dev801827.app975584;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DetachingRecyclerView extends RecyclerView {
    public DetachingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetachingRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Release the adapter and its item views when the view is detached
        swapAdapter(null, true);
    }
}
