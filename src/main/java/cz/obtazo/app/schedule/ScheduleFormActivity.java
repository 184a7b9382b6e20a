/*
 * Hosts the form that creates one schedule. The inner fragment owns a new Schedule, made once and
 * kept across configuration changes, and fills it from two time pickers and seven day switches.
 * Once both times are picked, enableSubmitIfReady turns on the submit button. A submit then pins
 * the schedule locally, and the callback finishes the activity. Views and click handlers are wired
 * with ButterKnife in onCreateView and released in onDestroyView.
 */
package cz.obtazo.app.schedule;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.time.TimePickerDialog;
import com.parse.ParseObject;

import cz.obtazo.app.R;

import java.util.Calendar;

public class ScheduleFormActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_form);
    }

    /**
     * Static, so the framework can re-create the fragment without an enclosing activity instance.
     */
    public static class AddScheduleFragment extends Fragment {

        /**
         * These fields are filled by the view binder in onCreateView and set to null in
         * onDestroyView. They are valid only while the fragment's view exists.
         */
        @Bind(R.id.pick_time_from)
        Button timeFrom;

        @Bind(R.id.pick_time_to)
        Button timeTo;

        @Bind(R.id.switch_mon)
        SwitchCompat mondaySwitch;

        @Bind(R.id.switch_tue)
        SwitchCompat tuesdaySwitch;

        @Bind(R.id.switch_wed)
        SwitchCompat wednesdaySwitch;

        @Bind(R.id.switch_thu)
        SwitchCompat thursdaySwitch;

        @Bind(R.id.switch_fri)
        SwitchCompat fridaySwitch;

        @Bind(R.id.switch_sat)
        SwitchCompat saturdaySwitch;

        @Bind(R.id.switch_sun)
        SwitchCompat sundaySwitch;

        @Bind(R.id.submit_schedule_button)
        Button submit;

        /**
         * One listener per picker, both tied to this fragment. Which one is passed to the dialog
         * decides whether the picked time becomes the start or the end.
         */
        TimePickerDialog.OnTimeSetListener fromTimeListener = new FromTimeSetListener(this);

        TimePickerDialog.OnTimeSetListener toTimeListener  = new ToTimeSetListener(this);

        /**
         * Created in onCreate and written by every picker and switch. It outlives view re-creation
         * because the instance is retained.
         */
        Schedule schedule;

        /**
         * Only ever enables the button. It runs after each time pick, so submit turns on after the
         * second of the two pickers, in either order.
         */
        void enableSubmitIfReady() {
            if (schedule.isTimeSet()) {
                submit.setEnabled(true);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A retained fragment does not get onCreate again on a configuration change. The
            // schedule below is therefore not replaced when the views are rebuilt.
            setRetainInstance(true);
            // ParseObject.create builds a new instance of the Schedule subclass. The object is not
            // yet stored anywhere.
            schedule = ParseObject.create(Schedule.class);
        }

        @OnClick(R.id.submit_schedule_button)
        public void submit(final Button button) {
            // The button is disabled first, so a second tap cannot pin twice while the save is
            // pending. The callback then finishes the activity.
            button.setEnabled(false);
            // pinInBackground writes to Parse's local datastore. SaveSubmitCallback runs when that
            // completes.
            schedule.pinInBackground(new SaveSubmitCallback(this));
        }

        @OnClick(R.id.pick_time_from)
        public void getTimeFrom(final Button button) {
            // The dialog opens at the current local time, in 24-hour mode.
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            boolean is24HourMode = true;

            TimePickerDialog timePickerDialog =
                    TimePickerDialog.newInstance(
                            fromTimeListener,
                            hour,
                            minute,
                            is24HourMode
                    );

            timePickerDialog.setThemeDark(false);

            // The tag names this dialog in the activity's fragment manager. The picked time comes
            // back through fromTimeListener, not as a return value.
            timePickerDialog.show(getActivity().getSupportFragmentManager(), "timeFromPicker");
        }

        @OnClick(R.id.pick_time_to)
        public void getTimeTo(final Button button) {
            Calendar now = Calendar.getInstance();
            int hour = now.get(Calendar.HOUR_OF_DAY);
            int minute = now.get(Calendar.MINUTE);
            boolean is24HourMode = true;

            TimePickerDialog timePickerDialog =
                    TimePickerDialog.newInstance(
                            toTimeListener,
                            hour,
                            minute,
                            is24HourMode
                    );

            timePickerDialog.setThemeDark(false);

            // Same as the start picker, except the result goes through toTimeListener and updates
            // the to fields and the timeTo button.
            timePickerDialog.show(getActivity().getSupportFragmentManager(), "timeToPicker");
        }

        /**
         * One handler for all seven switches. A switch toggles before its click listener runs, so
         * isChecked already gives the new state.
         */
        @OnClick({
                R.id.switch_mon, R.id.switch_tue, R.id.switch_wed, R.id.switch_thu, R.id.switch_fri,
                R.id.switch_sat, R.id.switch_sun
        })
        public void switchOnDay(SwitchCompat weekDay) {

            // The view id selects the day, and the switch's new state turns it on or off; any id other
            // than the seven switches throws, since only those switches are bound to this method.
            switch (weekDay.getId()) {
                // For example, turning the Monday switch on stores true under on_mon, and turning
                // it off stores false.
                case R.id.switch_mon:
                    schedule.setMondayOn(weekDay.isChecked());
                    break;
                case R.id.switch_tue:
                    schedule.setTuesdayOn(weekDay.isChecked());
                    break;
                case R.id.switch_wed:
                    schedule.setWednesdayOn(weekDay.isChecked());
                    break;
                case R.id.switch_thu:
                    schedule.setThursdayOn(weekDay.isChecked());
                    break;
                case R.id.switch_fri:
                    schedule.setFridayOn(weekDay.isChecked());
                    break;
                case R.id.switch_sat:
                    schedule.setSaturdayOn(weekDay.isChecked());
                    break;
                case R.id.switch_sun:
                    schedule.setSundayOn(weekDay.isChecked());
                    break;
                default:
                    throw new IllegalStateException();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View v = inflater.inflate(R.layout.list_schedule_form, container, false);
            // Binding must follow inflation, since it looks up the views inside v and sets their
            // fields and click listeners.
            ButterKnife.bind(this, v);
            return v;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Unbinding nulls the view fields only. The retained schedule and both time listeners
            // stay for the next onCreateView.
            ButterKnife.unbind(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // The title is set here because the activity is fully created by this callback.
            super.onActivityCreated(savedInstanceState);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.insert_line_form);
        }
    }
}
