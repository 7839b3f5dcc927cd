/*
 * Wraps NavUtils to read an activity's parent from the manifest; OptionsMenuHandler declines Up
 * when this is null.
 */
package com.mivorio.dev801827.app975584;

import android.app.Activity;
import android.support.v4.app.NavUtils;

/**
 * Finds the screen that the manifest declares as an activity's parent.
 */
final class FeatureLookup {
    /**
     * The parent's class name, or null when the manifest declares none.
     */
    static String find(Activity activity) {
        return NavUtils.getParentActivityName(activity);
    }
}
