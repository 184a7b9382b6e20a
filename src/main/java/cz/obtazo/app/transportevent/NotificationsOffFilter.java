/*
 * Passes every event or none, according to the "pref_key_notifications_off" preference; the event
 * itself is never read. The value is read at construction and stays current only if the instance
 * is registered as a preference change listener.
 */
package cz.obtazo.app.transportevent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import unnamed.Filter;

public final class NotificationsOffFilter extends Filter<TransportEvent> implements SharedPreferences.OnSharedPreferenceChangeListener {

	private boolean notificationsOff;

	public NotificationsOffFilter(Context context) {
		super();
		assert context != null;
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		notificationsOff = prefs.getBoolean("pref_key_notifications_off", false);
	}

	public boolean isNotificationsOff() {
		// Passing null works because test ignores its argument.
		return test(null);
	}

	@Override
	public boolean test(TransportEvent event) {
		return notificationsOff;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// Changes to other keys are ignored; a removed key reads as false.
		if ("pref_key_notifications_off".equals(key))
			notificationsOff = sharedPreferences.getBoolean(key, false);
	}
}
