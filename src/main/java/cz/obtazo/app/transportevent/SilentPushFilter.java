/*
 * Passes every event or none, according to the "pref_key_silent_pushes" preference, which defaults
 * to false. The value is read at construction and updated only if the instance is registered as a
 * preference change listener.
 */
package cz.obtazo.app.transportevent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import unnamed.Filter;

public final class SilentPushFilter extends Filter<TransportEvent> implements SharedPreferences.OnSharedPreferenceChangeListener {

	private boolean silentPushes;

	public SilentPushFilter(Context context) {
		super();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		silentPushes = prefs.getBoolean("pref_key_silent_pushes", false);
	}

	@Override
	public boolean test(TransportEvent event) {
		return silentPushes;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Changes to other keys leave the value unchanged; a removed key reads as false.
		if ("pref_key_silent_pushes".equals(key))
			silentPushes = sharedPreferences.getBoolean(key, false);
	}
}
