/*
 * Forwards clicks on the view bound as sundaySwitch to switchOnDay. Clicks that arrive while one
 * is still being handled are dropped by DebouncingOnClickListener.
 */
package cz.obtazo.app.schedule;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

class SundaySwitchClickListener extends DebouncingOnClickListener {
  final ScheduleFormActivity$AddScheduleFragment$$ViewBinder binder;
  final ScheduleFormActivity.AddScheduleFragment fragment;
  final ButterKnife.Finder finder;

  SundaySwitchClickListener(ScheduleFormActivity$AddScheduleFragment$$ViewBinder binder, ScheduleFormActivity.AddScheduleFragment fragment, ButterKnife.Finder finder) {
    this.binder = binder;
    this.fragment = fragment;
    this.finder = finder;
  }

  @Override public void doClick(View view) {
    // The view is passed on as a SwitchCompat. switchOnDay reads its id to choose Sunday and its
    // checked state to store the value.
    this.fragment.switchOnDay(finder.<SwitchCompat>castParam(view, "doClick", 0, "switchOnDay", 0));
  }
}
