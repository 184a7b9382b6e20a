/*
 * Passes an event that is still ongoing or that stopped after the set date; setDate must be called
 * before test, because test compares against that field.
 */
package cz.obtazo.app.transportevent;

import java.util.Date;

import unnamed.Filter;

public final class AfterDateFilter extends Filter<TransportEvent> {

	private Date date;

	public AfterDateFilter() {
		super();
	}

	public void setDate(Date date) {
		assert date != null;
		this.date = date;
	}

	@Override
	public boolean test(TransportEvent event) {
		// Stopped = not ongoing
		Date stoppedAt = event.getStoppedAt();
		Date finallyStoppedAt = event.getFinallyStoppedAt();
		Date minStopped = finallyStoppedAt == null ? stoppedAt : finallyStoppedAt;

		// The final stop time takes precedence over the plain stop time, and an event with neither
		// counts as ongoing. Example: with date 12:00, stoppedAt 11:00 and finallyStoppedAt 13:00,
		// the event passes.
		return minStopped == null || minStopped.after(date);
	}
}
