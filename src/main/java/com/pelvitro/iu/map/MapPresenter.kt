/*
 * Turns DAO streams and the GoogleMap into what the map draws and what the selected stop's sheet
 * shows. Each map-facing observable joins the latest data with the map through combineLatest, so
 * nothing is emitted until mapObservable emits, and results arrive on uiScheduler. User clicks
 * enter through PublishSubjects. Stop clicks and opposite-stop picks merge into
 * selectedStopObservable, which drives one shared, replayed items stream; the sheet's rows,
 * progress and error streams are all derived from it. The turned-on route list is shared by the
 * routes, stops, buses and sheet streams. subscription() must be subscribed for like clicks to add
 * or remove favourites.
 */
package com.pelvitro.iu.map

import arrow.core.Either
import arrow.core.getOrElse
import com.appunite.rx.ResponseOrError
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.pelvitro.iu.boundaries.BoundariesDao
import com.pelvitro.iu.buses.BusDaoNew
import com.pelvitro.iu.buses.ColorDao
import com.pelvitro.iu.details.StopsDao
import com.pelvitro.iu.details.StopsDaoNew
import com.pelvitro.iu.favorites.FavouritesDao
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ProgressError
import com.pelvitro.iu.helpers.RxLocation
import com.pelvitro.iu.helpers.errorOrEmptyObservable
import com.pelvitro.iu.helpers.plusIf
import com.pelvitro.iu.helpers.switchMapRight
import com.pelvitro.iu.model.BoundariesResponse
import com.pelvitro.iu.model.Bus
import com.pelvitro.iu.model.BusSystem
import com.pelvitro.iu.model.Route
import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.routes.RoutesDao
import com.pelvitro.iu.routes.RoutesHelper
import com.pelvitro.iu.storage.UserPreferences
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.Subscription
import rx.functions.Func1
import rx.functions.Func2
import rx.functions.Func3
import rx.subjects.PublishSubject
import rx.subscriptions.Subscriptions

/**
 * The main map's presenter: what goes on the map (the system's camera, the turned-on routes with
 * their stops, the live buses, the boundaries) and the selected stop's arrivals sheet.
 */
