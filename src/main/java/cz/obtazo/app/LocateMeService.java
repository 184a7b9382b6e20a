package cz.obtazo.app;

import android.app.IntentService;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.concurrent.CountDownLatch;

import static com.google.android.gms.location.LocationServices.FusedLocationApi;

/**
 * Intent service that connects to the fused location provider on its worker thread, asks for
 * updates every 5 s and broadcasts the current position locally as "ACTION_LOCATION_UPDATE" with
 * the extra "location", until it is stopped.
 */
public class LocateMeService extends IntentService
        implements ConnectionCallbacks, OnConnectionFailedListener, LocationListener {
    /**
     * Fallback position used until a real fix arrives, so every broadcast carries a non-null
     * location.
     */
    private static final Location defaultLocation;

    static {
        defaultLocation = new Location(LocationManager.PASSIVE_PROVIDER);
        defaultLocation.setLatitude(50.091182);
        defaultLocation.setLongitude(14.438994);
    }

    private GoogleApiClient apiClient;
    /**
     * Each instance starts from its own copy, so the shared static object is never the one
     * broadcast.
     */
    private Location lastLocation = new Location(defaultLocation);
    private final CountDownLatch stopped = new CountDownLatch(1);

    public LocateMeService() {
        super("LocateMeService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        apiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Blocking is acceptable here because onHandleIntent runs on the service's worker thread,
        // not the main thread.
        ConnectionResult conResult = apiClient.blockingConnect();
        if (conResult.isSuccess()) {
            LocationAvailability locAvail = FusedLocationApi.getLocationAvailability(apiClient);
            if (locAvail.isLocationAvailable()) {
                // The default or previous value is replaced only when the provider reports a
                // location as available and has one.
                Location last = FusedLocationApi.getLastLocation(apiClient);
                lastLocation = last != null ? last : lastLocation;
            }
            LocationRequest locRequest = new LocationRequest();
            locRequest.setInterval(5000);
            // city block accuracy with balanced power consumption
            locRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            // Updates arrive on the main thread, since this worker waits below.
            PendingResult<Status> locResult = FusedLocationApi.requestLocationUpdates(apiClient, locRequest, this, Looper.getMainLooper());
            Status locStatus = locResult.await();
            if (locStatus.isSuccess()) {
                // One broadcast right after registering, so listeners get a position (last known
                // or default) without waiting for the first update.
                LocalBroadcaster.sendParcelableBroadcast(this, "ACTION_LOCATION_UPDATE", "location", lastLocation);
                // The service, and with it the updates, lives until stopService ends it.
                try {
                    stopped.await();
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("LocateMeSrv", "Connected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("LocateMeSrv", "Suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("LocateMeSrv", "ConnectionFailed");
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null update keeps the previous value, but a broadcast is still sent.
        if (location != null) {
            lastLocation = location;
        }

        LocalBroadcaster.sendParcelableBroadcast(this, "ACTION_LOCATION_UPDATE", "location", lastLocation);
    }

    @Override
    public void onDestroy() {
        // Runs when the service is stopped: the updates end and the waiting worker returns.
        apiClient.disconnect();
        stopped.countDown();
        super.onDestroy();
    }
}
