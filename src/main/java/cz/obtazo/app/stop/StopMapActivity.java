/*
 * Shows the stops near the user on a map. On creation it checks Play services and, only if they
 * are available, requests the map asynchronously and starts the location service. While resumed it
 * listens for local location broadcasts, and each one triggers a nearby-stops query whose result
 * redraws the markers. The map, the last location and the bounds builder are package fields shared
 * with the receiver and the callbacks. The map stays null until onMapReady, so results that arrive
 * earlier are not drawn.
 */
package cz.obtazo.app.stop;

import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds.Builder;
import com.parse.FindCallback;

import cz.obtazo.app.LocateMeService;
import cz.obtazo.app.R;

public class StopMapActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Started anew for every stops result. Each marker position is added here before the camera is
     * fitted to the bounds.
     */
    Builder boundsBuilder;
    /**
     * Set only in onMapReady and null before that.
     */
    GoogleMap map;
    /**
     * The most recent fix from a location broadcast, written by the receiver.
     */
    Location lastLocation;
    private BroadcastReceiver locationReceiver = new LocationReceiver(this);
    FindCallback<PragueStop> stopsCallback = new NearbyStopsCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map);
        setTitle(R.string.nearby_stops);

        // When the check fails, neither the map nor the location service is started, and the check
        // itself shows a dialog or finishes the activity.
        if (checkPlayServices()) {
            ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.obtazo_map)).getMapAsync(this);
            startService(new Intent(this, LocateMeService.class));
        }
    }

    @Override
    protected void onPause() {
        // Unregistering while paused means no broadcast updates the map while the activity is not
        // in front; onResume registers the receiver again.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, new IntentFilter("ACTION_LOCATION_UPDATE"));
    }

    @Override
    protected void onDestroy() {
        // The location service runs until it is stopped.
        stopService(new Intent(this, LocateMeService.class));
        super.onDestroy();
    }

    private boolean checkPlayServices() {
        int googlePlayServicesCheck = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        boolean servicesAvailable = googlePlayServicesCheck == ConnectionResult.SUCCESS;
        if (!servicesAvailable) {
            // A recoverable status shows the Play services dialog, which finishes the activity
            // when dismissed. Any other failure shows a toast and finishes at once.
            if (GooglePlayServicesUtil.isUserRecoverableError(googlePlayServicesCheck)) {
                DialogFragment dialog = PlayServicesErrorDialog.createErrorDialogFragment(googlePlayServicesCheck);
                dialog.show(getFragmentManager(), "errorDialog");
            } else {
                Toast.makeText(this, R.string.no_fused, Toast.LENGTH_LONG).show();
                finish();
            }
        }
        return servicesAvailable;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setTrafficEnabled(true);
        googleMap.setBuildingsEnabled(true);
        googleMap.setMyLocationEnabled(true);
        map = googleMap;
    }
}
