/*
 * Checks that both lookback lists show their current entry as summary. It then switches the events
 * lookback to 7 and starts ReaderActivity against a server holding one five-day-old bus event,
 * expecting the disruptions list to show it.
 */
package cz.obtazo.app;

import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;

import cz.obtazo.app.transportevent.TransportEventFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The settings screen, and the lookback that it sets for the disruptions tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestCase {

    @Test
    public void listsShowTheirEntryAndTheLookbackChangesTheTab() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Nastavení", settings.getSupportActionBar().getTitle());
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference events = (ListPreference) fragment.findPreference("pref_key_events_lookback");
        ListPreference changes = (ListPreference) fragment.findPreference("pref_key_changes_lookback");
        assertEquals("Od včerejška", events.getSummary());
        assertEquals("Od včerejška", changes.getSummary());
        events.setValue("7");
        assertEquals("Poslední týden", events.getSummary());

        purge("TransportEvent");
        // 24 * 5 hours puts the event five days back, inside a seven-day lookback, so a single row
        // shows that the new value reached the tab.
        event(24 * 5, "Bus", "100", null, null, "Zličín - Letiště (bus)");
        assertEquals("7", PreferenceManager.getDefaultSharedPreferences(settings).getString("pref_key_events_lookback", null));
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        final TransportEventFragment tab = (TransportEventFragment) reader.getSupportFragmentManager().getFragments().get(0);
        // The tab's adapter appears only after the asynchronous load, so the count is read after
        // the wait.
        waitFor(() -> tab.getListAdapter() != null);
        ListAdapter list = tab.getListAdapter();
        assertEquals(1, list.getCount());
    }
}
