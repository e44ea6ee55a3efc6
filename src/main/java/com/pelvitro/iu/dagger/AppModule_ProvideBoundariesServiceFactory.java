/*
 * Builds the BoundariesService binding by passing the graph's OkHttpClient to
 * AppModule.provideBoundariesService. get() resolves the client, then defers to the static helper,
 * which can also be called directly with a client already in hand.
 */
package com.pelvitro.iu.dagger;

import com.pelvitro.iu.service.BoundariesService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideBoundariesServiceFactory implements Factory<BoundariesService> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideBoundariesServiceFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public BoundariesService get() {
    // The client is resolved first, so a failure there stops the call before the module runs.
    return provideBoundariesService(module, clientProvider.get());
  }

  public static AppModule_ProvideBoundariesServiceFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideBoundariesServiceFactory(module, clientProvider);
  }

  public static BoundariesService provideBoundariesService(AppModule instance, OkHttpClient client) {
    // A null service is rejected with NullPointerException.
    return Preconditions.checkNotNull(instance.provideBoundariesService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
