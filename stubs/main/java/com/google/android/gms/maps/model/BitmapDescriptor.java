// Stand-in for Google Play services Maps BitmapDescriptor: keeps the resource id or bitmap it was made from.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** Stand-in extra: the drawable resource id, 0 when made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** Stand-in extra: the bitmap, null when made from a resource. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
