/*
 * Provides two fixed instances, CREATE and UPDATE, each matching exactly one event type string.
 * The private constructor keeps these the only instances.
 */
package cz.obtazo.app.transportevent;

import unnamed.Filter;

public final class NotifyEventType extends Filter<String> {

	public static final NotifyEventType CREATE = new NotifyEventType("cz.obtazo.app.EVENT_NOTIFY_CREATE");
	public static final NotifyEventType UPDATE = new NotifyEventType("cz.obtazo.app.EVENT_NOTIFY_UPDATE");

	private String name;

	private NotifyEventType(String name) {
		super();
		assert name != null;
		this.name = name;
	}

	@Override
	public boolean test(String eventType) {
		// A null argument gives false, because name is never null.
		return name.equals(eventType);
	}
}
