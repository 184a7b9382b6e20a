/*
 * Handles the "GET_LOCATIONS" geocoding result for the owning MapActivity. It adds one marker for
 * each resolved address and feeds each marker position into the activity's shared bounds builder.
 * It then sets the action bar title and fits the camera over those bounds. It reads map,
 * fromAddress, toAddress and bounds from the activity, so these must be set before a result
 * arrives. After the fit, a CameraFinishCallback tilts the view, and if neither address resolved,
 * a toast is shown instead.
 */
package cz.obtazo.app.transportevent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import cz.obtazo.app.R;

class LocationResultReceiver extends BroadcastReceiver {
	final MapActivity activity;

	LocationResultReceiver(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Either extra may be absent, because the service only puts an address it actually
		// resolved.
		final Address from = intent.getParcelableExtra("LOCATION_FROM");
		final Address to = intent.getParcelableExtra("LOCATION_TO");

		if (from != null) {
			MarkerOptions mo = new MarkerOptions()
					.position(new LatLng(from.getLatitude(), from.getLongitude()))
					.title(activity.fromAddress);
			Marker marker = activity.map.addMarker(mo);
			// The start marker is red and opens its info window.
			marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
			marker.showInfoWindow();
			activity.bounds.include(marker.getPosition());
		}
		if (to != null) {
			final Marker marker;
			MarkerOptions mo = new MarkerOptions()
					.position(new LatLng(to.getLatitude(), to.getLongitude()))
					.title(activity.toAddress);
			marker = activity.map.addMarker(mo);
			// A destination shown alone gets the red icon and open info window that a start would
			// have. When both are shown, the destination is green so the two can be told apart.
			if(from == null) {
				marker.showInfoWindow();
				marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
			} else {
				marker.setIcon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
			}
			activity.bounds.include(marker.getPosition());
		}

		// The title uses the address text from the launching intent, not the geocoded address. It
		// is "A - B" when both are set, and otherwise whichever one has text.
		if (MapActivity.hasText(activity.fromAddress) && MapActivity.hasText(activity.toAddress)) {
			activity.getSupportActionBar().setTitle(String.format("%s - %s", activity.fromAddress, activity.toAddress));
		} else if (MapActivity.hasText(activity.fromAddress)) {
			activity.getSupportActionBar().setTitle(activity.fromAddress);
		} else if (MapActivity.hasText(activity.toAddress)) {
			activity.getSupportActionBar().setTitle(activity.toAddress);
		}

		// build() needs at least one included point, so the camera moves only when a marker was
		// added here; the padding is 100 px.
		if (from != null || to != null) {
			final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(activity.bounds.build(), 100);
			activity.map.animateCamera(cu, 500, new CameraFinishCallback(this));
		} else {
			Toast.makeText(activity, R.string.no_address_found, Toast.LENGTH_LONG).show();
		}


	}
}
