/*
 * Dagger factory for RoutesDao from seven providers. Its argument order differs from
 * RoutesDaoNew_Factory's: preferences and the prefs helper sit between the two schedulers. get()
 * resolves each provider once per call. create() only stores the providers, and newInstance()
 * takes ready values in the same order.
 */
package com.pelvitro.iu.routes;

import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.buses.ColorDao;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.storage.UserPrefsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class RoutesDao_Factory implements Factory<RoutesDao> {
  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  /**
   * Same type as networkSchedulerProvider; only the constructor position distinguishes the UI
   * scheduler, which is second here.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserPrefsHelper> userPrefsHelperProvider;

  /**
   * Fifth position, after the preferences pair. Placing it third, as RoutesDaoNew does, would
   * still compile but would hand RoutesDao the schedulers in the wrong roles.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<ColorDao> colorDaoProvider;

  /**
   * Resolved last when get() builds the DAO.
   */
  private final Provider<NetworkObservableProvider> networkObservableProviderProvider;

  public RoutesDao_Factory(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserPrefsHelper> userPrefsHelperProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<ColorDao> colorDaoProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userPrefsHelperProvider = userPrefsHelperProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.colorDaoProvider = colorDaoProvider;
    this.networkObservableProviderProvider = networkObservableProviderProvider;
  }

  @Override
  public RoutesDao get() {
    // Every get() requests fresh values from all seven providers and builds a separate RoutesDao.
    // Any single shared instance has to come from scoping outside this class.
    return new RoutesDao(retrofitCreatorProvider.get(), uiSchedulerProvider.get(), userPreferencesProvider.get(), userPrefsHelperProvider.get(), networkSchedulerProvider.get(), colorDaoProvider.get(), networkObservableProviderProvider.get());
  }

  /**
   * Only captures the providers; no dependency is resolved at this point.
   */
  public static RoutesDao_Factory create(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserPrefsHelper> userPrefsHelperProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<ColorDao> colorDaoProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    return new RoutesDao_Factory(retrofitCreatorProvider, uiSchedulerProvider, userPreferencesProvider, userPrefsHelperProvider, networkSchedulerProvider, colorDaoProvider, networkObservableProviderProvider);
  }

  /**
   * Direct construction for callers holding the values, in the order retrofit creator, UI
   * scheduler, preferences, prefs helper, network scheduler, colour DAO, network observable
   * provider.
   */
  public static RoutesDao newInstance(RetrofitCreator retrofitCreator, Scheduler uiScheduler, UserPreferences userPreferences, UserPrefsHelper userPrefsHelper, Scheduler networkScheduler, ColorDao colorDao, NetworkObservableProvider networkObservableProvider) {
    return new RoutesDao(retrofitCreator, uiScheduler, userPreferences, userPrefsHelper, networkScheduler, colorDao, networkObservableProvider);
  }
}
