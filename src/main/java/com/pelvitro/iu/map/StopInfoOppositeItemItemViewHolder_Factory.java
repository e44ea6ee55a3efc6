/*
 * Dagger factory for a dependency-free view holder: the factory itself is a shared singleton, but
 * the holders it produces are new on every get() or newInstance() call.
 */
package com.pelvitro.iu.map;

import dagger.internal.Factory;

public final class StopInfoOppositeItemItemViewHolder_Factory implements Factory<StopInfoOppositeItemItemViewHolder> {
  /**
   * Kept static because the factory has no per-use state.
   */
  private static final StopInfoOppositeItemItemViewHolder_Factory INSTANCE = new StopInfoOppositeItemItemViewHolder_Factory();

  @Override
  public StopInfoOppositeItemItemViewHolder get() {
    return new StopInfoOppositeItemItemViewHolder();
  }

  public static StopInfoOppositeItemItemViewHolder_Factory create() {
    return INSTANCE;
  }

  public static StopInfoOppositeItemItemViewHolder newInstance() {
    return new StopInfoOppositeItemItemViewHolder();
  }
}
