/*
 * Dagger factory for BusDao: get() asks each of the four providers for a value and builds a new
 * BusDao with them, while newInstance() does the same from values a caller already has.
 */
package com.pelvitro.iu.buses;

import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class BusDao_Factory implements Factory<BusDao> {
  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  /**
   * Second constructor argument, the UI scheduler; networkSchedulerProvider has the same type and
   * goes fourth, so swapping them would compile unnoticed.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  public BusDao_Factory(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
  }

  /**
   * A new BusDao on every call; the component's singleton scoping is what keeps one.
   */
  @Override
  public BusDao get() {
    return new BusDao(
        retrofitCreatorProvider.get(),
        uiSchedulerProvider.get(),
        userPreferencesProvider.get(),
        networkSchedulerProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public static BusDao_Factory create(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    return new BusDao_Factory(
        retrofitCreatorProvider, uiSchedulerProvider, userPreferencesProvider, networkSchedulerProvider);
  }

  public static BusDao newInstance(
      RetrofitCreator retrofitCreator,
      Scheduler uiScheduler,
      UserPreferences userPreferences,
      Scheduler networkScheduler) {
    return new BusDao(retrofitCreator, uiScheduler, userPreferences, networkScheduler);
  }
}
