// Stand-in for the time picker library's listener, which no registry serves under this name:
// told the hour and minute that the user picked.
package com.android.datetimepicker.time;

public interface s {
    void a(RadialPickerLayout view, int hour, int minute);
}
