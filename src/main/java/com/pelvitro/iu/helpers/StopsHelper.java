/*
 * Keeps the bus-stop markers placed on a GoogleMap paired with their Stop objects and tracks one
 * "checked" marker shown with a larger icon. addBusStopsToMap fills the list and publishes it
 * through a BehaviorSubject, so late subscribers get the latest list. checkStop, uncheckPrevStop,
 * uncheckPrevStopForced and markerBecameOld share checkedMarker and isMarkerOld. The non-forced
 * uncheck only reverts the icon after markerBecameOld has been called since the last check. The
 * lookup methods scan the list linearly, and removeAllStops clears both the map markers and the
 * selection.
 */
package com.pelvitro.iu.helpers;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.pelvitro.iu.R;
import com.pelvitro.iu.model.Stop;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class StopsHelper {

    public static final int OFFSET_LEVEL_SMALL = 0;
    public static final int OFFSET_LEVEL_NORMAL = 1;
    public static final int OFFSET_LEVEL_BIG = 2;
    public static final int OFFSET_LEVEL_BIGGEST = 3;
    public static final int OFFSET_LEVEL_LARGE = 4;

    /**
     * Base latitude shift per offset level at zoom 0; the shift is divided by 2^zoom in
     * offsetMapFocus.
     */
    private static final int OFFSET_STEP = 45;

    @Nonnull
    private final Resources resources;
    @Nonnull
    private final BehaviorSubject<List<MarkerWithStop>> markerWithStopsSubject = BehaviorSubject.create();

    /**
     * Only grows in addBusStopsToMap and only shrinks in removeAllStops; the subject publishes
     * this same list instance.
     */
    private final List<MarkerWithStop> markerWithStops = new ArrayList<>();
    private Marker checkedMarker;
    /**
     * False right after checkStop; set by markerBecameOld so that uncheckPrevStop may restore the
     * normal icon.
     */
    private boolean isMarkerOld;

    @Inject
    public StopsHelper(@Nonnull Resources resources) {
        this.resources = resources;
    }

    @Nonnull
    public Observable<List<MarkerWithStop>> getMarkerWithStopsObservable() {
        return markerWithStopsSubject;
    }

    public void addBusStopsToMap(GoogleMap googleMap, List<Stop> stops) {
        for (Stop stop : stops) {
            final MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(stop.lat, stop.lon)).icon(BitmapDescriptorFactory.fromResource(R.drawable.map_marker))
                    .anchor(0.5f, 0.5f).draggable(false);
            final MarkerWithStop item = new MarkerWithStop(googleMap.addMarker(markerOptions), stop);
            markerWithStops.add(item);
        }
        // Emits once per batch, after all markers for the given stops have been added.
        markerWithStopsSubject.onNext(markerWithStops);
    }

    public void checkStop(Marker stop) {
        // Markers not created by addBusStopsToMap are ignored, leaving the current selection
        // unchanged.
        if (!isMarkerStop(stop)) return;

        // Restores the old checked marker's icon whether or not it became old, so that at most one
        // marker shows the big icon.
        uncheckPrevStopForced();

        checkedMarker = stop;
        isMarkerOld = false;
        checkedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.map_marker_big)));
    }


    /**
     * @param offsetLevel - see OFFSET_LEVEL_* constants above
     */
    public void offsetMapFocus(GoogleMap googleMap, @Nullable LatLng latLng, int offsetLevel) {
        if (checkedMarker != null) {
            // offsetLevel * OFFSET_STEP is integer math before the double division, e.g. level 2
            // at zoom 10 gives 90 / 1024 ≈ 0.088 degrees. Each zoom step halves the shift.
            final double latOffset = offsetLevel * OFFSET_STEP / Math.pow(2, googleMap.getCameraPosition().zoom);
            // With a checked marker, the passed latLng is ignored. The camera centres south of the
            // marker by latOffset, which places the marker above the screen centre.
            latLng = new LatLng(checkedMarker.getPosition().latitude - latOffset, checkedMarker.getPosition().longitude);
        } else if (latLng == null) {
            return;
        }

        googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public void uncheckPrevStop() {
        // Only takes effect after markerBecameOld; until then the freshly checked marker keeps its
        // big icon.
        if (checkedMarker != null && isMarkerOld) {
            checkedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.map_marker)));
        }
    }

    public void uncheckPrevStopForced() {
        if (checkedMarker != null) {
            checkedMarker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(resources, R.drawable.map_marker)));
        }
    }

    public void markerBecameOld() {
        isMarkerOld = true;
    }

    public void removeAllStops() {
        // Clearing the selection first makes later uncheck calls no-ops for markers that are about
        // to be removed from the map.
        checkedMarker = null;
        for (MarkerWithStop item : markerWithStops) {
            item.getMarker().remove();
        }
        markerWithStops.clear();
    }

    public boolean isMarkerStop(Marker marker) {
        for (MarkerWithStop item : markerWithStops) {
            if (item.getMarker().equals(marker)) return true;
        }
        return false;
    }

    @Nonnull
    public Optional<Integer> getStopIdByMarker(Marker marker) {
        Stop stop = getStopByMarker(marker);
        // An unknown marker yields absent instead of null.
        return stop == null ? Optional.<Integer>absent() : Optional.of(stop.id);
    }

    @Nullable
    public Stop getStopByMarker(Marker marker) {
        for (MarkerWithStop i : markerWithStops) {
            if (i.getMarker().equals(marker)) {
                return i.getStop();
            }
        }
        return null;
    }

    @Nullable
    public Marker getMarkerById(Integer stopId) {
        for (MarkerWithStop i : markerWithStops) {
            if (i.getStop().id == stopId) {
                return i.getMarker();
            }
        }
        return null;
    }

    @Nullable
    public Integer getOppositeStopId() {
        // With no checked marker this looks up null, finds no match and returns null.
        Stop stop = getStopByMarker(checkedMarker);
        return stop == null ? null : stop.buddy;
    }

    @Nullable
    public Stop getStopById(Integer stopId) {
        // A zero id is treated the same as null and returns null without scanning the list.
        if (stopId == null || stopId == 0) {
            return null;
        }
        for (MarkerWithStop i : markerWithStops) {
            if (i.getStop().id == stopId) {
                return i.getStop();
            }
        }
        return null;
    }

    public class MarkerWithStop {

        private final Marker marker;
        private final Stop stop;

        public MarkerWithStop(Marker marker, Stop stop) {
            this.marker = marker;
            this.stop = stop;
        }

        public Stop getStop() {
            return stop;
        }

        public Marker getMarker() {
            return marker;
        }
    }
}
