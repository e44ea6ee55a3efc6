/*
 * Builds the AlertsService binding from the OkHttpClient the graph supplies, through
 * AppModule.provideAlertsService. The client is pulled from clientProvider on each get(), so the
 * service shares one client only if the component scopes the client binding.
 */
package com.pelvitro.iu.dagger;

import com.pelvitro.iu.service.AlertsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideAlertsServiceFactory implements Factory<AlertsService> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideAlertsServiceFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public AlertsService get() {
    return provideAlertsService(module, clientProvider.get());
  }

  public static AppModule_ProvideAlertsServiceFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideAlertsServiceFactory(module, clientProvider);
  }

  public static AlertsService provideAlertsService(AppModule instance, OkHttpClient client) {
    // A null from the module throws NullPointerException with the message below, so callers never
    // receive a null service.
    return Preconditions.checkNotNull(instance.provideAlertsService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
