/*
 * Passes every event while the watch list is null or empty and none once it holds a rule; the
 * event itself is never read.
 */
package cz.obtazo.app.transportevent;

import java.util.List;

import cz.obtazo.app.vehiclewatch.VehicleWatchRule;
import unnamed.Filter;

public class VehicleWatchFilter extends Filter<TransportEvent> {
	private List<VehicleWatchRule> vehicleWatches;

	public VehicleWatchFilter() {
	}

	public void setVehicleWatches(List<VehicleWatchRule> vehicleWatches) {
		this.vehicleWatches = vehicleWatches;
	}

	@Override
	public boolean test(TransportEvent event) {
		return vehicleWatches == null || vehicleWatches.size() == 0;
	}
}
