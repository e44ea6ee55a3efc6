/*
 * Builds the list of items shown in a route-details bottom sheet for the selected stop, along with
 * progress and error signals and a stop-alert click stream. The selected stop comes from map
 * clicks or from a stop restored from the saved state. Each selection loads that stop's ETAs and
 * combines them with the turned-on routes and the stop map into adapter items. Header and
 * opposite-stop items get subjects that push user actions back here. The `subscription` lambda
 * wires likes, state saving and state clearing, and must be subscribed for those side effects to
 * happen.
 */
package com.pelvitro.iu.details

import arrow.core.Either
import arrow.core.None
import arrow.core.Some
import arrow.core.getOrElse
import arrow.core.none
import arrow.core.some
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.dagger.UiScheduler
import com.pelvitro.iu.buses.BusDaoNew
import com.pelvitro.iu.dagger.FragmentScope
import com.pelvitro.iu.favorites.FavouritesDao
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ProgressError
import com.pelvitro.iu.helpers.errorOrEmptyObservable
import com.pelvitro.iu.helpers.plusIf
import com.pelvitro.iu.helpers.switchMapRight
import com.pelvitro.iu.map.EmptyItem
import com.pelvitro.iu.map.HeaderItem
import com.pelvitro.iu.map.OppositeStopItem
import com.pelvitro.iu.map.StopInfoItem
import com.pelvitro.iu.model.Route
import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.routes.RoutesDaoNew
import com.pelvitro.iu.routes.RoutesHelper
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.functions.Func2
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription
import rx.subscriptions.Subscriptions

