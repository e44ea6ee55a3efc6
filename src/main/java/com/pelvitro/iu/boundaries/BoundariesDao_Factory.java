/*
 * Dagger factory for BoundariesDao: the component gives it one provider per constructor parameter,
 * already matched by qualifier, and get() builds a new BoundariesDao from their current values.
 * create() wraps providers; newInstance() takes ready values in the constructor's order.
 */
package com.pelvitro.iu.boundaries;

import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.service.BoundariesService;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class BoundariesDao_Factory implements Factory<BoundariesDao> {
  private final Provider<BoundariesService> boundariesServiceProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<NetworkObservableProvider> networkObservableProviderProvider;

  public BoundariesDao_Factory(
      Provider<BoundariesService> boundariesServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    this.boundariesServiceProvider = boundariesServiceProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.networkObservableProviderProvider = networkObservableProviderProvider;
  }

  /**
   * Nothing is cached: each call yields a separate DAO with its own boundaries chain, and only the
   * component's singleton scoping makes one shared instance.
   */
  @Override
  public BoundariesDao get() {
    return new BoundariesDao(
        boundariesServiceProvider.get(),
        userPreferencesProvider.get(),
        uiSchedulerProvider.get(),
        networkSchedulerProvider.get(),
        networkObservableProviderProvider.get());
  }

  public static BoundariesDao_Factory create(
      Provider<BoundariesService> boundariesServiceProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    return new BoundariesDao_Factory(
        boundariesServiceProvider,
        userPreferencesProvider,
        uiSchedulerProvider,
        networkSchedulerProvider,
        networkObservableProviderProvider);
  }

  /**
   * Used when the caller already holds the dependencies; the two Scheduler arguments are again
   * told apart only by position.
   */
  public static BoundariesDao newInstance(
      BoundariesService boundariesService,
      UserPreferences userPreferences,
      Scheduler uiScheduler,
      Scheduler networkScheduler,
      NetworkObservableProvider networkObservableProvider) {
    return new BoundariesDao(
        boundariesService, userPreferences, uiScheduler, networkScheduler, networkObservableProvider);
  }
}
