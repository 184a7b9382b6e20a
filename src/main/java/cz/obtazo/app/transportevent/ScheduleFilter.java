/*
 * Passes every event while the schedule list is null or empty and none once it holds a schedule;
 * the event itself is never read.
 */
package cz.obtazo.app.transportevent;

import java.util.List;

import cz.obtazo.app.schedule.Schedule;
import unnamed.Filter;

public final class ScheduleFilter extends Filter<TransportEvent> {
	private List<Schedule> schedules;

	public ScheduleFilter() {
	}

	public void setSchedules(List<Schedule> schedules) {
		this.schedules = schedules;
	}

	@Override
	public boolean test(TransportEvent event) {
		return schedules == null || schedules.size() == 0;
	}
}
