/*
 * Supplies an Integer color to the Dagger graph by passing the Context from contextProvider to
 * AppModule.defaultSystemColor, and refuses a null result. get() serves injection through the
 * Factory interface, while the static defaultSystemColor lets other code call the module directly
 * without a factory instance.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_DefaultSystemColorFactory implements Factory<Integer> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_DefaultSystemColorFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Integer get() {
    // The Context is fetched again on each call, before the module runs.
    return defaultSystemColor(module, contextProvider.get());
  }

  public static AppModule_DefaultSystemColorFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_DefaultSystemColorFactory(module, contextProvider);
  }

  public static Integer defaultSystemColor(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.defaultSystemColor(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
