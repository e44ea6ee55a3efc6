/*
 * Builds the list shown when choosing an alert target. Given a stop id, it lists the routes that
 * pass that stop; given a route id, it lists that route's stops. Ids pushed into the two
 * BehaviorSubject inputs are combined with the route and stop streams from the DAOs, then merged
 * into one item stream that gets a message row on top when it is not empty. The item classes are
 * inner classes, so their click observers can push the chosen stop and route pair into the shared
 * click subject. Refresh requests go straight to the routes DAO's refresh subject.
 */
package com.pelvitro.iu.alert;

import android.content.res.Resources;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.functions.BothParams;
import com.pelvitro.iu.R;
import com.pelvitro.iu.details.StopsDao;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.routes.RoutesDao;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.observers.Observers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class AlertChoosePresenter {

    /**
     * Shared by every RouteItem and StopItem of this presenter. As a PublishSubject, it delivers
     * only the clicks that happen after a subscriber attaches.
     */
    private final PublishSubject<BothParams<Stop, Route>> alertItemClickSubject = PublishSubject.create();
    /**
     * A BehaviorSubject keeps the last stop id, so a subscriber that arrives after the id was
     * pushed still builds the list for it.
     */
    private final BehaviorSubject<Integer> getStopRoutesSubject = BehaviorSubject.create();
    /**
     * Keeps the last route id for late subscribers, in the same way as the stop input.
     */
    private final BehaviorSubject<Integer> getRouteStopsSubject = BehaviorSubject.create();
    private final RoutesDao routesDao;
    /**
     * A cold chain: each subscriber (the item list and the empty-view flag) runs its own copy of
     * the pipeline and subscribes to the DAO observables separately.
     */
    private final Observable<List<BaseAdapterItem>> itemsObservable;

    @Inject
    public AlertChoosePresenter(@Nonnull RoutesDao routesDao,
                                @Nonnull StopsDao stopsDao,
                                @Nonnull final Resources resources) {
        this.routesDao = routesDao;

        // Keyed by route id, so a route can be looked up directly when building stop rows.
        final Observable<Map<Integer, Route>> allRoutesMap = routesDao.getAllRoutes()
                .map(getRoutsMapFromList());
        final Observable<List<Stop>> allStops = stopsDao.getAllStops();
        final Observable<Map<Integer, Stop>> allStopsMap = stopsDao.getAllStopsMap();

        // Each stop id pushed in starts a combineLatest that rebuilds the route rows whenever the
        // routes or the stops emit again.
        final Observable<List<BaseAdapterItem>> stopRoutesItemsObservable = getStopRoutesSubject.flatMap(new Func1<Integer, Observable<List<BaseAdapterItem>>>() {
            @Override
            public Observable<List<BaseAdapterItem>> call(Integer stopId) {
                return Observable.combineLatest(allRoutesMap, allStopsMap, combineToRouteItems(stopId));
            }
        });

        // Each route id pushed in starts a combineLatest over the route map and the plain stop
        // list, which keeps the stops in list order.
        final Observable<List<BaseAdapterItem>> routeStopsItemsObservable = getRouteStopsSubject.flatMap(new Func1<Integer, Observable<List<BaseAdapterItem>>>() {
            @Override
            public Observable<List<BaseAdapterItem>> call(Integer routeId) {
                return Observable.combineLatest(allRoutesMap, allStops, combineToStopItems(routeId));
            }
        });

        // Both modes feed one stream, and whichever input last produced a list decides what is
        // shown.
        itemsObservable = Observable.merge(stopRoutesItemsObservable, routeStopsItemsObservable)
                .map(new Func1<List<BaseAdapterItem>, List<BaseAdapterItem>>() {
                    @Override
                    public List<BaseAdapterItem> call(List<BaseAdapterItem> items) {
                        final List<BaseAdapterItem> withMessageItems = Lists.newArrayList();
                        // The message row is added only when there are items. An empty result
                        // therefore stays empty, and getEmptyViewObservable reports true for it.
                        if (!items.isEmpty()) {
                            withMessageItems.add(new MessageItem(resources.getString(R.string.alert_choose_message)));
                            withMessageItems.addAll(items);
                        }
                        return withMessageItems;
                    }
                });
    }

    /**
     * Input for stop mode: push a stop id to list the routes serving that stop.
     */
    @Nonnull
    public Observer<Integer> getStopRoutesSubject() {
        return getStopRoutesSubject;
    }

    /**
     * Input for route mode: push a route id to list that route's stops.
     */
    @Nonnull
    public Observer<Integer> getRouteStopsSubject() {
        return getRouteStopsSubject;
    }

    @Nonnull
    public Observable<Boolean> getEmptyViewObservable() {
        // Because of the message rule, this is true only when the chosen mode found no matching
        // rows.
        return itemsObservable.map(new Func1<List<BaseAdapterItem>, Boolean>() {
            @Override
            public Boolean call(List<BaseAdapterItem> baseAdapterItems) {
                return baseAdapterItems.isEmpty();
            }
        });
    }

    @Nonnull
    public Observable<BothParams<Stop, Route>> getAlertItemClickObservable() {
        return alertItemClickSubject;
    }

    @Nonnull
    public Observable<List<BaseAdapterItem>> getItemsObservable() {
        return itemsObservable;
    }

    /**
     * Returns the routes DAO's refresh input; that DAO decides what a refresh reloads.
     */
    @Nonnull
    public Observer<Object> refresh() {
        return routesDao.getRefreshSubject();
    }


    /**
     * A row for a route passing the chosen stop. It carries the stop so that a click can report
     * the pair.
     */
    public class RouteItem implements BaseAdapterItem {

        @Nonnull
        private final Route route;
        @Nonnull
        private final Stop stop;

        public RouteItem(@Nonnull Route route, @Nonnull Stop stop) {
            this.route = route;
            this.stop = stop;
        }

        @Nonnull
        public Route getRoute() {
            return route;
        }

        @Nonnull
        public Stop getStop() {
            return stop;
        }

        @Override
        public boolean matches(@Nonnull BaseAdapterItem other) {
            // matches compares content (route and stop), while same uses equals, which compares
            // only the route. hashCode follows equals.
            return other instanceof RouteItem
                    && route.equals(((RouteItem) other).route)
                    && stop.equals(((RouteItem)other).stop);
        }

        @Override
        public boolean same(@Nonnull BaseAdapterItem other) {
            return equals(other);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RouteItem)) return false;
            RouteItem routeItem = (RouteItem) o;
            return Objects.equal(route, routeItem.route);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(route);
        }

        @Override
        public long adapterId() {
            // All three item types return the same id, -1.
            return -1;
        }

        public Observer<Void> itemClicked() {
            // Each call creates a new Observer. Every value it receives pushes the (stop, route)
            // pair to the presenter's click subject.
            return Observers.create(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    alertItemClickSubject.onNext(BothParams.of(stop, route));
                }
            });
        }
    }

    /**
     * A row for one stop of the chosen route. isFirst and isLast let the view hide the connector
     * line above the first stop and below the last one.
     */
    public class StopItem implements BaseAdapterItem {
        @Nonnull
        private final Stop stop;
        private final boolean isFirst;
        private final boolean isLast;
        @Nonnull
        private final Route route;

        public StopItem(@Nonnull Stop stop, @Nonnull Route route, boolean isFirst, boolean isLast) {
            this.stop = stop;
            this.isFirst = isFirst;
            this.isLast = isLast;
            this.route = route;
        }

        public boolean isFirst() {
            return isFirst;
        }

        public boolean isLast() {
            return isLast;
        }

        @Nonnull
        public Stop getStop() {
            return stop;
        }

        @Nonnull
        public Route getRoute() {
            return route;
        }

        @Override
        public boolean matches(@Nonnull BaseAdapterItem other) {
            // Compares the stop and both end flags. The route is left out here and in equals and
            // hashCode, so two items that differ only by route count as the same.
            return other instanceof StopItem
                    && stop.equals(((StopItem) other).stop)
                    && (isFirst == ((StopItem) other).isFirst)
                    && (isLast == ((StopItem) other).isLast);
        }

        @Override
        public boolean same(@Nonnull BaseAdapterItem other) {
            return equals(other);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof StopItem)) return false;
            StopItem stopItem = (StopItem) o;
            return Objects.equal(stop, stopItem.stop) &&
                    Objects.equal(isLast, stopItem.isLast) &&
                    Objects.equal(isFirst, stopItem.isFirst);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(stop, isFirst, isLast);
        }

        @Override
        public long adapterId() {
            return -1;
        }

        public Observer<Void> itemClicked() {
            return Observers.create(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    alertItemClickSubject.onNext(BothParams.of(stop, route));
                }
            });
        }
    }

    public class MessageItem implements BaseAdapterItem {

        @Nonnull
        private final String text;

        public MessageItem(@Nonnull String text) {
            this.text = text;
        }

        @Nonnull
        public String getText() {
            return text;
        }

        @Override
        public boolean matches(@Nonnull BaseAdapterItem other) {
            return other instanceof MessageItem && text.equals(((MessageItem) other).text);
        }

        @Override
        public boolean same(@Nonnull BaseAdapterItem other) {
            return equals(other);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MessageItem)) return false;
            MessageItem item = (MessageItem) o;
            return Objects.equal(text, item.text);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(text);
        }

        @Override
        public long adapterId() {
            return -1;
        }
    }

    /**
     * A later route with a repeated id overwrites the earlier one, because HashMap.put replaces
     * the value.
     */
    @Nonnull
    private Func1<List<Route>, Map<Integer, Route>> getRoutsMapFromList() {
        return new Func1<List<Route>, Map<Integer, Route>>() {
            @Override
            public Map<Integer, Route> call(List<Route> routes) {
                final Map<Integer, Route> map = Maps.newHashMap();
                for (final Route route : routes) {
                    map.put(route.id, route);
                }
                return map;
            }
        };
    }

    /**
     * Scans every route and keeps those whose stop list contains stopId. The order follows the
     * HashMap's iteration order, not any route order.
     */
    @Nonnull
    private Func2<Map<Integer, Route>, Map<Integer, Stop>, List<BaseAdapterItem>> combineToRouteItems(final Integer stopId) {
        return new Func2<Map<Integer, Route>, Map<Integer, Stop>, List<BaseAdapterItem>>() {
            @Override
            public List<BaseAdapterItem> call(final Map<Integer, Route> routesMap, Map<Integer, Stop> stopsMap) {
                final List<BaseAdapterItem> items = Lists.newArrayList();
                for (Integer key : routesMap.keySet()) {
                    if (routesMap.get(key).stops.contains(stopId)) {
                        // Every matching row gets the same Stop, looked up by stopId.
                        items.add(new RouteItem(routesMap.get(key), stopsMap.get(stopId)));
                    }
                }
                return items;
            }
        };
    }

    @Nonnull
    private Func2<Map<Integer, Route>, List<Stop>, List<BaseAdapterItem>> combineToStopItems(final Integer routeId) {
        return new Func2<Map<Integer, Route>, List<Stop>, List<BaseAdapterItem>>() {
            @Override
            public List<BaseAdapterItem> call(Map<Integer, Route> routesMap, List<Stop> stops) {
                final Route route = routesMap.get(routeId);
                // An unknown route id yields an empty list, which means no message row and an
                // empty view.
                if (route == null) {
                    return Lists.newArrayList();
                }
                final List<BaseAdapterItem> items = Lists.newArrayList();
                // The HashSet makes each contains check a direct lookup and drops repeated stop
                // ids, so its size counts distinct stops.
                HashSet<Integer> routeStops = new HashSet<>(route.stops);
                // Rows follow the order of the stops list, not the route's own stop order.
                for (Stop stop : stops) {
                    if (routeStops.contains(stop.id)) {
                        // The first row is the one added while the list is empty; the last row is
                        // the one added when the count equals the number of distinct route stops
                        // minus one. For example, route stops {3,5,9} and a stops list [9,1,3,5]
                        // give 9 (first), then 3, then 5 (last, added at size 2 = 3 - 1). If a
                        // route stop id is absent from the list, no row is marked last.
                        items.add(new StopItem(stop, routesMap.get(routeId),
                                items.size() == 0, items.size() == routeStops.size() - 1));
                    }
                }
                return items;
            }
        };
    }
}
