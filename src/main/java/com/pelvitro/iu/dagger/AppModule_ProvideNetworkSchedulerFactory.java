/*
 * Supplies an rx Scheduler from AppModule.provideNetworkScheduler, which takes no inputs; the
 * factory keeps just the module and get() goes straight to the static helper.
 */
package com.pelvitro.iu.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_ProvideNetworkSchedulerFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvideNetworkSchedulerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideNetworkScheduler(module);
  }

  public static AppModule_ProvideNetworkSchedulerFactory create(AppModule module) {
    return new AppModule_ProvideNetworkSchedulerFactory(module);
  }

  public static Scheduler provideNetworkScheduler(AppModule instance) {
    // A null Scheduler throws NullPointerException with the message shown, at injection time
    // rather than later.
    return Preconditions.checkNotNull(instance.provideNetworkScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
