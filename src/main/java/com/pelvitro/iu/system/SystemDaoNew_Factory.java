/*
 * Builds SystemDaoNew objects for Dagger out of four providers: the BusSystemsService, a network
 * Scheduler, a UI Scheduler and UserPreferences. The constructor only stores the providers. Each
 * get() then asks every provider for a value at that moment and passes the four values to the
 * SystemDaoNew constructor, so whether dependencies are shared depends on the providers. create()
 * wraps the constructor, and newInstance() builds a SystemDaoNew from ready values without any
 * providers.
 */
package com.pelvitro.iu.system;

import com.pelvitro.iu.service.BusSystemsService;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class SystemDaoNew_Factory implements Factory<SystemDaoNew> {
  private final Provider<BusSystemsService> serviceProvider;

  /**
   * Both scheduler providers have the same type, so the compiler cannot catch them being swapped.
   * Only their position keeps the network scheduler apart from the UI scheduler.
   */
  private final Provider<Scheduler> networkSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public SystemDaoNew_Factory(
      Provider<BusSystemsService> serviceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public SystemDaoNew get() {
    // The argument order must match the SystemDaoNew constructor: service, network scheduler, UI
    // scheduler, preferences.
    return new SystemDaoNew(serviceProvider.get(), networkSchedulerProvider.get(), uiSchedulerProvider.get(), userPreferencesProvider.get());
  }

  public static SystemDaoNew_Factory create(
      Provider<BusSystemsService> serviceProvider,
      Provider<Scheduler> networkSchedulerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new SystemDaoNew_Factory(serviceProvider, networkSchedulerProvider, uiSchedulerProvider, userPreferencesProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the four values.
   */
  public static SystemDaoNew newInstance(BusSystemsService service, Scheduler networkScheduler, Scheduler uiScheduler, UserPreferences userPreferences) {
    return new SystemDaoNew(service, networkScheduler, uiScheduler, userPreferences);
  }
}
