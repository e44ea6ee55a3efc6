/*
 * Builds the EventTrackingService binding from the graph's OkHttpClient through
 * AppModule.provideEventTrackingService. get() resolves the client and hands it to the static
 * helper, which other code may call directly when it already has a client.
 */
package com.pelvitro.iu.dagger;

import com.pelvitro.iu.service.EventTrackingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideEventTrackingServiceFactory implements Factory<EventTrackingService> {
  private final AppModule module;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvideEventTrackingServiceFactory(AppModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public EventTrackingService get() {
    // The client is resolved on every call, so any cost or failure in its provider repeats here
    // each time.
    return provideEventTrackingService(module, clientProvider.get());
  }

  public static AppModule_ProvideEventTrackingServiceFactory create(AppModule module, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvideEventTrackingServiceFactory(module, clientProvider);
  }

  public static EventTrackingService provideEventTrackingService(AppModule instance, OkHttpClient client) {
    // A null service throws NullPointerException.
    return Preconditions.checkNotNull(instance.provideEventTrackingService(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
