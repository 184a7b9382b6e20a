/*
 * Seeds twelve stops on one meridian, each 0.001° further north, grants fine location, feeds a
 * network fix to the shadow LocationManager, opens the stop map from the reader's menu and runs
 * the LocateMeService it starts. The map fragment's view is a TextView listing markers and camera,
 * so the test polls that text and compares it with the ten stops nearest the current fix. A second
 * fix redraws the set, a failed query or a missing map leaves it as it is, and destroying the
 * activity stops the service and with it every location request.
 */
package cz.obtazo.app.stop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.parse.ParseException;

import cz.obtazo.app.AppTestCase;
import cz.obtazo.app.LocateMeService;
import cz.obtazo.app.R;
import cz.obtazo.app.ReaderActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ten stops nearest to the device's position. */
@RunWith(RobolectricTestRunner.class)
public class NearbyStopsTest extends AppTestCase {

    @Test
    public void marksTheTenNearestStopsAndKeepsThemOnAQueryError() throws Exception {
        purge("PragueStop");
        // Stop i lies at latitude 50.0905 + i × 0.001, so from the first fix at 50.0905 its
        // distance grows with i and Florenc 1 to 10 are the nearest ten; odd i gets location_type
        // 1 and even i gets 0.
        for (int i = 1; i <= 12; i++) {
            create("PragueStop", new JSONObject()
                    .put("stop_name", "Florenc " + i)
                    .put("location_type", i % 2)
                    .put("location", new JSONObject().put("__type", "GeoPoint")
                            .put("latitude", 50.0905 + i * 0.001).put("longitude", 14.4390)));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(50.0905);
        here.setLongitude(14.4390);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(here);

        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        shadowOf(reader).clickMenuItem(R.id.action_nearby_stops);
        ActivityController<StopMapActivity> controller = Robolectric.buildActivity(StopMapActivity.class, shadowOf(reader).getNextStartedActivity()).setup();
        StopMapActivity activity = controller.get();
        // Robolectric only records the started service, so the test checks its target and runs it
        // itself below.
        Intent locate = shadowOf(activity).getNextStartedService();
        assertEquals(LocateMeService.class.getName(), locate.getComponent().getClassName());
        // The IntentService's own worker thread runs it, and keeps the updates coming until it is stopped.
        ServiceController<LocateMeService> service = Robolectric.buildService(LocateMeService.class, locate).create().startCommand(0, 1);

        final TextView map = (TextView) ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.obtazo_map)).getView();
        // Fix, query and drawing happen off the test thread, so the map text is polled until the
        // tilted camera has been drawn.
        waitFor(() -> map.getText().toString().contains("tilt 30"));
        String shown = map.getText().toString();
        assertEquals(50.0905, activity.lastLocation.getLatitude(), 1e-9);
        assertTrue(shown, shown.contains("Florenc 1 (50.09150, 14.43900) hue 60"));
        // Florenc 1 (type 1) shows hue 60 and Florenc 10 (type 0) shows hue 120, so the hue
        // follows location_type.
        assertTrue(shown, shown.contains("Florenc 10 (50.10050, 14.43900) hue 120"));
        assertFalse(shown, shown.contains("Florenc 11") || shown.contains("Florenc 12"));
        // 50.0960 is both the mean and the midpoint of the ten latitudes, 50.0915 to 50.1005.
        assertTrue(shown, shown.contains("camera 50.09600, 14.43900"));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // The user moves north: the next update redraws the stops nearest to the new position.
        here.setLatitude(50.1030);
        // 50.1030 is 0.0125 north of the start, between stops 12 and 13, so the nearest ten become
        // Florenc 3 to 12.
        here.setTime(System.currentTimeMillis() + 5000);
        shadowOf(manager).simulateLocation(here);
        waitFor(() -> map.getText().toString().contains("Florenc 12"));
        shown = map.getText().toString();
        // The trailing space keeps Florenc 10, 11 and 12 from matching.
        assertFalse(shown, shown.contains("Florenc 1 "));

        // A failed query only toasts; the map must keep the text that the last good result drew.
        activity.stopsCallback.done(null, new ParseException(ParseException.CONNECTION_FAILED, "down"));
        assertEquals("Zastávky v okolí se nepodařilo načíst", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, map.getText().toString());

        // A result before the map is ready leaves the map to the next location.
        activity.map = null;
        // Passes only if the callback tolerates a null map without throwing.
        activity.stopsCallback.done(java.util.Collections.<PragueStop>emptyList(), null);

        // Leaving the map stops the service, which ends the updates.
        controller.destroy();
        assertEquals(LocateMeService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Once the service is gone no network request remains, so no fix arrives after the map is
        // left.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }
}
