/*
 * Supplies RxPermissions to the Dagger graph from AppModule.permissions, which takes no inputs, so
 * the factory holds only the module and get() goes straight to the static helper.
 */
package com.pelvitro.iu.dagger;

import com.pelvitro.iu.helpers.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Not memoized here: every get() asks the module again; the component decides what is shared.
 */
public final class AppModule_PermissionsFactory implements Factory<RxPermissions> {
  private final AppModule module;

  public AppModule_PermissionsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RxPermissions get() {
    return permissions(module);
  }

  public static AppModule_PermissionsFactory create(AppModule module) {
    return new AppModule_PermissionsFactory(module);
  }

  public static RxPermissions permissions(AppModule instance) {
    // A null from the module becomes a NullPointerException carrying this message, instead of a
    // null injected downstream.
    return Preconditions.checkNotNull(instance.permissions(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
