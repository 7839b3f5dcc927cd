/*
 * Robolectric tests for application-wide behaviour: foreground reports as screens start and stop,
 * the consent form loaded at startup, how the consent listener's callbacks set personalizedAds,
 * applyConsent, the audio broadcast receiver kept in InterstitialHelperBase's static fields,
 * Glide's decode format after the dashboard starts, and attaching the preferences fragment.
 * Several tests write static fields that later tests also read.
 */
package com.mivorio.dev801827.app975584;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcel;
import android.support.v4.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {
    /**
     * JUnit creates a new test instance per test, so this is the application Robolectric made for
     * that test.
     */
    private final MivorioApplication application = (MivorioApplication) RuntimeEnvironment.getApplication();

    @Test
    public void reportsForegroundOnlyWhenTheFirstScreenStartsAndTheLastStops() {
        final List<Boolean> reports = new ArrayList<>();
        // The static listener appends every report in order, so both the count and the order of
        // reports are checked.
        MivorioApplication.foregroundListener = new MivorioApplication.ForegroundListener() {
            @Override
            public void onForegroundChanged(boolean inForeground) {
                reports.add(inForeground);
            }
        };
        ActivityController<MivorioDashboardActivity> dashboard = Robolectric.buildActivity(MivorioDashboardActivity.class).setup();
        // The archive starts before the dashboard stops, so the number of started screens never
        // drops to zero in between.
        ActivityController<Htmlarchive_1588824684_bd55d5504b> archive = Robolectric.buildActivity(Htmlarchive_1588824684_bd55d5504b.class).create().start();
        // Only one true is expected: the second screen starting adds no report, and stopping the
        // dashboard still leaves the archive started.
        dashboard.pause().stop();
        assertEquals(Arrays.asList(true), reports);
        // Stopping the last started screen gives the single false.
        archive.stop();
        assertEquals(Arrays.asList(true, false), reports);
        // Cleared so that later tests do not report into this list.
        MivorioApplication.foregroundListener = null;
    }

    @Test
    public void startupLoadsTheConsentFormAndShowsItFullScreen() {
        // Startup ran when Robolectric created the application, so the form is already loaded and
        // its dialog is already showing.
        assertSame(application, MivorioApplication.getAppContext());
        assertEquals(ConsentForm.LoadState.LOADED, application.consentForm.loadState);
        assertTrue(application.consentForm.dialog.isShowing());
        // -1 is MATCH_PARENT: the dialog's window spans the full width.
        assertEquals(-1, application.consentForm.dialog.getWindow().getAttributes().width);
    }

    @Test
    public void consentClosesAndErrorsSetPersonalizedAds() {
        MivorioApplicationConsentListener listener = new MivorioApplicationConsentListener(application);
        listener.a(ConsentStatus.PERSONALIZED);
        assertTrue(application.personalizedAds);
        listener.a(ConsentStatus.NON_PERSONALIZED);
        assertFalse(application.personalizedAds);

        // The flag is set true first, so the false after b() shows that the call cleared it rather
        // than an earlier value remaining.
        application.personalizedAds = true;
        listener.b();
        assertFalse(application.personalizedAds);
    }

    @Test
    public void aFormThatCannotShowReportsAnError() {
        ConsentForm form = new ConsentForm(application, new MivorioApplicationConsentListener(application));
        application.consentForm = form;

        // Each of the three cases first sets the flag true, so a false afterwards proves that this
        // call of a() cleared it. First case: the form was never loaded.
        application.personalizedAds = true;
        form.listener.a();
        assertFalse("not loaded", application.personalizedAds);

        // Second case: loaded, but ConsentInformation's formBlocked is set, and it is reset right
        // after the call so that later code sees it off; the dialog must also stay hidden.
        form.loadState = ConsentForm.LoadState.LOADED;
        application.personalizedAds = true;
        ConsentInformation.getInstance(application).formBlocked = true;
        form.listener.a();
        ConsentInformation.getInstance(application).formBlocked = false;
        assertFalse("held back", application.personalizedAds);
        assertFalse(form.dialog.isShowing());

        // Third case: loaded and not blocked, but the dialog's show does nothing, so the form
        // never actually appears.
        form.dialog = new Dialog(application) {
            @Override
            public void show() {
            }
        };
        application.personalizedAds = true;
        form.listener.a();
        assertFalse("not shown", application.personalizedAds);
    }

    @Test
    public void applyConsentGrantsOrRevokes() {
        // Each call is checked right away, so the second assert proves the flag can also go back
        // to false.
        MivorioApplication.applyConsent(true);
        assertTrue(application.personalizedAds);
        MivorioApplication.applyConsent(false);
        assertFalse(application.personalizedAds);
    }

    @Test
    public void audioReceiverKeepsOnlyTheFirstPausedItemWhileAwaiting() {
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(application);
        // The helper's static broadcast manager and receiver are replaced with this test's own,
        // registered for the same action that the paused intent carries.
        InterstitialHelperBase.broadcastManager = broadcasts;
        InterstitialHelperBase.audioReceiver = new InterstitialHelperBase.AudioServiceReceiver();
        broadcasts.registerReceiver(InterstitialHelperBase.audioReceiver, new IntentFilter(""));
        // An item built from an empty Parcel serves only as a marker, compared by identity with
        // assertSame.
        AudioItem earlier = AudioItem.CREATOR.createFromParcel(Parcel.obtain());
        Intent paused = new Intent("").putExtra("", AudioPlayback.State.Paused.name());

        // Not awaiting: a paused broadcast leaves the current item as it was.
        InterstitialHelperBase.currentAudioItem = earlier;
        broadcasts.sendBroadcastSync(paused);
        assertSame("not awaiting", earlier, InterstitialHelperBase.currentAudioItem);

        InterstitialHelperBase.awaitingAudio = true;
        // A different action does not match the registered filter, so the receiver never runs and
        // awaiting stays set.
        broadcasts.sendBroadcastSync(new Intent("other").putExtra("", AudioPlayback.State.Paused.name()));
        assertTrue(InterstitialHelperBase.awaitingAudio);

        // Awaiting plus a matching paused broadcast clears both the flag and the current item.
        broadcasts.sendBroadcastSync(paused);
        assertFalse(InterstitialHelperBase.awaitingAudio);
        assertNull(InterstitialHelperBase.currentAudioItem);

        // With awaiting cleared again, another paused broadcast changes nothing; this is the
        // "captured once" check.
        InterstitialHelperBase.currentAudioItem = earlier;
        broadcasts.sendBroadcastSync(paused);
        assertSame("captured once", earlier, InterstitialHelperBase.currentAudioItem);
    }

    @Test
    public void glideStartedByTheDashboardDecodesArgb8888() throws Exception {
        Robolectric.buildActivity(MivorioDashboardActivity.class).setup();
        // Read by reflection, with access forced open, from the Glide instance that the
        // dashboard's start set up.
        Method decodeFormat = Glide.class.getDeclaredMethod("getDecodeFormat");
        decodeFormat.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, decodeFormat.invoke(Glide.get(application)));
    }

    @Test
    public void preferencesFragmentShowsInTheApp() {
        MivorioDashboardActivity dashboard = Robolectric.buildActivity(MivorioDashboardActivity.class).setup().get();
        MivorioPreferencesFragment preferences = new MivorioPreferencesFragment();
        // commitNow attaches the fragment synchronously, so its list view exists and is laid out
        // in android.R.id.content before the assert.
        dashboard.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preferences).commitNow();
        assertTrue(preferences.getListView().isShown());
    }
}
