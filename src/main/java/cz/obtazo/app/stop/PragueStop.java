/*
 * Maps a Parse "PragueStop" record to typed getters for its location, location type and stop name,
 * and runs a background query for the stops closest to a point.
 */
package cz.obtazo.app.stop;

import com.parse.FindCallback;
import com.parse.ParseClassName;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * Represents a single public transport stop in Prague.
 */
@ParseClassName("PragueStop")
public class PragueStop extends ParseObject {

    public ParseGeoPoint getLocation() {
        return getParseGeoPoint("location");
    }

    public int getLocationType() {
        return getInt("location_type");
    }

    public String getStopName() {
        return getString("stop_name");
    }

    public static void findNearby(ParseGeoPoint userLocation, int limit, FindCallback<PragueStop> callback) {
        // whereNear orders results nearest first, and setLimit caps how many come back. The
        // callback runs when the background query finishes.
        ParseQuery.getQuery(PragueStop.class).whereNear("location", userLocation).setLimit(limit).findInBackground(callback);
    }
}
