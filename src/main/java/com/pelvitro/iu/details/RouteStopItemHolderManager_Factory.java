/*
 * Dagger factory for RouteStopItemHolderManager, which takes no inputs. create() always hands out
 * the one shared INSTANCE, while get() and newInstance() each build a new manager.
 */
package com.pelvitro.iu.details;

import dagger.internal.Factory;

public final class RouteStopItemHolderManager_Factory implements Factory<RouteStopItemHolderManager> {
  private static final RouteStopItemHolderManager_Factory INSTANCE = new RouteStopItemHolderManager_Factory();

  @Override
  public RouteStopItemHolderManager get() {
    return new RouteStopItemHolderManager();
  }

  public static RouteStopItemHolderManager_Factory create() {
    return INSTANCE;
  }

  public static RouteStopItemHolderManager newInstance() {
    return new RouteStopItemHolderManager();
  }
}
