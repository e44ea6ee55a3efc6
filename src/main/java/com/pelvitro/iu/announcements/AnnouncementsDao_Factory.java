/*
 * Dagger factory for AnnouncementsDao. The constructor stores five providers, and get reads each
 * once and passes the values, in constructor order, to new AnnouncementsDao. newInstance does the
 * same with values already in hand, and create only wraps the providers.
 */
package com.pelvitro.iu.announcements;

import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class AnnouncementsDao_Factory implements Factory<AnnouncementsDao> {
  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  /**
   * The network and UI schedulers have the same type, Scheduler, so they are told apart only by
   * their position here and in create; swapping them would still compile.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<NetworkObservableProvider> networkObservableProviderProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public AnnouncementsDao_Factory(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.networkObservableProviderProvider = networkObservableProviderProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public AnnouncementsDao get() {
    // Argument order must match AnnouncementsDao's constructor, and a mix-up of the two Scheduler
    // arguments is the one the type checker would not catch.
    return new AnnouncementsDao(retrofitCreatorProvider.get(), networkSchedulerProvider.get(), uiSchedulerProvider.get(), networkObservableProviderProvider.get(), userPreferencesProvider.get());
  }

  public static AnnouncementsDao_Factory create(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new AnnouncementsDao_Factory(retrofitCreatorProvider, networkSchedulerProvider, uiSchedulerProvider, networkObservableProviderProvider, userPreferencesProvider);
  }

  /**
   * Builds the DAO directly from ready values, with no provider involved.
   */
  public static AnnouncementsDao newInstance(RetrofitCreator retrofitCreator, Scheduler networkScheduler, Scheduler uiScheduler, NetworkObservableProvider networkObservableProvider, UserPreferences userPreferences) {
    return new AnnouncementsDao(retrofitCreator, networkScheduler, uiScheduler, networkObservableProvider, userPreferences);
  }
}
