/*
 * Checks custom views from outside after driving them through measure, layout, attach, detach and
 * draw with Robolectric. A column grid manager recomputes its span count from the laid-out width,
 * an aspect-ratio image view sizes itself to its drawable and may be capped by a named ancestor,
 * the dashboard's recycler drops its adapter when detached, and a linear layout records canvas
 * limits into TextureLimits. A fresh dashboard activity per test supplies the context and, in one
 * test, its own layout.
 */
package com.mivorio.dev801827.app975584;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own set-up dashboard activity.
     */
    private final Activity activity = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();

    /**
     * A 200x100 drawable in a view with the given attributes, measured with the given specs.
     */
    private AspectRatioImageView measured(String match, String widthRatio, int widthSpec, int heightSpec, ViewGroup ancestor) {
        // Attributes are passed as strings, as XML would give them; parentId names the ancestor
        // whose size can cap the view.
        AspectRatioImageView view = new AspectRatioImageView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.aspectMatch, match)
                .addAttribute(R.attr.widthRatio, widthRatio)
                .addAttribute(R.attr.parentId, "@id/contentAdLayout")
                .build());
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(200);
        drawable.setIntrinsicHeight(100);
        view.setImageDrawable(drawable);
        if (ancestor != null) {
            ancestor.addView(view);
        }
        // Both specs are EXACTLY, yet the checks show the view may measure smaller than the spec
        // to keep the 2:1 ratio.
        view.measure(View.MeasureSpec.makeMeasureSpec(widthSpec, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightSpec, View.MeasureSpec.EXACTLY));
        return view;
    }

    private static void assertSize(int width, int height, View view) {
        assertEquals(width, view.getMeasuredWidth());
        assertEquals(height, view.getMeasuredHeight());
    }

    @Test
    @Config(qualifiers = "sw600dp-w1200dp-h800dp-mdpi")
    public void columnGridFitsItsColumnsToTheWidthOnceLaidOut() {
        RecyclerView recycler = new RecyclerView(activity);
        ColumnGridLayoutManager grid = new ColumnGridLayoutManager(activity, 2);
        recycler.setLayoutManager(grid);
        activity.setContentView(recycler, new ViewGroup.LayoutParams(1200, 800));
        // Before any layout pass the grid keeps the span count it was built with.
        assertEquals(2, grid.getSpanCount());

        shadowOf(Looper.getMainLooper()).idle();
        // The base width 600 over 2 prefers 300-pixel columns: four fit in 1200.
        assertEquals(4, grid.getSpanCount());

        // Attached again at the same width, the grid keeps its four columns.
        activity.setContentView(new FrameLayout(activity));
        activity.setContentView(recycler, new ViewGroup.LayoutParams(1200, 800));
        assertEquals(4, grid.getSpanCount());
    }

    @Test
    public void aspectRatioImageViewKeepsTheDrawablesRatio() {
        // With a 2:1 drawable, "width|height" fits 300x300 as 300x150, "width" keeps the width and
        // derives 150 whatever the height spec, and "height" keeps 300 and derives a 600 width.
        assertSize(300, 150, measured("width|height", "1", 300, 300, null));
        assertSize(300, 150, measured("width", "1", 300, 1000, null));
        assertSize(600, 300, measured("height", "1", 1000, 300, null));

        FrameLayout ancestor = new FrameLayout(activity);
        // The id must match the "@id/contentAdLayout" passed as parentId; the ancestor is never
        // measured, so the cap comes from its 1000 layout-param size.
        ancestor.setId(R.id.contentAdLayout);
        ancestor.setLayoutParams(new ViewGroup.LayoutParams(1000, 1000));
        // Half the ancestor's 1000 caps a 600 allocation at 500; a 400 one stays.
        assertSize(500, 250, measured("width|height", "0.5", 600, 600, ancestor));
        assertSize(400, 200, measured("width|height", "0.5", 400, 400, ancestor));
    }

    @Test
    public void detachingRecyclerViewDropsItsAdapterOnDetach() {
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertTrue(recycler.getAdapter() != null);
        ((ViewGroup) recycler.getParent()).removeView(recycler);
        assertNull(recycler.getAdapter());
    }

    @Test
    public void maxTextureSizeLinearLayoutRecordsLimitsOnItsFirstHardwareDraw() {
        MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(activity, null);
        // maxWidth is static and shared across tests, so it is reset first; a plain Canvas is not
        // hardware accelerated, so nothing is recorded.
        TextureLimits.maxWidth = 0;
        layout.onDraw(new Canvas());
        assertEquals(0, TextureLimits.maxWidth);

        // This canvas reports hardware acceleration with 4096x2048 limits, which the layout copies
        // into TextureLimits.
        layout.onDraw(new Canvas() {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }

            @Override
            public int getMaximumBitmapWidth() {
                return 4096;
            }

            @Override
            public int getMaximumBitmapHeight() {
                return 2048;
            }
        });
        assertEquals(4096, TextureLimits.maxWidth);
        assertEquals(2048, TextureLimits.maxHeight);
        // After recording, the layout turns its own drawing off, so later draws do not record
        // again.
        assertTrue(layout.willNotDraw());
    }
}
