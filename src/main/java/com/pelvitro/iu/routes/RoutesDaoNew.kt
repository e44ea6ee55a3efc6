/*
 * Loads the route list for the currently selected system and shares it as several derived streams.
 * Each system change builds a new API service, and switchMap keeps only that service's routes
 * call, so results from a previous system are dropped. The raw Either stream feeds the success
 * list, the empty flag and the error option. Successful lists update the color store and saved
 * route ids, and are then combined with preferences into the routes the user has turned on.
 */
package com.pelvitro.iu.routes

import arrow.core.Either
import arrow.core.Option
import com.appunite.rx.dagger.NetworkScheduler
import com.appunite.rx.dagger.UiScheduler
import com.appunite.rx.observables.NetworkObservableProvider
import com.pelvitro.iu.buses.ColorDao
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ProgressError
import com.pelvitro.iu.helpers.optionalErrorObservable
import com.pelvitro.iu.helpers.refresh
import com.pelvitro.iu.helpers.repeatOnErrorOrNetwork
import com.pelvitro.iu.helpers.successOrEmptyObservable
import com.pelvitro.iu.helpers.toEither
import com.pelvitro.iu.model.Route
import com.pelvitro.iu.network.RetrofitCreator
import com.pelvitro.iu.storage.UserPreferences
import com.pelvitro.iu.storage.UserPrefsHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.Observer
import rx.Scheduler
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

@Singleton
class RoutesDaoNew @Inject constructor(retrofitCreator: RetrofitCreator,
                                        @UiScheduler uiScheduler: Scheduler,
                                        @NetworkScheduler networkScheduler: Scheduler,
                                        userPreferences: UserPreferences,
                                        userPrefsHelper: UserPrefsHelper,
                                        colorDao: ColorDao,
                                        networkObservableProvider: NetworkObservableProvider) {

    /**
     * Refresh trigger: throttleFirst lets the first push through and drops further pushes for one
     * minute, timed on uiScheduler.
     */
    private val refreshSubject = PublishSubject.create<Any>()
    /**
     * replay(1).refCount() shares one upstream load among all derived streams and hands late
     * subscribers the latest result.
     */
    private val routesObservable: Observable<Either<DefaultError, List<Route>>> =
            refresh(userPreferences.getSystemObservable()
                    .map { retrofitCreator.create(it.abbr) }
                    .switchMap { apiService ->
                        apiService.routes.subscribeOn(networkScheduler).toEither() },
                    refreshSubject.throttleFirst(1, TimeUnit.MINUTES, uiScheduler))
                    .repeatOnErrorOrNetwork(networkObservableProvider, uiScheduler)
                    .observeOn(uiScheduler)
                    .replay(1).refCount()

    val allRoutesObservable: Observable<List<Route>> = routesObservable.successOrEmptyObservable()
            .doOnNext {
                // Colors are cleared before the new list is added, so colors of routes no longer
                // in the list do not linger.
                colorDao.removeAll.onNext(Any())
                colorDao.addAll().onNext(it)
                // An empty list is never passed to saveRoutesIfEmpty.
                if (it.isNotEmpty()) userPrefsHelper.saveRoutesIfEmpty(it.map { it.id }, true)
            }
            .replay(1)
            .refCount()

    // Empty when there are no routes or none has a path; errors other than progress count as empty too
    val emptyRoutesObservable: Observable<Boolean> =
            routesObservable.map { it.fold({ it != ProgressError }, { it.isEmpty() || it.all { it.path.isEmpty() } }) }

    val routesErrorObservable: Observable<Option<DefaultError>> = routesObservable.optionalErrorObservable()

    /**
     * Every input must emit once before anything is produced, and any input change recomputes the
     * list.
     */
    val turnedOnRoutesObservable: Observable<List<Route>> =
            Observable.combineLatest(
                    userPreferences.getRoutesObservable(),
                    userPreferences.checkIfAllRoutesObservable(),
                    allRoutesObservable, { routesIds, isAllRoutesSelected, allRoutes ->
                val filteredRoutes = if (isAllRoutesSelected) allRoutes else routesIds.mapNotNull { id -> allRoutes.singleOrNull { it.id == id }}.distinct()
                filteredRoutes
            })
                    .replay(1)
                    .refCount()

    /**
     * Cold: nothing is saved until the returned Observable is subscribed, and each subscription
     * saves again.
     */
    val saveRoutesObservable: (List<Int>, Boolean) -> Observable<Unit> = { routes, isAll ->
        Observable.fromCallable({ userPreferences.saveRoutes(routes, isAll) })
    }
    /**
     * Typed as Observer so callers can trigger a refresh but cannot subscribe to the trigger.
     */
    val refreshObserver: Observer<Any> = refreshSubject

    /**
     * Seeded with listOf(-1), so each new subscriber gets a value at once.
     */
    private val temporaryRoutesSubject: BehaviorSubject<List<Int>> = BehaviorSubject.create(listOf(-1))
    val temporaryRoutesObservable: Observable<List<Int>> = temporaryRoutesSubject
    val temporaryRoutesObserver: Observer<List<Int>> = temporaryRoutesSubject
}
