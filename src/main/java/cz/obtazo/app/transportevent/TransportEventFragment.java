/*
 * Shows a short list of recent transport events loaded through Parse, and opens a map screen for
 * the one tapped. The fragment is both the query factory and the load listener of its adapter.
 * onActivityCreated builds the adapter with autoload off, onStart triggers each load, create()
 * supplies the query, and onLoaded attaches the adapter and the empty text. The adapter becomes
 * the list adapter only after a load succeeds.
 */
package cz.obtazo.app.transportevent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter.OnQueryLoadListener;
import com.parse.ParseQueryAdapter.QueryFactory;

import cz.obtazo.app.AppPreferences;
import cz.obtazo.app.R;
import cz.obtazo.app.Utils;

import java.util.List;

public class TransportEventFragment extends ListFragment implements OnQueryLoadListener<TransportEvent>, QueryFactory<TransportEvent> {

    private TransportEventAdapter adapter;
    private AppPreferences helper;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Context context = getActivity();
        helper = AppPreferences.from(context);
        // Passing this makes create() the adapter's query source, so helper must be set before any
        // load starts, because create() reads it.
        adapter = new TransportEventAdapter(context, this);
        adapter.setAutoload(false);
        adapter.addOnQueryLoadListener(this);
        getListView().setSelector(R.drawable.selector);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the query is sent again each time the fragment starts.
        adapter.loadObjects();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        TransportEvent event = (TransportEvent) getListAdapter().getItem(position);
        Intent i = new Intent(getActivity(), MapActivity.class);
        i.putExtra("OID", event.getObjectId());
        i.putExtra("ADDR_FROM", event.getFromStation());
        i.putExtra("ADDR_TO", event.getToStation());
        startActivity(i);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onLoaded(List<TransportEvent> objects, Exception e) {
        // The load finishes asynchronously and the fragment may be detached by then, and getText
        // needs it attached.
        if (isAdded()) {
            if (e == null) {
                // set adapter only if loaded successfully...
                setListAdapter(adapter);
            }
            setEmptyText(getText(R.string.no_disruptions));
        }
    }

    @Override
    public ParseQuery<TransportEvent> create() {
        int lookback = helper.getEventsLookback();
        // Only events started after the lookback cutoff, newest first, capped at eight rows.
        return ParseQuery.getQuery(TransportEvent.class)
                .whereGreaterThan("started_at", Utils.getStartOfDayDaysAgo(lookback))
                .addDescendingOrder("started_at")
                .setLimit(8);
    }
}
