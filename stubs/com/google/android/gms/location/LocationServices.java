// Stand-in for Google Play services' fused location provider, which needs the Play services app
// of a device: it hands on to android.location.LocationManager, the device's own location
// service.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static final class FusedLocationProviderApi {

        private static LocationManager manager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }

        /**
         * Reports available only when some provider has a last known position, not, as the real
         * call does, whether a fix can be had now.
         */
        public LocationAvailability getLocationAvailability(GoogleApiClient client) {
            return new LocationAvailability(getLastLocation(client) != null);
        }

        /** The newest of the providers' last known positions, or null with none. */
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = manager(client);
            Location newest = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }

        public PendingResult<Status> requestLocationUpdates(GoogleApiClient client,
                                                             LocationRequest request,
                                                             final LocationListener listener,
                                                             Looper looper) {
            android.location.LocationListener forward = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            LocationManager manager = manager(client);
            // Only high accuracy gets GPS; every other priority gets the network provider alone,
            // where the real fused provider blends sources.
            String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            final Status status;
            if (manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0, forward, looper);
                client.addLocationListener(forward);
                status = Status.SUCCESS;
            } else {
                status = new Status(1);
            }
            return new PendingResult<Status>() {
                @Override
                public Status await() {
                    return status;
                }
            };
        }
    }
}
