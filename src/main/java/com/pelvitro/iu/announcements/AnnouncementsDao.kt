/*
 * Loads the announcements list and switches notification subscriptions for the currently selected
 * system, exposing both as RxJava observables of Either results. Announcements are re-fetched
 * whenever the system changes and also on signals pushed through refreshSubject. The notification
 * toggle reads the cached subscription state once, calls Firebase Messaging, and on success
 * updates UserPreferences. Subscribing to refreshObservable or notificationsRefreshObservable
 * feeds the subjects that re-trigger these streams.
 */
package com.pelvitro.iu.announcements

import arrow.core.Either
import arrow.core.Left
import com.appunite.rx.dagger.NetworkScheduler
import com.appunite.rx.dagger.UiScheduler
import com.appunite.rx.observables.NetworkObservableProvider
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.FirebaseTopicError
import com.pelvitro.iu.helpers.doOnRight
import com.pelvitro.iu.helpers.mapLeft
import com.pelvitro.iu.helpers.mapRight
import com.pelvitro.iu.helpers.refresh
import com.pelvitro.iu.helpers.repeatOnErrorOrNetwork
import com.pelvitro.iu.helpers.toEither
import com.pelvitro.iu.helpers.toObservable
import com.pelvitro.iu.model.Announcement
import com.pelvitro.iu.network.RetrofitCreator
import com.pelvitro.iu.storage.UserPreferences
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.Scheduler
import rx.subjects.PublishSubject

@Singleton
class AnnouncementsDao @Inject constructor(
        retrofitCreator: RetrofitCreator,
        @NetworkScheduler networkScheduler: Scheduler,
        @UiScheduler uiScheduler: Scheduler,
        networkObservableProvider: NetworkObservableProvider,
        userPreferences: UserPreferences
) {
    /**
     * Must be declared before announcementsObservable, because that initializer reads it; a later
     * declaration would leave it null at that point.
     */
    private val refreshSubject = PublishSubject.create<Unit>()
    private val notificationsRefreshSubject = PublishSubject.create<Unit>()
    private val isAlreadySubscribedObservable: Observable<Boolean>

    /**
     * switchMap drops any request still running for the previous system once a new system arrives.
     * throttleFirst keeps only the first refresh signal in each one-second window.
     */
    val announcementsObservable: Observable<Either<DefaultError, List<Announcement>>> =
            userPreferences.systemObservable
                    .switchMap { system ->
                        retrofitCreator.create(system.abbr).announcements
                                .subscribeOn(networkScheduler)
                                .toEither()
                    }
                    .to { errorOrResults ->
                        repeatOnErrorOrNetwork(errorOrResults, networkObservableProvider, uiScheduler)
                    }
                    .to { errorOrResults ->
                        refresh(errorOrResults, refreshSubject.throttleFirst(1, TimeUnit.SECONDS, uiScheduler))
                    }

    /**
     * Each call builds a fresh stream, and take(1) on both inputs uses only the current
     * subscription state and system, so it acts once and then completes.
     */
    val subscribeOrUnsubscribeNotificationsObservable: () -> Observable<Either<DefaultError, Unit>> = {
        isAlreadySubscribedObservable().take(1)
                .switchMap { isAlreadySubscribed ->
                    userPreferences.systemObservable
                            .take(1)
                            .switchMap { system ->
                                if (system.generalTopic.isNullOrEmpty()) {
                                    // A null or empty topic makes no Firebase call and gives
                                    // FirebaseTopicError straight away.
                                    return@switchMap Observable.just<Either<DefaultError, Void?>>(Left(FirebaseTopicError))
                                } else {
                                    // Toggles the state: an already subscribed system is
                                    // unsubscribed, otherwise it is subscribed.
                                    val task = if (isAlreadySubscribed)
                                        FirebaseMessaging.getInstance().unsubscribeFromTopic(system.generalTopic)
                                    else
                                        FirebaseMessaging.getInstance().subscribeToTopic(system.generalTopic)

                                    // addOrRemoveNotificationSubscription runs only on a Right
                                    // result, so a failed task leaves the stored preferences
                                    // unchanged.
                                    return@switchMap task.toObservable()
                                            .subscribeOn(networkScheduler)
                                            .toEither()
                                            .doOnRight { userPreferences.addOrRemoveNotificationSubscription(system.generalTopic) }
                                }
                            }
                }
                .mapRight { }
                .mapLeft { FirebaseTopicError }
    }

    init {
        // replay(1).refCount() shares one upstream subscription among all current subscribers and
        // hands the latest value to late subscribers, which lets take(1) above answer without
        // waiting.
        isAlreadySubscribedObservable = userPreferences.isCurrentSystemSubscribedToNotificationsObservable()
                .to { errorOrResults ->
                    refresh(errorOrResults, notificationsRefreshSubject.throttleFirst(1, TimeUnit.SECONDS, uiScheduler))
                }.replay(1).refCount()
    }

    fun isAlreadySubscribedObservable(): Observable<Boolean> {
        return isAlreadySubscribedObservable
    }

    /**
     * fromCallable is cold, so the subject receives one signal per subscription and none while
     * nothing subscribes.
     */
    val refreshObservable = Observable.fromCallable {
        refreshSubject.onNext(Unit)
        Unit
    }

    val notificationsRefreshObservable = Observable.fromCallable {
        notificationsRefreshSubject.onNext(Unit)
        Unit
    }
}
