/*
 * Dagger factory for the stop that Module.provideStop reads from the intent. Each get asks the
 * module again. A null stop, as from an intent without the stop extra, makes checkNotNull throw a
 * NullPointerException with the message below.
 */
package com.pelvitro.iu.alerts;

import com.pelvitro.iu.model.Stop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateAlertActivity_Module_ProvideStopFactory implements Factory<Stop> {
  private final CreateAlertActivity.Module module;

  public CreateAlertActivity_Module_ProvideStopFactory(CreateAlertActivity.Module module) {
    this.module = module;
  }

  @Override
  public Stop get() {
    return provideStop(module);
  }

  public static CreateAlertActivity_Module_ProvideStopFactory create(CreateAlertActivity.Module module) {
    return new CreateAlertActivity_Module_ProvideStopFactory(module);
  }

  public static Stop provideStop(CreateAlertActivity.Module instance) {
    return Preconditions.checkNotNull(instance.provideStop(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
