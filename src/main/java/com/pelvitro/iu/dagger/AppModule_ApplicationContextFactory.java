/*
 * Dagger factory that supplies AppModule's held application as the @ForApplication Context.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ApplicationContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return applicationContext(module);
  }

  public static AppModule_ApplicationContextFactory create(AppModule module) {
    return new AppModule_ApplicationContextFactory(module);
  }

  /**
   * Static so the component can call it with the module directly; a null from the module throws
   * NullPointerException with this message rather than being injected.
   */
  public static Context applicationContext(AppModule instance) {
    return Preconditions.checkNotNull(instance.applicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