@FragmentScope
class RouteDetailsStopsBottomDialogPresenter @Inject constructor(
        stopsDao: StopsDaoNew,
        routesDao: RoutesDaoNew,
        favouritesDao: FavouritesDao,
        routeDetailsStateHolder: RouteDetailsStateHolder,
        busDao: BusDaoNew,
        @UiScheduler uiScheduler: Scheduler,
        @param:Named("routeColor") val routeColor: Int,
        @Named("stopClickObservable") stopClickObservable: Observable<Stop>,
        @Named("bottomSheetHeightObservable") val bottomSheetHeightObservable: Observable<Double>
) {

    /**
     * Publish subjects replay nothing, so clicks or save requests pushed before anything
     * subscribes are lost.
     */
    private val likeClickSubject = PublishSubject.create<Stop>()
    private val alertClickSubject = PublishSubject.create<Stop>()
    private val showOppositeStopClickSubject = PublishSubject.create<Int>()
    private val saveStateSubject = PublishSubject.create<Unit>()
    private val clearStateSubject = PublishSubject.create<Unit>()

    // Clicked stops, plus the stop restored from the saved state (if any)
    private val selectedStopObservable = Observable.merge(
            stopClickObservable,
            routeDetailsStateHolder.stateObservable
                    .take(1)
                    .switchMap {
                        // On None the restored branch emits nothing, and on Some it emits the
                        // saved stop. Because of take(1), only the first state read can select a
                        // stop.
                        when (it) {
                            is None -> Observable.empty<Stop>()
                            is Some -> Observable.just(it.t)
                        }
                    }
    ).replay(1).refCount()

    /**
     * switchMap drops the load for the previous stop when a new one is selected. replay(1) lets
     * all derived observables share one load and its latest value.
     */
    private val stopInfoAdapterItemsObservable: Observable<Either<DefaultError, List<BaseAdapterItem>>> = selectedStopObservable
            .switchMap { stop ->
                stopsDao.stopInfoOrErrorObservable(stop.id)
                        .switchMapRight { eta ->
                            Observable.combineLatest(routesDao.turnedOnRoutesObservable
                                    .map { it.map { it.id to it }.toMap() },
                                    stopsDao.allStopsMapObservable.take(1),
                                    Func2<Map<Int, Route>, Map<Int, Stop>, List<BaseAdapterItem>>
                                    { routesMap, stopsMap ->
                                        val etas = eta.etas.etas
                                        // `etas` is passed here and then used below in its
                                        // existing order.
                                        RoutesHelper.sortEtasByAvg(etas, routesMap)

                                        (emptyList<BaseAdapterItem>() +
                                                HeaderItem(stop,
                                                        favouritesDao.favouriteStopsObservable.map { it.any { it.id == stop.id } },
                                                        busDao.busSystemObservable.map { it.map { it.alerts }.getOrElse { false } },
                                                        likeClickSubject, alertClickSubject))
                                                .plus(etas
                                                        .filter { it.route in routesMap }
                                                        .map {
                                                            // The filter above keeps only ETAs whose route key
                                                            // is in routesMap, so getValue finds every key it is
                                                            // asked for.
                                                            val route = routesMap.getValue(it.route)
                                                            StopInfoItem(route.id, route.color, route.name, route.short_name,
                                                                    RoutesHelper.avgToString(it.avg))
                                                        }
                                                        .let {
                                                            // Example: the stop has ETAs for routes 5 and 7, but
                                                            // only route 5 is turned on, so one StopInfoItem is
                                                            // produced. If neither were on, a single EmptyItem
                                                            // in the route colour would take the list's place.
                                                            if (it.isEmpty()) listOf(EmptyItem(routeColor)) else it
                                                        })
                                                .plusIf(OppositeStopItem(stop.buddy, showOppositeStopClickSubject)) {
                                                    // The opposite-stop item is added only when buddy is
                                                    // non-zero and the stop map, read once, has that id.
                                                    stop.buddy != 0 && stopsMap.containsKey(stop.buddy)
                                                }
                                    })
                        }
            }
            .startWith(Either.left(ProgressError))
            .observeOn(uiScheduler)
            .replay(1).refCount()

    /**
     * Any Left, whether progress or error, maps to an empty list, which clears the list while
     * loading or after a failure.
     */
    val stopInfoObservable = stopInfoAdapterItemsObservable
            .map { when(it) {
                is Either.Right -> it.b
                is Either.Left -> emptyList<BaseAdapterItem>()
            }}

    /**
     * Only the ProgressError that startWith emits before each stream's first result shows
     * progress. Other errors hide it.
     */
    val progressVisibilityObservable = stopInfoAdapterItemsObservable
            .map { when(it) {
                is Either.Right -> false
                is Either.Left -> it.a is ProgressError
            }}

    val stopAlertClickObservable = alertClickSubject
            .map { it.id }

    val stopInfoErrorObservable = stopInfoAdapterItemsObservable
            .errorOrEmptyObservable()

    /**
     * Reads the favourites once per click and pairs whether they already held this stop with its
     * name. `subscription` toggles the favourite from the same click.
     */
    val likeClickObservable = likeClickSubject
            .switchMap { stop ->
                favouritesDao.favouriteStopsObservable
                        .take(1)
                        .map { it.contains(stop) to stop.name }
            }

    /**
     * Exposed only as an Observer, so callers can push save requests but cannot subscribe to them.
     */
    val saveStateObserver: Observer<Unit>
        get() = saveStateSubject

    val clearStateObserver: Observer<Unit>
        get() = clearStateSubject

    /**
     * Every call builds and subscribes a new CompositeSubscription, and the caller owns
     * unsubscribing it. A save request that arrives before any stop is selected is dropped by
     * withLatestFrom. Clearing stores none(), so on the next start the restored branch emits no
     * stop.
     */
    val subscription: () -> CompositeSubscription = {
        Subscriptions.from(
                likeClickSubject
                        .switchMap { favouritesDao.addOrRemoveStop(it) }
                        .subscribe(),
                saveStateSubject.withLatestFrom(selectedStopObservable, Func2<Unit, Stop, Stop> { _, stop -> stop })
                        .switchMap { routeDetailsStateHolder.saveStateObservable(it.some()) }
                        .subscribe(),
                clearStateSubject
                        .switchMap { routeDetailsStateHolder.saveStateObservable(none()) }
                        .subscribe()
        )
    }

}
