/*
 * Dagger factory for AnnouncementsPresenter. It holds six providers, and get reads each once and
 * passes the values, in constructor order, to the presenter. create only wraps the providers, and
 * newInstance builds from values already in hand. Three of the inputs are Observable<Unit> event
 * streams: navigation clicks, swipe-to-refresh and notification switch clicks.
 */
package com.pelvitro.iu.announcements;

import com.pelvitro.iu.buses.BusDaoNew;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;
import rx.Scheduler;

/**
 * Dagger factory. Each get() builds a new presenter from the providers' current values.
 */
public final class AnnouncementsPresenter_Factory implements Factory<AnnouncementsPresenter> {
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<BusDaoNew> busDaoProvider;

  private final Provider<AnnouncementsDao> announcementsDaoProvider;

  /**
   * The navigation, swipe-refresh and notification-switch providers share the type
   * Observable<Unit>. Only their position links each one to its constructor parameter, so a
   * reorder would compile and wire events to the wrong handler.
   */
  private final Provider<Observable<Unit>> navigationClickObservableProvider;

  private final Provider<Observable<Unit>> swipeRefreshLayoutObservableProvider;

  private final Provider<Observable<Unit>> notificationsSwitchClickedProvider;

  public AnnouncementsPresenter_Factory(
      Provider<Scheduler> uiSchedulerProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<AnnouncementsDao> announcementsDaoProvider,
      Provider<Observable<Unit>> navigationClickObservableProvider,
      Provider<Observable<Unit>> swipeRefreshLayoutObservableProvider,
      Provider<Observable<Unit>> notificationsSwitchClickedProvider) {
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.busDaoProvider = busDaoProvider;
    this.announcementsDaoProvider = announcementsDaoProvider;
    this.navigationClickObservableProvider = navigationClickObservableProvider;
    this.swipeRefreshLayoutObservableProvider = swipeRefreshLayoutObservableProvider;
    this.notificationsSwitchClickedProvider = notificationsSwitchClickedProvider;
  }

  @Override
  public AnnouncementsPresenter get() {
    // Argument order must match the presenter's constructor exactly, with the three
    // Observable<Unit> streams last and in this order.
    return new AnnouncementsPresenter(uiSchedulerProvider.get(), busDaoProvider.get(), announcementsDaoProvider.get(), navigationClickObservableProvider.get(), swipeRefreshLayoutObservableProvider.get(), notificationsSwitchClickedProvider.get());
  }

  public static AnnouncementsPresenter_Factory create(
      Provider<Scheduler> uiSchedulerProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<AnnouncementsDao> announcementsDaoProvider,
      Provider<Observable<Unit>> navigationClickObservableProvider,
      Provider<Observable<Unit>> swipeRefreshLayoutObservableProvider,
      Provider<Observable<Unit>> notificationsSwitchClickedProvider) {
    return new AnnouncementsPresenter_Factory(uiSchedulerProvider, busDaoProvider, announcementsDaoProvider, navigationClickObservableProvider, swipeRefreshLayoutObservableProvider, notificationsSwitchClickedProvider);
  }

  /**
   * Takes the same arguments in the same order as get passes them, and involves no providers.
   */
  public static AnnouncementsPresenter newInstance(Scheduler uiScheduler, BusDaoNew busDao, AnnouncementsDao announcementsDao, Observable<Unit> navigationClickObservable, Observable<Unit> swipeRefreshLayoutObservable, Observable<Unit> notificationsSwitchClicked) {
    return new AnnouncementsPresenter(uiScheduler, busDao, announcementsDao, navigationClickObservable, swipeRefreshLayoutObservable, notificationsSwitchClicked);
  }
}
