/*
 * Builds LogoDao objects for the injector from providers of the Retrofit creator, user
 * preferences, UI scheduler, network scheduler and network observable provider. The constructor or
 * create stores them. get resolves each once per call in that order and constructs a new LogoDao,
 * while newInstance takes values the caller already holds and skips the providers.
 */
package com.pelvitro.iu.system;

import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class LogoDao_Factory implements Factory<LogoDao> {
  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * The two scheduler providers share a type, so only their position tells them apart: UI first,
   * then network, as in the LogoDao constructor. Swapping them would compile and put the logo
   * request on the UI scheduler.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<NetworkObservableProvider> networkObservableProviderProvider;

  public LogoDao_Factory(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.networkObservableProviderProvider = networkObservableProviderProvider;
  }

  @Override
  public LogoDao get() {
    // No cache: each get() builds a LogoDao with its own logo stream, separate from any made
    // before.
    return new LogoDao(
        retrofitCreatorProvider.get(),
        userPreferencesProvider.get(),
        uiSchedulerProvider.get(),
        networkSchedulerProvider.get(),
        networkObservableProviderProvider.get());
  }

  public static LogoDao_Factory create(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    return new LogoDao_Factory(
        retrofitCreatorProvider,
        userPreferencesProvider,
        uiSchedulerProvider,
        networkSchedulerProvider,
        networkObservableProviderProvider);
  }

  public static LogoDao newInstance(
      RetrofitCreator retrofitCreator,
      UserPreferences userPreferences,
      Scheduler uiScheduler,
      Scheduler networkScheduler,
      NetworkObservableProvider networkObservableProvider) {
    return new LogoDao(
        retrofitCreator, userPreferences, uiScheduler, networkScheduler, networkObservableProvider);
  }
}
