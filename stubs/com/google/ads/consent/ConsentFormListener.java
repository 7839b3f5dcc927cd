// Stand-in for the ad-consent SDK's form listener (an ad service, not served): a(status) when the
// form closes with a status, a() when it has loaded, b() on an error.
package com.google.ads.consent;

public abstract class ConsentFormListener {
    public void a(ConsentStatus consentStatus) {
    }

    public void a() {
    }

    public void b() {
    }
}
