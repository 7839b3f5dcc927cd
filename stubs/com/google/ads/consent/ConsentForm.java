// Stand-in for the ad-consent SDK's form (an ad service, not served): a plain, empty dialog that
// loads at once. Only the names the app calls.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ConsentForm {
    public enum LoadState {
        LOADED
    }

    /**
     * Null until load().
     */
    public LoadState loadState;
    public Context context;
    public ConsentFormListener listener;
    public Dialog dialog;

    public ConsentForm(Context context, ConsentFormListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(context);
        // The form's content, empty here; setting it builds the window before the app lays it out.
        dialog.setContentView(new View(context));
    }

    /**
     * Loads at once and tells the listener through a().
     */
    public void load() {
        loadState = LoadState.LOADED;
        listener.a();
    }
}
