/*
 * Supplies an rx Scheduler from AppModule.provideComputationScheduler, which needs no inputs, so
 * the factory holds only the module and get() is a direct call through the static helper.
 */
package com.pelvitro.iu.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideComputationSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideComputationSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideComputationScheduler(module);
  }

  public static AppModule_ProvideComputationSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideComputationSchedulerFactory(module);
  }

  public static Scheduler provideComputationScheduler(AppModule instance) {
    // A null Scheduler throws NullPointerException here rather than reaching the code that injects
    // it.
    return Preconditions.checkNotNull(instance.provideComputationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
