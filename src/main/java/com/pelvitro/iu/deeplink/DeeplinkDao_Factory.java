/*
 * Supplies DeeplinkDao to the graph from a BusSystemsService and a Scheduler. get() resolves both
 * providers and calls the constructor; newInstance does the same from values already at hand.
 */
package com.pelvitro.iu.deeplink;

import com.pelvitro.iu.service.BusSystemsService;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class DeeplinkDao_Factory implements Factory<DeeplinkDao> {
  private final Provider<BusSystemsService> serviceProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  public DeeplinkDao_Factory(
      Provider<BusSystemsService> serviceProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    this.serviceProvider = serviceProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
  }

  @Override
  public DeeplinkDao get() {
    // The service is resolved before the scheduler, since Java evaluates arguments left to right.
    return new DeeplinkDao(serviceProvider.get(), networkSchedulerProvider.get());
  }

  public static DeeplinkDao_Factory create(
      Provider<BusSystemsService> serviceProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    return new DeeplinkDao_Factory(serviceProvider, networkSchedulerProvider);
  }

  /**
   * No providers are used here, so no scoping applies to the arguments.
   */
  public static DeeplinkDao newInstance(BusSystemsService service, Scheduler networkScheduler) {
    return new DeeplinkDao(service, networkScheduler);
  }
}
