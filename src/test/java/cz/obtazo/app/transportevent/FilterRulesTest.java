/*
 * Builds unsaved TransportEvent objects with chosen start, stop, final stop and emergency types
 * and feeds them straight to AfterDateFilter, ScheduleTimeFilter and MetroFilter. Each assertion
 * pins one boundary: which stop time counts, how a window crossing midnight is matched on its
 * weekday, and how the metro type is found in comma-joined type text.
 */
package cz.obtazo.app.transportevent;

import com.parse.ParseObject;

import cz.obtazo.app.AppTestCase;
import cz.obtazo.app.schedule.Schedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules of the notification filters that the push test does not reach. */
@RunWith(RobolectricTestRunner.class)
public class FilterRulesTest extends AppTestCase {

    /**
     * day counts days after that Monday, so 0 is Monday and 1 is Tuesday.
     */
    private static Date at(int day, int hour, int minute) {
        // 2026-12-14 is a Monday.
        return new GregorianCalendar(2026, Calendar.DECEMBER, 14 + day, hour, minute).getTime();
    }

    private static TransportEvent event(Date started, Date stopped, Date finallyStopped, String types) {
        TransportEvent event = ParseObject.create(TransportEvent.class);
        event.put("started_at", started);
        // Null times stay unset, so the filters see a missing field.
        if (stopped != null) event.put("stopped_at", stopped);
        if (finallyStopped != null) event.put("finally_stopped_at", finallyStopped);
        event.put("emergency_types", types);
        return event;
    }

    @Test
    public void afterDateUsesTheFinalStopStrictlyAfterTheDate() {
        AfterDateFilter filter = new AfterDateFilter();
        filter.setDate(at(0, 12, 0));
        assertTrue(filter.test(event(at(0, 8, 0), null, null, "")));
        // The final stop decides: 13:00 passes despite a 9:00 stop, and below, 11:00 fails despite
        // a 13:00 stop.
        assertTrue(filter.test(event(at(0, 8, 0), at(0, 9, 0), at(0, 13, 0), "")));
        assertFalse(filter.test(event(at(0, 8, 0), at(0, 13, 0), at(0, 11, 0), "")));
        // A stop at exactly 12:00 fails, so the test is strictly after.
        assertFalse(filter.test(event(at(0, 8, 0), at(0, 12, 0), null, "")));
    }

    @Test
    public void scheduleWindowsMatchDayAndTimeAlsoOverMidnight() {
        Schedule night = ParseObject.create(Schedule.class);
        night.setHourFrom(22);
        night.setMinuteFrom(0);
        night.setHourTo(6);
        night.setMinuteTo(0);
        night.setMondayOn(true);
        ScheduleTimeFilter filter = new ScheduleTimeFilter();
        filter.setSchedules(Arrays.asList(night));
        assertTrue(filter.test(event(at(0, 23, 30), at(0, 23, 45), null, "")));
        // The 22:00 to 06:00 window is on only for Monday, yet 5:00 to 5:30 on Monday matches, so
        // the part after midnight counts on that day too.
        assertTrue(filter.test(event(at(0, 5, 0), at(0, 5, 30), null, "")));
        assertFalse(filter.test(event(at(0, 12, 0), at(0, 13, 0), null, "")));
        assertFalse(filter.test(event(at(0, 12, 0), null, null, "")));
        // The same event on Tuesday fails, as only Monday is on.
        assertFalse(filter.test(event(at(1, 23, 30), at(1, 23, 45), null, "")));

        Schedule day = ParseObject.create(Schedule.class);
        day.setHourFrom(7);
        day.setMinuteFrom(0);
        day.setHourTo(9);
        day.setMinuteTo(0);
        day.setTuesdayOn(true);
        filter.setSchedules(Arrays.asList(day));
        // An event starting at 6:00 but finally stopping at 8:00, inside 7:00 to 9:00, matches;
        // one from 9:01 to 10:00 lies wholly after it.
        assertTrue(filter.test(event(at(1, 6, 0), null, at(1, 8, 0), "")));
        assertFalse(filter.test(event(at(1, 9, 1), at(1, 10, 0), null, "")));
    }

    @Test
    public void metroMatchesAnyListedTypeCaseSensitively() {
        MetroFilter metro = new MetroFilter();
        assertTrue(metro.test(event(at(0, 8, 0), null, null, "Tram - nehoda, Metro - linka A")));
        assertFalse(metro.test(event(at(0, 8, 0), null, null, "metro - linka A")));
    }
}
