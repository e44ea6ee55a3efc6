/*
 * Turns the alerts from AlertsDao, the routes from RoutesDao and the stop map from StopsDao into
 * list items, and deletes alerts the user removes. Every stream is built once in the constructor.
 * The items stream combines the latest successful alert list with both lookups, the error stream
 * merges failed loads with failed deletes, and the colour stream is passed through from BusDaoNew.
 * A click on an AlertItem pushes its alert into removeSubject, which feeds deleteAlert; a
 * successful delete makes AlertsDao load the list again, and the new list comes back out through
 * the items stream.
 */
package com.pelvitro.iu.alerts;

import android.content.res.Resources;

import com.appunite.rx.ResponseOrError;
import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.details.StopsDao;
import com.pelvitro.iu.model.Alert;
import com.pelvitro.iu.model.BaseErrorModel;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.routes.RoutesDao;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;
import rx.observers.Observers;
import rx.subjects.PublishSubject;

/**
 * Lists this device's alerts in the selected system with their routes and stops, and removes an
 * alert on request.
 */
public class AlertsPresenter {

    /**
     * Collects clicks from every AlertItem. As a PublishSubject, it drops clicks that arrive while
     * nothing is subscribed to the delete chain.
     */
    @Nonnull
    private final PublishSubject<Alert> removeSubject = PublishSubject.create();
    @Nonnull
    private final Observable<List<BaseAdapterItem>> itemsObservable;
    @Nonnull
    private final Observable<String> errorObservable;
    @Nonnull
    private final Observable<Integer> systemColorObservable;

    @Inject
    public AlertsPresenter(@Nonnull final Resources resources,
                           @Nonnull final AlertsDao alertsDao,
                           @Nonnull final StopsDao stopsDao,
                           @Nonnull final RoutesDao routesDao,
                           @Nonnull final BusDaoNew busDaoNew) {
        // Indexes the route list by id for the lookup below. If two routes share an id, the later
        // one in the list wins.
        final Observable<Map<Integer, Route>> routesMap = routesDao.getAllRoutes()
                .map(new Func1<List<Route>, Map<Integer, Route>>() {
                    @Override
                    public Map<Integer, Route> call(List<Route> routes) {
                        final Map<Integer, Route> map = Maps.newHashMap();
                        for (Route route : routes) {
                            map.put(route.id, route);
                        }
                        return map;
                    }
                });

        // An alert whose route or stop the system no longer has is left out.
        itemsObservable = Observable.combineLatest(
                alertsDao.getAlertsOrError().compose(ResponseOrError.<List<Alert>>onlySuccess()),
                routesMap,
                stopsDao.getAllStopsMap(),
                new Func3<List<Alert>, Map<Integer, Route>, Map<Integer, Stop>, List<BaseAdapterItem>>() {
                    @Override
                    public List<BaseAdapterItem> call(List<Alert> alerts, Map<Integer, Route> routes, Map<Integer, Stop> stops) {
                        final List<BaseAdapterItem> items = Lists.newArrayList();
                        for (Alert alert : alerts) {
                            final Route route = routes.get(alert.routeId);
                            final Stop stop = stops.get(alert.stopId);
                            if (route != null && stop != null) {
                                items.add(new AlertItem(alert, route, stop));
                            }
                        }
                        return items;
                    }
                })
                .replay(1)
                .refCount();

        // flatMap lets deletes run at the same time, so a second removal does not wait for the
        // first. Turning each result into a ResponseOrError makes a failed delete a value instead
        // of an error, so one failure does not end the stream and later clicks still work.
        final Observable<ResponseOrError<Alert>> removed = removeSubject
                .flatMap(new Func1<Alert, Observable<ResponseOrError<Alert>>>() {
                    @Override
                    public Observable<ResponseOrError<Alert>> call(Alert alert) {
                        return alertsDao.deleteAlert(alert)
                                .compose(ResponseOrError.<Alert>toResponseOrErrorObservable());
                    }
                })
                .share();

        // Merges the two failure sources, and each Throwable becomes user-facing text through
        // BaseErrorModel.messageOrDefault with the given resources.
        errorObservable = Observable.merge(
                alertsDao.getAlertsOrError().compose(ResponseOrError.<List<Alert>>onlyError()),
                removed.compose(ResponseOrError.<Alert>onlyError()))
                .map(new Func1<Throwable, String>() {
                    @Override
                    public String call(Throwable throwable) {
                        return BaseErrorModel.messageOrDefault(throwable, resources);
                    }
                });

        systemColorObservable = busDaoNew.getBusSystemColorObservable();
    }

