/*
 * Dagger factory for AlertRouteViewManager, which has no dependencies: create always returns the
 * shared factory, while get and newInstance each build a new manager.
 */
package com.pelvitro.iu.alert;

import dagger.internal.Factory;

public final class AlertRouteViewManager_Factory implements Factory<AlertRouteViewManager> {
  private static final AlertRouteViewManager_Factory INSTANCE = new AlertRouteViewManager_Factory();

  @Override
  public AlertRouteViewManager get() {
    return new AlertRouteViewManager();
  }

  public static AlertRouteViewManager_Factory create() {
    return INSTANCE;
  }

  public static AlertRouteViewManager newInstance() {
    return new AlertRouteViewManager();
  }
}
