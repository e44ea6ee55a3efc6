/*
 * A singleton whose constructor accepts a Retrofit creator, the UI and network schedulers and the
 * user preferences but stores none of them, so an instance holds no state.
 */
package com.pelvitro.iu.buses;

import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Scheduler;

/**
 * Kept in the application graph; the buses themselves come from {@link BusDaoNew}.
 */
@Singleton
public class BusDao {

	@Inject
	public BusDao(@Nonnull final RetrofitCreator retrofitCreator,
				  @UiScheduler @Nonnull final Scheduler uiScheduler,
				  @Nonnull final UserPreferences userPreferences,
				  @NetworkScheduler @Nonnull final Scheduler networkScheduler) {
	}
}
