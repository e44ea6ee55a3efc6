/*
 * Builds adapter item lists of stop and route pairs from route and stop data. At construction, the
 * two injected options choose which of two subjects gets the id. A route id drives a list of that
 * route's stops, and a stop id drives a list of the routes serving it. Both streams merge into one
 * replayed list, with empty-state and label streams derived from it, while item clicks flow out
 * through one shared subject.
 */
package com.pelvitro.iu.alert

import arrow.core.Option
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.pelvitro.iu.buses.BusDaoNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.details.StopsDaoNew
import com.pelvitro.iu.helpers.doOnDefined
import com.pelvitro.iu.model.Route
import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.routes.RoutesDaoNew
import javax.inject.Inject
import javax.inject.Named
import rx.Observable
import rx.Observer
import rx.functions.Func2
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

@ActivityScope
class AlertChoosePresenterNew @Inject constructor(
    routesDao: RoutesDaoNew,
    stopsDao: StopsDaoNew,
    busDao: BusDaoNew,
    @Named("whatRequested") whatRequested: Option<Int>,
    @Named("id") id: Option<Int>,
    emptyLabelProvider: EmptyLabelProvider
) {
    interface EmptyLabelProvider {
        fun busLabel(): String
        fun stopLabel(): String
    }

    private val alertItemClickSubject: PublishSubject<Pair<Stop, Route>> = PublishSubject.create()

    /**
     * Keys routes by id for direct lookup; replay(1).refCount() shares one upstream subscription
     * between both item streams and gives late subscribers the latest map.
     */
    private val allRoutesMapObservable: Observable<Map<Int, Route>> = routesDao.allRoutesObservable
        .map { list ->
            list.map { it.id to it }.toMap()
        }
        .replay(1).refCount()

    private val stopRoutesSubject: BehaviorSubject<Int?> = BehaviorSubject.create()

    private val routeStopsSubject: BehaviorSubject<Int?> = BehaviorSubject.create()

    /**
     * switchMap drops the previous stop's combination when a new stop id arrives. If the stop is
     * absent from the stops map, mapNotNull leaves an empty list.
     */
    private val routesItemsObservable = stopRoutesSubject.switchMap { stopId ->
        Observable.combineLatest(
            allRoutesMapObservable,
            stopsDao.allStopsMapObservable,
            Func2 { routesMap: Map<Int, Route>, stopsMap: Map<Int, Stop> ->
                routesMap.keys.asSequence()
                    .filter { k ->
                        routesMap[k]?.stops?.contains(stopId) == true
                    }
                    .mapNotNull { k ->
                        stopsMap[stopId]?.let { stop ->
                            routesMap[k]?.let { route ->
                                RouteItem(stop, route, alertItemClickSubject)
                            }
                        }
                    }
                    .toList()
            })
    }

    /**
     * Here flatMap is used, so a route stream already started keeps emitting alongside a later
     * one. An unknown route id yields an empty list.
     */
    private val stopsItemsObservable = routeStopsSubject.flatMap { routeId ->
        Observable.combineLatest(
            allRoutesMapObservable,
            stopsDao.allStopsObservable,
            Func2 { routesMap: Map<Int, Route>, stops ->
                routesMap[routeId]?.let { route ->
                    val stopsSet = route.stops.toSet()
                    // Items keep the order of the stops list, not of route.stops. The flags mark
                    // the first and the last of the listed stops.
                    val routeStops = stops.filter { stopsSet.contains(it.id) }
                    // Example: three matching stops get the flags (true, false), (false, false)
                    // and (false, true); a single stop gets both true.
                    routeStops.mapIndexed { i, stop ->
                        StopItem(stop, route, i == 0, i == routeStops.size - 1, alertItemClickSubject)
                    }
                } ?: emptyList()
            }
        )
    }

    val itemsObservable: Observable<List<BaseAdapterItem>> = Observable
        .merge(routesItemsObservable, stopsItemsObservable)
        .map<List<BaseAdapterItem>> { list ->
            if (list.isNotEmpty()) {
                // MessageItem goes first as a header; an empty list stays empty, so
                // emptyViewObservable emits true.
                listOf(MessageItem) + list
            } else {
                emptyList()
            }
        }
        .replay(1).refCount()

    val emptyViewObservable: Observable<Boolean> = itemsObservable.map { it.isEmpty() }

    val alertItemClickObservable: Observable<Pair<Stop, Route>> = alertItemClickSubject

    val refreshObserver: Observer<Any> = routesDao.refreshObserver

    val systemColorObservable: Observable<Int> = busDao.busSystemColorObservable

    /**
     * The label follows whichever subject emitted; both are BehaviorSubjects, so subscribers that
     * arrive after init still receive it.
     */
    val emptyViewTextObservable: Observable<String> = Observable.merge(
        routeStopsSubject.map { emptyLabelProvider.busLabel() },
        stopRoutesSubject.map { emptyLabelProvider.stopLabel() }
    )

    /**
     * Nothing is emitted unless both options are defined and what matches one of the two
     * constants; otherwise the item and label streams stay silent.
     */
    init {
        whatRequested.doOnDefined { what ->
            id.doOnDefined { id ->
                when (what) {
                    // id is a route: list its stops
                    AlertChooseActivityNew.EXTRA_BUS_REQUESTED -> {
                        routeStopsSubject.onNext(id)
                    }
                    // id is a stop: list the routes serving it
                    AlertChooseActivityNew.EXTRA_STOP_REQUESTED -> {
                        stopRoutesSubject.onNext(id)
                    }
                }
            }
        }
    }
}
