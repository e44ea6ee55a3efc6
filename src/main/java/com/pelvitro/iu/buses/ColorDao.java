package com.pelvitro.iu.buses;

import com.pelvitro.iu.model.Bus;
import com.pelvitro.iu.model.Route;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The routes of the current system keyed by id, fed by the route DAOs, so buses can take the
 * colour and names of their route.
 */
@Singleton
public class ColorDao {

	@Nonnull
	private final PublishSubject<Object> removeAllSubject = PublishSubject.create();
	@Nonnull
	private final PublishSubject<List<Route>> addAllSubject = PublishSubject.create();
	@Nonnull
	private final BehaviorSubject<Map<Integer, Route>> routesSubject = BehaviorSubject.create();
	@Nonnull
	private final Map<Integer, Route> routes = Maps.newHashMap();

	@Inject
	public ColorDao() {
		removeAllSubject.subscribe(new Action1<Object>() {
			@Override
			public void call(final Object o) {
				routes.clear();
			}
		});
		addAllSubject.subscribe(new Action1<List<Route>>() {
			@Override
			public void call(final List<Route> newRoutes) {
				for (final Route route : newRoutes) {
					routes.put(route.id, route);
				}
				routesSubject.onNext(ImmutableMap.copyOf(routes));
			}
		});
	}

	@Nonnull
	public Observer<Object> getRemoveAll() {
		return removeAllSubject;
	}

	@Nonnull
	public Observer<List<Route>> addAll() {
		return addAllSubject;
	}

	/**
	 * Emits the latest routes once some have been added.
	 */
	@Nonnull
	public Observable<Map<Integer, Route>> getRoutes() {
		return routesSubject;
	}

	/**
	 * Gives each bus the colour of its route, the route's short name as its marker label and the
	 * route's name. Buses whose route is unknown are left as they are.
	 */
	@Nonnull
	public static Func2<List<Bus>, Map<Integer, Route>, List<Bus>> combineWithColors() {
		return new Func2<List<Bus>, Map<Integer, Route>, List<Bus>>() {
			@Override
			public List<Bus> call(final List<Bus> buses, final Map<Integer, Route> routes) {
				for (final Bus bus : buses) {
					final Route route = routes.get(bus.route);
					if (route != null) {
						bus.color = route.makeColor();
						bus.setDisplayName(route.short_name);
						bus.setRouteName(route.name);
					}
				}
				return buses;
			}
		};
	}
}
