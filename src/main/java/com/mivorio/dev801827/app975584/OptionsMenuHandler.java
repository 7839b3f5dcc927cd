/*
 * Handles Up for every screen: the home item goes to the manifest parent through NavUtils only
 * when FeatureLookup finds one. Every other case returns false, so the caller's own handling goes
 * on.
 */
package com.mivorio.dev801827.app975584;

import android.app.Activity;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;

/**
 * Options items that every screen handles alike.
 */
final class OptionsMenuHandler {
    /**
     * Up goes to the parent that the manifest declares. False for any other item, or when no
     * parent is declared.
     */
    static boolean handleItemSelected(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home && FeatureLookup.find(activity) != null) {
            NavUtils.navigateUpFromSameTask(activity);
            return true;
        }
        return false;
    }
}
