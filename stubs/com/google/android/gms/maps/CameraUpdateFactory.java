// Stand-in for Google Maps: camera updates that centre on bounds or take a whole position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /** Centres on the middle of the bounds, flat and facing north; the padding is not drawn. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                // Keeps the current zoom; the real update picks the zoom that fits the bounds in
                // the view.
                return new CameraPosition(bounds.getCenter(), current.zoom, 0, 0);
            }
        };
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current) {
                return position;
            }
        };
    }
}
