/*
 * Supplies an okhttp3 Cache built from the Context by AppModule.provideCacheOrNull, and passes the
 * result through without a null check.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideCacheOrNullFactory implements Factory<Cache> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideCacheOrNullFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCacheOrNull(module, contextProvider.get());
  }

  public static AppModule_ProvideCacheOrNullFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideCacheOrNullFactory(module, contextProvider);
  }

  public static Cache provideCacheOrNull(AppModule instance, Context context) {
    // No checkNotNull here: a null Cache goes straight to the caller, so any consumer of this
    // binding must accept null.
    return instance.provideCacheOrNull(context);
  }
}
