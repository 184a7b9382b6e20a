/*
 * After the fit-to-bounds animation finishes, tilts the camera to 30 degrees over 250 ms. It
 * starts from the current camera position, so the target, zoom and bearing are kept. If that
 * animation is cancelled, the tilt stays as it is.
 */
package cz.obtazo.app.stop;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

class TiltCameraCallback implements GoogleMap.CancelableCallback {

    final NearbyStopsCallback callback;

    TiltCameraCallback(NearbyStopsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        CameraPosition.Builder cameraPosition = CameraPosition.builder(callback.activity.map.getCameraPosition());
        cameraPosition.tilt(30);
        CameraUpdate tiltUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition.build());

        callback.activity.map.animateCamera(tiltUpdate, 250, null);
    }

    @Override
    public void onCancel() {
    }
}
