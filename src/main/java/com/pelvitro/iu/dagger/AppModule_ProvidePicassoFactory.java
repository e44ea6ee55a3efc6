/*
 * Builds the Picasso image loader by passing the graph's Context and OkHttpClient to
 * AppModule.providePicasso. get() resolves both inputs, then defers to the static helper, which
 * rejects a null result.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> clientProvider;

  public AppModule_ProvidePicassoFactory(AppModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Picasso get() {
    // Java evaluates arguments left to right, so the Context is resolved before the client; if the
    // Context provider throws, the client provider is never called.
    return providePicasso(module, contextProvider.get(), clientProvider.get());
  }

  public static AppModule_ProvidePicassoFactory create(AppModule module, Provider<Context> contextProvider, Provider<OkHttpClient> clientProvider) {
    return new AppModule_ProvidePicassoFactory(module, contextProvider, clientProvider);
  }

  public static Picasso providePicasso(AppModule instance, Context context, OkHttpClient client) {
    // Null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePicasso(context, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
