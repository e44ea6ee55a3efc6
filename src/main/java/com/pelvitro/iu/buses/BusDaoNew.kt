/*
 * Exposes the bus list, load errors and the selected bus system with its color as shared Rx
 * streams. Each system change in user preferences builds a client for that system's abbreviation
 * and fetches its buses. The result stream is then split into successes and errors. Subscribers
 * share one upstream through replay(1).refCount(), so a late subscriber gets the latest value.
 */
package com.pelvitro.iu.buses

import arrow.core.Either
import arrow.core.Option
import arrow.core.toOption
import com.appunite.rx.dagger.NetworkScheduler
import com.pelvitro.iu.helpers.BusSystemColorParser
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ProgressError
import com.pelvitro.iu.helpers.errorOrEmptyObservable
import com.pelvitro.iu.helpers.refresh
import com.pelvitro.iu.helpers.successOrEmptyObservable
import com.pelvitro.iu.helpers.toEither
import com.pelvitro.iu.model.Bus
import com.pelvitro.iu.model.BusSystem
import com.pelvitro.iu.network.AppConstants
import com.pelvitro.iu.network.RetrofitCreator
import com.pelvitro.iu.storage.UserPreferences
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.Scheduler

@Singleton
class BusDaoNew @Inject constructor(
        @NetworkScheduler networkScheduler: Scheduler,
        userPreferences: UserPreferences,
        busSystemColorParser: BusSystemColorParser,
        retrofitCreator: RetrofitCreator,
) {
    // Reloads the buses of the selected system at a fixed interval
    private val busObservable = userPreferences.systemObservable
            .map { retrofitCreator.create(it.abbr) }
            .switchMap {
                // switchMap drops an in-flight request for a previously selected system. Each
                // fetch starts with ProgressError, so consumers see the loading state before the
                // result.
                it.buses
                        .subscribeOn(networkScheduler)
                        .toEither()
                        .startWith(Either.left(ProgressError))
            }
            .refresh(Observable.interval(AppConstants.SECONDS_BETWEEN_BUS_DOWNLOADS.toLong(), TimeUnit.SECONDS))
            .replay(1)
            .refCount()

    /**
     * Cached separately, so a new subscriber gets the last list at once.
     */
    val allBusesObservable: Observable<List<Bus>> = busObservable
            .successOrEmptyObservable()
            .replay(1)
            .refCount()

    val busErrorObservable: Observable<DefaultError> = busObservable.errorOrEmptyObservable()

    /**
     * Reads the stored system on first subscription and replays that value while any subscriber
     * stays connected.
     */
    val busSystemObservable: Observable<Option<BusSystem>> = Observable
            .fromCallable { userPreferences.system.toOption() }
            .replay(1)
            .refCount()

    val busSystemColorObservable: Observable<Int> = busSystemObservable
            .map { busSystemColorParser.safeParseSystemColor(it) }
}
