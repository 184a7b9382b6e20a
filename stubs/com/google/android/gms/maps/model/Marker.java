// Stand-in for Google Maps: a marker on the map; the map shows it as a line of text (its title,
// position and hue, with "*" when its info window is open).
package com.google.android.gms.maps.model;

import java.util.Locale;

public final class Marker {

    private final LatLng position;
    private final String title;
    private final Runnable onChange;
    private float hue = BitmapDescriptorFactory.HUE_RED;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, Runnable onChange) {
        this.position = options.position;
        this.title = options.title;
        this.onChange = onChange;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        hue = icon.hue;
        onChange.run();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
        onChange.run();
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%s%s (%s) hue %.0f", infoWindowShown ? "*" : "", title, position, hue);
    }
}
