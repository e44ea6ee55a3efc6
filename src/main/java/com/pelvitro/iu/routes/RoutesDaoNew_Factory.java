/*
 * Dagger factory for RoutesDaoNew from seven providers, covering network access, two schedulers,
 * preferences, the colour DAO and a network observable provider. create() stores the providers.
 * get() resolves every provider once per call and passes the values in constructor order.
 * newInstance() takes ready values.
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
public final class RoutesDaoNew_Factory implements Factory<RoutesDaoNew> {
  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  /**
   * Both this and networkSchedulerProvider have type Provider<Scheduler>, so only their position
   * tells them apart. Swapping the two compiles without error and gives each scheduler the other's
   * role.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Third constructor argument here. RoutesDao_Factory passes its network scheduler fifth, so the
   * two factories cannot be edited as copies of each other.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<UserPrefsHelper> userPrefsHelperProvider;

  private final Provider<ColorDao> colorDaoProvider;

  /**
   * Resolved last in every get() call.
   */
  private final Provider<NetworkObservableProvider> networkObservableProviderProvider;

  public RoutesDaoNew_Factory(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserPrefsHelper> userPrefsHelperProvider,
      Provider<ColorDao> colorDaoProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.userPrefsHelperProvider = userPrefsHelperProvider;
    this.colorDaoProvider = colorDaoProvider;
    this.networkObservableProviderProvider = networkObservableProviderProvider;
  }

  @Override
  public RoutesDaoNew get() {
    // Argument order must match RoutesDaoNew's constructor exactly: retrofit creator, UI
    // scheduler, network scheduler, preferences, prefs helper, colour DAO, network observable
    // provider.
    return new RoutesDaoNew(retrofitCreatorProvider.get(), uiSchedulerProvider.get(), networkSchedulerProvider.get(), userPreferencesProvider.get(), userPrefsHelperProvider.get(), colorDaoProvider.get(), networkObservableProviderProvider.get());
  }

  /**
   * Performs no lookups; the providers are called only when get() runs.
   */
  public static RoutesDaoNew_Factory create(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<UserPrefsHelper> userPrefsHelperProvider,
      Provider<ColorDao> colorDaoProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    return new RoutesDaoNew_Factory(retrofitCreatorProvider, uiSchedulerProvider, networkSchedulerProvider, userPreferencesProvider, userPrefsHelperProvider, colorDaoProvider, networkObservableProviderProvider);
  }

  /**
   * Skips the providers. Callers must keep the same argument order, especially the two Scheduler
   * parameters in positions two and three.
   */
  public static RoutesDaoNew newInstance(RetrofitCreator retrofitCreator, Scheduler uiScheduler, Scheduler networkScheduler, UserPreferences userPreferences, UserPrefsHelper userPrefsHelper, ColorDao colorDao, NetworkObservableProvider networkObservableProvider) {
    return new RoutesDaoNew(retrofitCreator, uiScheduler, networkScheduler, userPreferences, userPrefsHelper, colorDao, networkObservableProvider);
  }
}
