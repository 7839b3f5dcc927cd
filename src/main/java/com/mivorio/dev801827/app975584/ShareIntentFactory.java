/*
 * Static builders for outgoing intents: a share chooser with the app title as both subject and
 * text, a direct ACTION_VIEW launch for a URL, a launch that first checks whether any app can open
 * a Uri, and a choice between SENDTO and VIEW by scheme.
 */
package com.mivorio.dev801827.app975584;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds the intents that hand links and the app's share text to other apps.
 */
final class ShareIntentFactory {
    /**
     * A chooser for a plain-text share of the app, titled by its app title.
     */
    static Intent createShareIntent(MivorioActivity activity) {
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, activity.getAppTitle())
                .putExtra(Intent.EXTRA_TEXT, activity.getAppTitle());
        // ACTION_CHOOSER wraps the send intent, and its title comes from the options_menu_share
        // string; DashboardTest reads the inner intent back from EXTRA_INTENT.
        return Intent.createChooser(share, activity.getString(R.string.options_menu_share));
    }

    /**
     * Throws ActivityNotFoundException when no app opens the URL.
     */
    static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the link in the app that handles it; false when no app does.
     */
    static boolean openInOwnerApp(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Resolving first turns "no app handles this" into a false return, instead of the
        // exception that openUrl lets through.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    /**
     * smsto links are sent to, other links are viewed.
     */
    static Intent createIntent(Uri uri, String scheme) {
        // The scheme is taken from the argument, not from the uri; null or any scheme other than
        // smsto gives ACTION_VIEW.
        return new Intent("smsto".equals(scheme) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, uri);
    }
}
