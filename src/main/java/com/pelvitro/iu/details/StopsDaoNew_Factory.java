/*
 * Supplies StopsDaoNew to Dagger from five providers: a Retrofit creator, network and UI
 * schedulers, user preferences and a network-state source. create() only stores the providers, and
 * newInstance() builds the DAO from values already in hand.
 */
package com.pelvitro.iu.details;

import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class StopsDaoNew_Factory implements Factory<StopsDaoNew> {
  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  /**
   * The two Scheduler providers share a type, so only their position tells them apart: network
   * first, then UI. Swapping them still compiles but gives each scheduler to the other's
   * parameter.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<NetworkObservableProvider> networkObservableProviderProvider;

  public StopsDaoNew_Factory(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.networkObservableProviderProvider = networkObservableProviderProvider;
  }

  @Override
  public StopsDaoNew get() {
    // Every call asks all five providers again and returns a separate StopsDaoNew. A single shared
    // DAO needs a caching wrapper around this factory.
    return new StopsDaoNew(retrofitCreatorProvider.get(), networkSchedulerProvider.get(), uiSchedulerProvider.get(), userPreferencesProvider.get(), networkObservableProviderProvider.get());
  }

  public static StopsDaoNew_Factory create(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    return new StopsDaoNew_Factory(retrofitCreatorProvider, networkSchedulerProvider, uiSchedulerProvider, userPreferencesProvider, networkObservableProviderProvider);
  }

  /**
   * The parameter order is network scheduler, UI scheduler, then user preferences.
   * StopsDao_Factory differs: it takes the UI scheduler, then user preferences, then the network
   * scheduler.
   */
  public static StopsDaoNew newInstance(RetrofitCreator retrofitCreator, Scheduler networkScheduler, Scheduler uiScheduler, UserPreferences userPreferences, NetworkObservableProvider networkObservableProvider) {
    return new StopsDaoNew(retrofitCreator, networkScheduler, uiScheduler, userPreferences, networkObservableProvider);
  }
}
