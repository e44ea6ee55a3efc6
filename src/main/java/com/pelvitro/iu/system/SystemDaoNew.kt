/*
 * Fetches bus systems on the network scheduler, keeps only those allowed by the white-label system
 * filters, and shares the latest result with every subscriber. On the UI scheduler it also
 * refreshes the system stored in user preferences. A behavior subject holds a search-mode flag
 * that is written through one view and read through the other.
 */
package com.pelvitro.iu.system

import arrow.core.Either
import arrow.core.firstOrNone

import com.appunite.rx.dagger.NetworkScheduler
import com.appunite.rx.dagger.UiScheduler
import com.pelvitro.iu.WhiteLabel
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.doOnRight
import com.pelvitro.iu.helpers.switchMapRight
import com.pelvitro.iu.helpers.toEither
import com.pelvitro.iu.model.BusSystem
import com.pelvitro.iu.service.BusSystemsService
import com.pelvitro.iu.storage.UserPreferences

import javax.inject.Inject
import javax.inject.Singleton

import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.subjects.BehaviorSubject

@Singleton
class SystemDaoNew @Inject constructor(service: BusSystemsService,
                                       @NetworkScheduler networkScheduler: Scheduler,
                                       @UiScheduler uiScheduler: Scheduler,
                                       userPreferences: UserPreferences) {
    /**
     * Starts at false, so subscribers to searchModeObservable get false until a value is pushed
     * through searchModeObserver.
     */
    private val searchModeSubject: BehaviorSubject<Boolean> = BehaviorSubject.create(false)

    /**
     * The request starts only on the first subscription. Later subscribers get the replayed latest
     * Either and do not trigger a new request.
     */
    val busSystemsObservable: Observable<Either<DefaultError, List<BusSystem>>> = toEither(service.getSystems().subscribeOn(networkScheduler))
            .switchMapRight {
                // An empty filter set keeps every system. Otherwise, with one filter abbreviation,
                // only systems whose abbr matches it pass.
                WhiteLabel.config().systemFilters().let { filters ->
                    if (filters.isEmpty()) {
                        Observable.just(it)
                    } else {
                        Observable.from(it)
                                .filter { filters.contains(it.abbr) }
                                .toList()
                    }
                }
            }
            .observeOn(uiScheduler)
            .doOnRight { systems ->
                // Replace the stored system with its fresh copy from the list, matched by abbreviation
                systems.firstOrNone { it.abbr == userPreferences.system?.abbr }
                        .fold({}) { userPreferences.system = it }
            }
            .replay(1)
            .autoConnect()

    val searchModeObservable: Observable<Boolean> = searchModeSubject
    val searchModeObserver: Observer<Boolean> = searchModeSubject
}
