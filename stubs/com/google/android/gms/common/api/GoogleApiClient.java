// Stand-in for Google Play services' client, which needs the Play services app of a device: it
// connects at once to the stand-in APIs (the location one hands on to the device's
// LocationManager) and, on disconnect, ends the location updates that were started through it.
package com.google.android.gms.common.api;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        /**
         * The listener is dropped, so it is never told of a failure, unlike with the real client.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, callbacks);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<LocationListener> locationListeners = new ArrayList<LocationListener>();

    GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Calls each callback's onConnected with a null hint and always returns SUCCESS; the real call
     * blocks until Play services connects or fails.
     */
    public ConnectionResult blockingConnect() {
        for (ConnectionCallbacks callback : callbacks) {
            callback.onConnected(null);
        }
        return new ConnectionResult(ConnectionResult.SUCCESS);
    }

    public synchronized void addLocationListener(LocationListener listener) {
        locationListeners.add(listener);
    }

    public synchronized void disconnect() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (LocationListener listener : locationListeners) {
            manager.removeUpdates(listener);
        }
        locationListeners.clear();
    }
}
