// Stand-in for Google Play services Maps Polygon: holds its outline.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final List<LatLng> points;

    /** Made by GoogleMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        this.points = new ArrayList<>(options.getPoints());
    }

    /** The stand-in map draws nothing and lists no polygons, so there is nothing to take off it. */
    public void remove() {
    }

    /** A copy, as the real class returns. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }
}
