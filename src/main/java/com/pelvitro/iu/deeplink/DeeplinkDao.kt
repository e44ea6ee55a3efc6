/*
 * Fetches bus systems from the service on the network scheduler, keeps only each system's abbr,
 * and wraps the outcome as Either with DefaultError on the left. The result is cached with a
 * timeout. Being a singleton, every injector shares this one observable.
 */
package com.pelvitro.iu.deeplink

import arrow.core.Either
import com.appunite.rx.dagger.NetworkScheduler
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.cacheWithTimeout
import com.pelvitro.iu.helpers.toEither
import com.pelvitro.iu.service.BusSystemsService
import rx.Observable
import rx.Scheduler
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DeeplinkDao @Inject constructor(service: BusSystemsService,
                                      @NetworkScheduler networkScheduler: Scheduler) {

    val systemsAbbrObservable: Observable<Either<DefaultError, List<String>>> =
            service.getSystems()
                    .subscribeOn(networkScheduler)
                    .map { it.map { it.abbr } }
                    .toEither()
                    .cacheWithTimeout(networkScheduler)

}
