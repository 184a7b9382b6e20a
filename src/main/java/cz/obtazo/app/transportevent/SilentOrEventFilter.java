/*
 * Passes an event type string whenever silent pushes are on; otherwise it passes only the exact
 * type of the given NotifyEventType. Both filters must be non-null.
 */
package cz.obtazo.app.transportevent;

import unnamed.Filter;

public final class SilentOrEventFilter extends Filter<String> {

	private NotifyEventType eventFilter;
	private SilentPushFilter silentFilter;

	public SilentOrEventFilter(NotifyEventType eventFilter, SilentPushFilter silentFilter) {
		super();
		this.eventFilter = eventFilter;
		this.silentFilter = silentFilter;
	}

	@Override
	public boolean test(String eventType) {
		// null is passed because SilentPushFilter reads only its preference.
		return silentFilter.test(null) || eventFilter.test(eventType);
	}
}
