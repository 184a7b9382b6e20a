/*
 * Stores the end time picked in the dialog on the fragment's schedule and shows it on the end
 * button. It then asks the fragment to enable submit if the start time is also set.
 */
package cz.obtazo.app.schedule;

import com.android.datetimepicker.time.RadialPickerLayout;
import com.android.datetimepicker.time.TimePickerDialog;

class ToTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final ScheduleFormActivity.AddScheduleFragment fragment;

    ToTimeSetListener(ScheduleFormActivity.AddScheduleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hour, int minute) {
        fragment.schedule.setHourTo(hour);
        fragment.schedule.setMinuteTo(minute);
        // The display is rebuilt from the stored values with two-digit padding, so hour 17 and
        // minute 0 show as 17:00.
        fragment.timeTo.setText(String.format("%02d:%02d",
                fragment.schedule.getHourTo(),
                fragment.schedule.getMinuteTo())
        );
        fragment.enableSubmitIfReady();
    }
}
