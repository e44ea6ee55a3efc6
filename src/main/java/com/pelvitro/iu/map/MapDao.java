/*
 * Singleton with an injectable constructor that takes user preferences and the settings DAO but
 * stores neither, so each instance holds no state.
 */
package com.pelvitro.iu.map;

import com.pelvitro.iu.settings.SettingsDao;
import com.pelvitro.iu.storage.UserPreferences;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MapDao {

	@Inject
	public MapDao(@Nonnull final UserPreferences userPreferences,
				  @Nonnull final SettingsDao settingsDao) {
	}
}
