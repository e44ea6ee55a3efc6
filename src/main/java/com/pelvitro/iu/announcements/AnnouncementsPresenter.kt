/*
 * Turns the announcements stream from the DAO into view state for an announcements screen: list
 * items, error state, refreshing flag and notification-switch visibility. Every list, error and
 * refreshing stream derives from one shared announcements stream. That stream starts in a progress
 * state and delivers on the UI scheduler. Link clicks travel from the items back out through one
 * subject. Refresh only runs after calling subscribe, which the caller must unsubscribe.
 */
package com.pelvitro.iu.announcements

import arrow.core.Either
import arrow.core.Option
import arrow.core.Try
import arrow.core.getOrElse
import arrow.core.right

import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.dagger.UiScheduler
import com.pelvitro.iu.buses.BusDaoNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.EmptyError
import com.pelvitro.iu.helpers.ProgressError
import com.pelvitro.iu.helpers.mapRightWithEither
import com.pelvitro.iu.helpers.optionalErrorObservable

import javax.inject.Inject
import javax.inject.Named

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subscriptions.Subscriptions

@ActivityScope
class AnnouncementsPresenter @Inject constructor(
        @UiScheduler uiScheduler: Scheduler,
        busDao: BusDaoNew,
        announcementsDao: AnnouncementsDao,
        @Named("navigationClickObservable") val navigationClickObservable: Observable<Unit>,
        @Named("swipeRefreshLayoutObservable") swipeRefreshLayoutObservable: Observable<Unit>,
        @Named("notificationsSwitchClicked") val notificationsSwitchClicked: Observable<Unit>) {

    /**
     * Each AnnouncementItem gets this subject, so a click in any item surfaces on
     * linkClickedObservable.
     */
    private val linkClickedSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * replay(1).refCount() shares one upstream subscription among the derived streams and gives
     * late subscribers the latest state.
     */
    private val announcementsObservable = announcementsDao.announcementsObservable
            .mapRightWithEither { announcements ->
                when {
                    announcements.isEmpty() -> Either.Left(EmptyError)
                    // announcements that fail to convert are skipped
                    else -> announcements
                            .map { Try { AnnouncementItem(it.date(), it.title(), it.message(), linkClickedSubject) } }
                            .mapNotNull { it.getOrElse { null } }.right()
                }
            }
            .startWith(Either.Left(ProgressError))
            .observeOn(uiScheduler)
            .replay(1).refCount()

    /**
     * Emits false for every state, including the initial progress, so the spinner stops on each
     * result.
     */
    val refreshingObservable: Observable<Boolean> = announcementsObservable.map { false }

    val systemColorObservable: Observable<Int> = busDao.busSystemColorObservable

    /**
     * Any Left state, such as progress or empty, shows an empty list.
     */
    val announcementsListObservable: Observable<List<BaseAdapterItem>> = announcementsObservable.map {
        when (it) {
            is Either.Right -> it.b
            is Either.Left -> emptyList<BaseAdapterItem>()
        }
    }

    val errorObservable: Observable<Option<DefaultError>> = announcementsObservable.optionalErrorObservable()

    val subscribedToNotifications: Observable<Boolean> = announcementsDao.isAlreadySubscribedObservable()

    /**
     * True only when a bus system is present and its generalTopic is non-null and non-empty.
     */
    val notificationsVisibilityObservable: Observable<Boolean> = busDao.busSystemObservable
            .map { it.map { it.generalTopic?.isNotEmpty() ?: false }.getOrElse { false } }

    /**
     * Each swipe switches to a new refresh, dropping a still-running previous one.
     */
    val subscribe: () -> Subscription = {
        Subscriptions.from(
                swipeRefreshLayoutObservable.switchMap {
                    announcementsDao.refreshObservable
                }.subscribe()
        )
    }

    val linkClickedObservable: Observable<String> = linkClickedSubject
}
