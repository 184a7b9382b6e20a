/*
 * Shows the preference screen from R.xml.preferences and makes each lookback list show its current
 * choice as its summary. Summaries are filled once on creation and again on every preference
 * change. The listener is registered in onStart and removed in onStop, so it is active only while
 * the fragment is visible.
 */
package cz.obtazo.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String[] accountTypes = new String[]{"com.google"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        updateSummaries();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppPreferences.from(getActivity()).getPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppPreferences.from(getActivity()).getPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    /**
     * The casts assume both keys exist in the XML as ListPreference, or this throws. getEntry
     * gives the display label of the chosen value, not the stored string.
     */
    void updateSummaries() {
        ListPreference lp = (ListPreference) findPreference("pref_key_events_lookback");
        lp.setSummary(lp.getEntry());
        ListPreference lp2 = (ListPreference) findPreference("pref_key_changes_lookback");
        lp2.setSummary(lp2.getEntry());
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        updateSummaries();
    }
}
