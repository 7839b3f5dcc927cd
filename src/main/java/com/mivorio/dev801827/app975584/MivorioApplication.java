/*
 * Application class that installs multidex, keeps static handles to resources and the app context,
 * and starts StartupManager and AdsManager. Registered lifecycle callbacks count started
 * activities: foregroundListener hears true when the count reaches 1 and false when it drops back
 * to 0. applyConsent passes a consent choice to ConsentManager and uses the stored app context, so
 * it relies on onCreate having run.
 */
package com.mivorio.dev801827.app975584;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.google.ads.consent.ConsentForm;

public class MivorioApplication extends AirBopApplication {
    public interface ForegroundListener {
        void onForegroundChanged(boolean inForeground);
    }

    /**
     * A single static listener that may be null; both callbacks check it before calling.
     */
    public static ForegroundListener foregroundListener;

    public int startedActivityCount=0;
    private static Resources resources;
    private static Context appContext;
    private final String nullText;

    public MivorioApplication() {
        nullText = "null";
    }
    
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // by the time onCreate runs.
        MultiDex.install(this);      // Enable multidex support
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Example: moving from activity A to B starts B before A stops, so the count goes
                // 1, 2, 1 and no background event fires.
                startedActivityCount++;
                if( startedActivityCount==1 && foregroundListener!=null ) {
                    foregroundListener.onForegroundChanged(true);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                if( startedActivityCount==0 && foregroundListener!=null ) {
                    foregroundListener.onForegroundChanged(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });

        resources = getResources();
        // Both statics stay null until this point, so getAppContext returns null before onCreate.
        appContext = getApplicationContext();

        StartupManager.initialize();
        AdsManager.initialize();
    }

    static void applyConsent(boolean accept) {
        if( accept ) {
            ConsentManager.grantConsent();
        }
        else {
            ConsentManager.revokeConsent(appContext);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Consent Management
    // ---------------------------------------------------------------------------------------------
    boolean personalizedAds;
    /**
     * Read by MivorioApplicationConsentListener, which also writes personalizedAds.
     */
    ConsentForm consentForm;
}
