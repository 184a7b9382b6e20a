/*
 * Creates three transport changes published one hour, two hours and five days ago, opens the
 * reader and polls its second fragment, the changes tab, until it has loaded. Only the two recent
 * changes are listed, newest first, with their lines shortened. Tapping the first row opens
 * DescriptionActivity, which loads the change and shows every field once its content is visible.
 */
package cz.obtazo.app.transportchange;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cz.obtazo.app.AppTestCase;
import cz.obtazo.app.R;
import cz.obtazo.app.ReaderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The changes tab against the server, and a change's description. */
@RunWith(RobolectricTestRunner.class)
public class ChangesTest extends AppTestCase {

    /**
     * All changes share one duration and derive their description from the title, so the
     * description screen can be checked against the title.
     */
    private static void change(double hoursAgo, String title, JSONArray lines) throws Exception {
        create("TransportChange", new JSONObject()
                .put("published_at", date(hoursAgo(hoursAgo)))
                .put("title", title)
                .put("duration", "od 1. 12. do 24. 12.")
                .put("description", "Popis: " + title)
                .put("lines", lines));
    }

    @Test
    public void listsRecentChangesAndOpensTheDescription() throws Exception {
        purge("TransportChange");
        JSONArray twelve = new JSONArray();
        // Twelve lines, 101 to 112, more than a row shows.
        for (int i = 1; i <= 12; i++) twelve.put(String.valueOf(100 + i));
        change(1, "Výluka Palmovka", twelve);
        change(2, "Přeložení zastávky", new JSONArray());
        // Five days old, this change is left out, hence a count of 2.
        change(24 * 5, "Stará změna", new JSONArray().put("9"));

        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        final TransportChangeListFragment fragment = (TransportChangeListFragment) activity.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> fragment.getListAdapter() != null);
        ListAdapter list = fragment.getListAdapter();
        assertEquals(2, list.getCount());
        ListView parent = new ListView(activity);
        View first = list.getView(0, null, parent);
        assertEquals("Výluka Palmovka", ((TextView) first.findViewById(R.id.title)).getText().toString());
        // The row joins only the first ten lines with two spaces and marks the rest with three
        // dots; the description below lists all twelve joined by commas.
        assertEquals("101  102  103  104  105  106  107  108  109  110...",
                ((TextView) first.findViewById(R.id.lines)).getText().toString());
        View second = list.getView(1, null, parent);
        // An empty lines array shows Neznámé.
        assertEquals("Neznámé", ((TextView) second.findViewById(R.id.lines)).getText().toString());

        fragment.getListView().performItemClick(first, 0, 0);
        Intent open = shadowOf(activity).getNextStartedActivity();
        final DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class, open).setup().get();
        // The description loads in the background; by the time its content is shown the progress
        // container must be invisible.
        waitFor(() -> description.contentContainer.getVisibility() == View.VISIBLE);
        assertEquals("Výluka Palmovka", description.title.getText().toString());
        assertEquals("od 1. 12. do 24. 12.", description.duration.getText().toString());
        assertEquals("101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112", description.lines.getText().toString());
        assertEquals("Popis: Výluka Palmovka", description.description.getText().toString());
        assertEquals(View.INVISIBLE, description.progressContainer.getVisibility());
    }
}
