/*
 * Dagger factory for a view holder with a no-argument constructor: one shared factory, and a new
 * view holder from every get() and newInstance().
 */
package com.pelvitro.iu.map;

import dagger.internal.Factory;

public final class StopInfoEmptyItemViewHolder_Factory implements Factory<StopInfoEmptyItemViewHolder> {
  /**
   * Holds no providers, so a single instance serves all callers of create().
   */
  private static final StopInfoEmptyItemViewHolder_Factory INSTANCE = new StopInfoEmptyItemViewHolder_Factory();

  @Override
  public StopInfoEmptyItemViewHolder get() {
    return new StopInfoEmptyItemViewHolder();
  }

  public static StopInfoEmptyItemViewHolder_Factory create() {
    return INSTANCE;
  }

  public static StopInfoEmptyItemViewHolder newInstance() {
    return new StopInfoEmptyItemViewHolder();
  }
}
