/*
 * Dagger factory for AlertStopViewManager, which has no dependencies: create always returns the
 * shared factory, while get and newInstance each build a new manager.
 */
package com.pelvitro.iu.alert;

import dagger.internal.Factory;

public final class AlertStopViewManager_Factory implements Factory<AlertStopViewManager> {
  private static final AlertStopViewManager_Factory INSTANCE = new AlertStopViewManager_Factory();

  @Override
  public AlertStopViewManager get() {
    return new AlertStopViewManager();
  }

  public static AlertStopViewManager_Factory create() {
    return INSTANCE;
  }

  public static AlertStopViewManager newInstance() {
    return new AlertStopViewManager();
  }
}
