/*
 * Lists the stored watch rules. The adapter is attached when the activity is created, and every
 * resume reloads the rules from the local datastore through LoadRulesCallback, which replaces the
 * adapter's contents.
 */
package cz.obtazo.app.vehiclewatch;

import android.os.Bundle;

import unnamed.BaseListFragment;

public class VehicleWatchListFragment extends BaseListFragment {

    VehicleWatchAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new VehicleWatchAdapter(getActivity());
        setListAdapter(adapter);
    }

    private void loadRules() {
        VehicleWatchAdapter.getQuery().findInBackground(
                new LoadRulesCallback(this)
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        loadRules();
    }
}
