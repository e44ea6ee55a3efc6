// Stand-in for Google Play services FusedLocationProviderClient: passes on the platform LocationManager's GPS and network fixes.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {

    private final LocationManager locationManager;
    private final Map<LocationCallback, Registration> registrations = new HashMap<>();

    FusedLocationProviderClient(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * High accuracy listens to GPS and network, any other priority to network alone. The newest last known
     * fix of those providers, if any, is delivered at once. A null looper means the calling thread's looper.
     * Requesting again with the same callback replaces the earlier request.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        // The real client returns a Task<Void> from this method and from removeLocationUpdates;
        // here both return nothing, so there is no completion or failure for a caller to listen
        // for.
        removeLocationUpdates(callback);
        Looper target = looper != null ? looper : Looper.myLooper();
        if (target == null) {
            throw new IllegalStateException("Calling thread must be a prepared Looper thread.");
        }

        List<String> providers = new ArrayList<>();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        providers.retainAll(locationManager.getAllProviders());

        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        Location last = null;
        for (String provider : providers) {
            // The request interval becomes the platform's minimum time between fixes, with no
            // minimum distance; other settings of the real request, such as a fastest interval,
            // have no counterpart here.
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, target);
            Location known = locationManager.getLastKnownLocation(provider);
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }

        Handler handler = new Handler(target);
        Runnable deliverLast = null;
        if (last != null) {
            final Location lastKnown = last;
            deliverLast = new Runnable() {
                @Override
                public void run() {
                    callback.onLocationResult(LocationResult.create(Collections.singletonList(lastKnown)));
                }
            };
            handler.post(deliverLast);
        }
        registrations.put(callback, new Registration(listener, handler, deliverLast));
    }

    public void removeLocationUpdates(LocationCallback callback) {
        Registration registration = registrations.remove(callback);
        if (registration == null) {
            return;
        }
        locationManager.removeUpdates(registration.listener);
        if (registration.deliverLast != null) {
            registration.handler.removeCallbacks(registration.deliverLast);
        }
    }

    private static final class Registration {
        final LocationListener listener;
        final Handler handler;
        final Runnable deliverLast;

        Registration(LocationListener listener, Handler handler, Runnable deliverLast) {
            this.listener = listener;
            this.handler = handler;
            this.deliverLast = deliverLast;
        }
    }
}
