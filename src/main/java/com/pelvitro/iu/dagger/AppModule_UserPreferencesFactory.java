/*
 * Builds UserPreferences by passing the graph's Context and Gson to AppModule.userPreferences.
 * get() resolves both, then defers to the static helper, which can also be called directly with
 * both values in hand.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;

import com.google.gson.Gson;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_UserPreferencesFactory implements Factory<UserPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppModule_UserPreferencesFactory(AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UserPreferences get() {
    // Arguments evaluate left to right: the Context is resolved first, then Gson, and both are
    // fetched again on every call.
    return userPreferences(module, contextProvider.get(), gsonProvider.get());
  }

  public static AppModule_UserPreferencesFactory create(AppModule module, Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new AppModule_UserPreferencesFactory(module, contextProvider, gsonProvider);
  }

  public static UserPreferences userPreferences(AppModule instance, Context context, Gson gson) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.userPreferences(context, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
