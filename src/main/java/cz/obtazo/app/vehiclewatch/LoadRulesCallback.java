package cz.obtazo.app.vehiclewatch;

import com.parse.FindCallback;
import com.parse.ParseException;

import cz.obtazo.app.R;

import java.util.List;

class LoadRulesCallback implements FindCallback<VehicleWatchRule> {

    final VehicleWatchListFragment fragment;

    LoadRulesCallback(VehicleWatchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void done(List<VehicleWatchRule> list, ParseException e) {
        // On failure the previous rows stay. The empty text is set either way, while the fragment
        // is still added, and shows only while the adapter is empty.
        if (e == null) {
            fragment.adapter.clear();
            fragment.adapter.addAll(list);
        }
        if (fragment.isAdded()) {
            fragment.setEmptyText(fragment.getText(R.string.no_transit_line));
        }
    }
}
