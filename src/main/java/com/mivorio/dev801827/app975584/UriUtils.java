/*
 * Small Uri helpers: scheme checks for the app's own mivorio links and for file links, a host
 * lookup, a formatter that maps a null host to an empty string, and clean-up of phone-number
 * links.
 */
package com.mivorio.dev801827.app975584;

import android.net.Uri;
import android.telephony.PhoneNumberUtils;

final class UriUtils {
    /**
     * Links of the app's own scheme, which the app that owns them opens.
     */
    static boolean isAppLink(Uri uri) {
        return "mivorio".equals(uri.getScheme());
    }

    static String getHost(Uri uri) {
        return uri.getHost();
    }

    /**
     * Local pages have no host: they show as an empty name.
     */
    static String formatHost(String host) {
        return host == null ? "" : host;
    }

    /**
     * Drops the separators (spaces, dashes, brackets, dots) from a phone number link.
     */
    static Uri normalize(Uri uri) {
        // Uri.fromParts rebuilds the link from the scheme and the stripped number, with a null
        // fragment, so any fragment is dropped; e.g. tel:(555) 123-4567 becomes tel:5551234567.
        return Uri.fromParts(uri.getScheme(), PhoneNumberUtils.stripSeparators(uri.getSchemeSpecificPart()), null);
    }

    static boolean isLocal(Uri uri) {
        return "file".equals(uri.getScheme());
    }
}
