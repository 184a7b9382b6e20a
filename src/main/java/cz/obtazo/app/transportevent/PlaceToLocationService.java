/*
 * On the worker thread of the IntentService, geocodes the "ADDR_FROM" and "ADDR_TO" strings,
 * keeping at most one match for each. It answers with a local "GET_LOCATIONS" broadcast that
 * carries the found Address objects as "LOCATION_FROM" and "LOCATION_TO".
 */
package cz.obtazo.app.transportevent;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class PlaceToLocationService extends IntentService {

	public PlaceToLocationService() {
		super("FetchAddressIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Results are requested in the device's current locale.
		final Geocoder geocoder = new Geocoder(this, getResources().getConfiguration().locale);
		final String from = intent.getStringExtra("ADDR_FROM");
		final String to = intent.getStringExtra("ADDR_TO");

		// The result is broadcast even when the lookup fails, so the map can say nothing was found.
		final Intent resultIntent = new Intent("GET_LOCATIONS");
		try {
			// A missing extra is not looked up. Both lookups finish before any extra is put, so an
			// IOException in either one leaves the result intent without locations.
			final List<Address> resFrom = from != null ? geocoder.getFromLocationName(from, 1) : null;
			final List<Address> resTo = to != null ? geocoder.getFromLocationName(to, 1) : null;
			// An empty result list leaves that extra out, the same as a failed lookup.
			if (resFrom != null && resFrom.size() > 0) {
				resultIntent.putExtra("LOCATION_FROM", resFrom.get(0));
			}
			if (resTo != null && resTo.size() > 0) {
				resultIntent.putExtra("LOCATION_TO", resTo.get(0));
			}
		} catch (IOException e) {
			Log.e("FetchAddressTag", "Location not found", e);
		}
		LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
	}
}