    @Nonnull
    public Observable<List<BaseAdapterItem>> getItemsObservable() {
        // Shared through replay(1).refCount(). The activity subscribes twice, here and through
        // getEmptyViewObservable, and both subscribers see one combine and the latest list. When
        // both unsubscribe, the chain stops and is rebuilt on the next subscription.
        return itemsObservable;
    }

    @Nonnull
    public Observable<Boolean> getEmptyViewObservable() {
        // Derived from the shared items stream, so the empty flag always matches the list last
        // emitted. It is also true when alerts exist but all were left out for a missing route or
        // stop.
        return itemsObservable.map(new Func1<List<BaseAdapterItem>, Boolean>() {
            @Override
            public Boolean call(List<BaseAdapterItem> items) {
                return items.isEmpty();
            }
        });
    }

    /**
     * Messages of failed loads and failed removals. Subscribing also carries out the removals.
     */
    @Nonnull
    public Observable<String> getErrorObservable() {
        return errorObservable;
    }

    @Nonnull
    public Observable<Integer> getSystemColorObservable() {
        return systemColorObservable;
    }

    /**
     * Declared as an inner (non-static) class so that removeClicked can reach the presenter's
     * removeSubject.
     */
    public class AlertItem implements BaseAdapterItem {
        @Nonnull
        private final Alert alert;
        @Nonnull
        private final Route route;
        @Nonnull
        private final Stop stop;

        public AlertItem(@Nonnull Alert alert, @Nonnull Route route, @Nonnull Stop stop) {
            this.alert = alert;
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

        public int getMinutesOfDay() {
            // Parses the host's "HH:mm" string on every call; for example, "07:30" gives 7 * 60 +
            // 30 = 450.
            return AlertTime.fromHostTime(alert.time);
        }

        /**
         * Each call returns a new Observer, and every onNext sends this item's alert to
         * removeSubject, so a double tap sends two deletes for the same alert.
         */
        public Observer<Void> removeClicked() {
            return Observers.create(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    removeSubject.onNext(alert);
                }
            });
        }

        @Override
        public boolean matches(@Nonnull BaseAdapterItem other) {
            // Rows are matched by alert id only, so an item whose time, route or stop changed
            // counts as the same row, updated. The full comparison in same decides whether that
            // row must be bound again.
            return other instanceof AlertItem && Objects.equal(alert.id, ((AlertItem) other).alert.id);
        }

        @Override
        public boolean same(@Nonnull BaseAdapterItem other) {
            return equals(other);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof AlertItem)) return false;
            final AlertItem item = (AlertItem) o;
            // Equality covers the id, time, route and stop, and ignores the alert's other fields.
            return Objects.equal(alert.id, item.alert.id)
                    && Objects.equal(alert.time, item.alert.time)
                    && Objects.equal(route, item.route)
                    && Objects.equal(stop, item.stop);
        }

        @Override
        public int hashCode() {
            // Hashes the same four values that equals compares, so equal items always have equal
            // hashes.
            return Objects.hashCode(alert.id, alert.time, route, stop);
        }

        @Override
        public long adapterId() {
            // The row id is the host's alert id, so it stays stable across reloads and agrees with
            // the key that matches compares.
            return alert.id;
        }
    }
}
