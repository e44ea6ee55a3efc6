/*
 * Lets the injector get a LocationHelper from one SelectSystemActivity.Module: get and the static
 * locationHelper both call the module's locationHelper() method.
 */
package com.pelvitro.iu.system;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the LocationHelper from SelectSystemActivity.Module. The module builds a new helper on
 * every get().
 */
public final class SelectSystemActivity_Module_LocationHelperFactory implements Factory<SelectSystemPresenter.LocationHelper> {
  /**
   * Held for the factory's life; every get() asks this same module.
   */
  private final SelectSystemActivity.Module module;

  public SelectSystemActivity_Module_LocationHelperFactory(SelectSystemActivity.Module module) {
    this.module = module;
  }

  @Override
  public SelectSystemPresenter.LocationHelper get() {
    return locationHelper(module);
  }

  public static SelectSystemActivity_Module_LocationHelperFactory create(
      SelectSystemActivity.Module module) {
    return new SelectSystemActivity_Module_LocationHelperFactory(module);
  }

  public static SelectSystemPresenter.LocationHelper locationHelper(
      SelectSystemActivity.Module instance) {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // a null helper never leaves this factory.
    return Preconditions.checkNotNull(instance.locationHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
