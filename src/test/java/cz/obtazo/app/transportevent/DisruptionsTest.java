/*
 * Runs the disruptions tab and the event map against the server, with BlockingGeocoderShadow
 * registered in place of the platform geocoder. The list test seeds events one, two, three hours
 * and five days old, checks the three recent rows newest first and the stations a tap hands to
 * MapActivity. The map tests build MapActivity from such extras, run the PlaceToLocationService it
 * starts by hand and read the map as text; the last two tests call TransportType.of and the title
 * parsing of TransportEvent directly.
 */
package cz.obtazo.app.transportevent;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.parse.ParseObject;

import cz.obtazo.app.AppTestCase;
import cz.obtazo.app.R;
import cz.obtazo.app.ReaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The disruptions tab against the server, and the event map. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockingGeocoderShadow.class)
public class DisruptionsTest extends AppTestCase {

    @Before
    public void emptyServer() throws Exception {
        // Tests share one server, so each starts with no events and counts only its own.
        purge("TransportEvent");
    }

    private static ListAdapter loadedList(ReaderActivity activity) throws Exception {
        // The disruptions list is the reader's first fragment; it loads asynchronously, so the
        // adapter is polled until set.
        final TransportEventFragment fragment = (TransportEventFragment) activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> fragment.getListAdapter() != null);
        return fragment.getListAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecentEventsNewestFirstAndOpensTheMap() throws Exception {
        event(1, "Metro", "A", null, null, "Florenc - Můstek (směr Depo Hostivař)");
        event(2, "Tram", "9 22", -1.0, "stopped_at", "Anděl x Karlovo náměstí (tram)");
        event(3, "Bus", "135", 2.5, "finally_stopped_at", "Chodov následně Háje (bus)");
        event(24 * 5, "Bus", "100", null, null, "Zličín - Letiště (bus)");

        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        ListAdapter list = loadedList(activity);
        ListView parent = new ListView(activity);
        // The five-day-old event is dropped, leaving three rows, newest first.
        assertEquals(3, list.getCount());

        View metro = list.getView(0, null, parent);
        // The parenthesised direction is cut from the title; only the route remains.
        assertEquals("Florenc - Můstek", text(metro, R.id.sec));
        // With no stop time the row reads do odvolání.
        assertEquals("do odvolání", text(metro, R.id.stopped_at));
        assertEquals("A", text(metro, R.id.aff_lines));
        assertEquals(activity.getResources().getColor(R.color.metro_a),
                ((TextView) metro.findViewById(R.id.aff_lines)).getCurrentTextColor());
        assertEquals(R.drawable.ic_action_train_green,
                shadowOf(((ImageView) metro.findViewById(R.id.ico)).getDrawable()).getCreatedFromResId());
        assertEquals("Metro - nehoda", text(metro, R.id.reason));

        View tram = list.getView(1, null, parent);
        assertEquals("9  22", text(tram, R.id.aff_lines));
        // The stop time shows only hours and minutes; the start time also shows day and month.
        assertTrue(text(tram, R.id.stopped_at).matches("\\d\\d:\\d\\d"));
        assertTrue(text(tram, R.id.started_at).matches("\\d+\\. \\d+\\. \\d\\d:\\d\\d"));
        // následně stays in the route; only the bracket is cut.
        assertEquals("Chodov následně Háje", text(list.getView(2, null, parent), R.id.sec));

        // Tapping the tram row opens the map of its route.
        ListView listView = ((TransportEventFragment) activity.getSupportFragmentManager().getFragments().get(0)).getListView();
        listView.performItemClick(tram, 1, 1);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The route Anděl x Karlovo náměstí splits into the stations passed as ADDR_FROM and
        // ADDR_TO.
        assertEquals("Anděl", map.getStringExtra("ADDR_FROM"));
        assertEquals("Karlovo náměstí", map.getStringExtra("ADDR_TO"));
    }

