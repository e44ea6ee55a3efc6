/*
 * A single shared object that the injector builds from the user preferences, the Retrofit creator,
 * the UI and network schedulers and the network observable provider; it has no members besides
 * that constructor.
 */
package com.pelvitro.iu.settings;

import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;

@Singleton
public class SettingsDao {

	@Inject
	public SettingsDao(@Nonnull final UserPreferences userPreferences,
					   @Nonnull final RetrofitCreator retrofitCreator,
					   @UiScheduler @Nonnull final Scheduler uiScheduler,
					   @NetworkScheduler @Nonnull final Scheduler networkScheduler,
					   @Nonnull final NetworkObservableProvider networkObservableProvider) {
	}
}
