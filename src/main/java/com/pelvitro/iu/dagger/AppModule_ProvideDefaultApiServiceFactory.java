/*
 * Builds the BusSystemsService binding by giving the graph's OkHttpClient to
 * AppModule.provideDefaultApiService. The service type and the module method name differ, so
 * anything injecting BusSystemsService through this factory gets what provideDefaultApiService
 * returns.
 */
package com.pelvitro.iu.dagger;

import com.pelvitro.iu.service.BusSystemsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideDefaultApiServiceFactory implements Factory<BusSystemsService> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideDefaultApiServiceFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public BusSystemsService get() {
    // Each call pulls the client again before asking the module; whether the same client is shared
    // depends on how its binding is scoped.
    return provideDefaultApiService(module, clientProvider.get());
  }

  public static AppModule_ProvideDefaultApiServiceFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideDefaultApiServiceFactory(module, clientProvider);
  }

  public static BusSystemsService provideDefaultApiService(AppModule instance, OkHttpClient client) {
    // Null is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideDefaultApiService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
