/*
 * Adapter item for one stop on a route, keyed by stop id, with flags for the first and last rows;
 * a click sends the stop and route pair to the observer.
 */
package com.pelvitro.iu.alert

import com.pelvitro.iu.model.Route
import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem
import rx.Observable
import rx.Observer

data class StopItem(
        val stop: Stop,
        val route: Route,
        val isFirst: Boolean,
        val isLast: Boolean,
        val alertItemClickObserver: Observer<Pair<Stop, Route>>
): KotlinBaseAdapterItem<Int> {
    override fun itemId(): Int {
        return stop.id
    }

    fun clickObservable(): Observable<Unit> {
        // Deferred: nothing is sent until the observable is subscribed.
        return Observable.fromCallable({
            alertItemClickObserver.onNext(stop to route)
        });
    }
}
