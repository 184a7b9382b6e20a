/*
 * Walks the schedule feature end to end: from ReaderActivity's menu to ScheduleActivity to
 * ScheduleFormActivity. The test picks times in the time picker dialogs, toggles day switches,
 * checks the saved row in the list, deletes it by long press and checks the empty state. pick
 * drives one picker dialog; list opens a fresh ScheduleActivity and waits until its fragment has
 * finished loading.
 */
package cz.obtazo.app.schedule;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.ParseObject;

import cz.obtazo.app.AppTestCase;
import cz.obtazo.app.R;
import cz.obtazo.app.ReaderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Schedules, pinned in the local datastore. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest extends AppTestCase {

    private static void pick(ScheduleFormActivity form, int buttonId, String tag, int hour, int minute) {
        form.findViewById(buttonId).performClick();
        // The click shows the picker fragment through a transaction that has not run yet, so the
        // looper must idle before the tag lookup finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag(tag);
        TimePickerDialog dialog = (TimePickerDialog) picker.getDialog();
        dialog.updateTime(hour, minute);
        // The positive button hands the time to the form, and the idle lets the form update the
        // button text before the caller reads it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ScheduleListFragment list() throws Exception {
        ScheduleActivity activity = Robolectric.buildActivity(ScheduleActivity.class).setup().get();
        final ScheduleListFragment fragment = (ScheduleListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Loading is asynchronous: the list view must exist and show either rows or an empty view
        // before the fragment is used.
        waitFor(() -> fragment.getView().findViewById(android.R.id.list) != null && emptyOrRows(fragment));
        return fragment;
    }

    private static boolean emptyOrRows(ScheduleListFragment fragment) {
        return fragment.adapter.getCount() > 0 || fragment.getListView().getEmptyView() != null;
    }

    @Test
    public void addsAScheduleThroughTheFormListsAndRemovesIt() throws Exception {
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class).setup().get();
        shadowOf(reader).clickMenuItem(R.id.action_schedule);
        ScheduleActivity schedules = Robolectric.buildActivity(ScheduleActivity.class,
                shadowOf(reader).getNextStartedActivity()).setup().get();
        shadowOf(schedules).clickMenuItem(R.id.schedule_menu_add);
        Intent open = shadowOf(schedules).getNextStartedActivity();
        final ScheduleFormActivity form = Robolectric.buildActivity(ScheduleFormActivity.class, open).setup().get();

        Button submit = (Button) form.findViewById(R.id.submit_schedule_button);
        pick(form, R.id.pick_time_from, "timeFromPicker", 7, 5);
        assertEquals("07:05", ((Button) form.findViewById(R.id.pick_time_from)).getText().toString());
        // Submit stays disabled until both the from time and the to time are picked.
        assertFalse(submit.isEnabled());
        pick(form, R.id.pick_time_to, "timeToPicker", 9, 30);
        assertEquals("09:30", ((Button) form.findViewById(R.id.pick_time_to)).getText().toString());
        assertTrue(submit.isEnabled());
        form.findViewById(R.id.switch_mon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.switch_fri).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Wednesday switched on and off again stays off.
        for (int click = 0; click < 2; click++) {
            form.findViewById(R.id.switch_wed).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        submit.performClick();
        waitFor(form::isFinishing);

        ScheduleListFragment fragment = list();
        assertEquals(1, fragment.adapter.getCount());
        View row = fragment.adapter.getView(0, null, fragment.getListView());
        assertEquals("07:05 - 09:30", ((TextView) row.findViewById(R.id.time_range)).getText().toString());
        // Each chosen day's short name is followed by a space, so Monday and Friday give "Po Pá "
        // with a trailing space, and the twice-toggled Wednesday is absent.
        assertEquals("Po Pá ", ((TextView) row.findViewById(R.id.days_picked)).getText().toString());

        // The long press removes the row from the adapter at once, while the pinned object is
        // deleted in the background, hence the wait on the local query.
        fragment.onItemLongClick(fragment.getListView(), row, 0, 0);
        assertEquals(0, fragment.adapter.getCount());
        waitFor(() -> ScheduleAdapter.buildQuery().find().isEmpty());
        ScheduleListFragment empty = list();
        assertEquals(0, empty.adapter.getCount());
        // A fresh list after the delete has no rows and shows its empty view with this text.
        assertEquals("Žádné časy upozornění", ((TextView) empty.getListView().getEmptyView()).getText().toString());

        // A load that ends after the user left the list does not touch its gone view.
        ActivityController<ScheduleActivity> left = Robolectric.buildActivity(ScheduleActivity.class).setup();
        ScheduleListFragment gone = (ScheduleListFragment) left.get().getSupportFragmentManager().getFragments().get(0);
        // pause, stop and destroy take the activity down before the callback runs, so done must
        // cope with a fragment whose view is gone. The test passes if no exception is thrown.
        left.pause().stop().destroy();
        new ScheduleLoadCallback(gone).done(Collections.<Schedule>emptyList(), null);
    }

    @Test
    public void timeIsSetOnlyWithAllFourKeys() throws ParseException {
        Schedule schedule = ParseObject.create(Schedule.class);
        schedule.setHourFrom(0);
        schedule.setMinuteFrom(0);
        schedule.setHourTo(0);
        // isTimeSet needs all four keys present. Three keys set to 0 still report false, and 0
        // counts as set, so the check is on presence rather than value.
        assertFalse(schedule.isTimeSet());
        schedule.setMinuteTo(0);
        assertTrue(schedule.isTimeSet());
    }
}
