/*
 * Shows live vehicles on a GoogleMap, each as a flat vehicle icon turned to its heading plus an
 * upright pin labelled with its number or name. In displayBuses, a changed set of ids, or a last
 * full list that BusHelperKt.hasMissingValues flags, removes and redraws every marker and stores
 * the list. Otherwise each marker pair moves to its new position: moves over the distance limit
 * jump, shorter ones glide for one download interval while the icon turns the short way.
 * getBusFromMarker maps a tapped marker back to its bus.
 */
package com.pelvitro.iu.helpers;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Property;
import android.view.animation.DecelerateInterpolator;

import arrow.core.Option;
import arrow.core.Some;

import com.pelvitro.iu.R;
import com.pelvitro.iu.dagger.ForActivity;
import com.pelvitro.iu.model.Bus;
import com.pelvitro.iu.network.AppConstants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class BusHelper {
    /**
     * Moves where distanceBetween (kilometres) exceeds this value snap to the new spot instead of
     * animating.
     */
    private final static double MAX_DISTANCE_TO_ANIMATE = 4;
    /**
     * Shared by every move animation; it takes the short way across the 180th meridian.
     */
    private final LatLngInterpolator interpolator = new LatLngInterpolator.LinearFixed();
    @Nonnull
    private Map<Integer, MarkerWithBus> markers = Maps.newHashMap();
    /**
     * Copy of the list from the last full redraw. Position-only updates don't refresh it, so
     * hasMissingValues keeps judging that list until the next redraw.
     */
    private final List<Bus> previousBuses = new ArrayList<>();

    private Context context;

    @Inject
    public BusHelper(@ForActivity Context context) {
        this.context = context;
    }

    public void displayBuses(@Nonnull final List<Bus> buses, @Nonnull final GoogleMap map) {
        boolean busIdsChanged = busesHasChanged(buses);
        boolean hasMissingValues = BusHelperKt.hasMissingValues(previousBuses);

        // On the first call with a non-empty list the sizes differ from the empty marker map, so
        // it also takes this path.
        if(busIdsChanged||hasMissingValues) {
            removeMarkers();
            drawNewMarkersAndBuses(buses, map);

            previousBuses.clear();
            previousBuses.addAll(buses);
        } else{
            updateBuses(buses);
        }
    }

    private void updateBuses(List<Bus> buses){
        for (Bus bus : buses) {
            // Never null here, since this branch runs only when the incoming ids equal the map's
            // keys.
            MarkerWithBus mwBus = markers.get(bus.id);

            LatLng destination = new LatLng(bus.lat, bus.lon);

            LatLng originalPosition = mwBus.marker.getPosition();

            // Kilometres from the marker's current position, which during an animation is the
            // partly moved one.
            double distance = distanceBetween(originalPosition.latitude, destination.latitude, originalPosition.longitude, destination.longitude);
            // Uses the current icon rotation when the bus reports 0 and has not moved.
            int headingInDegrees = calculateHeadingBetween(originalPosition,destination,bus.heading,(int)mwBus.busMarker.getRotation());
            if(distance > MAX_DISTANCE_TO_ANIMATE){
                mwBus.marker.setPosition(destination);
                mwBus.busMarker.setPosition(destination);
                mwBus.busMarker.setRotation(headingInDegrees);
            } else{
                moveMarker(mwBus.marker, destination);
                moveMarker(mwBus.busMarker,destination);
                rotateMarker(mwBus.busMarker,headingInDegrees);
            }
        }
    }

    private void drawNewMarkersAndBuses(@Nonnull final List<Bus> buses, @Nonnull final GoogleMap map){
        for (Bus bus : buses) {

            // Both markers of a bus are stored together so they can be moved, removed and looked
            // up as a pair.
            Marker busMarker = drawSingleBus(map, bus);
            Marker marker = drawSingleMarker(map, bus);
            markers.put(bus.id, new MarkerWithBus(marker, busMarker, bus));
        }
    }

    private Marker drawSingleBus(@Nonnull final GoogleMap map, Bus bus){
        MarkerOptions markerOptions = new MarkerOptions();

        int iconRes;
        // Only a busType of exactly "ferry" gets the ferry icon; any other value, null included,
        // gets the bus icon.
        if ("ferry".equals(bus.busType)) {
            iconRes = R.drawable.ferry_north;
        } else {
            iconRes = R.drawable.bus_north;
        }

        // Centre-anchored and flat, so the icon lies on the map and turns about its middle.
        markerOptions
                .position(new LatLng(bus.lat, bus.lon))
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .anchor(0.5f, 0.5f)
                .rotation(bus.heading)
                .flat(true)
                .draggable(false);
        return map.addMarker(markerOptions);
    }

    private Marker drawSingleMarker(@Nonnull final GoogleMap map, Bus bus){
        MarkerOptions markerOptions = new MarkerOptions();
        Bitmap markerBitmap = getBitmap(bus);

        // Not flat, so the pin stays upright on screen. The default anchor puts its bottom centre
        // on the position.
        markerOptions
                .position(new LatLng(bus.lat, bus.lon))
                .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
                .flat(false)
                .draggable(false);
        return map.addMarker(markerOptions);
    }

    /**
     * A size mismatch counts as a change without comparing ids; otherwise the id sets must match
     * exactly. A list that repeats an id is larger than the keyed map, so it counts as changed on
     * every call.
     */
    private boolean busesHasChanged(List<Bus> buses){
        if(buses.size() != markers.size()){
            return true;
        }

        Set<Integer> busesInMap = markers.keySet();
        Set<Integer> incomingBusList = Sets.newHashSet();

        for (Bus bus : buses) {
            incomingBusList.add(bus.id);
        }

        return !incomingBusList.equals(busesInMap);
    }

    private void removeMarkers() {
        for(Map.Entry<Integer,MarkerWithBus> entry : markers.entrySet()) {
            entry.getValue().busMarker.remove();
            entry.getValue().marker.remove();
        }
        markers.clear();
    }

    /**
     * Builds the pin at the drawable's intrinsic size: tints the pin drawable with the bus colour,
     * then paints a white disc and the label on top.
     */
    private Bitmap getBitmap(Bus bus){
        Drawable markerDrawable = ContextCompat.getDrawable(context, R.drawable.map_marker_red);
        int intrinsicWidth = markerDrawable.getIntrinsicWidth();
        int intrinsicHeight = markerDrawable.getIntrinsicHeight();

        Bitmap markerBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(markerBitmap);

        final int drawableSize = intrinsicWidth;
        markerDrawable.setBounds(0, 0, drawableSize, intrinsicHeight);

        // SRC_ATOP tints only pixels the drawable already covers. A colour of 0 falls back to red.
        markerDrawable.setColorFilter(bus.color == 0 ? Color.RED : bus.color, PorterDuff.Mode.SRC_ATOP);
        markerDrawable.draw(canvas);
        Paint areaPaint = new Paint();
        areaPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(Color.WHITE);
        areaPaint.setStyle(Paint.Style.FILL);
        // The radius is width/2.8 and the centre is (width/2, width/2), with the width used on
        // both axes, so the disc sits in the pin's top square. E.g. width 84 gives radius 30, a
        // disc from 12 to 72.
        int innerWidth = (int) (drawableSize/2.8);
        canvas.drawOval(new RectF((drawableSize /2)- innerWidth,(drawableSize /2)- innerWidth,(drawableSize /2)+ innerWidth,(drawableSize /2)+ innerWidth), areaPaint);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);

        int textX = canvas.getWidth()/2;
        int textY;

        // The bus number is shown only when getShowBusIdInMarker is Boolean true; null or false
        // shows the display name.
        String displayString = bus.getShowBusIdInMarker() != null && bus.getShowBusIdInMarker() ? bus.getBusNumber() : bus.getDisplayName();
        // Longer labels get smaller font resources: up to 2 characters uses 13, then 10, 8, and 6
        // for 5 or more. ascent is negative and usually larger than descent, so adding a share of
        // their sum lifts the baseline above the middle, and a smaller divisor lifts it further.
        if (displayString.length() <=2) {
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_13));
            textY = (int) (canvas.getHeight() / 2 + (textPaint.descent() + textPaint.ascent()) / 6);
        } else if (displayString.length() == 3) {
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_10));
            textY = (int) (canvas.getHeight() / 2 + (textPaint.descent() + textPaint.ascent()) / 4.5);
        } else if (displayString.length() == 4) {
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_8));
            textY = (int) (canvas.getHeight() / 2 + (textPaint.descent() + textPaint.ascent()) / 3);
        } else if (displayString.length() == 5) {
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_6));
            textY = (int) (canvas.getHeight() / 2 + (textPaint.descent() + textPaint.ascent()) / 3);
        } else{
            textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.font_size_6));
            textY = (int) (canvas.getHeight() / 2 + (textPaint.descent() + textPaint.ascent()));
        }

        canvas.drawText(displayString,textX, textY, textPaint);

        return markerBitmap;
    }

    private void moveMarker(final Marker marker, final LatLng latLngTo) {

        TypeEvaluator<LatLng> typeEvaluator = new TypeEvaluator<LatLng>() {
            @Override
            public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
                return interpolator.interpolate(fraction, startValue, endValue);
            }
        };
        // Property.of binds to Marker's getPosition and setPosition by name, so each frame writes
        // the marker's position.
        Property<Marker, LatLng> property = Property.of(Marker.class, LatLng.class, "position");

        ObjectAnimator animator = ObjectAnimator.ofObject(marker,
                property, typeEvaluator, latLngTo)
                .setDuration(TimeUnit.SECONDS.toMillis(AppConstants.SECONDS_BETWEEN_BUS_DOWNLOADS));

        animator.start();
    }

    private void rotateMarker(final Marker marker,int toRotation) {
        final int startRotation = (int) marker.getRotation();

        //Don't rotate if new rotation is less than 3 degrees from current
        //or if toRotation is 0
        if(Math.abs(startRotation - toRotation) < 3 || toRotation == 0) {
            return;
        }

        // Turns the short way. E.g. from 350 to 10 the difference 340 exceeds 180, so the amount
        // becomes 20. 350 is not below 10, giving sign -1, and reverse flips it to +1, so the
        // rotation steps 350 to 370, shown as 10 after the modulo.
        int rotationAmount = startRotation - toRotation;
        boolean reverse = Math.abs(rotationAmount) > 180;
        if(reverse) {
            rotationAmount = 360 - Math.abs(rotationAmount);
        } else {
            rotationAmount = Math.abs(rotationAmount);
        }

        //Find whether to go up or down
        int sign = startRotation < toRotation ? 1 : -1;

        //reverse sign
        if(reverse) {
            sign = -1 * sign;
        }

        final int finalSign = sign;
        ValueAnimator animator = ValueAnimator.ofInt(0, rotationAmount);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int v = (int)valueAnimator.getAnimatedValue();
                // Keeps rotations in 0..359, e.g. 5 turning down by 20 reaches -15, which is set
                // as 345.
                int newRotation = (startRotation + v*finalSign) % 360;

                if(newRotation < 0){
                    newRotation = 360 + newRotation;
                }
                marker.setRotation(newRotation);
            }
        });

        // A fixed one-second turn that slows toward its end.
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());

        animator.start();
    }

    /**
     * A nonzero reported heading always wins. 0 is taken as no heading, so a bus facing due north
     * has its heading worked out from its movement.
     */
    private int calculateHeadingBetween(LatLng startLatLng, LatLng endLatLng, int headingInDegrees, int oldRotation) {
        if(headingInDegrees != 0) {
            return headingInDegrees;
        } else {
            if(endLatLng.equals(startLatLng)) {
                return oldRotation;
            }

            // Initial great-circle bearing from start to end, in degrees clockwise from north.
            // Moving east along the equator gives y = sin(dLon) and x = 0, so 90; moving west
            // gives -90.
            double lat1 = Math.toRadians(startLatLng.latitude);
            double long1 = Math.toRadians(startLatLng.longitude);
            double lat2 = Math.toRadians(endLatLng.latitude);
            double long2 = Math.toRadians(endLatLng.longitude);

            double dLon = (long2 - long1);

            double y = Math.sin(dLon) * Math.cos(lat2);
            double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1)
                    * Math.cos(lat2) * Math.cos(dLon);

            double brng = Math.atan2(y, x);

            brng = Math.toDegrees(brng);
            // The cast drops the fraction toward zero before the shift, so -90.7 becomes -90 and
            // then 270.
            return ((int)brng + 360) % 360;
        }
    }

    /**
     * Matches either marker of a pair. The Bus returned is the object stored when the pair was
     * drawn, because position updates don't replace it. An empty Option means the marker belongs
     * to no bus.
     */
    public Option<Bus> getBusFromMarker(final Marker marker) {
        for(Map.Entry<Integer,MarkerWithBus> entry : markers.entrySet()) {
            if(entry.getValue().busMarker.equals(marker)) {
                return new Some<>(entry.getValue().bus);
            }

            if(entry.getValue().marker.equals(marker)) {
                return new Some<>(entry.getValue().bus);
            }
        }
        return Option.Companion.empty();
    }

    /**
     * Equirectangular approximation in kilometres on a 6371 km Earth. The arguments are both
     * latitudes, then both longitudes. E.g. 0.01° of latitude at a fixed longitude gives about
     * 1.11 km.
     */
    private static double distanceBetween(double lat1, double lat2, double lon1,
                                  double lon2) {
        double x = Math.toRadians(lon2 - lon1);
        double y = Math.toRadians(lat2 - lat1);
        double averageLat = Math.toRadians((lat1 + lat2) / 2);

        return 6371 * Math.sqrt((x * Math.cos(averageLat)) * (x * Math.cos(averageLat)) + y * y);
    }

    /**
     * Holds a bus's pin marker, its vehicle icon marker, and the Bus they were drawn from.
     */
    class MarkerWithBus {
        public final Marker marker;
        public final Marker busMarker;
        public final Bus bus;

        public MarkerWithBus(Marker marker, Marker busMarker, Bus bus) {
            this.marker = marker;
            this.busMarker = busMarker;
            this.bus = bus;
        }

        @Override
        public String toString() {
            return MoreObjects.toStringHelper(this)
                    .add("marker", marker)
                    .add("busMarker", busMarker)
                    .add("bus", bus)
                    .toString();
        }
    }

    private interface LatLngInterpolator {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        // Linear LatLng interpolation that handles transitions from +/-180 to -/+180
        class LinearFixed implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // E.g. from 170 to -170 the delta -340 becomes +20, so positions run from 170
                    // to 190. LatLng wraps longitudes past 180 back into range, giving -170 at the
                    // end.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            }
        }
    }

}
