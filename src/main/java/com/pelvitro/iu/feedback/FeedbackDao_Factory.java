/*
 * Builds FeedbackDao instances for Dagger from three providers: the network scheduler, the
 * Retrofit creator and the user preferences. get reads all three providers in constructor order
 * and returns a new DAO each time. newInstance does the same from ready values, and create is an
 * alternative to the constructor.
 */
package com.pelvitro.iu.feedback;

import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class FeedbackDao_Factory implements Factory<FeedbackDao> {
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public FeedbackDao_Factory(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.retrofitCreatorProvider = retrofitCreatorProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public FeedbackDao get() {
    // The arguments are read in the order of the FeedbackDao constructor; each provider is queried
    // again on every call.
    return new FeedbackDao(networkSchedulerProvider.get(), retrofitCreatorProvider.get(), userPreferencesProvider.get());
  }

  public static FeedbackDao_Factory create(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<RetrofitCreator> retrofitCreatorProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new FeedbackDao_Factory(networkSchedulerProvider, retrofitCreatorProvider, userPreferencesProvider);
  }

  /**
   * Skips the providers entirely, so the caller decides which scheduler and which preferences the
   * DAO receives.
   */
  public static FeedbackDao newInstance(Scheduler networkScheduler, RetrofitCreator retrofitCreator, UserPreferences userPreferences) {
    return new FeedbackDao(networkScheduler, retrofitCreator, userPreferences);
  }
}
