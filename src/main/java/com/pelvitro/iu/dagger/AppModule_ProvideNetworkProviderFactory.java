/*
 * Supplies the NetworkObservableProvider by passing the graph's Context to
 * AppModule.provideNetworkProvider. get() resolves the Context and then calls the static helper,
 * which holds the null check for this binding.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;

import com.appunite.rx.observables.NetworkObservableProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideNetworkProviderFactory implements Factory<NetworkObservableProvider> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetworkProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkObservableProvider get() {
    // The Context comes from contextProvider each time; this class stores only the provider, never
    // the Context.
    return provideNetworkProvider(module, contextProvider.get());
  }

  public static AppModule_ProvideNetworkProviderFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkProviderFactory(module, contextProvider);
  }

  public static NetworkObservableProvider provideNetworkProvider(AppModule instance, Context context) {
    // NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNetworkProvider(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
