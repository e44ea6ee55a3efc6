// Stand-in for Google Play services Maps Polyline: holds its colour; remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Polyline {

    private final Collection<Polyline> shownOn;
    private final int color;

    /** Made by GoogleMap.addPolyline, which passes the collection the map keeps its polylines in. */
    public Polyline(PolylineOptions options, Collection<Polyline> shownOn) {
        this.shownOn = shownOn;
        this.color = options.getColor();
    }

    public void remove() {
        shownOn.remove(this);
    }

    public int getColor() {
        return color;
    }
}
