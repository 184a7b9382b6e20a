/*
 * Turns each location broadcast into a nearby-stops lookup: the Location in the intent's
 * "location" extra is stored on the map activity, converted to a Parse geo point, and used to ask
 * for the ten nearest stops. The result goes to the activity's stops callback.
 */
package cz.obtazo.app.stop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.parse.ParseGeoPoint;

class LocationReceiver extends BroadcastReceiver {

    final StopMapActivity activity;

    LocationReceiver(StopMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.lastLocation = intent.getParcelableExtra("location");

        ParseGeoPoint userLocation = new ParseGeoPoint(
                activity.lastLocation.getLatitude(),
                activity.lastLocation.getLongitude()
        );

        PragueStop.findNearby(userLocation, 10, activity.stopsCallback);
    }
}
