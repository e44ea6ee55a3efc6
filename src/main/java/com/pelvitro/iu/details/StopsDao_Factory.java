/*
 * Supplies StopsDao to Dagger from five providers. create() only stores them. get() asks each
 * provider once and passes the results, in the StopsDao constructor's order, to a new StopsDao.
 * newInstance() does the same with values already in hand.
 */
package com.pelvitro.iu.details;

import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class StopsDao_Factory implements Factory<StopsDao> {
  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  /**
   * Both schedulers are Provider<Scheduler>, so only their position separates them: UI second,
   * network fourth, as in the StopsDao constructor. Swapping them still compiles.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<NetworkObservableProvider> networkObservableProviderProvider;

  public StopsDao_Factory(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.networkObservableProviderProvider = networkObservableProviderProvider;
  }

  @Override
  public StopsDao get() {
    // StopsDao is marked @Singleton, but this factory does not cache. Each call builds a new DAO
    // whose constructor sets up its own shared stop streams, so two DAOs fetch stops
    // independently. Keeping one instance depends on how the component wraps this factory.
    return new StopsDao(
        retrofitCreatorProvider.get(),
        uiSchedulerProvider.get(),
        userPreferencesProvider.get(),
        networkSchedulerProvider.get(),
        networkObservableProviderProvider.get());
  }

  public static StopsDao_Factory create(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<NetworkObservableProvider> networkObservableProviderProvider) {
    return new StopsDao_Factory(
        retrofitCreatorProvider,
        uiSchedulerProvider,
        userPreferencesProvider,
        networkSchedulerProvider,
        networkObservableProviderProvider);
  }

  /**
   * Takes the same argument order as get(); the two schedulers must not be swapped here either.
   */
  public static StopsDao newInstance(
      RetrofitCreator retrofitCreator,
      Scheduler uiScheduler,
      UserPreferences userPreferences,
      Scheduler networkScheduler,
      NetworkObservableProvider networkObservableProvider) {
    return new StopsDao(
        retrofitCreator, uiScheduler, userPreferences, networkScheduler, networkObservableProvider);
  }
}
