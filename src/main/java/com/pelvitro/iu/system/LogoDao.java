/*
 * Turns the stream of selected bus systems into one shared stream of logo results, then splits it
 * into a stream of logo URLs and a stream of errors. For each system it requests the logo from
 * that system's server and keeps only the fact that the request succeeded. A newer system cancels
 * a request still running for an older one.
 */
package com.pelvitro.iu.system;

import com.appunite.rx.ObservableExtensions;
import com.appunite.rx.ResponseOrError;
import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.observables.NetworkObservableProvider;
import com.appunite.rx.operators.MoreOperators;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.network.AppConstants;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

/**
 * Asks the selected system's server for its logo. A successful answer gives the logo's URL; a
 * failed one (for example a system without a logo) gives the error, so the caller can show the
 * system's name instead.
 */
@Singleton
public class LogoDao {

	@Nonnull
	private final Observable<String> logoSuccess;
	@Nonnull
	private final Observable<Throwable> logoError;

	@Inject
	public LogoDao(@Nonnull final RetrofitCreator retrofitCreator,
				   @Nonnull final UserPreferences userPreferences,
				   @UiScheduler @Nonnull final Scheduler uiScheduler,
				   @NetworkScheduler @Nonnull final Scheduler networkScheduler,
				   @Nonnull final NetworkObservableProvider networkObservableProvider) {
		final Observable<ResponseOrError<String>> observable = userPreferences
				.getSystemObservable()
				.switchMap(new Func1<BusSystem, Observable<ResponseOrError<String>>>() {
					@Override
					public Observable<ResponseOrError<String>> call(final BusSystem busSystem) {
						// The request runs on the network scheduler and results are handed to the
						// UI scheduler.
						return retrofitCreator.create(busSystem.abbr)
								.getLogo()
								.map(new Func1<ResponseBody, String>() {
									@Override
									public String call(final ResponseBody responseBody) {
										// Only success matters, so the body is closed unread,
										// which releases the response.
										responseBody.close();
										// The URL is the system's base address plus LOGO_URL, the
										// same path getLogo requested, so it points at the logo
										// just fetched.
										return AppConstants.getUrlFromPart(busSystem.abbr) + AppConstants.LOGO_URL;
									}
								})
								.compose(ResponseOrError.<String>toResponseOrErrorObservable())
								.observeOn(uiScheduler)
								.subscribeOn(networkScheduler);
					}
				})
				.compose(MoreOperators.<ResponseOrError<String>>repeatOnErrorOrNetwork(networkObservableProvider, uiScheduler))
				.compose(ObservableExtensions.<ResponseOrError<String>>behaviorRefCount());

		// Both fields subscribe to the same shared chain, so one request serves success and error
		// subscribers alike.
		this.logoSuccess = observable.compose(ResponseOrError.<String>onlySuccess());

		this.logoError = observable.compose(ResponseOrError.<String>onlyError());
	}

	@Nonnull
	public Observable<String> getLogoSuccess() {
		return logoSuccess;
	}

	@Nonnull
	public Observable<Throwable> getLogoError() {
		return logoError;
	}
}
