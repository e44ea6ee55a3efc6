/*
 * Dagger factory whose create() reuses one stateless instance, while each get() or newInstance()
 * call constructs a separate view holder.
 */
package com.pelvitro.iu.map;

import dagger.internal.Factory;

public final class StopInfoItemViewHolder_Factory implements Factory<StopInfoItemViewHolder> {
  /**
   * The only instance create() hands out.
   */
  private static final StopInfoItemViewHolder_Factory INSTANCE = new StopInfoItemViewHolder_Factory();

  @Override
  public StopInfoItemViewHolder get() {
    return new StopInfoItemViewHolder();
  }

  public static StopInfoItemViewHolder_Factory create() {
    return INSTANCE;
  }

  public static StopInfoItemViewHolder newInstance() {
    return new StopInfoItemViewHolder();
  }
}
