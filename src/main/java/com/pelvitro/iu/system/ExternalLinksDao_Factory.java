/*
 * Builds ExternalLinksDao objects for the injector from providers of the Retrofit creator, the
 * user preferences and the network scheduler. The constructor or create stores them. get resolves
 * each provider once per call, in that order, and builds a new ExternalLinksDao, while newInstance
 * does the same with values the caller already holds.
 */
package com.pelvitro.iu.system;

import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ExternalLinksDao_Factory implements Factory<ExternalLinksDao> {
  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  /**
   * Typed as a plain Scheduler; the value passed in becomes the DAO's network scheduler.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  public ExternalLinksDao_Factory(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
  }

  @Override
  public ExternalLinksDao get() {
    // Each call builds another ExternalLinksDao, and with it another system-to-links stream; the
    // factory keeps nothing.
    return new ExternalLinksDao(
        retrofitCreatorProvider.get(), userPreferencesProvider.get(), networkSchedulerProvider.get());
  }

  public static ExternalLinksDao_Factory create(
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    return new ExternalLinksDao_Factory(
        retrofitCreatorProvider, userPreferencesProvider, networkSchedulerProvider);
  }

  public static ExternalLinksDao newInstance(
      RetrofitCreator retrofitCreator,
      UserPreferences userPreferences,
      Scheduler networkScheduler) {
    return new ExternalLinksDao(retrofitCreator, userPreferences, networkScheduler);
  }
}