    @Test
    public void showsTheEmptyTextWithNoEvent() throws Exception {
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        assertEquals(0, loadedList(activity).getCount());
        TransportEventFragment fragment = (TransportEventFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Žádné mimořádnosti", ((TextView) fragment.getListView().getEmptyView()).getText().toString());
    }

    private static MapActivity mapOf(String from, String to) {
        // The static places map is refilled for every call; a name it lacks gives an empty result.
        BlockingGeocoderShadow.places.clear();
        BlockingGeocoderShadow.place("Anděl, Praha", 50.0706, 14.4036);
        BlockingGeocoderShadow.place("Karlovo náměstí, Praha", 50.0755, 14.4187);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("ADDR_FROM", from).putExtra("ADDR_TO", to);
        // A dialog over the map pauses it without stopping it before the lookup ends.
        MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().pause().resume().get();
        Intent service = shadowOf(activity).getNextStartedService();
        // The activity appends , Praha to each station, which is why the places are keyed with
        // that suffix.
        assertEquals(from + ", Praha", service.getStringExtra("ADDR_FROM"));
        // handleIntent runs the lookup synchronously on the test thread; idling the main looper
        // then delivers what it posted back to the activity.
        Robolectric.buildIntentService(PlaceToLocationService.class, service).create().handleIntent();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void mapMarksBothStationsTitlesTheBarAndTiltsTheCamera() {
        MapActivity activity = mapOf("Anděl", "Karlovo náměstí");
        SupportMapFragment map = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.obtazo_map);
        String shown = ((TextView) map.getView()).getText().toString();
        // The departure station carries a leading asterisk and hue 0, the arrival station hue 120.
        assertTrue(shown, shown.contains("*Anděl (50.07060, 14.40360) hue 0"));
        assertTrue(shown, shown.contains("Karlovo náměstí (50.07550, 14.41870) hue 120"));
        // The camera stands midway: (50.0706 + 50.0755) / 2 = 50.07305 and (14.4036 + 14.4187) / 2
        // = 14.41115.
        assertTrue(shown, shown.contains("camera 50.07305, 14.41115 zoom 12.0 tilt 30"));
        assertEquals("Anděl - Karlovo náměstí", activity.getSupportActionBar().getTitle());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void mapToastsWhenNothingIsFound() {
        // Nowhere, Praha is not in places, so the lookup returns an empty list and the activity
        // toasts.
        mapOf("Nowhere", "Elsewhere");
        assertEquals("Zastávky se nepodařilo najít", ShadowToast.getTextOfLatestToast());
        // A lookup that fails, as with no network, says the same.
        ShadowToast.reset();
        BlockingGeocoderShadow.offline = true;
        // offline is static, so finally clears it even when mapOf fails, leaving later tests
        // online.
        try {
            mapOf("Anděl", "Karlovo náměstí");
        } finally {
            BlockingGeocoderShadow.offline = false;
        }
        assertEquals("Zastávky se nepodařilo najít", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transportTypeRules() {
        // No emergency type gives UNKNOWN whatever the lines; a line named in the type text (linka
        // b) wins over the listed lines; a single line is trimmed; several lines without a named
        // one give plain METRO; Tram listed before Bus gives TRAM; Trolejbus gives BUS.
        assertEquals(TransportType.UNKNOWN, TransportType.of(Arrays.<String>asList(), Arrays.asList("A")));
        assertEquals(TransportType.METRO_B, TransportType.of(Arrays.asList("Metro - linka b"), Arrays.asList("A", "B")));
        assertEquals(TransportType.METRO_C, TransportType.of(Arrays.asList("Metro"), Arrays.asList(" C ")));
        assertEquals(TransportType.METRO, TransportType.of(Arrays.asList("Metro"), Arrays.asList("A", "B")));
        assertEquals(TransportType.TRAM, TransportType.of(Arrays.asList("Tram", "Bus"), Arrays.asList("9")));
        assertEquals(TransportType.LANOVKA, TransportType.of(Arrays.asList("Lanovka"), Arrays.asList("LD")));
        assertEquals(TransportType.BUS, TransportType.of(Arrays.asList("Trolejbus"), Arrays.asList("58")));
        assertFalse(TransportType.BUS.showLine);
    }

    private static TransportEvent titled(String title) {
        // Created but never saved; only the title is set for parsing.
        TransportEvent event = ParseObject.create(TransportEvent.class);
        event.put("title", title);
        return event;
    }

    @Test
    public void routeGivesFromAndToStations() {
        TransportEvent event = titled("Muzeum resp. Hlavní nádraží, zast. Opatov (směr Háje) (oprava)");
        assertEquals("Muzeum", event.getFromStation());
        // resp. and , zast. both mark further stations: the from station ends at resp., and the to
        // station keeps the rest with the markers removed, leaving two spaces.
        assertEquals("Hlavní nádraží  Opatov", event.getToStation());
        TransportEvent twoSteps = titled("Palmovka a následně Invalidovna (bus)");
        assertEquals("Palmovka", twoSteps.getFromStation());
        assertEquals("Invalidovna", twoSteps.getToStation());
        TransportEvent single = titled("Vltavská (bus)");
        assertEquals("Vltavská", single.getFromStation());
        // A single station gives an empty to station; a title without a bracket is the whole
        // route.
        assertEquals("", single.getToStation());
        assertEquals("Bez závorky", titled("Bez závorky").getRoute());
    }
}
