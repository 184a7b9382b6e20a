/*
 * Lists schedules. The adapter is created once the activity exists, and a background query reloads
 * the data on every resume. ScheduleLoadCallback replaces the adapter's rows with what the query
 * finds.
 */
package cz.obtazo.app.schedule;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cz.obtazo.app.R;

import unnamed.BaseListFragment;

public class ScheduleListFragment extends BaseListFragment {
    ScheduleAdapter adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.schedule);
        adapter = new ScheduleAdapter(getActivity());
        setListAdapter(adapter);
    }

    private void loadSchedules() {
        ScheduleAdapter.buildQuery().findInBackground(new ScheduleLoadCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityCreated runs before onResume, so the adapter already exists when the query's
        // callback fills it.
        loadSchedules();
    }
}
