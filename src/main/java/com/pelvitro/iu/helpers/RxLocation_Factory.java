/*
 * Builds RxLocation instances for Dagger from a Context provider and an RxPermissions provider.
 * get reads both providers on every call and returns a new RxLocation. newInstance takes ready
 * values, and create is an alternative to the constructor.
 */
package com.pelvitro.iu.helpers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxLocation_Factory implements Factory<RxLocation> {
  private final Provider<Context> contextProvider;

  private final Provider<RxPermissions> permissionsProvider;

  public RxLocation_Factory(
      Provider<Context> contextProvider,
      Provider<RxPermissions> permissionsProvider) {
    this.contextProvider = contextProvider;
    this.permissionsProvider = permissionsProvider;
  }

  @Override
  public RxLocation get() {
    // The context is read before the permissions, in the order of the RxLocation constructor.
    return new RxLocation(
        contextProvider.get(),
        permissionsProvider.get());
  }

  public static RxLocation_Factory create(
      Provider<Context> contextProvider,
      Provider<RxPermissions> permissionsProvider) {
    return new RxLocation_Factory(
        contextProvider,
        permissionsProvider);
  }

  /**
   * Bypasses Dagger, so the caller chooses which context and which permissions object RxLocation
   * uses.
   */
  public static RxLocation newInstance(
      Context context,
      RxPermissions permissions) {
    return new RxLocation(
        context,
        permissions);
  }
}
