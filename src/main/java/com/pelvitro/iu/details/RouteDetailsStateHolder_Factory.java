/*
 * Dagger factory for RouteDetailsStateHolder, which needs no inputs. create() always returns the
 * one shared INSTANCE, while get() and newInstance() each build a new, separate holder.
 */
package com.pelvitro.iu.details;

import dagger.internal.Factory;

public final class RouteDetailsStateHolder_Factory implements Factory<RouteDetailsStateHolder> {
  private static final RouteDetailsStateHolder_Factory INSTANCE =
      new RouteDetailsStateHolder_Factory();

  @Override
  public RouteDetailsStateHolder get() {
    return new RouteDetailsStateHolder();
  }

  public static RouteDetailsStateHolder_Factory create() {
    return INSTANCE;
  }

  public static RouteDetailsStateHolder newInstance() {
    return new RouteDetailsStateHolder();
  }
}
