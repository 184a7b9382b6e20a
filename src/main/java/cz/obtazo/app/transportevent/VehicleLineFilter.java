/*
 * Passes an event when any of its affected lines matches any watch rule; setVehicleWatches must be
 * called before test.
 */
package cz.obtazo.app.transportevent;

import java.util.List;

import cz.obtazo.app.vehiclewatch.VehicleWatchRule;
import unnamed.Filter;

public final class VehicleLineFilter extends Filter<TransportEvent> {
	private List<VehicleWatchRule> vehicleWatches;

	public VehicleLineFilter() {

	}

	public void setVehicleWatches(List<VehicleWatchRule> vehicleWatches) {
		assert vehicleWatches != null;
		this.vehicleWatches = vehicleWatches;
	}

	@Override
	public boolean test(TransportEvent event) {
		final List<String> affectedLines = event.getAffectedLines();
		assert affectedLines != null && vehicleWatches != null;

		// Returns at the first matching pair; an empty line list or an empty rule list gives
		// false.
		for (String line : affectedLines) {
			for (VehicleWatchRule sc : vehicleWatches) {
				if (sc.matchesLine(line))
					return true;
			}
		}

		return false;
	}
}
