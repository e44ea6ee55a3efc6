/*
 * Loads the routes for the user's selected bus system and shares them as Rx streams. Each system
 * emitted by UserPreferences gets its own service from RetrofitCreator, and that service's route
 * request is refreshed on demand and repeated on error or when the network changes. The one shared
 * result stream is split into success and error streams. Turned-on routes combine the success
 * stream with the stored selection. A subscription made in the constructor pushes every loaded
 * list into ColorDao and signals emptyRoutes when there is nothing to draw.
 */
package com.pelvitro.iu.routes;

import com.appunite.rx.ObservableExtensions;
import com.appunite.rx.ResponseOrError;
import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.observables.NetworkObservableProvider;
import com.appunite.rx.operators.MoreOperators;
import com.pelvitro.iu.buses.ColorDao;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.service.DoubleMapService;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.storage.UserPrefsHelper;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.subjects.PublishSubject;

@Singleton
public class RoutesDao {

	@Nonnull
	private final Observable<List<Route>> allRoutes;
	@Nonnull
	private final Observable<List<Route>> turnedOnRoutes;
	@Nonnull
	private final Observable<Throwable> routesError;
	/**
	 * Any emission asks for a reload. The throttle below lets only the first signal in each
	 * one-minute window through.
	 */
	@Nonnull
	private final PublishSubject<Object> refreshSubject = PublishSubject.create();
	/**
	 * Signals that a loaded list has no routes, or that every route has an empty path. As a
	 * PublishSubject it does not replay, so only current subscribers see a signal.
	 */
	@Nonnull
	private final PublishSubject<Object> emptyRoutes = PublishSubject.create();

	@Inject
	public RoutesDao(@Nonnull final RetrofitCreator retrofitCreator,
					@UiScheduler @Nonnull final Scheduler uiScheduler,
					@Nonnull final UserPreferences userPreferences,
					@Nonnull final UserPrefsHelper userPrefsHelper,
					@NetworkScheduler @Nonnull final Scheduler networkScheduler,
					@Nonnull final ColorDao colorDao,
					@Nonnull final NetworkObservableProvider networkObservableProvider) {
		final Observable<ResponseOrError<List<Route>>> observable = userPreferences
				.getSystemObservable()
				.map(new Func1<BusSystem, DoubleMapService>() {
					@Override
					public DoubleMapService call(final BusSystem busSystem) {
						return retrofitCreator.create(busSystem.abbr);
					}
				})
				.switchMap(new Func1<DoubleMapService, Observable<ResponseOrError<List<Route>>>>() {
					@Override
					public Observable<ResponseOrError<List<Route>>> call(final DoubleMapService doubleMapService) {
						return doubleMapService
								.getRoutes()
								.compose(ResponseOrError.<List<Route>>toResponseOrErrorObservable())
								.observeOn(uiScheduler)
								.subscribeOn(networkScheduler);
					}
				})
				.compose(MoreOperators.refresh(refreshSubject.throttleFirst(1, TimeUnit.MINUTES, uiScheduler)))
				.compose(MoreOperators.<ResponseOrError<List<Route>>>repeatOnErrorOrNetwork(networkObservableProvider, uiScheduler))
				.compose(ObservableExtensions.<ResponseOrError<List<Route>>>behaviorRefCount());

		this.allRoutes = observable.compose(ResponseOrError.<List<Route>>onlySuccess());

		this.routesError = observable.compose(ResponseOrError.<List<Route>>onlyError());

		// combineLatest waits until all three sources have emitted once. It then recomputes on any
		// change to the stored IDs, to the all-routes flag or to the route list.
		this.turnedOnRoutes = Observable.combineLatest(
				userPreferences.getRoutesObservable(),
				userPreferences.checkIfAllRoutesObservable(),
				allRoutes,
				getCheckedRoutesById());

		this.allRoutes
				.doOnNext(new Action1<List<Route>>() {
					@Override
					public void call(final List<Route> routes) {
						// Colours are cleared before the new list is added, so colours from a
						// previous system's routes are not kept.
						colorDao.getRemoveAll().onNext(null);
						colorDao.addAll().onNext(routes);
					}
				})
				.distinctUntilChanged(new Func1<List<Route>, Object>() {
					@Override
					public Object call(final List<Route> routes) {
						if (routes.isEmpty()) {
							return new Object();
						}
						return routes;
					}
				})
				.doOnNext(new Action1<List<Route>>() {
					@Override
					public void call(final List<Route> routes) {
						userPrefsHelper.saveRoutesIfEmpty(RoutesHelper.getAllRoutesIds(routes), true);
						// True until some route has a non-empty path
						boolean emptyRoutes = true;
						for (final Route route : routes) {
							if (!route.path.isEmpty()) {
								emptyRoutes = false;
								break;
							}
						}
						// Example: routes A and B, both with empty paths, leave the flag true and
						// emit a signal. An empty list never enters the loop, so it signals as
						// well.
						if (emptyRoutes || routes.isEmpty()) {
							RoutesDao.this.emptyRoutes.onNext(null);
						}
					}
				})
				.subscribe();
	}

	@Nonnull
	public Observable<List<Route>> getAllRoutes() {
		return allRoutes;
	}

	@Nonnull
	public Observable<Object> getEmptyRoutes() {
		return emptyRoutes;
	}

	@Nonnull
	public Observable<List<Route>> getTurnedOnRoutes() {
		return turnedOnRoutes;
	}

	@Nonnull
	public PublishSubject<Object> getRefreshSubject() {
		return refreshSubject;
	}

	@Nonnull
	private Func3<List<Integer>, Boolean, List<Route>, List<Route>> getCheckedRoutesById() {
		return new Func3<List<Integer>, Boolean, List<Route>, List<Route>>() {
			@Override
			public List<Route> call(final List<Integer> checkedRoutesId,
									final Boolean checkedAll,
									final List<Route> allRoutes) {
				if (checkedAll) {
					return allRoutes;
				}

				final List<Route> tempRouteList = Lists.newArrayList();
				for (Route route : allRoutes) {
					if (checkedRoutesId.contains(route.id)) {
						tempRouteList.add(route);
					}
				}

				return tempRouteList;
			}
		};
	}
}
