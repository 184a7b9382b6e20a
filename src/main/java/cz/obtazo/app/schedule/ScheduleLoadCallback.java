package cz.obtazo.app.schedule;

import com.parse.FindCallback;
import com.parse.ParseException;

import cz.obtazo.app.R;

import java.util.List;

class ScheduleLoadCallback implements FindCallback<Schedule> {
    final ScheduleListFragment listFragment;

    ScheduleLoadCallback(ScheduleListFragment listFragment) { this.listFragment = listFragment; }

    @Override
    public void done(List<Schedule> objects, ParseException e) {
        // On error the old rows stay; the empty text is set on success and on error alike, while
        // the fragment is still added.
        if (e == null) {
            listFragment.adapter.clear();
            listFragment.adapter.addAll(objects);
        }
        if (listFragment.isAdded()) {
            listFragment.setEmptyText(listFragment.getText(R.string.no_schedule));
        }
    }
}
