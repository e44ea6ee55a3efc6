/*
 * Dagger factory for a view holder built without dependencies; create() returns one shared
 * factory, while get() and newInstance() each build a new holder.
 */
package com.pelvitro.iu.map;

import dagger.internal.Factory;

public final class StopInfoHeaderItemViewHolder_Factory implements Factory<StopInfoHeaderItemViewHolder> {
  /**
   * Stateless, so sharing one instance across callers is enough.
   */
  private static final StopInfoHeaderItemViewHolder_Factory INSTANCE = new StopInfoHeaderItemViewHolder_Factory();

  @Override
  public StopInfoHeaderItemViewHolder get() {
    return new StopInfoHeaderItemViewHolder();
  }

  public static StopInfoHeaderItemViewHolder_Factory create() {
    return INSTANCE;
  }

  public static StopInfoHeaderItemViewHolder newInstance() {
    return new StopInfoHeaderItemViewHolder();
  }
}
