/*
 * Reads screen-size facts from the current configuration: whether the device counts as a tablet,
 * and the smallest screen width in pixels.
 */
package com.mivorio.dev801827.app975584;

import android.content.Context;
import android.content.res.Resources;

final class DeviceUtils {
    /**
     * Grids adapt their column count on tablets (smallest width 600dp and up).
     */
    static boolean useAdaptiveColumns(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The width in pixels that a requested column count is meant for: the screen's smallest width.
     */
    static int getBaseContentWidth(Context context) {
        Resources resources = context.getResources();
        // Dp times density gives pixels, rounded; e.g. 360dp at density 3 gives 1080.
        return Math.round(resources.getConfiguration().smallestScreenWidthDp * resources.getDisplayMetrics().density);
    }
}
