/*
 * Supplies FavouritesStateHolder, which needs no arguments, so create hands every caller the one
 * shared factory.
 */
package com.pelvitro.iu.favorites;

import dagger.internal.Factory;

public final class FavouritesStateHolder_Factory implements Factory<FavouritesStateHolder> {
  private static final FavouritesStateHolder_Factory INSTANCE = new FavouritesStateHolder_Factory();

  @Override
  public FavouritesStateHolder get() {
    // get itself keeps nothing. Any reuse of a single holder must come from whatever wraps this
    // factory.
    return new FavouritesStateHolder();
  }

  public static FavouritesStateHolder_Factory create() {
    return INSTANCE;
  }

  public static FavouritesStateHolder newInstance() {
    return new FavouritesStateHolder();
  }
}
