/*
 * Uri helpers: rewrite returns its input unchanged, and toWebUri puts https on any link whose
 * scheme is neither http nor https.
 */
package com.mivorio.dev801827.app975584;

import android.net.Uri;

final class UriRewriter {
    /**
     * The code is a hidden value that nothing decodes, so the link keeps its target.
     */
    static Uri rewrite(Uri uri, int code) {
        return uri;
    }

    /**
     * Web links stay; any other link gets the https scheme.
     */
    static Uri toWebUri(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equals(scheme) || "https".equals(scheme) ? uri : uri.buildUpon().scheme("https").build();
    }
}
