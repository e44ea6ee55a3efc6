/*
 * Supplies FavouritesStopsViewHolderManager, which takes no dependencies, so create always returns
 * the same shared factory.
 */
package com.pelvitro.iu.favorites;

import dagger.internal.Factory;

public final class FavouritesStopsViewHolderManager_Factory implements Factory<FavouritesStopsViewHolderManager> {
  private static final FavouritesStopsViewHolderManager_Factory INSTANCE = new FavouritesStopsViewHolderManager_Factory();

  @Override
  public FavouritesStopsViewHolderManager get() {
    // Returns a fresh manager on every call, since this factory keeps no instance between calls.
    return new FavouritesStopsViewHolderManager();
  }

  public static FavouritesStopsViewHolderManager_Factory create() {
    return INSTANCE;
  }

  public static FavouritesStopsViewHolderManager newInstance() {
    return new FavouritesStopsViewHolderManager();
  }
}
