/*
 * Loads the stops of the bus system chosen in user preferences and exposes them both as a list and
 * as a map keyed by stop id. Both streams are built once in the constructor and shared. Callers of
 * the two getters therefore see the same values instead of each starting its own request.
 */
package com.pelvitro.iu.details;

import com.appunite.rx.ObservableExtensions;
import com.appunite.rx.ResponseOrError;
import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.observables.NetworkObservableProvider;
import com.appunite.rx.operators.MoreOperators;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.storage.UserPreferences;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Func1;

/**
 * Single shared source of the current bus system's stops. The fetch is repeated on error or when
 * the network changes.
 */
@Singleton
public class StopsDao {

	@Nonnull
	private final Observable<List<Stop>> allStops;
	@Nonnull
	private final Observable<Map<Integer, Stop>> allStopsMap;

	@Inject
	public StopsDao(@Nonnull final RetrofitCreator retrofitCreator,
					@UiScheduler @Nonnull final Scheduler uiScheduler,
					@Nonnull final UserPreferences userPreferences,
					@NetworkScheduler @Nonnull final Scheduler networkScheduler,
					@Nonnull final NetworkObservableProvider networkObservableProvider) {
		// switchMap drops the previous system's request whenever the preferred system changes, so
		// only stops for the latest system come through.
		final Observable<ResponseOrError<List<Stop>>> observable = userPreferences
				.getSystemObservable()
				.switchMap(new Func1<BusSystem, Observable<ResponseOrError<List<Stop>>>>() {
					@Override
					public Observable<ResponseOrError<List<Stop>>> call(final BusSystem busSystem) {
						// A service is created from the system's abbr. The request runs on the
						// network scheduler, and results are delivered on the UI scheduler.
						return retrofitCreator.create(busSystem.abbr)
								.getStops()
								.compose(ResponseOrError.<List<Stop>>toResponseOrErrorObservable())
								.observeOn(uiScheduler)
								.subscribeOn(networkScheduler);
					}
				})
				.compose(MoreOperators.<ResponseOrError<List<Stop>>>repeatOnErrorOrNetwork(networkObservableProvider, uiScheduler))
				.compose(ObservableExtensions.<ResponseOrError<List<Stop>>>behaviorRefCount());

		// Failed responses are dropped here. allStops emits nothing on an error and keeps its last
		// list until a retry succeeds.
		this.allStops = observable.compose(ResponseOrError.<List<Stop>>onlySuccess());

		// If two stops share an id, the later one wins in the map.
		this.allStopsMap = allStops
				.map(new Func1<List<Stop>, Map<Integer, Stop>>() {
					@Override
					public Map<Integer, Stop> call(final List<Stop> stops) {
						// A new map is built for every list emitted, and an empty list gives an
						// empty map.
						final Map<Integer, Stop> map = Maps.newHashMap();
						for (final Stop stop : stops) {
							map.put(stop.id, stop);
						}
						return map;
					}
				})
				.compose(ObservableExtensions.<Map<Integer, Stop>>behaviorRefCount());
	}

	@Nonnull
	public Observable<List<Stop>> getAllStops() {
		return allStops;
	}

	@Nonnull
	public Observable<Map<Integer, Stop>> getAllStopsMap() {
		return allStopsMap;
	}
}
