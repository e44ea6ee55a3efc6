/*
 * Dagger factory for the route that Module.provideRoute reads from the intent. Each get asks the
 * module again. A null route, as from an intent without the route extra, makes checkNotNull throw
 * a NullPointerException with the message below.
 */
package com.pelvitro.iu.alerts;

import com.pelvitro.iu.model.Route;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateAlertActivity_Module_ProvideRouteFactory implements Factory<Route> {
  private final CreateAlertActivity.Module module;

  public CreateAlertActivity_Module_ProvideRouteFactory(CreateAlertActivity.Module module) {
    this.module = module;
  }

  @Override
  public Route get() {
    return provideRoute(module);
  }

  public static CreateAlertActivity_Module_ProvideRouteFactory create(CreateAlertActivity.Module module) {
    return new CreateAlertActivity_Module_ProvideRouteFactory(module);
  }

  public static Route provideRoute(CreateAlertActivity.Module instance) {
    return Preconditions.checkNotNull(instance.provideRoute(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
