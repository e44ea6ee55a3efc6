/*
 * Dagger factory for MapDao. get() asks each provider for a value on every call and constructs a
 * new MapDao from them. Nothing in this class caches the result.
 */
package com.pelvitro.iu.map;

import com.pelvitro.iu.settings.SettingsDao;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapDao_Factory implements Factory<MapDao> {
  /**
   * Read once per get() call, never at construction.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<SettingsDao> settingsDaoProvider;

  public MapDao_Factory(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.settingsDaoProvider = settingsDaoProvider;
  }

  @Override
  public MapDao get() {
    // Providers are resolved in constructor parameter order: preferences first, then settings.
    return new MapDao(userPreferencesProvider.get(), settingsDaoProvider.get());
  }

  /**
   * Only wraps the providers; no value is requested until get() runs.
   */
  public static MapDao_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<SettingsDao> settingsDaoProvider) {
    return new MapDao_Factory(userPreferencesProvider, settingsDaoProvider);
  }

  /**
   * Builds a MapDao from values the caller already holds, bypassing the providers entirely.
   */
  public static MapDao newInstance(UserPreferences userPreferences, SettingsDao settingsDao) {
    return new MapDao(userPreferences, settingsDao);
  }
}
