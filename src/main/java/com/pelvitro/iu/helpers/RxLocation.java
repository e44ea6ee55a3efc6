/*
 * Turns the fine-location permission state into a stream of coordinate results for subscribers.
 * Each permission emission is flat-mapped: a denial yields one error result, while a grant starts
 * fused-provider updates every 4 seconds at high accuracy. Those updates are mapped to
 * LocationCoords and wrapped as ResponseOrError. The wrapped stream first emits a "no location
 * yet" error so that subscribers get an immediate value. Unsubscribing from the emitter removes
 * the provider callback, so updates only run while someone is subscribed.
 */
package com.pelvitro.iu.helpers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import com.appunite.rx.ResponseOrError;
import com.pelvitro.iu.dagger.ForApplication;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.functions.Func1;

public class RxLocation {

    /**
     * Requested update interval passed to LocationRequest.setInterval, in milliseconds.
     */
    private static final int TIME_FREQUENCY_THAT_NEW_LOCATION_IS_UPDATED_MILLIS = 4000;

    @Nonnull
    private final Context context;
    @Nonnull
    private final RxPermissions permissions;

    @Inject
    public RxLocation(@Nonnull @ForApplication Context context,
                      @Nonnull RxPermissions permissions) {
        this.context = context;
        this.permissions = permissions;
    }

    @Nonnull
    public Observable<ResponseOrError<LocationCoords>> locationObservable() {
        // Every boolean from the permission stream starts its own inner stream, and flatMap merges
        // their outputs.
        return permissions.observe(Manifest.permission.ACCESS_FINE_LOCATION)
                .flatMap(new Func1<Boolean, Observable<ResponseOrError<LocationCoords>>>() {
                    @Override
                    public Observable<ResponseOrError<LocationCoords>> call(Boolean hasPermission) {
                        if (hasPermission) {
                            // The location stream is only built on the granted branch, which is
                            // what the MissingPermission suppression below depends on.
                            return requestLocationObservable()
                                    .map(new Func1<Location, LocationCoords>() {
                                        @Override
                                        public LocationCoords call(Location location) {
                                            // Only latitude and longitude are kept; other fields
                                            // of the Location are dropped here.
                                            return new LocationCoords(location.getLatitude(), location.getLongitude());
                                        }
                                    })
                                    .compose(ResponseOrError.<LocationCoords>toResponseOrErrorObservable())
                                    .startWith(ResponseOrError.<LocationCoords>fromError(
                                            new NoLocationAvailableYetException()));
                        } else {
                            // A single error result with no further items for this permission
                            // emission.
                            return Observable.just(ResponseOrError.<LocationCoords>fromError(
                                    new DoNotHavePermissionsException()));
                        }
                    }
                });
    }

    @Nonnull
    private Observable<Location> requestLocationObservable() {
        // LATEST backpressure keeps only the newest undelivered location when the subscriber falls
        // behind, rather than buffering all of them.
        return Observable.fromEmitter(new Action1<Emitter<Location>>() {
            @Override
            @SuppressLint("MissingPermission")
                public void call(final Emitter<Location> locationEmitter) {
                    final FusedLocationProviderClient fusedLocationProviderClient =
                            LocationServices.getFusedLocationProviderClient(context);
                    final LocationRequest locationRequest = LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setInterval(TIME_FREQUENCY_THAT_NEW_LOCATION_IS_UPDATED_MILLIS);
                    final LocationCallback locationCallback = new LocationCallback() {
                        @Override
                        public void onLocationResult(LocationResult locationResult) {
                            // A batched result may hold several fixes; only the last one is
                            // forwarded.
                            locationEmitter.onNext(locationResult.getLastLocation());
                        }
                    };
                    fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, null);
                    // Cancellation runs on unsubscribe and unregisters the same callback instance
                    // registered above, stopping updates from the provider.
                    locationEmitter.setCancellation(new Cancellable() {
                        @Override
                        public void cancel() {
                            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
                        }
                    });
                }
        }, Emitter.BackpressureMode.LATEST);
    }

    public class NoLocationAvailableYetException extends Throwable {
    }


    public class DoNotHavePermissionsException extends Exception {
    }

    /**
     * Immutable latitude/longitude pair in degrees, copied from a Location.
     */
    public static final class LocationCoords {

        private final double lat;
        private final double lng;

        public LocationCoords(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}
