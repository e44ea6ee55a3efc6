// Stand-in for Google Play services Maps GroundOverlay: holds its image and bounds; remove() takes it off its map.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class GroundOverlay {

    private final Collection<GroundOverlay> shownOn;
    private final BitmapDescriptor image;
    private final LatLngBounds bounds;
    private final boolean clickable;
    private final float zIndex;
    private Object tag;

    /** Made by GoogleMap.addGroundOverlay, which passes the collection the map keeps its overlays in. */
    public GroundOverlay(GroundOverlayOptions options, Collection<GroundOverlay> shownOn) {
        this.shownOn = shownOn;
        this.image = options.getImage();
        this.bounds = options.getBounds();
        this.clickable = options.isClickable();
        this.zIndex = options.getZIndex();
    }

    public void remove() {
        shownOn.remove(this);
    }

    /** Stand-in extra: the image it was made with. */
    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public boolean isClickable() {
        return clickable;
    }

    public float getZIndex() {
        return zIndex;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
