/*
 * Maps each bus system emitted by the preferences to a request for that system's external links.
 * Each answer or failure is wrapped in a ResponseOrError, so a failed request becomes a value and
 * the stream goes on.
 */
package com.pelvitro.iu.system;

import com.appunite.rx.ResponseOrError;
import com.appunite.rx.dagger.NetworkScheduler;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.service.ExternalLinksResponse;
import com.pelvitro.iu.storage.UserPreferences;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

/**
 * The external links of the selected bus system, fetched again on each system change.
 */
@Singleton
public class ExternalLinksDao {

	@Nonnull
	private final Observable<ResponseOrError<ExternalLinksResponse>> externalLinksOrError;

	@Inject
	public ExternalLinksDao(@Nonnull final RetrofitCreator retrofitCreator,
							@Nonnull final UserPreferences userPreferences,
							@NetworkScheduler @Nonnull final Scheduler networkScheduler) {
		// switchMap unsubscribes from the previous request when a new system arrives: if system A
		// is chosen and then B before A answers, only B's result comes out.
		this.externalLinksOrError = userPreferences
				.getSystemObservable()
				.switchMap(new Func1<BusSystem, Observable<ResponseOrError<ExternalLinksResponse>>>() {
					@Override
					public Observable<ResponseOrError<ExternalLinksResponse>> call(final BusSystem busSystem) {
						// The request runs on the network scheduler; with no observeOn, results
						// are delivered there too.
						return retrofitCreator.create(busSystem.abbr)
								.getExternalLinks()
								.compose(ResponseOrError.<ExternalLinksResponse>toResponseOrErrorObservable())
								.subscribeOn(networkScheduler);
					}
				});
	}

	@Nonnull
	public Observable<ResponseOrError<ExternalLinksResponse>> getExternalLinksOrError() {
		return externalLinksOrError;
	}
}
