/*
 * Supplies an rx Scheduler from AppModule.provideUiScheduler, which takes no inputs, so only the
 * module is held and get() calls the static helper directly.
 */
package com.pelvitro.iu.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideUiSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideUiSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideUiScheduler(module);
  }

  public static AppModule_ProvideUiSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideUiSchedulerFactory(module);
  }

  public static Scheduler provideUiScheduler(AppModule instance) {
    // A null Scheduler throws NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.provideUiScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
