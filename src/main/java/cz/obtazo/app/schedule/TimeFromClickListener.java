/*
 * Opens the start-time picker when the view bound as timeFrom is clicked, by calling the
 * fragment's getTimeFrom through the debouncing base class. The picked time comes back later
 * through FromTimeSetListener.
 */
package cz.obtazo.app.schedule;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class TimeFromClickListener extends DebouncingOnClickListener {
  final ScheduleFormActivity$AddScheduleFragment$$ViewBinder binder;
  final ScheduleFormActivity.AddScheduleFragment fragment;
  final ButterKnife.Finder finder;

  TimeFromClickListener(ScheduleFormActivity$AddScheduleFragment$$ViewBinder binder, ScheduleFormActivity.AddScheduleFragment fragment, ButterKnife.Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override public void doClick(View view) {
    // The view is cast to Button because getTimeFrom takes one. The strings only label a failed
    // cast.
    this.fragment.getTimeFrom(finder.<Button>castParam(view, "doClick", 0, "getTimeFrom", 0));
  }
}
