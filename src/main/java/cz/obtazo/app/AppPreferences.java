/*
 * Wraps the app's default SharedPreferences and reads or writes a few keyed settings. The two
 * lookback getters parse values kept as strings and fall back to "1" when the key is unset. The
 * last-active-tab helpers are static and work on whatever SharedPreferences is passed in.
 */
package cz.obtazo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static AppPreferences from(Context activity) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        return new AppPreferences(preferences);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public int getEventsLookback() {
        // An absent key yields 1, but a stored string that is not a whole number makes parseInt
        // throw NumberFormatException.
        String lookback = preferences.getString("pref_key_events_lookback", "1");
        return Integer.parseInt(lookback);
    }

    public int getChangesLookback() {
        String lookback = preferences.getString("pref_key_changes_lookback", "1");
        return Integer.parseInt(lookback);
    }

    public static int getLastActiveTab(SharedPreferences prefs) {
        return prefs.getInt("pref_key_last_active_tab", 0);
    }

    public static void setLastActiveTab(SharedPreferences prefs, int position) {
        SharedPreferences.Editor edit = prefs.edit();
        edit.putInt("pref_key_last_active_tab", position);
        // apply stores the value in memory at once and writes it to disk asynchronously, so a read
        // right after this sees the new tab.
        edit.apply();
    }
}
