/*
 * Drives the announcements dialog: it reports whether the user is already subscribed, together
 * with the current system's name, turns confirm clicks into subscribe-or-unsubscribe requests, and
 * splits the results into success and error streams. The request stream is published, so both
 * streams share one execution, and it emits nothing until subscribe() connects it. The caller must
 * invoke subscribe() and keep the returned subscription. That subscription also records, for each
 * system emitted, that the user was asked, and it starts a notifications refresh after each
 * success.
 */
package com.pelvitro.iu.announcements

import arrow.core.Either
import arrow.core.Left
import arrow.core.Option

import com.pelvitro.iu.buses.BusDaoNew
import com.pelvitro.iu.dagger.DialogScope
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ProgressError
import com.pelvitro.iu.helpers.ReactiveHelpers
import com.pelvitro.iu.storage.UserPreferences

import javax.inject.Inject
import javax.inject.Named

import rx.Observable
import rx.Subscription
import rx.observables.ConnectableObservable
import rx.subscriptions.CompositeSubscription

@DialogScope
class AnnouncementsDialogPresenter @Inject constructor(
        announcementsDao: AnnouncementsDao,
        userPreferences: UserPreferences,
        busDao: BusDaoNew,
        @Named("positiveClickObservable") positiveClickObservable: Observable<Unit>,
        @Named("negativeClickObservable") negativeClickObservable: Observable<Unit>,
        @Named("defaultSystemColor") defaultSystemColor: Int
) {

    /**
     * switchMap drops an in-flight request when a new click arrives; each request first emits
     * Left(ProgressError) so the progress state appears before the result.
     */
    private val notificationActionObservable: ConnectableObservable<Either<DefaultError, Unit>> =
            positiveClickObservable.switchMap {
                announcementsDao.subscribeOrUnsubscribeNotificationsObservable
                        .invoke()
                        .startWith(Left(ProgressError))
            }.publish()

    /**
     * Takes only the first subscribed flag and the first system, so the dialog text is set once
     * and not updated afterwards.
     */
    val alreadySubscribedObservable: Observable<Pair<Boolean, String>> =
            announcementsDao.isAlreadySubscribedObservable()
                    .take(1)
                    .switchMap {
                        userPreferences.systemObservable
                                .take(1)
                                .map { system -> it to system.name }
                    }

    val systemColorObservable: Observable<Int> = busDao.busSystemColorObservable
    val successObservable: Observable<*> = ReactiveHelpers.successOrEmptyObservable(notificationActionObservable)
    val errorObservable: Observable<Option<DefaultError>> = ReactiveHelpers.optionalErrorObservable(notificationActionObservable)

    val negativeClickObservable = negativeClickObservable

    /**
     * Success is derived here a second time, from the same published stream, only to trigger the
     * refresh; disposing the composite also disconnects the action stream.
     */
    val subscribe: () -> Subscription = {
        CompositeSubscription(
                userPreferences.systemObservable
                        .doOnNext { userPreferences.setAskedForAnnouncementsNotifications(it.abbr) }
                        .subscribe(),
                notificationActionObservable.connect(),
                ReactiveHelpers.successOrEmptyObservable(notificationActionObservable)
                        .switchMap { announcementsDao.notificationsRefreshObservable }
                        .subscribe()
        )
    }
}
