/*
 * Adapter item for one route at a stop, keyed by route id; a click sends the stop and route pair
 * to the given observer.
 */
package com.pelvitro.iu.alert

import com.pelvitro.iu.model.Route
import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem
import rx.Observable
import rx.Observer

data class RouteItem(
        val stop: Stop,
        val route: Route,
        val alertItemClickObserver: Observer<Pair<Stop, Route>>
): KotlinBaseAdapterItem<Int> {
    override fun itemId(): Int {
        return route.id;
    }

    fun clickObservable(): Observable<Unit> {
        // Nothing is sent when this is called; the push runs on each subscription.
        return Observable.fromCallable({
            alertItemClickObserver.onNext(stop to route)
        });
    }
}
