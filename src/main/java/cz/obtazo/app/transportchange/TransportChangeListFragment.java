/*
 * Lists recent transport changes and opens the detail screen for a tapped one. The fragment is
 * both its adapter's query factory and its load listener. Autoload is off, so each onStart starts
 * a load; create builds the query from the lookback setting; and onLoaded attaches the adapter
 * only after a successful load. create reads settings, which is set in onActivityCreated, so
 * loading has to come after that.
 */
package cz.obtazo.app.transportchange;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.parse.ParseQuery;
import com.parse.ParseQueryAdapter;

import cz.obtazo.app.AppPreferences;
import cz.obtazo.app.R;
import cz.obtazo.app.Utils;

import java.util.List;

public class TransportChangeListFragment extends ListFragment
    implements ParseQueryAdapter.OnQueryLoadListener<TransportChange>, ParseQueryAdapter.QueryFactory<TransportChange> {

    private volatile boolean largeLayout;
    private TransportChangeAdapter adapter;
    private AppPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        largeLayout = getResources().getBoolean(R.bool.large_layout);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        settings = AppPreferences.from(activity);

        adapter = new TransportChangeAdapter(activity, this);
        adapter.setAutoload(false);
        adapter.addOnQueryLoadListener(this);
        getListView().setSelector(R.drawable.selector);
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.loadObjects();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        TransportChange change = (TransportChange) getListAdapter().getItem(position);
        Intent descriptionIntent = new Intent(getActivity(), DescriptionActivity.class);
        // NO_HISTORY keeps the detail screen out of the back stack once the user leaves it.
        descriptionIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        descriptionIntent.putExtra("objectId", change.getObjectId());
        startActivity(descriptionIntent);
    }

    @Override
    public ParseQuery<TransportChange> create() {
        // Keeps changes whose published_at is later than the date from getStartOfDayDaysAgo for
        // this lookback, newest first, with at most eight results.
        int daysAgo = settings.getChangesLookback();
        return ParseQuery.getQuery(TransportChange.class)
                .whereGreaterThan("published_at", Utils.getStartOfDayDaysAgo(daysAgo))
                .addDescendingOrder("published_at")
                .setLimit(8);
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoaded(List<TransportChange> objects, Exception e) {
        // The load finishes in the background, so the fragment may be detached by then, and
        // touching its list or resources would fail.
        if (isAdded()) {
            if (e == null) {
                setListAdapter(adapter);
            }
            // The empty text is set after every load, whether it succeeded or failed.
            setEmptyText(getText(R.string.no_changes));
        }
    }
}
