/*
 * Loads the stop list and per-stop arrival data from a service that is rebuilt whenever the user's
 * system preference emits. The current service feeds one shared stops stream, which passes through
 * the refresh and repeatOnErrorOrNetwork helpers and is delivered on the UI scheduler. From that
 * stream come the plain list, an id-keyed map and an error stream. Per-route views filter and
 * order the shared list, while arrival lookups go straight to the current service.
 */
package com.pelvitro.iu.details

import arrow.core.Option
import com.appunite.rx.dagger.NetworkScheduler
import com.appunite.rx.dagger.UiScheduler
import com.appunite.rx.observables.NetworkObservableProvider
import com.pelvitro.iu.helpers.Cache
import com.pelvitro.iu.helpers.optionalErrorObservable
import com.pelvitro.iu.helpers.refresh
import com.pelvitro.iu.helpers.repeatOnErrorOrNetwork
import com.pelvitro.iu.helpers.successOrEmptyObservable
import com.pelvitro.iu.helpers.toEither
import com.pelvitro.iu.model.Route
import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.network.RetrofitCreator
import com.pelvitro.iu.service.EtaResponse
import com.pelvitro.iu.storage.UserPreferences
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.Scheduler
import rx.Single
import rx.subjects.PublishSubject

@Singleton
class StopsDaoNew @Inject constructor(retrofitCreator: RetrofitCreator,
                                      @NetworkScheduler private val networkScheduler: Scheduler,
                                      @UiScheduler uiScheduler: Scheduler,
                                      userPreferences: UserPreferences,
                                      networkObservableProvider: NetworkObservableProvider) {

    private val refreshSubject by lazy {
        PublishSubject.create<Any>()
    }

    /**
     * Each emitted system creates a new service, and replay(1).refCount() shares it between the
     * stops stream and arrival lookups, so a late subscriber receives the current service at once.
     */
    private val serviceObservable = userPreferences.systemObservable
                .map { retrofitCreator.create(it.abbr) }
                .replay(1)
                .refCount()

    private val stopsObservable = serviceObservable
                .switchMap { it.stops.subscribeOn(networkScheduler).toEither() }
                .refresh(refreshSubject.throttleFirst(5, TimeUnit.SECONDS, uiScheduler))
                .repeatOnErrorOrNetwork(networkObservableProvider, uiScheduler)
                .observeOn(uiScheduler)
                .replay(1)
                .refCount()

    val allStopsObservable = stopsObservable
                .successOrEmptyObservable()
                .replay(1)
                .refCount()

    val allStopsMapObservable = stopsObservable
                .successOrEmptyObservable()
                .map { it.map { it.id to it }.toMap() }
                .replay(1)
                .refCount()

    val stopsErrorObservable by lazy {
        stopsObservable.optionalErrorObservable()
    }

    private val cache by lazy {
        Cache<Route, StopsForRouteDao>(object : Cache.CacheProvider<Route, StopsForRouteDao> {
            @Suppress("RedundantLambdaOrAnonymousObject")
            override fun load(key: Route) =
                    StopsForRouteDao(key)
        })
    }

    /**
     * Delegates to the cache, whose provider builds a StopsForRouteDao when a route is loaded.
     */
    fun routesDao(route: Route): StopsForRouteDao {
        return cache.get(route)
    }

    fun stopInfoObservable(stopId: Int): Observable<Option<EtaResponse>> {
        return serviceObservable
                .switchMap {
                    // switchMap drops an in-flight request when the service changes; toOption
                    // turns Right into Some and Left into None, so a failure arrives as an empty
                    // option rather than an error.
                    it.getEta(stopId).subscribeOn(networkScheduler).toEither().map { it.toOption() }
                }
    }

    inner class StopsForRouteDao(route: Route) {
        // Stops belonging to the route, ordered as listed in the route
        val stopsForRouteObservable = allStopsObservable
                .subscribeOn(networkScheduler)
                .map { stops ->
                    val positionById = route.stops.mapIndexed { index: Int, stopId: Int -> stopId to index }
                            .toMap()
                    // Stops not in the route are dropped, and the rest are sorted by their index
                    // in route.stops: for a route of [7, 3, 9], stops loaded as 3, 9, 7 come out
                    // as 7, 3, 9.
                    stops.filter { route.stops.contains(it.id) }.sortedBy { positionById[it.id] }
                }
    }

    val stopInfoOrErrorObservable = { stopId: Int ->
        serviceObservable
                .switchMap {
                    // The Either is kept here, so callers can see the failure itself.
                    it.getEta(stopId).subscribeOn(networkScheduler).toEither()
                }
    }


    /**
     * Nothing is removed until the Single is subscribed, and each subscription runs the removal
     * again.
     */
    val removeStopsFromFavourites =
            { stops: Set<Stop> ->
                Single.fromCallable { userPreferences.removeStopsFromFavourite(stops) }
            }
}
