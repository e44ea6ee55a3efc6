/*
 * Builds UserPrefsHelper objects from a single UserPreferences provider: create wraps the
 * provider, get resolves it once per call, and newInstance takes a UserPreferences value directly.
 */
package com.pelvitro.iu.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new instance from the providers' current values.
 */
public final class UserPrefsHelper_Factory implements Factory<UserPrefsHelper> {
  private final Provider<UserPreferences> userPreferencesProvider;

  public UserPrefsHelper_Factory(
      Provider<UserPreferences> userPreferencesProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public UserPrefsHelper get() {
    // If the provider throws, no UserPrefsHelper is built.
    return new UserPrefsHelper(userPreferencesProvider.get());
  }

  public static UserPrefsHelper_Factory create(
      Provider<UserPreferences> userPreferencesProvider) {
    return new UserPrefsHelper_Factory(userPreferencesProvider);
  }

  public static UserPrefsHelper newInstance(UserPreferences userPreferences) {
    return new UserPrefsHelper(userPreferences);
  }
}
