// Stand-in for Google Maps, which needs the Play services app of a device: the map keeps its
// markers and camera, and shows them as text in the fragment's view.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final TextView view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera = new CameraPosition(new LatLng(50.0755, 14.4378), 12, 0, 0);
    private final Runnable redraw = new Runnable() {
        @Override
        public void run() {
            StringBuilder text = new StringBuilder();
            for (Marker marker : markers) {
                text.append(marker).append('\n');
            }
            view.setText(text.append(camera));
        }
    };

    GoogleMap(TextView view) {
        this.view = view;
        redraw.run();
    }

    /**
     * Ignored; the real map draws traffic data.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    public void setBuildingsEnabled(boolean enabled) {
    }

    /**
     * Ignored; the real map shows the device's position and throws SecurityException without
     * location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void clear() {
        markers.clear();
        redraw.run();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, redraw);
        markers.add(marker);
        redraw.run();
        return marker;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    /** Moves at once, then calls back as an animation that finished would. */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update.apply(camera);
        redraw.run();
        if (callback != null) {
            callback.onFinish();
        }
    }
}
