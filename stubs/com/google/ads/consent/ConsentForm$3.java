// Stand-in for the ad-consent SDK's show listener of the form's dialog (an ad service, not
// served): nothing is reported when the dialog shows.
package com.google.ads.consent;

import android.content.DialogInterface;

public class ConsentForm$3 implements DialogInterface.OnShowListener {
    public ConsentForm$3(ConsentForm form) {
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }
}
