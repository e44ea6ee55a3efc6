/*
 * Dagger factory that builds AlertsDao from the alerts service, two schedulers, a Context and user
 * preferences. Each call to get creates a new AlertsDao, so the single instance that @Singleton
 * asks for comes from the component wrapping this factory, not from the factory itself.
 * newInstance skips the providers for callers that already hold the values.
 */
package com.pelvitro.iu.alerts;

import android.content.Context;

import com.pelvitro.iu.service.AlertsService;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class AlertsDao_Factory implements Factory<AlertsDao> {
  private final Provider<AlertsService> alertsServiceProvider;

  /**
   * Both schedulers have the type Scheduler, so only position keeps them apart: this one goes
   * second into the constructor and the network scheduler goes fifth, matching AlertsDao's
   * parameter order.
   */
  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * Application context; AlertsDao uses it to open its private preferences file.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<Scheduler> networkSchedulerProvider;

  public AlertsDao_Factory(
      Provider<AlertsService> alertsServiceProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    this.alertsServiceProvider = alertsServiceProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.contextProvider = contextProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.networkSchedulerProvider = networkSchedulerProvider;
  }

  @Override
  public AlertsDao get() {
    return new AlertsDao(alertsServiceProvider.get(), uiSchedulerProvider.get(), contextProvider.get(), userPreferencesProvider.get(), networkSchedulerProvider.get());
  }

  public static AlertsDao_Factory create(
      Provider<AlertsService> alertsServiceProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Context> contextProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<Scheduler> networkSchedulerProvider) {
    return new AlertsDao_Factory(alertsServiceProvider, uiSchedulerProvider, contextProvider, userPreferencesProvider, networkSchedulerProvider);
  }

  public static AlertsDao newInstance(AlertsService alertsService, Scheduler uiScheduler, Context context, UserPreferences userPreferences, Scheduler networkScheduler) {
    return new AlertsDao(alertsService, uiScheduler, context, userPreferences, networkScheduler);
  }
}
