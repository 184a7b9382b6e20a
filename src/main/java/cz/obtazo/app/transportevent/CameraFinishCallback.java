/*
 * Once the camera has fitted the route markers, tilts the view to 30 degrees in a 250 ms
 * animation; a cancelled fit leaves the camera as it is.
 */
package cz.obtazo.app.transportevent;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class CameraFinishCallback implements GoogleMap.CancelableCallback {
	final LocationResultReceiver receiver;

	CameraFinishCallback(LocationResultReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void onFinish() {
		// The builder starts from the current position, so target, zoom and bearing are kept and
		// only the tilt changes.
		final CameraUpdate update = CameraUpdateFactory.newCameraPosition(
				CameraPosition.builder(receiver.activity.map.getCameraPosition()).tilt(30).build());
		receiver.activity.map.animateCamera(update, 250, null);
	}

	@Override
	public void onCancel() {

	}
}
