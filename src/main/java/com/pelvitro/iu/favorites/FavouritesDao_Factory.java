/*
 * Supplies FavouritesDao to the dependency graph, passing it the UserPreferences read from the
 * provider. The graph calls create to wrap a provider, while newInstance builds a dao from a
 * UserPreferences already in hand.
 */
package com.pelvitro.iu.favorites;

import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class FavouritesDao_Factory implements Factory<FavouritesDao> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public FavouritesDao_Factory(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public FavouritesDao get() {
    // The provider is asked on every call. If it hands out a fresh UserPreferences each time, each
    // dao gets its own.
    return new FavouritesDao(userPreferencesProvider.get());
  }

  public static FavouritesDao_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new FavouritesDao_Factory(userPreferencesProvider);
  }

  public static FavouritesDao newInstance(UserPreferences userPreferences) {
    return new FavouritesDao(userPreferences);
  }
}
