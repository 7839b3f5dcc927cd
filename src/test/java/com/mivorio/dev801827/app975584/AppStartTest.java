/*
 * End-to-end Robolectric run. It finds the launcher activity through the manifest rather than
 * naming a class, builds it with setup, and prints the titles of the visible dashboard rows. It
 * then clicks the first row and builds the archive activity from the intent that click started.
 * The asserts require exactly one dashboard entry and require the archive's WebView to have loaded
 * its bundled index.html asset.
 */
package com.mivorio.dev801827.app975584;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would (the manifest's Application, then its launcher screen), prints
 * what the launcher shows, taps the HTML Archive entry and prints the page its WebView loaded.
 * The README's start command runs this.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsFromTheLauncherAndOpensTheArchive() throws Exception {
        MivorioApplication application = (MivorioApplication) RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app, so only its own launcher entry can match.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(application.getPackageName());
        ResolveInfo launcher = application.getPackageManager().resolveActivity(launch, 0);
        // Class.forName turns the resolved name into the activity class; asSubclass fails fast if
        // it is not an Activity.
        Activity dashboard = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Idling the main looper runs posted main-thread work before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Launcher: " + dashboard.getTitle());
        RecyclerView recycler = dashboard.findViewById(R.id.recycler);
        for (int i = 0; i < recycler.getChildCount(); i++) {
            System.out.println("  entry: " + ((TextView) recycler.getChildAt(i).findViewById(R.id.title)).getText());
        }

        recycler.getChildAt(0).performClick();
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and the target is built by hand.
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        Htmlarchive_1588824684_bd55d5504b archive = Robolectric.buildActivity(Htmlarchive_1588824684_bd55d5504b.class, opened).setup().get();
        // The shadow reports the last URL passed to the WebView; nothing is rendered.
        String page = shadowOf(archive.webView).getLastLoadedUrl();
        System.out.println(archive.getTitle() + " loaded: " + page);

        assertEquals(1, recycler.getChildCount());
        assertEquals("file:///android_asset/Htmlarchive_1588824684_bd55d5504b/index.html", page);
    }
}
