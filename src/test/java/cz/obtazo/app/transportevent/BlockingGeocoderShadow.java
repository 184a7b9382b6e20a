/*
 * Replaces Geocoder's name lookup in tests that register this shadow: a test fills the static
 * places map, and each lookup returns the one address stored for the exact name, an empty list for
 * an unknown name, or an IOException while offline is set.
 */
package cz.obtazo.app.transportevent;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the platform's geocoding service (the host's part): answers the blocking
 * getFromLocationName from the places that a test gives.
 */
@Implements(Geocoder.class)
public class BlockingGeocoderShadow {
    /**
     * Static, so entries outlive a test unless the next one clears them.
     */
    static final Map<String, Address> places = new HashMap<>();

    static void place(String name, double latitude, double longitude) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.put(name, address);
    }

    /** When set, every lookup fails as with no network. */
    static boolean offline;

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        if (offline) throw new IOException("offline");
        Address address = places.get(locationName);
        // maxResults is not consulted; at most one match is returned.
        return address == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
    }
}
