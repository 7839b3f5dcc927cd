// Stand-in for the ad-consent SDK's consent status (an ad service, not served).
package com.google.ads.consent;

/**
 * Lacks the SDK's UNKNOWN value.
 */
public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED
}
