// Stand-in for Google Play services Maps GroundOverlay: the stand-in map draws nothing, so there is nothing to take off it.
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    public void remove() {
    }
}
