// Stand-in for Google Play services Maps CameraUpdateFactory: needs no initialisation.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    /**
     * These limits are fixed here, whereas the real map takes its zoom range from the map type and
     * the place shown, so the real clamp can differ.
     */
    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** Width of the whole world in dp at zoom 0. */
    private static final double WORLD_DP = 256;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                CameraPosition current = map.getCameraPosition();
                return new CameraPosition(latLng, current.zoom);
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                return new CameraPosition(latLng, clampZoom(zoom));
            }
        };
    }

    /**
     * Centres the bounds and takes the largest zoom at which they fit the map's view, less padding px on
     * each side. Like the real one, it needs a laid-out map.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                int width = map.getView().getWidth();
                int height = map.getView().getHeight();
                if (width == 0 || height == 0) {
                    throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0. "
                            + "Most likely, layout has not yet occured for the map view.");
                }
                float density = map.getView().getResources().getDisplayMetrics().density;
                double widthDp = (width - 2 * padding) / density;
                double heightDp = (height - 2 * padding) / density;

                double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
                if (lngSpan < 0) {
                    lngSpan += 360;
                }
                double north = mercatorY(bounds.northeast.latitude);
                double south = mercatorY(bounds.southwest.latitude);
                double zoomX = log2(widthDp / WORLD_DP / (lngSpan / 360));
                double zoomY = log2(heightDp / WORLD_DP / ((north - south) / (2 * Math.PI)));
                float zoom = clampZoom((float) Math.min(zoomX, zoomY));

                double centreLat = Math.toDegrees(Math.atan(Math.sinh((north + south) / 2)));
                LatLng target = new LatLng(centreLat, bounds.getCenter().longitude);
                return new CameraPosition(target, zoom);
            }
        };
    }

    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clampZoom(float zoom) {
        return Float.isNaN(zoom) ? MIN_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
