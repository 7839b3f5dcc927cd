/*
 * Creates the application's consent form with a MivorioApplicationConsentListener, stores it on
 * the application, then starts loading it.
 */
package com.mivorio.dev801827.app975584;

import com.google.ads.consent.ConsentForm;

/**
 * The app's start-up work: it starts the ad-consent form, which its listener shows once loaded.
 */
final class StartupManager {
    static void initialize() {
        // Throws ClassCastException unless the app context is a MivorioApplication.
        MivorioApplication application = (MivorioApplication) MivorioApplication.getAppContext();
        application.consentForm = new ConsentForm(application, new MivorioApplicationConsentListener(application));
        application.consentForm.load();
    }
}