class MapPresenter(
        busDao: BusDaoNew,
        colorDao: ColorDao,
        routesDao: RoutesDao,
        stopsDao: StopsDao,
        stopsDaoNew: StopsDaoNew,
        private val favouritesDao: FavouritesDao,
        boundariesDao: BoundariesDao,
        userPreferences: UserPreferences,
        rxLocation: RxLocation,
        uiScheduler: Scheduler,
        mapObservable: Observable<GoogleMap>) {

    /**
     * Exposed only as stopClickObserver; each stop pushed here becomes the selected stop
     * unchanged.
     */
    private val stopClickSubject = PublishSubject.create<Stop>()
    /**
     * Handed to every HeaderItem. Read both by subscription(), which toggles the favourite, and by
     * likeClickObservable, which reports the new state.
     */
    private val likeClickSubject = PublishSubject.create<Stop>()
    /**
     * Also handed to HeaderItem; stopAlertClickObservable reduces each clicked stop to its id.
     */
    private val alertClickSubject = PublishSubject.create<Stop>()
    /**
     * Carries opposite-stop ids pushed by OppositeStopItem. They are looked up in allStopsMap, and
     * an id missing from that map selects nothing.
     */
    private val showOppositeStopClickSubject = PublishSubject.create<Int>()
    /**
     * Each Unit starts a fresh one-shot location lookup in locateMeObservable.
     */
    private val locateMeClickSubject = PublishSubject.create<Unit>()

    /**
     * replay(1).refCount() lets the map, stops, buses and sheet streams share one upstream
     * subscription, and a late subscriber gets the last list at once. When the last subscriber
     * leaves, the upstream is dropped and the next subscriber resubscribes.
     */
    private val turnedOnRoutesObservable: Observable<List<Route>> = routesDao.turnedOnRoutes
            .replay(1)
            .refCount()

    /**
     * The camera goes to the system when the map is ready and again when another system is chosen.
     */
    val systemToMapObservable: Observable<Pair<BusSystem, GoogleMap>> = Observable.combineLatest(
            userPreferences.systemObservable.distinctUntilChanged(Func1<BusSystem, String> { it.abbr }),
            mapObservable,
            Func2<BusSystem, GoogleMap, Pair<BusSystem, GoogleMap>> { system, map -> system to map })
            .observeOn(uiScheduler)

    /**
     * distinctUntilChanged compares lists with equals, so an equal route list is not redrawn. A
     * new map emission still re-pairs the last routes with that map.
     */
    val routesToMapObservable: Observable<Pair<List<Route>, GoogleMap>> = Observable.combineLatest(
            turnedOnRoutesObservable.distinctUntilChanged(),
            mapObservable,
            Func2<List<Route>, GoogleMap, Pair<List<Route>, GoogleMap>> { routes, map -> routes to map })
            .observeOn(uiScheduler)

    /**
     * The stops of the turned-on routes; the same list again draws nothing new.
     */
    val stopsToMapObservable: Observable<Pair<List<Stop>, GoogleMap>> = Observable.combineLatest(
            Observable.combineLatest(stopsDao.allStops, turnedOnRoutesObservable,
                    Func2<List<Stop>, List<Route>, List<Stop>> { stops, routes ->
                        val stopIds = routes.flatMap { it.stops }.toSet()
                        // The set gathers stop ids from all turned-on routes. For example, routes
                        // with stops [1, 2] and [2, 3] give {1, 2, 3}. Because the filter runs
                        // over allStops, stop 2 appears once and keeps allStops' order.
                        stops.filter { it.id in stopIds }
                    })
                    .distinctUntilChanged(),
            mapObservable,
            Func2<List<Stop>, GoogleMap, Pair<List<Stop>, GoogleMap>> { stops, map -> stops to map })
            .observeOn(uiScheduler)

    /**
     * Each poll's buses on the turned-on routes, with their route's colour and names.
     */
    val busesToMapObservable: Observable<Pair<List<Bus>, GoogleMap>> = Observable.combineLatest(
            Observable.combineLatest(busDao.allBusesObservable, colorDao.routes, ColorDao.combineWithColors()),
            turnedOnRoutesObservable.map { routes -> routes.map { it.id }.toSet() },
            mapObservable,
            Func3<List<Bus>, Set<Int>, GoogleMap, Pair<List<Bus>, GoogleMap>> { buses, routeIds, map ->
                buses.filter { it.route in routeIds } to map
            })
            .observeOn(uiScheduler)

    /**
     * Boundaries pass through unfiltered and re-emit whenever either the boundaries map or the
     * GoogleMap changes.
     */
    val boundariesToMapObservable: Observable<Pair<Map<String, BoundariesResponse>, GoogleMap>> = Observable.combineLatest(
            boundariesDao.boundaries,
            mapObservable,
            Func2<Map<String, BoundariesResponse>, GoogleMap, Pair<Map<String, BoundariesResponse>, GoogleMap>> { boundaries, map -> boundaries to map })
            .observeOn(uiScheduler)

    /**
     * Tapped stops, stops chosen elsewhere (favourites, search) and opposite stops picked in the
     * sheet.
     */
    val selectedStopObservable: Observable<Stop> = Observable.merge(
            stopClickSubject,
            showOppositeStopClickSubject.switchMap { id ->
                stopsDao.allStopsMap
                        .take(1)
                        .filter { it.containsKey(id) }
                        .map { it.getValue(id) }
            })
            .replay(1)
            .refCount()

    /**
     * Progress is shown again for every newly selected stop until its arrivals come.
     */
    private val stopInfoAdapterItemsObservable: Observable<Either<DefaultError, List<BaseAdapterItem>>> = selectedStopObservable
            .switchMap { stop ->
                stopsDaoNew.stopInfoOrErrorObservable(stop.id)
                        .switchMapRight { eta ->
                            Observable.combineLatest(
                                    turnedOnRoutesObservable.map { routes -> routes.associateBy { it.id } },
                                    stopsDao.allStopsMap.take(1),
                                    busDao.busSystemColorObservable,
                                    Func3<Map<Int, Route>, Map<Int, Stop>, Int, List<BaseAdapterItem>> { routesMap, stopsMap, systemColor ->
                                        val etas = eta.etas.etas
                                        // Sorts eta.etas.etas in place, so the response's own list
                                        // is reordered. It runs before the rows are built so they
                                        // come out soonest first. It runs again on every
                                        // combineLatest emission over the same list.
                                        RoutesHelper.sortEtasByAvg(etas, routesMap)

                                        (emptyList<BaseAdapterItem>() +
                                                HeaderItem(stop,
                                                        favouritesDao.favouriteStopsObservable.map { it.any { it.id == stop.id } },
                                                        busDao.busSystemObservable.map { it.map { it.alerts }.getOrElse { false } },
                                                        likeClickSubject, alertClickSubject))
                                                .plus(etas
                                                        .filter { it.route in routesMap }
                                                        .map {
                                                            // getValue cannot throw here, because the filter
                                                            // above kept only etas whose route is a key of
                                                            // routesMap.
                                                            val route = routesMap.getValue(it.route)
                                                            // Each row shows the route's id, colour and both
                                                            // names, plus the average wait; an avg of 5 becomes
                                                            // "5 min".
                                                            StopInfoItem(route.id, route.color, route.name, route.short_name,
                                                                    RoutesHelper.avgToString(it.avg))
                                                        }
                                                        .let { if (it.isEmpty()) listOf(EmptyItem(systemColor)) else it })
                                                .plusIf(OppositeStopItem(stop.buddy, showOppositeStopClickSubject)) {
                                                    // A buddy of 0 means there is no opposite stop. The
                                                    // buddy must also be in the stops snapshot;
                                                    // otherwise a tap on this row would find nothing in
                                                    // selectedStopObservable's lookup.
                                                    stop.buddy != 0 && stopsMap.containsKey(stop.buddy)
                                                }
                                    })
                        }
                        .startWith(Either.left(ProgressError))
            }
            .observeOn(uiScheduler)
            .replay(1)
            .refCount()

    /**
     * Progress and errors both clear the rows of the stop shown before.
     */
    val stopInfoObservable: Observable<List<BaseAdapterItem>> = stopInfoAdapterItemsObservable
            .map {
                // Only Right carries rows. Both progress and error map to an empty list.
                when (it) {
                    is Either.Right -> it.b
                    is Either.Left -> emptyList<BaseAdapterItem>()
                }
            }

    /**
     * True only while the Left is ProgressError. Loaded rows and real errors both hide the
     * progress indicator.
     */
    val progressVisibilityObservable: Observable<Boolean> = stopInfoAdapterItemsObservable
            .map {
                when (it) {
                    is Either.Right -> false
                    is Either.Left -> it.a is ProgressError
                }
            }

    /**
     * Built on the shared replayed stream, so observing errors starts no second stop-info request.
     */
    val stopInfoErrorObservable: Observable<DefaultError> = stopInfoAdapterItemsObservable
            .errorOrEmptyObservable()

    /**
     * Callers receive only the stop id, not the Stop.
     */
    val stopAlertClickObservable: Observable<Int> = alertClickSubject
            .map { it.id }

    /**
     * Whether the stop is a favourite after the click, with its name.
     */
    val likeClickObservable: Observable<Pair<Boolean, String>> = likeClickSubject
            .switchMap { stop ->
                favouritesDao.favouriteStopsObservable
                        .take(1)
                        .map { favourites -> favourites.any { it.id == stop.id } to stop.name }
            }

    /**
     * The first location known after a click on locate me.
     */
    val locateMeObservable: Observable<Pair<LatLng, GoogleMap>> = locateMeClickSubject
            .switchMap {
                // onlySuccess drops failed location responses, and take(1) ends after the first
                // fix. switchMap abandons a lookup still pending when locate me is clicked again.
                // withLatestFrom drops the fix if the map has not emitted yet.
                rxLocation.locationObservable()
                        .compose(ResponseOrError.onlySuccess<RxLocation.LocationCoords>())
                        .take(1)
            }
            .withLatestFrom(mapObservable,
                    Func2<RxLocation.LocationCoords, GoogleMap, Pair<LatLng, GoogleMap>> { coords, map -> LatLng(coords.lat, coords.lng) to map })
            .observeOn(uiScheduler)

    /**
     * Exposes the subject only as an Observer, so views can push stops but cannot subscribe.
     */
    val stopClickObserver: Observer<Stop>
        get() = stopClickSubject

    /**
     * Same pattern for locate-me clicks.
     */
    val locateMeClickObserver: Observer<Unit>
        get() = locateMeClickSubject

    /**
     * Must be subscribed before likeClickObservable, so that the favourites it reads are already
     * changed.
     */
    fun subscription(): Subscription = Subscriptions.from(
            likeClickSubject
                    .switchMap { favouritesDao.addOrRemoveStop(it) }
                    .subscribe())
}
