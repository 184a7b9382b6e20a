/*
 * Passes an event when any of its emergency types contains "Metro"; the check is case-sensitive.
 */
package cz.obtazo.app.transportevent;

import unnamed.Filter;

public final class MetroFilter extends Filter<TransportEvent> {

	@Override
	public boolean test(TransportEvent event) {
		for (String type : event.getEmergencyTypeList()) {
			if (type.contains("Metro")) return true;
		}
		return false;
	}
}
