/*
 * Passes an event whose start or stop time falls inside the time window of a schedule that is
 * active on the event's start weekday. Times are compared as HHMM integers in the default time
 * zone. setSchedules must be called before test, because test iterates that list.
 */
package cz.obtazo.app.transportevent;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import cz.obtazo.app.schedule.Schedule;
import unnamed.Filter;

public final class ScheduleTimeFilter extends Filter<TransportEvent> {
	private List<Schedule> schedules;

	public ScheduleTimeFilter() {
		super();
	}

	public void setSchedules(List<Schedule> schedules) {
		assert schedules != null;
		this.schedules = schedules;
	}

	@Override
	public boolean test(TransportEvent event) {
		// Filter by time of event
		Date startedAt = event.getStartedAt();
		Date stoppedAt = event.getStoppedAt();
		Date finallyStoppedAt = event.getFinallyStoppedAt();

		Calendar start = GregorianCalendar.getInstance();
		// The event needs a start date, since every comparison below is based on it.
		start.setTime(startedAt);
		Calendar end = null;
		if (finallyStoppedAt != null) {
			end = GregorianCalendar.getInstance();
			end.setTime(finallyStoppedAt);
		} else if (stoppedAt != null) {
			end = GregorianCalendar.getInstance();
			end.setTime(stoppedAt);
		}

		// Only the start day is checked, so an event running past midnight is matched against the
		// schedules of the day it started.
		int day = start.get(Calendar.DAY_OF_WEEK);

		// Example: 14:05 becomes 1405.
		int startTime = start.get(Calendar.HOUR_OF_DAY) * 100 + start.get(Calendar.MINUTE);
		// An event with no stop time yet is judged by its start alone.
		int endTime;
		if(end != null)
			endTime = end.get(Calendar.HOUR_OF_DAY) * 100 + end.get(Calendar.MINUTE);
		else
			endTime = startTime;

		for (Schedule sc : this.schedules) {
			boolean scheduleMatch = (sc.isMondayOn() && day == Calendar.MONDAY)
					|| (sc.isTuesdayOn() && day == Calendar.TUESDAY)
					|| (sc.isWednesdayOn() && day == Calendar.WEDNESDAY)
					|| (sc.isThursdayOn() && day == Calendar.THURSDAY)
					|| (sc.isFridayOn() && day == Calendar.FRIDAY)
					|| (sc.isSaturdayOn() && day == Calendar.SATURDAY)
					|| (sc.isSundayOn() && day == Calendar.SUNDAY);
			if (!scheduleMatch) {
				continue;
			}
			int scFrom = sc.getHourFrom() * 100 + sc.getMinuteFrom();
			int scTo = sc.getHourTo() * 100 + sc.getMinuteTo();

			// A window that crosses midnight, such as 2200 to 0600, matches a time at or after
			// 2200 or at or before 0600. So 2330 matches and 1200 does not.
			if(scFrom > scTo) {
				if(startTime >= scFrom || startTime <= scTo ||
						endTime >= scFrom || endTime <= scTo) {
					return true;
				}
			} else {
				// Both ends are inclusive, so with a window of 0800 to 0900, a start at 0900
				// matches. Only the event's two endpoints are tested, so an event from 0700 to
				// 1000 does not match 0800 to 0900.
				if((scFrom <= startTime && startTime <= scTo) ||
						(scFrom <= endTime && endTime <= scTo)) {
					return true;
				}
			}
		}
		return false;
	}
}
