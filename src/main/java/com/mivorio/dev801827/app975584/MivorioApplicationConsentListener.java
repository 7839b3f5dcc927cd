/*
 * Consent form listener tied to one application instance. The status callback and b() write the
 * application's personalizedAds flag. The no-argument a() shows the application's stored consent
 * form full screen.
 */
package com.mivorio.dev801827.app975584;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentForm$3;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

final class MivorioApplicationConsentListener extends ConsentFormListener {
    final MivorioApplication application;

    MivorioApplicationConsentListener(MivorioApplication application) {
        this.application = application;
    }

    @Override
    public void a(ConsentStatus consentStatus) {
        // Only PERSONALIZED sets the flag; any other status clears it.
        application.personalizedAds = consentStatus.equals(ConsentStatus.PERSONALIZED);
    }

    @Override
    public void a() {
        // Show the loaded consent form full screen, reporting an error if it can't be shown
        ConsentForm consentForm = application.consentForm;
        // If the form is not loaded, or ConsentInformation's b() returns true, the form's own
        // listener b() is called and nothing is shown.
        if( consentForm.loadState != ConsentForm.LoadState.LOADED || ConsentInformation.getInstance(consentForm.context).b() ) {
            consentForm.listener.b();
            return;
        }
        // Full-size window with a transparent background, so the form's own content fills the
        // screen.
        consentForm.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        consentForm.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        consentForm.dialog.setOnShowListener(new ConsentForm$3(consentForm));
        consentForm.dialog.show();
        // A dialog that is still not showing after show() is reported through the same listener
        // call.
        if( !consentForm.dialog.isShowing() ) {
            consentForm.listener.b();
        }
    }

    @Override
    public void b() {
        application.personalizedAds = false;
    }
}
