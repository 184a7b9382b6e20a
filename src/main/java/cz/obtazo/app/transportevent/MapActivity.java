/*
 * Shows a map for one route, given as the intent extras "ADDR_FROM" and "ADDR_TO". When the map is
 * ready, the addresses are sent to PlaceToLocationService with ", Praha" appended. The service
 * replies with a local "GET_LOCATIONS" broadcast, which LocationResultReceiver handles while the
 * activity is started. The map, the address strings and the bounds builder are package fields that
 * the receiver reads and extends.
 */
package cz.obtazo.app.transportevent;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;

import cz.obtazo.app.R;

public class MapActivity extends AppCompatActivity implements OnMapReadyCallback {

	GoogleMap map;
	String fromAddress;
	String toAddress;
	/**
	 * Collects every marker position so the receiver can fit the camera over all of them; it is
	 * created once in onCreate.
	 */
	LatLngBounds.Builder bounds;

	/**
	 * Registered in onStart and unregistered in onStop, so a result that arrives while the
	 * activity is stopped is not received.
	 */
	private BroadcastReceiver receiver = new LocationResultReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActionBar ab = getSupportActionBar();
		// This initial title is replaced once the receiver gets a result with address text.
		ab.setTitle(R.string.map_init_title);
		setContentView(R.layout.fragment_map);
		bounds = new LatLngBounds.Builder();

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.obtazo_map);
		// Geocoding is started only from onMapReady, so the receiver finds map already set.
		mapFragment.getMapAsync(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter("GET_LOCATIONS");
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onStop() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (receiver != null)
			LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Starts geocoding of the addresses passed in the intent once the map is ready.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		Intent intent = getIntent();
		fromAddress = intent.getStringExtra("ADDR_FROM");
		toAddress = intent.getStringExtra("ADDR_TO");

		final Intent serviceIntent = new Intent(this, PlaceToLocationService.class);
		// A missing or empty address is left out of the service intent, so the service skips that
		// lookup.
		if (hasText(fromAddress)) {
			serviceIntent.putExtra("ADDR_FROM", fromAddress + ", Praha");
		}
		if (hasText(toAddress)) {
			serviceIntent.putExtra("ADDR_TO", toAddress + ", Praha");
		}
		startService(serviceIntent);
	}

	/**
	 * True for any non-null, non-empty string; whitespace alone counts as text.
	 */
	static boolean hasText(String text) {
		return text != null && !text.isEmpty();
	}

}
