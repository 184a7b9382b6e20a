// Stand-in for the time picker library's dialog, which no registry serves under this name: a
// support DialogFragment that shows Android's own time picker and hands the time set to its
// listener.
package com.android.datetimepicker.time;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.TimePicker;

public class l extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private s listener;
    private int hour;
    private int minute;
    private boolean is24HourMode;
    private boolean flag;

    public static l a(s listener, int hour, int minute, boolean is24HourMode) {
        l dialog = new l();
        dialog.listener = listener;
        dialog.hour = hour;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    public void a(boolean flag) {
        this.flag = flag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TimePickerDialog(getActivity(), this, hour, minute, is24HourMode);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        listener.a(null, hourOfDay, minuteOfHour);
    }
}
