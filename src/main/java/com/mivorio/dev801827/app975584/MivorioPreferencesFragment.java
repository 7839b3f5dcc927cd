/*
 * Preference fragment whose onCreatePreferences adds nothing, so it shows no preferences.
 */
package com.mivorio.dev801827.app975584;

import android.os.Bundle;
import android.support.v7.preference.PreferenceFragmentCompat;

public class MivorioPreferencesFragment extends PreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }
}
