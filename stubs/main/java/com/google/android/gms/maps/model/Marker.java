// Stand-in for Google Play services Maps Marker: holds its state; remove() takes it off the map it was added to.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> shownOn;
    private LatLng position;
    private BitmapDescriptor icon;
    private float rotation;
    private final boolean flat;
    private String title;
    private String snippet;

    /** Made by GoogleMap.addMarker, which passes the collection the map keeps its markers in. */
    public Marker(MarkerOptions options, Collection<Marker> shownOn) {
        this.shownOn = shownOn;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.rotation = options.getRotation();
        this.flat = options.isFlat();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public void remove() {
        shownOn.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    /** Stand-in extra: the icon last set. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public boolean isFlat() {
        return flat;
    }

    /** The stand-in draws nothing, so visibility and z-order are not kept. */
    public void setVisible(boolean visible) {
    }

    public void setZIndex(float zIndex) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
