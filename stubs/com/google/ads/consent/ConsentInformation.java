// Stand-in for the ad-consent SDK's consent information (an ad service, not served). b() answers
// formBlocked, which is false unless a test sets it.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
    private static ConsentInformation instance;
    public boolean formBlocked;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public boolean b() {
        return formBlocked;
    }
}
