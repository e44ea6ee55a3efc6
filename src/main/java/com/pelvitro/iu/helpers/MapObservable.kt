/*
 * Wraps a SupportMapFragment's asynchronous map loading in an RxJava OnSubscribe. Each
 * subscription requests the map and passes it to the subscriber once it is ready, unless the
 * subscriber has unsubscribed by then.
 */
package com.pelvitro.iu.helpers

import com.appunite.rx.android.internal.Preconditions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import rx.Observable
import rx.Subscriber
import rx.android.MainThreadSubscription

class MapObservable(private val mapFragment: SupportMapFragment) : Observable.OnSubscribe<GoogleMap> {

    override fun call(subscriber: Subscriber<in GoogleMap>) {

        // Subscription has to happen on the UI thread, and this call enforces that.
        Preconditions.checkUiThread()

        val callback = object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap) {
                // The map can arrive after the subscriber has left, so this guard avoids emitting
                // to it.
                if (!subscriber.isUnsubscribed) {
                    subscriber.onNext(map)
                }
            }
        }

        mapFragment.getMapAsync(callback)

        subscriber.add(object : MainThreadSubscription() {
            override fun onUnsubscribe() = Unit
        })
    }
}
