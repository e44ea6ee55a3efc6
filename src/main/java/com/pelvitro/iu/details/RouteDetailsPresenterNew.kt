/*
 * Builds every stream a route-details screen binds to for one injected Route: stop rows for the
 * adapter, stop and bus lists paired with the map, visibility flags, alert and schedule click
 * results, and a one-shot permissions prompt. Injected DAOs, click observables and the map
 * observable go in, and public observables come out for the view to subscribe to. Stops for the
 * map are shared through replay(1).refCount(), so the empty-view flag and the map pairing reuse
 * one upstream subscription.
 */
package com.pelvitro.iu.details

import android.view.accessibility.AccessibilityManager

import arrow.core.Either
import arrow.core.Option
import arrow.core.getOrElse

import com.appunite.rx.NonJdkKeeper
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.dagger.UiScheduler
import com.pelvitro.iu.buses.BusDaoNew
import com.pelvitro.iu.buses.ColorDao
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.helpers.PermissionsError
import com.pelvitro.iu.helpers.RxLocation
import com.pelvitro.iu.helpers.ZoomHelper
import com.pelvitro.iu.helpers.plus
import com.pelvitro.iu.helpers.toEither
import com.pelvitro.iu.model.Bus
import com.pelvitro.iu.model.BusSystem
import com.pelvitro.iu.model.Route
import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem

import javax.inject.Inject
import javax.inject.Named

import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.subjects.PublishSubject

@ActivityScope
class RouteDetailsPresenterNew @Inject constructor(
        stopsDao: StopsDaoNew,
        colorDao: ColorDao,
        busDao: BusDaoNew,
        val route: Route,
        accessabilityManager: AccessibilityManager,
        @UiScheduler uiScheduler: Scheduler,
        @param:Named("navigationClickObservable") val navigationClickObservable: Observable<Unit>,
        @Named("alertClickObservable") alertClickObservable: Observable<Unit>,
        @Named("scheduleDetailsClickObservable") scheduleDetailsClickObservable: Observable<Unit>,
        @param:Named("nonJdkMapObservable") mapObservable: Observable<NonJdkKeeper>,
        @Named("stopClickObserver") stopClickObserver: Observer<Stop>,
        @Named("stopClickObservable") stopClickObservable: Observable<Stop>,
        @param:Named("mapHeightObservable") val mapHeightObservable: Observable<Double>,
        rxLocation: RxLocation) {

    /**
     * Feeds ZoomHelper's zoom stream below; because combineLatest waits for a value from each
     * source, the startWith(true) there lets stops emit before any zoom arrives.
     */
    private val zoomSubject: PublishSubject<Float> = PublishSubject.create<Float>()
    /**
     * Row flags come from the index: with 3 stops, index 0 is first and index 2 is last, and a
     * single stop is both.
     */
    val itemsObservable: Observable<List<BaseAdapterItem>> = stopsDao.routesDao(route)
            .stopsForRouteObservable
            .observeOn(uiScheduler)
            .map { stops ->
                stops.mapIndexed { i, stop ->
                    RouteStopItem(stop, i == 0, i == stops.size - 1, route.makeColor(), stopClickObserver) as BaseAdapterItem
                }
            }

    // Stops are re-emitted whenever the map zoom changes
    private val stopsObservable: Observable<List<Stop>> = Observable.combineLatest(ZoomHelper
            .getZoomObservable(zoomSubject).startWith(true),
            stopsDao.routesDao(route).stopsForRouteObservable, { b, s -> s })
            .observeOn(uiScheduler)
            .replay(1)
            .refCount()
    /**
     * Buses are filtered to this route and joined with the colour routes through
     * ColorDao.combineWithColors(); the UI-thread switch happens later in busesToMapObservable.
     */
    private val busesObservable: Observable<List<Bus>> = Observable.combineLatest(
            busDao.allBusesObservable
                    .map { buses ->
                        buses.filter {
                            it.route == route.id
                        }
                    },
            colorDao.getRoutes(),
            ColorDao.combineWithColors())
    /**
     * Stays false until the first stop click, then emits true on every click and never returns to
     * false.
     */
    val stopInfoVisibilityObservable: Observable<Boolean> = stopClickObservable.map { true }
            .startWith(false)
    val stopsEmptyViewVisibilityObservable: Observable<Boolean> = stopsObservable.map { it.isEmpty() }
    val openAlertForBusObservable: Observable<Int> = alertClickObservable.map { route.id }
    /**
     * Emits the manager once only when touch exploration is on; otherwise it completes without
     * emitting.
     */
    val accessibilityObservable: Observable<*> = Observable.just(accessabilityManager)
            .filter { it != null && it.isTouchExplorationEnabled }
    /**
     * Clicks are dropped when the route has no schedule URL, so the fallback to "" is never
     * reached.
     */
    val scheduleDetailsObservable: Observable<Pair<String, String>> = scheduleDetailsClickObservable
            .filter { route.schedule_url.isNullOrEmpty().not() }
            .map { Pair(route.schedule_url ?: "", route.color) }
    /**
     * An undefined bus system counts as no alerts.
     */
    val alertsVisibilityObservable: Observable<Boolean> = busDao.busSystemObservable
            .map { it.map { it.alerts }.getOrElse { false } }

    /**
     * Emits at most once, on the first location result that is a Left of PermissionsError;
     * successes and other errors are ignored.
     */
    val showPermissionsDialogObservable: Observable<*> = rxLocation.locationObservable()
            .map { it.toEither() }
            .map { it is Either.Left && it.a == PermissionsError }
            .filter { it }
            .take(1)

    /**
     * Map pairs are held back until the bus system is defined, so the Option in each Triple is
     * always present.
     */
    val mapDataObservable: Observable<Triple<NonJdkKeeper, Option<BusSystem>, Route>> =
            Observable.combineLatest(mapObservable, busDao.busSystemObservable,
                    { l, s -> Pair(l, s) })
                    .filter { (l, busSystem) -> busSystem.isDefined() }
                    .map { (l, busSystem) -> Triple(l, busSystem, route) }

    val stopsToMapObservable: Observable<Pair<List<Stop>, NonJdkKeeper>> = stopsObservable + mapObservable
    /**
     * The stops side already observes on the UI scheduler inside stopsObservable; here the bus
     * pairing is moved there.
     */
    val busesToMapObservable: Observable<Pair<List<Bus>, NonJdkKeeper>> = (busesObservable + mapObservable)
            .observeOn(uiScheduler)

    data class RouteStopItem(
            val stop: Stop,
            val isFirst: Boolean,
            val isLast: Boolean,
            val color: Int,
            private val stopInfoClickObserver: Observer<Stop>) : KotlinBaseAdapterItem<Int> {

        override fun itemId(): Int = stop.id
        // Pushes the stop into the observer on each subscription rather than at creation, then
        // emits Unit.
        fun clickObservable(): Observable<Unit> = Observable.fromCallable { stopInfoClickObserver.onNext(stop) }
    }

}
