/*
 * Draws geofence boundaries on a GoogleMap as tinted polygons, each with a clickable image overlay
 * placed inside it. Responses are stored by id, and each public addBoundariesToMap call removes
 * everything drawn so far and redraws every stored response, so earlier ids stay visible beside
 * the new one. Each overlay is a small square at the centre of its polygon's bounds or, when that
 * square pokes outside the polygon, the first square found by stepping outward.
 */
package com.pelvitro.iu.helpers;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.pelvitro.iu.R;
import com.pelvitro.iu.model.BoundariesOptions;
import com.pelvitro.iu.model.BoundariesResponse;
import com.pelvitro.iu.model.Geofence;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.common.collect.Lists;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class BoundariesHelper {

    /**
     * Drawn map objects, kept only so clearBoundaries can take them off the map before a redraw.
     */
    private final List<Polygon> polygons;
    /**
     * Every response received, keyed by id. A repeated id replaces the earlier response, and
     * entries are never removed.
     */
    private final Map<String,BoundariesResponse> boundariesCollection;
    private final List<GroundOverlay> polygonOverlays;

    /**
     * Colours for allow types 0, 1 and 2, read once from resources when the helper is built.
     */
    private final int allowColor;
    private final int pickupColor;
    private final int dropoffColor;

    @Inject
    public BoundariesHelper(@Nonnull Context context) {
        polygons = Lists.newArrayList();
        boundariesCollection = new HashMap<>();
        polygonOverlays = Lists.newArrayList();
        allowColor = ContextCompat.getColor(context, R.color.boundary_allow_color);
        pickupColor = ContextCompat.getColor(context, R.color.boundary_pickup_color);
        dropoffColor = ContextCompat.getColor(context, R.color.boundary_dropoff_color);
    }

    public void addBoundariesToMap(GoogleMap googleMap, String id, BoundariesResponse boundariesResponse) {
        // Clearing comes first because the redraw below covers every stored response, so shapes
        // from earlier calls would otherwise be drawn twice.
        clearBoundaries();
        boundariesCollection.put(id, boundariesResponse);
        addBoundariesToMap(googleMap);
    }

    private void addBoundariesToMap(GoogleMap googleMap){
        for(BoundariesResponse boundariesResponse : boundariesCollection.values()){
            drawBoundaryOnMap(googleMap,boundariesResponse);
        }
    }

    private void drawBoundaryOnMap(GoogleMap googleMap,BoundariesResponse boundariesResponse){
        for (Geofence geofence : boundariesResponse.getGeofences()) {
            if(!shouldShowGeofence(geofence)){
                continue;
            }

            PolygonOptions polygonOptions = polygonOptions(geofence, boundariesResponse.getOptions());
            // A flat list of alternating latitude and longitude values, e.g. [10, 20, 11, 21]
            // gives the vertices (10, 20) and (11, 21).
            List<Float> points = geofence.getPoints();

            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

            for (int i = 0; i < points.size(); i += 2) {
                // An odd-length list leaves a last latitude with no longitude, and that value is
                // dropped. build() below needs at least one pair, because LatLngBounds.Builder
                // fails when nothing was included.
                if (i+1 == points.size()){
                    break;
                }

                Float lat = points.get(i);
                Float lng = points.get(i + 1);
                LatLng coordinate = new LatLng(lat, lng);
                polygonOptions.add(coordinate);
                boundsBuilder.include(coordinate);
            }

            // The Polygon is kept both for later removal and because the overlay search tests
            // squares against its points.
            Polygon polygon = googleMap.addPolygon(polygonOptions);
            polygons.add(polygon);

            LatLngBounds polygonBounds = boundsBuilder.build();
            GroundOverlay imageTile = googleMap.addGroundOverlay(groundOverlayOptions(polygon, polygonBounds));
            polygonOverlays.add(imageTile);
        }
    }

    /**
     * The stroke keeps the full colour and the fill uses the same colour at alpha 94 of 255, about
     * 37% opaque.
     */
    private PolygonOptions polygonOptions(Geofence geofence,BoundariesOptions options){
        int color = 0;
        switch (geofence.getAllowType()){
            case 0: color = allowColor; break;
            case 1: color = pickupColor; break;
            case 2: color = dropoffColor; break;
            default: color = options.getIntColor();
        }

        int colorWithAlpha = getColorWithAlpha(94, color);

        return new PolygonOptions()
                .fillColor(colorWithAlpha)
                .strokeColor(color)
                .strokeWidth(10)
                .zIndex(-1);
    }

    /**
     * Stretches the tapride_gray image over the square from getOverlayBounds. Clickable, so taps
     * on it raise ground overlay click events.
     */
    private GroundOverlayOptions groundOverlayOptions(Polygon polygon,LatLngBounds polygonBounds){

        return new GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromResource(R.drawable.tapride_gray))
                .positionFromBounds(getOverlayBounds(polygonBounds,polygon))
                .clickable(true)
                .zIndex(-1);
    }

    /**
     * Geofences of any other allow type are skipped entirely, with neither polygon nor overlay.
     */
    private boolean shouldShowGeofence(Geofence geofence){
        switch (geofence.getAllowType()){
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Keeps the red, green and blue channels and replaces the alpha, e.g. alpha 94 on 0xFF3366CC
     * gives 0x5E3366CC.
     */
    private int getColorWithAlpha(int alpha,int color){
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Only map objects are removed; the stored responses stay so they can be redrawn.
     */
    private void clearBoundaries(){
        for(Polygon polygon : polygons){
            polygon.remove();
        }

        for(GroundOverlay tile : polygonOverlays){
            tile.remove();
        }

        polygons.clear();
        polygonOverlays.clear();
    }

    /**
     * Width and height are metres along the top and left edges of the bounds, and the square's
     * half-side is 15% of the shorter. E.g. 1000 m by 600 m gives a half-side of 90 m. If the
     * centred square fails, an 8-step search is tried, then a 45 m half-side with 20 steps; if
     * both fail, the centred square is still used.
     */
    private LatLngBounds getOverlayBounds(LatLngBounds polygonBounds,Polygon polygon) {
        LatLng northwest = getNorthWest(polygonBounds);

        double widthInMeters = SphericalUtil.computeDistanceBetween(northwest,polygonBounds.northeast);
        double heightInMeters = SphericalUtil.computeDistanceBetween(northwest,polygonBounds.southwest);
        double lengthInMeters = Math.min(widthInMeters, heightInMeters);

        double paddedLength = lengthInMeters * 0.15;
        LatLng centerCoordinate = polygonBounds.getCenter();

        LatLngBounds centerBounds = getBoundsAroundPoint(centerCoordinate, paddedLength);
        if(areBoundsInsidePolygon(centerBounds,polygon)){
            return centerBounds;
        }

        LatLngBounds shiftedBounds = findOptimalBoundsForPolygon(polygon,centerCoordinate,widthInMeters,heightInMeters,paddedLength,8);
        if(shiftedBounds != null){
            return shiftedBounds;
        }

        shiftedBounds = findOptimalBoundsForPolygon(polygon,centerCoordinate,widthInMeters,heightInMeters,paddedLength / 2,20);
        if(shiftedBounds != null){
            return shiftedBounds;
        }

        return centerBounds;
    }

    /**
     * Tries squares moved up, right, down and then left of the centre, one unit further at each
     * step, with units of height/steps and width/steps. For 600 m by 1000 m and 8 steps the units
     * are 75 m and 125 m, so the last step is a full height or width away. Returns the first
     * square wholly inside the polygon, or null.
     */
    private LatLngBounds findOptimalBoundsForPolygon(Polygon polygon,LatLng center,double width,
                                                     double height,double margin,int steps){
        double verticalDistanceUnit = height / steps;
        double horizontalDistanceUnit = width / steps;

        for (int step = 1; step <= steps; step++) {
            // Bearings are degrees clockwise from north: 0 up, 90 right, 180 down, 270 left.
            LatLngBounds topBounds = getBoundsAroundPoint(SphericalUtil.computeOffset(center,verticalDistanceUnit*step,0),margin);
            if(areBoundsInsidePolygon(topBounds,polygon)){
                return topBounds;
            }

            LatLngBounds rightBounds = getBoundsAroundPoint(SphericalUtil.computeOffset(center,horizontalDistanceUnit*step,90),margin);
            if(areBoundsInsidePolygon(rightBounds,polygon)){
                return rightBounds;
            }

            LatLngBounds bottomBounds = getBoundsAroundPoint(SphericalUtil.computeOffset(center,verticalDistanceUnit*step,180),margin);
            if(areBoundsInsidePolygon(bottomBounds,polygon)){
                return bottomBounds;
            }

            LatLngBounds leftBounds = getBoundsAroundPoint(SphericalUtil.computeOffset(center,horizontalDistanceUnit*step,270),margin);
            if(areBoundsInsidePolygon(leftBounds,polygon)){
                return leftBounds;
            }
        }

        return null;
    }

    // True when all four corners of the bounds lie inside the polygon.
    private boolean areBoundsInsidePolygon(LatLngBounds boundsToCheck,Polygon polygon){
        return PolyUtil.containsLocation(boundsToCheck.northeast,polygon.getPoints(),true) &&
                PolyUtil.containsLocation(boundsToCheck.southwest,polygon.getPoints(),true) &&
                PolyUtil.containsLocation(getNorthWest(boundsToCheck),polygon.getPoints(),true) &&
                PolyUtil.containsLocation(getSouthEast(boundsToCheck),polygon.getPoints(),true);
    }

    /**
     * Bounds hold only the north-east and south-west corners, so the other two are rebuilt from
     * their coordinates: north latitude with west longitude here.
     */
    private LatLng getNorthWest(LatLngBounds bounds){
        return new LatLng(bounds.northeast.latitude,bounds.southwest.longitude);
    }

    private LatLng getSouthEast(LatLngBounds bounds){
        return new LatLng(bounds.southwest.latitude,bounds.northeast.longitude);
    }

    /**
     * The sides lie margin metres from the point in each compass direction, so the full side is
     * twice the margin.
     */
    private LatLngBounds getBoundsAroundPoint(LatLng coordinate, double margin){
        return new LatLngBounds.Builder()
                .include(SphericalUtil.computeOffset(coordinate,margin,0))
                .include(SphericalUtil.computeOffset(coordinate,margin,90))
                .include(SphericalUtil.computeOffset(coordinate,margin,180))
                .include(SphericalUtil.computeOffset(coordinate,margin,270))
                .build();
    }
}
