package cz.obtazo.app.stop;

import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap.CancelableCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;

import cz.obtazo.app.R;

import java.util.List;

/**
 * Redraws the markers from a nearby-stops result and moves the camera so every included stop is
 * visible.
 */
class NearbyStopsCallback implements FindCallback<PragueStop> {

    final StopMapActivity activity;

    NearbyStopsCallback(StopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<PragueStop> nearbyStops, ParseException error) {
        // On error, the current markers and camera stay as they are, and only a toast is shown.
        // A result that comes before the map is ready is dropped; the next location redraws.
        if (error != null) {
            Toast.makeText(activity, R.string.nearby_stops_error, Toast.LENGTH_LONG).show();
        } else if (activity.map != null) {
            // Removes the previous result's markers and bounds so only the latest stops are drawn.
            activity.map.clear();
            activity.boundsBuilder = new LatLngBounds.Builder();
            Marker marker;
            for (PragueStop nearbyStop : nearbyStops) {
                ParseGeoPoint location = nearbyStop.getLocation();

                marker = activity.map.addMarker(new MarkerOptions()
                        .position(new LatLng(location.getLatitude(), location.getLongitude()))
                        .title(nearbyStop.getStopName()));
                // location type 0 gets a green marker, any other type a yellow one
                marker.setIcon(BitmapDescriptorFactory.defaultMarker(nearbyStop.getLocationType() == 0
                        ? BitmapDescriptorFactory.HUE_GREEN : BitmapDescriptorFactory.HUE_YELLOW));
                activity.boundsBuilder.include(marker.getPosition());
            }

            // Fits the bounds with 200 px padding and animates over 500 ms. The tilt step starts
            // only after the animation finishes.
            CameraUpdate update = CameraUpdateFactory.newLatLngBounds(activity.boundsBuilder.build(), 200);
            CancelableCallback flatMapTiltCallback = new TiltCameraCallback(this);
            activity.map.animateCamera(update, 500, flatMapTiltCallback);
        }
    }
}
