/*
 * Keeps one shared stream of boundary maps that restarts whenever the selected bus system changes.
 * For each system it requests the boundaries of that system's abbreviation plus the white label's
 * extra ones in parallel. Each answer is folded into a growing map keyed by the abbreviation that
 * was asked for.
 */
package com.pelvitro.iu.boundaries;

import com.appunite.rx.ObservableExtensions;
import com.appunite.rx.ResponseOrError;
import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.functions.BothParams;
import com.appunite.rx.observables.NetworkObservableProvider;
import com.appunite.rx.operators.MoreOperators;
import com.pelvitro.iu.WhiteLabel;
import com.pelvitro.iu.model.BoundariesResponse;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.service.BoundariesService;
import com.pelvitro.iu.storage.UserPreferences;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Boundaries of the selected bus system and of the white label's additional systems, keyed by
 * system abbreviation. Nothing is fetched while the white label has boundaries turned off.
 */
@Singleton
public class BoundariesDao {

	/**
	 * Built once; getBoundaries returns this same instance.
	 */
	@Nonnull
	private final Observable<Map<String, BoundariesResponse>> boundaries;

	@Inject
	public BoundariesDao(@Nonnull final BoundariesService boundariesService,
						 @Nonnull final UserPreferences userPreferences,
						 @UiScheduler @Nonnull final Scheduler uiScheduler,
						 @NetworkScheduler @Nonnull final Scheduler networkScheduler,
						 @Nonnull final NetworkObservableProvider networkObservableProvider) {
		// The requests run only after the system observable emits to a subscriber; switchMap drops
		// the previous system's requests when a new system arrives.
		this.boundaries = userPreferences
				.getSystemObservable()
				.switchMap(new Func1<BusSystem, Observable<Map<String, BoundariesResponse>>>() {
					@Override
					public Observable<Map<String, BoundariesResponse>> call(final BusSystem busSystem) {
						// Read once per system emission, so a change takes effect at the next
						// system change; when off, this system yields no new map.
						if (!WhiteLabel.config().areBoundariesEnabled()) {
							return Observable.empty();
						}
						// Guava gives a mutable list here, which the addAll below needs; an extra
						// abbreviation equal to the selected one is requested twice, and the later
						// answer wins.
						final List<String> abbrs = Lists.newArrayList(busSystem.abbr);
						abbrs.addAll(WhiteLabel.config().additionalBoundaryAbbrs());

						// Each system's boundaries are added to the map as they arrive; a failed
						// request is asked again when the network comes back.
						return Observable.from(abbrs)
								.flatMap(new Func1<String, Observable<BothParams<String, BoundariesResponse>>>() {
									@Override
									public Observable<BothParams<String, BoundariesResponse>> call(final String abbr) {
										// Errors become values so one failing abbreviation doesn't
										// end the merge; the RxJava call adapter runs the request
										// on the subscribing thread, hence subscribeOn with the
										// network scheduler.
										return boundariesService.getBoundaries(abbr)
												.compose(ResponseOrError.<BoundariesResponse>toResponseOrErrorObservable())
												.observeOn(uiScheduler)
												.subscribeOn(networkScheduler)
												.compose(MoreOperators.<ResponseOrError<BoundariesResponse>>repeatOnErrorOrNetwork(networkObservableProvider, uiScheduler))
												.compose(ResponseOrError.<BoundariesResponse>onlySuccess())
												.map(new Func1<BoundariesResponse, BothParams<String, BoundariesResponse>>() {
													@Override
													public BothParams<String, BoundariesResponse> call(final BoundariesResponse boundariesResponse) {
														return BothParams.of(abbr, boundariesResponse);
													}
												});
									}
								})
								.scan(Maps.<String, BoundariesResponse>newHashMap(), new Func2<Map<String, BoundariesResponse>, BothParams<String, BoundariesResponse>, Map<String, BoundariesResponse>>() {
									@Override
									public Map<String, BoundariesResponse> call(final Map<String, BoundariesResponse> previous,
																				final BothParams<String, BoundariesResponse> params) {
										// Copies so an emitted map never changes later and the
										// seed stays empty; the skip below drops that empty seed.
										// With abbreviations A and B, if B answers first the
										// stream emits {B}, then {A, B}.
										final Map<String, BoundariesResponse> next = Maps.newHashMap(previous);
										next.put(params.param1(), params.param2());
										return next;
									}
								})
								.skip(1);
					}
				})
				.compose(ObservableExtensions.<Map<String, BoundariesResponse>>behaviorRefCount());
	}

	@Nonnull
	public Observable<Map<String, BoundariesResponse>> getBoundaries() {
		return boundaries;
	}
}
