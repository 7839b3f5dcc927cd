/*
 * Sets the application's personalizedAds flag: grantConsent sets it through the app context, and
 * revokeConsent clears it through the context it is given.
 */
package com.mivorio.dev801827.app975584;

import android.content.Context;

/**
 * Keeps the user's ad-consent choice where the app reads it: the application's personalizedAds.
 */
final class ConsentManager {
    static void grantConsent() {
        setPersonalizedAds(MivorioApplication.getAppContext(), true);
    }

    static void revokeConsent(Context context) {
        setPersonalizedAds(context, false);
    }

    /**
     * The cast throws ClassCastException unless the application object is a MivorioApplication.
     */
    private static void setPersonalizedAds(Context context, boolean personalizedAds) {
        ((MivorioApplication) context.getApplicationContext()).personalizedAds = personalizedAds;
    }
}
