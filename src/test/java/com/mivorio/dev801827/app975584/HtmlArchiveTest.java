/*
 * Drives the archive activity under Robolectric and checks it from outside through the shadows of
 * its WebView, its clients and the started intents. The checks cover how it picks the page to load
 * from the bundled asset folder, how links go to other apps or to toasts, how failed pages,
 * refresh, Back, downloads and geolocation are handled, and where Up leads. Each test first calls
 * open, which builds the activity through setup() and idles the main looper. The loaded helper
 * then reads the last URL passed to loadUrl, as the shadow recorded it.
 */
package com.mivorio.dev801827.app975584;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HtmlArchiveTest {
    /**
     * Root URL that every expected page URL is built from; tests compare whole URLs against it.
     */
    private static final String ARCHIVE = "file:///android_asset/Htmlarchive_1588824684_bd55d5504b";
    private static final String INDEX = ARCHIVE + "/index.html";

    /**
     * Used for its package-manager shadow and for checkActivities, which decide whether started
     * intents must resolve.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * The extra under this key holds a page path relative to ARCHIVE; the activity reads it to
     * choose what to load.
     */
    private static Intent pageIntent(String page) {
        return new Intent(RuntimeEnvironment.getApplication(), Htmlarchive_1588824684_bd55d5504b.class)
                .putExtra("com.mivorio.dev801827.app975584.NAVIGATION_PAGE", page);
    }

    private static Htmlarchive_1588824684_bd55d5504b open(Intent intent) {
        // setup() runs create, start, resume and visible, and idling then runs whatever the
        // activity posted to the main looper before a test reads the WebView.
        Htmlarchive_1588824684_bd55d5504b archive = Robolectric.buildActivity(Htmlarchive_1588824684_bd55d5504b.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return archive;
    }

    private static String loaded(Htmlarchive_1588824684_bd55d5504b archive) {
        // The shadow only records loadUrl calls; nothing is fetched, so tests see which URL the
        // activity asked for.
        return shadowOf(archive.webView).getLastLoadedUrl();
    }

    /**
     * Tests call this client's callbacks directly, in place of the WebView, to simulate
     * navigation, errors and crashes.
     */
    private static WebViewClient client(Htmlarchive_1588824684_bd55d5504b archive) {
        return shadowOf(archive.webView).getWebViewClient();
    }

    /**
     * Installs an app that views links of the scheme, of no MIME type.
     */
    private void installViewerFor(String scheme) {
        ComponentName viewer = new ComponentName("other.app", "other.app.Viewer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        shadowOf(application.getPackageManager()).addActivityIfNotPresent(viewer);
        shadowOf(application.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void opensTheDefaultPageAGivenPageAndNeverAParentSegment() {
        // A null intent gives the activity no page extra, so it falls back to INDEX.
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        assertEquals(INDEX, loaded(archive));
        assertEquals("HTML Archive", archive.getTitle().toString());

        assertEquals(ARCHIVE + "/pages/two.html", loaded(open(pageIntent("/pages/two.html"))));
        // A path holding a .. segment, whether split by slashes or by backslashes, is never
        // loaded; the activity loads INDEX instead.
        assertEquals(INDEX, loaded(open(pageIntent("/pages/ .. /../secret.html"))));
        assertEquals(INDEX, loaded(open(pageIntent("\\..\\secret.html"))));
    }

    @Test
    public void restoresItsSavedPage() {
        // pageIntent gives no leading ARCHIVE; the activity prefixes it, as the check at 92
        // expects.
        ActivityController<Htmlarchive_1588824684_bd55d5504b> first = Robolectric.buildActivity(Htmlarchive_1588824684_bd55d5504b.class, pageIntent("/two.html")).setup();
        // The loaded URL is pushed into the shadow's history so that the saved state carries a
        // page.
        shadowOf(first.get().webView).pushEntryToHistory(loaded(first.get()));
        Bundle state = new Bundle();
        first.saveInstanceState(state);

        // Built with no intent, so the page checked below can only come from the restored bundle.
        Htmlarchive_1588824684_bd55d5504b restored = Robolectric.buildActivity(Htmlarchive_1588824684_bd55d5504b.class).setup(state).get();
        assertEquals(ARCHIVE + "/two.html", restored.webView.getOriginalUrl());
    }

    @Test
    public void handsLinksToTheirAppsAndKeepsWebAndAssetPages() {
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        WebViewClient client = client(archive);
        // Each row gives the link, the action expected on the started intent and its
        // scheme-specific part; for example "+1 (555) 123-45.67" must arrive as "+15551234567",
        // with spaces, brackets, hyphen and dot removed but the plus kept.
        String[][] links = {
                {"tel:+1 (555) 123-45.67", Intent.ACTION_DIAL, "+15551234567"},
                {"sms:5551234", Intent.ACTION_VIEW, "5551234"},
                {"smsto:5551234", Intent.ACTION_SENDTO, "5551234"},
                {"mailto:someone@example.com", Intent.ACTION_VIEW, "someone@example.com"},
                {"geo:47.6,-122.3", Intent.ACTION_VIEW, "47.6,-122.3"},
                {"market://details?id=some.app", Intent.ACTION_VIEW, "//details?id=some.app"},
                {"vnd.youtube:abc123", Intent.ACTION_VIEW, "abc123"},
        };
        for (String[] link : links) {
            // True means the WebView is told not to load the link itself.
            assertTrue(link[0], client.shouldOverrideUrlLoading(archive.webView, link[0]));
            Intent started = shadowOf(archive).getNextStartedActivity();
            assertEquals(link[0], link[1], started.getAction());
            assertEquals(link[0], Uri.parse(link[0]).getScheme(), started.getData().getScheme());
            assertEquals(link[0], link[2], started.getData().getSchemeSpecificPart());
        }

        // Web pages and any android_asset URL, not only those under ARCHIVE, return false so the
        // WebView loads them.
        for (String page : new String[]{"https://example.com/a", "http://example.com/b", ARCHIVE + "/two.html", "file:///android_asset/webkit/"}) {
            assertFalse(page, client.shouldOverrideUrlLoading(archive.webView, page));
        }
        // Each loop pass popped one intent, so an empty queue here also proves each link started
        // exactly one activity.
        assertNull(shadowOf(archive).getNextStartedActivity());
    }

    @Test
    public void toastsWhenNoAppTakesALink() {
        // With checking on, starting an intent that no installed app resolves throws, and no
        // viewer is installed here, so every link fails.
        shadowOf(application).checkActivities(true);
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        String[][] links = {
                {"tel:5551234", "No dialer app available"},
                {"sms:5551234", "No app found to open the link"},
                {"mailto:someone@example.com", "No email clients configured"},
                {"geo:47.6,-122.3", "No app found to open the map location"},
                {"market://details?id=some.app", "No app found to open the market link"},
                {"vnd.youtube:abc123", "No app found to open the link"},
        };
        for (String[] link : links) {
            // The link is still consumed, returning true, even though no app took it; only the
            // toast text differs by scheme.
            assertTrue(client(archive).shouldOverrideUrlLoading(archive.webView, link[0]));
            assertEquals(link[0], link[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void opensAppLinksInTheirOwnerAppOrToastsTheHost() {
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        // checkActivities is off in this test, so any started intent would be recorded; none is,
        // so the activity declines on its own when no app handles the scheme.
        assertTrue(client(archive).shouldOverrideUrlLoading(archive.webView, "mivorio://orders/42"));
        assertNull(shadowOf(archive).getNextStartedActivity());
        assertEquals("Failed to open orders", ShadowToast.getTextOfLatestToast());

        Uri owned = Uri.parse("mivorio://owned/1");
        installViewerFor("mivorio");
        assertTrue(client(archive).shouldOverrideUrlLoading(archive.webView, owned.toString()));
        // Once a viewer for the scheme exists, the link is started with its URI unchanged.
        assertEquals(owned, shadowOf(archive).getNextStartedActivity().getData());
    }

    @Test
    public void aboutBlankReplaysTheLastLink() {
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        WebViewClient client = client(archive);
        client.shouldOverrideUrlLoading(archive.webView, "tel:5551234");
        // Pops the dial intent so that the check at 160 sees only what about:blank caused.
        shadowOf(archive).getNextStartedActivity();
        // about:blank is not loaded; the activity replays the last link it handled, here starting
        // ACTION_DIAL again.
        assertTrue(client.shouldOverrideUrlLoading(archive.webView, "about:blank"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(archive).getNextStartedActivity().getAction());

        // A web link is remembered too even though it returns false; the replay then loads it
        // through loadUrl, which is what loaded reports.
        client.shouldOverrideUrlLoading(archive.webView, "https://example.com/a");
        assertTrue(client.shouldOverrideUrlLoading(archive.webView, "about:blank"));
        assertEquals("https://example.com/a", loaded(archive));
    }

    @Test
    public void aFailedMainPageIsBlankedAndOffersRetryOrCancel() {
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        WebViewClient client = client(archive);
        // Marks INDEX as the page in progress; later errors are compared with it.
        client.onPageStarted(archive.webView, INDEX, null);

        // An error for another URL, here a stylesheet, neither blanks the page nor opens a dialog.
        client.onReceivedError(archive.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", ARCHIVE + "/style.css");
        assertEquals(INDEX, loaded(archive));
        // Also holds when no dialog has ever been shown, since null is not an instance of
        // AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        client.onReceivedError(archive.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", INDEX);
        assertEquals("about:blank", loaded(archive));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work the click queued on the looper run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(INDEX, loaded(archive));

        client.onReceivedError(archive.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", INDEX);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel dismisses the dialog and leaves the blank page in place.
        assertEquals("about:blank", loaded(archive));
    }

    @Test
    public void refreshReloadsTheRealPageAndShowsProgressWhileLoading() {
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        WebViewClient client = client(archive);
        client.onPageStarted(archive.webView, INDEX, null);
        // Starting a real page expands the refresh item's action view; a start and finish of
        // about:blank collapses it again.
        assertTrue(archive.refreshItem.isActionViewExpanded());
        client.onPageStarted(archive.webView, "about:blank", null);
        client.onPageFinished(archive.webView, "about:blank");
        assertFalse(archive.refreshItem.isActionViewExpanded());

        archive.webView.loadUrl("about:blank");
        // With about:blank showing, refresh loads INDEX rather than reloading the blank page.
        assertTrue(archive.onOptionsItemSelected(new RoboMenuItem(R.id.refresh)));
        assertEquals(INDEX, loaded(archive));
    }

    @Test
    public void backWalksTheWebViewHistoryFirst() {
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(archive.webView).setCanGoBack(true);
        assertTrue(archive.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // goBack runs once and Back is reported handled.
        assertEquals(1, shadowOf(archive.webView).getGoBackInvocations());

        shadowOf(archive.webView).setCanGoBack(false);
        archive.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // With no history, goBack is not called; the count stays at one.
        assertEquals(1, shadowOf(archive.webView).getGoBackInvocations());

        // After the render process is gone, Back leaves the screen.
        client(archive).onRenderProcessGone(archive.webView, null);
        assertTrue(archive.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void downloadsGoToAnAppForTheirTypeElseTheUrlIsOpened() {
        String url = "https://example.com/file.pdf";
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        // The arguments are URL, user agent, content disposition, MIME type and length; with
        // checking off, the typed intent is recorded as started.
        shadowOf(archive.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
        Intent started = shadowOf(archive).getNextStartedActivity();
        assertEquals("application/pdf", started.getType());

        // With checking on, nothing handles application/pdf, so the activity falls back to viewing
        // the URL, which the https viewer installed next resolves.
        shadowOf(application).checkActivities(true);
        installViewerFor("https");
        shadowOf(archive.webView).getDownloadListener().onDownloadStart(url, "agent", "", "application/pdf", 10);
        started = shadowOf(application).getNextStartedActivity();
        // The fallback intent carries no type, only the URL as its data.
        assertNull(started.getType());
        assertEquals(url, started.getDataString());
    }

    @Test
    public void deniesGeolocationWithoutRememberingIt() {
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        // An array lets the anonymous callback hand its arguments back, as it can only capture
        // effectively final locals.
        final Object[] answer = new Object[3];
        shadowOf(archive.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://example.com", new GeolocationPermissions.Callback() {
            @Override
            public void invoke(String origin, boolean allow, boolean retain) {
                answer[0] = origin;
                answer[1] = allow;
                answer[2] = retain;
            }
        });
        // The callback ran within the prompt call, so the answer is given at once.
        assertEquals("https://example.com", answer[0]);
        assertEquals(false, answer[1]);
        // A false retain tells WebView not to store the denial, so the origin is asked again next
        // time.
        assertEquals(false, answer[2]);
    }

    @Test
    public void upGoesToTheDashboardThatTheManifestDeclares() {
        Htmlarchive_1588824684_bd55d5504b archive = open(null);
        assertTrue((archive.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The parent comes from the activity's parent declaration in the manifest, read through
        // the support library.
        assertEquals(MivorioDashboardActivity.class.getName(), archive.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
