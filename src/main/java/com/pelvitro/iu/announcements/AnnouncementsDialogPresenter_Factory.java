/*
 * Dagger factory for AnnouncementsDialogPresenter. It holds six providers, and get reads each once
 * and passes the values, in constructor order, to the presenter. create only wraps the providers,
 * and newInstance builds from values already in hand. The dialog's positive and negative click
 * streams arrive as two providers of the same type, together with an Integer colour provider.
 */
package com.pelvitro.iu.announcements;

import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

/**
 * Dagger factory. Each get() builds a new presenter from the providers' current values; the
 * colour is unboxed from its provider.
 */
public final class AnnouncementsDialogPresenter_Factory implements Factory<AnnouncementsDialogPresenter> {
  private final Provider<AnnouncementsDao> announcementsDaoProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<BusDaoNew> busDaoProvider;

  /**
   * The positive and negative click providers share the type Observable<Unit>, so they are matched
   * to the constructor only by position; swapping them would still compile but would swap the
   * buttons.
   */
  private final Provider<Observable<Unit>> positiveClickObservableProvider;

  private final Provider<Observable<Unit>> negativeClickObservableProvider;

  /**
   * Boxed Integer that get unboxes into the presenter's int parameter, so a null from this
   * provider throws a NullPointerException there.
   */
  private final Provider<Integer> defaultSystemColorProvider;

  public AnnouncementsDialogPresenter_Factory(
      Provider<AnnouncementsDao> announcementsDaoProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<Observable<Unit>> positiveClickObservableProvider,
      Provider<Observable<Unit>> negativeClickObservableProvider,
      Provider<Integer> defaultSystemColorProvider) {
    this.announcementsDaoProvider = announcementsDaoProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.busDaoProvider = busDaoProvider;
    this.positiveClickObservableProvider = positiveClickObservableProvider;
    this.negativeClickObservableProvider = negativeClickObservableProvider;
    this.defaultSystemColorProvider = defaultSystemColorProvider;
  }

  @Override
  public AnnouncementsDialogPresenter get() {
    // Arguments follow the presenter's constructor order; the two click observables are where a
    // mix-up would go unnoticed by the compiler.
    return new AnnouncementsDialogPresenter(announcementsDaoProvider.get(), userPreferencesProvider.get(), busDaoProvider.get(), positiveClickObservableProvider.get(), negativeClickObservableProvider.get(), defaultSystemColorProvider.get());
  }

  public static AnnouncementsDialogPresenter_Factory create(
      Provider<AnnouncementsDao> announcementsDaoProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<Observable<Unit>> positiveClickObservableProvider,
      Provider<Observable<Unit>> negativeClickObservableProvider,
      Provider<Integer> defaultSystemColorProvider) {
    return new AnnouncementsDialogPresenter_Factory(announcementsDaoProvider, userPreferencesProvider, busDaoProvider, positiveClickObservableProvider, negativeClickObservableProvider, defaultSystemColorProvider);
  }

  /**
   * Takes the colour as a plain int, so no unboxing happens on this path.
   */
  public static AnnouncementsDialogPresenter newInstance(AnnouncementsDao announcementsDao, UserPreferences userPreferences, BusDaoNew busDao, Observable<Unit> positiveClickObservable, Observable<Unit> negativeClickObservable, int defaultSystemColor) {
    return new AnnouncementsDialogPresenter(announcementsDao, userPreferences, busDao, positiveClickObservable, negativeClickObservable, defaultSystemColor);
  }
}
