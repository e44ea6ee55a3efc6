/*
 * Wires BusDaoNew into the component from four providers: the network scheduler, user preferences,
 * the colour parser and the Retrofit creator, in the constructor's order. Any scoping is applied
 * by the component around this factory.
 */
package com.pelvitro.iu.buses;

import com.pelvitro.iu.helpers.BusSystemColorParser;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class BusDaoNew_Factory implements Factory<BusDaoNew> {
  /**
   * The only Scheduler here, so its place can't be mixed up with another of the same type; the
   * component picks which Scheduler binding fills it.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<BusSystemColorParser> busSystemColorParserProvider;

  private final Provider<RetrofitCreator> retrofitCreatorProvider;

  public BusDaoNew_Factory(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BusSystemColorParser> busSystemColorParserProvider,
      Provider<RetrofitCreator> retrofitCreatorProvider) {
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.busSystemColorParserProvider = busSystemColorParserProvider;
    this.retrofitCreatorProvider = retrofitCreatorProvider;
  }

  @Override
  public BusDaoNew get() {
    return new BusDaoNew(networkSchedulerProvider.get(), userPreferencesProvider.get(), busSystemColorParserProvider.get(), retrofitCreatorProvider.get());
  }

  public static BusDaoNew_Factory create(
      Provider<Scheduler> networkSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BusSystemColorParser> busSystemColorParserProvider,
      Provider<RetrofitCreator> retrofitCreatorProvider) {
    // Only stores the providers; none is asked for a value until get() runs.
    return new BusDaoNew_Factory(networkSchedulerProvider, userPreferencesProvider, busSystemColorParserProvider, retrofitCreatorProvider);
  }

  /**
   * For callers holding ready values; the argument order must match the BusDaoNew constructor, as
   * get() uses it.
   */
  public static BusDaoNew newInstance(Scheduler networkScheduler, UserPreferences userPreferences, BusSystemColorParser busSystemColorParser, RetrofitCreator retrofitCreator) {
    return new BusDaoNew(networkScheduler, userPreferences, busSystemColorParser, retrofitCreator);
  }
}
