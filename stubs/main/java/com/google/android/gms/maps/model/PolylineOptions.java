// Stand-in for Google Play services Maps PolylineOptions: fluent description of a line; the stand-in draws nothing, so it keeps only the colour.
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class PolylineOptions {

    private int color = Color.BLACK;

    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        return this;
    }

    public int getColor() {
        return color;
    }
}
