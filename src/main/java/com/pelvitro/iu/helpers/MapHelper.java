package com.pelvitro.iu.helpers;

import com.pelvitro.iu.R;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.network.AppConstants;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Map drawing and camera moves that keep no state; the caller owns what is added.
 */
public class MapHelper {

    private static final float ROUTE_LINE_WIDTH = 8f;

    /**
     * Centres the map on the system at the start zoom level; a system without a position (or no
     * system) leaves the camera where it is.
     */
    public static void moveToSystem(@Nonnull GoogleMap googleMap, @Nullable BusSystem busSystem) {
        if (busSystem == null || busSystem.lat == null || busSystem.lon == null) {
            return;
        }
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(busSystem.lat, busSystem.lon),
                AppConstants.START_ZOOM_LEVEL));
    }

    /**
     * Draws the route's path in the route's colour.
     */
    @Nonnull
    public static Polyline addRouteToMap(@Nonnull GoogleMap googleMap, @Nonnull Route route) {
        return googleMap.addPolyline(new PolylineOptions()
                .addAll(pathToLatLngs(route.path))
                .color(route.makeColor())
                .width(ROUTE_LINE_WIDTH));
    }

    /**
     * Fits the whole path into the map, padding px from each edge; an empty path falls back to
     * the system's position. The map has to be laid out.
     */
    public static void zoomMapToPathWithSystem(@Nonnull GoogleMap googleMap, @Nonnull List<Double> path,
                                               @Nullable BusSystem busSystem, int padding) {
        final List<LatLng> points = pathToLatLngs(path);
        if (points.isEmpty()) {
            moveToSystem(googleMap, busSystem);
            return;
        }
        final LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    /**
     * One stop marker per stop, centred on its position.
     */
    @Nonnull
    public static List<Marker> addBusStopsToMap(@Nonnull GoogleMap googleMap, @Nonnull List<Stop> stops) {
        final List<Marker> markers = new ArrayList<>();
        for (Stop stop : stops) {
            markers.add(googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(stop.lat, stop.lon))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
                    .anchor(0.5f, 0.5f)
                    .draggable(false)));
        }
        return markers;
    }

    /**
     * The path holds latitude and longitude by turns: [lat0, lng0, lat1, lng1, ...]; an odd last
     * value is dropped.
     */
    @Nonnull
    private static List<LatLng> pathToLatLngs(@Nonnull List<Double> path) {
        final List<LatLng> points = new ArrayList<>();
        for (int i = 0; i + 1 < path.size(); i += 2) {
            points.add(new LatLng(path.get(i), path.get(i + 1)));
        }
        return points;
    }
}
