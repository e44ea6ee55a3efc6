/*
 * Builds SettingsDao objects for the injector from five providers. The constructor or create only
 * stores the providers. get resolves each one and passes the values to a new SettingsDao, while
 * newInstance takes ready values and skips the providers. get keeps no cache, so each call
 * constructs another SettingsDao.
 */
package com.pelvitro.iu.settings;

import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class SettingsDao_Factory implements Factory<SettingsDao> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  /**
   * Both scheduler providers have the same type. The constructor order, UI first then network,
   * must match the SettingsDao parameters, since swapping them would still compile.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<NetworkObservableProvider> networkObservableProviderProvider;

  public SettingsDao_Factory(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.networkObservableProviderProvider = networkObservableProviderProvider;
  }

  @Override
  public SettingsDao get() {
    // Providers are asked in parameter order, each once per get(); a provider that throws stops
    // the build before any SettingsDao exists.
    return new SettingsDao(
        userPreferencesProvider.get(),
        retrofitCreatorProvider.get(),
        uiSchedulerProvider.get(),
        networkSchedulerProvider.get(),
        networkObservableProviderProvider.get());
  }

  public static SettingsDao_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    return new SettingsDao_Factory(
        userPreferencesProvider,
        retrofitCreatorProvider,
        uiSchedulerProvider,
        networkSchedulerProvider,
        networkObservableProviderProvider);
  }

  public static SettingsDao newInstance(
      UserPreferences userPreferences,
      RetrofitCreator retrofitCreator,
      Scheduler uiScheduler,
      Scheduler networkScheduler,
      NetworkObservableProvider networkObservableProvider) {
    // Same construction as get(), but with the caller's values, so no provider is touched.
    return new SettingsDao(
        userPreferences, retrofitCreator, uiScheduler, networkScheduler, networkObservableProvider);
  }
}
