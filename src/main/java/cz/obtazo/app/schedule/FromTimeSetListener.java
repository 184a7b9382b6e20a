/*
 * Takes the start time picked in the dialog and stores its hour and minute on the fragment's
 * schedule. It then shows the time on the start button and asks the fragment to enable submit if
 * both ends are now set.
 */
package cz.obtazo.app.schedule;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;

class FromTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ScheduleFormActivity.AddScheduleFragment fragment;

    FromTimeSetListener(ScheduleFormActivity.AddScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hour, int minute) {
        fragment.schedule.setHourFrom(hour);
        fragment.schedule.setMinuteFrom(minute);
        // The text is read back from the schedule, so hour 9 and minute 5 display as 09:05.
        fragment.timeFrom.setText(String.format("%02d:%02d",
                fragment.schedule.getHourFrom(),
                fragment.schedule.getMinuteFrom())
        );
        fragment.enableSubmitIfReady();
    }
}
