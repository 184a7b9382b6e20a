// Stand-in for Google Maps: where the camera looks from.
package com.google.android.gms.maps.model;

import java.util.Locale;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        // Takes any target and tilt as given; the real constructor throws on a null target or a
        // tilt outside 0 to 90 degrees.
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static Builder builder(CameraPosition position) {
        return new Builder(position);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "camera %s zoom %.1f tilt %.0f", target, zoom, tilt);
    }

    public static final class Builder {
        private LatLng target;
        private float zoom;
        private float tilt;
        private float bearing;

        Builder(CameraPosition position) {
            target = position.target;
            zoom = position.zoom;
            tilt = position.tilt;
            bearing = position.bearing;
        }

        public Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom, tilt, bearing);
        }
    }
}
