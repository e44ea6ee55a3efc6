/*
 * Dagger factory for AlertMessageViewManager, which has no dependencies: create always returns the
 * one shared factory, while get and newInstance each call the no-argument constructor.
 */
package com.pelvitro.iu.alert;

import dagger.internal.Factory;

public final class AlertMessageViewManager_Factory implements Factory<AlertMessageViewManager> {
  private static final AlertMessageViewManager_Factory INSTANCE = new AlertMessageViewManager_Factory();

  @Override
  public AlertMessageViewManager get() {
    return new AlertMessageViewManager();
  }

  public static AlertMessageViewManager_Factory create() {
    return INSTANCE;
  }

  public static AlertMessageViewManager newInstance() {
    return new AlertMessageViewManager();
  }
}
