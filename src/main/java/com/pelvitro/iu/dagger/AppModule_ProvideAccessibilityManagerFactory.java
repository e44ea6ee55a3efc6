/*
 * Supplies the Android AccessibilityManager by handing the current Context to
 * AppModule.provideAccessibilityManager. get() resolves the Context and defers to the static
 * helper, which other code can also call with a Context it already holds.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideAccessibilityManagerFactory implements Factory<AccessibilityManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAccessibilityManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccessibilityManager get() {
    // contextProvider is read on every call, so the Context used is whatever that provider returns
    // at that moment.
    return provideAccessibilityManager(module, contextProvider.get());
  }

  public static AppModule_ProvideAccessibilityManagerFactory create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideAccessibilityManagerFactory(module, contextProvider);
  }

  public static AccessibilityManager provideAccessibilityManager(AppModule instance, Context context) {
    // A null manager fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideAccessibilityManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
