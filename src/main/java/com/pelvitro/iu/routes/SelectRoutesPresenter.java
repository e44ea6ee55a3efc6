/*
 * The presenter is driven through subjects: the activity pushes the saved state, save, "show all"
 * and "show none" into them, and each RouteItem pushes its switch and row clicks.
 * checkedRoutesSubject holds the one shared list; every input stream replaces it, and each row
 * reads it back to show its own checked state. All pipelines are wired in the constructor and run
 * until getSubscription() is unsubscribed. Until the saved state (a list or null) has been pushed
 * and turned into the first checked list, withLatestFrom drops switch and save events.
 */
package com.pelvitro.iu.routes;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.functions.Functions1;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.storage.UserPreferences;
import com.google.common.base.Objects;
import com.google.common.collect.Lists;

import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;
import rx.observers.Observers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the routes choice being edited: it starts from the saved instance state or, on a fresh
 * start, from the routes turned on now; switches, "show all" and "show none" change it, and save
 * stores it in the preferences.
 */
public class SelectRoutesPresenter {

    /**
     * Kept only so refresh() can hand out the DAO's refresh subject.
     */
    @Nonnull
    private final RoutesDao routesDao;
    /**
     * Checked route ids, in the order they were turned on.
     */
    @Nonnull
    private final BehaviorSubject<List<Integer>> checkedRoutesSubject = BehaviorSubject.create();
    /**
     * Null means no saved selection. A BehaviorSubject, so the value pushed before any subscriber
     * still counts.
     */
    @Nonnull
    private final BehaviorSubject<List<Integer>> savedInstanceStateSubject = BehaviorSubject.create();
    @Nonnull
    private final PublishSubject<Object> checkedAllSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Object> checkedNoneSubject = PublishSubject.create();
    /**
     * A route id with the switch state from before the user's change.
     */
    @Nonnull
    private final PublishSubject<RouteSwitch> routeSwitchSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Void> saveRoutesSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Object> finishActivitySubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Route> openSpecificRouteSubject = PublishSubject.create();
    @Nonnull
    private final Observable<List<BaseAdapterItem>> items;
    @Nonnull
    private final Observable<Boolean> emptyViewObservable;
    @Nonnull
    private final Subscription subscription;

    /**
     * Nothing is done with the routes here except wiring. Every stream built below waits for
     * values from the activity, from the rows or from the DAO.
     */
    @Inject
    public SelectRoutesPresenter(@Nonnull final RoutesDao routesDao,
                                 @Nonnull final UserPreferences userPreferences,
                                 @UiScheduler @Nonnull Scheduler uiScheduler) {
        this.routesDao = routesDao;

        // Feeds the adapter items, the empty view, "show all" and save; the last two see only its
        // latest value, through withLatestFrom.
        final Observable<List<Route>> allRoutes = routesDao.getAllRoutes();

        // One RouteItem per route, in DAO order; lists are delivered on the UI scheduler for the
        // adapter.
        items = allRoutes
                .map(new Func1<List<Route>, List<BaseAdapterItem>>() {
                    @Override
                    public List<BaseAdapterItem> call(List<Route> routes) {
                        final List<BaseAdapterItem> list = Lists.newArrayList();
                        for (Route route : routes) {
                            list.add(new RouteItem(route));
                        }
                        return list;
                    }
                })
                .observeOn(uiScheduler);

        // An empty route list gives true, and any non-empty list gives false. No observeOn is
        // applied here.
        emptyViewObservable = allRoutes
                .map(new Func1<List<Route>, Boolean>() {
                    @Override
                    public Boolean call(List<Route> routes) {
                        return routes.isEmpty();
                    }
                });

        // All five pipelines are subscribed now, in this order, and are ended together through
        // getSubscription().
        subscription = new CompositeSubscription(
                // Only the first value counts: the saved ids, or else the routes turned on now.
                savedInstanceStateSubject
                        .take(1)
                        .switchMap(new Func1<List<Integer>, Observable<List<Integer>>>() {
                            @Override
                            public Observable<List<Integer>> call(@Nullable List<Integer> savedRoutes) {
                                if (savedRoutes != null) {
                                    // A copy: the activity keeps the list it passed and refills
                                    // it from what is emitted here.
                                    return Observable.<List<Integer>>just(Lists.newArrayList(savedRoutes));
                                }
                                // No saved ids: take(1) keeps only the first turned-on list, so
                                // later DAO emissions can't overwrite the user's edits. For
                                // example, routes 3 and 5 turned on gives [3, 5].
                                return routesDao.getTurnedOnRoutes()
                                        .take(1)
                                        .map(new Func1<List<Route>, List<Integer>>() {
                                            @Override
                                            public List<Integer> call(List<Route> routes) {
                                                return RoutesHelper.getAllRoutesIds(routes);
                                            }
                                        });
                            }
                        })
                        .subscribe(new Action1<List<Integer>>() {
                            @Override
                            public void call(List<Integer> routes) {
                                // Seeds the edited list; from here on, switch and save events are
                                // no longer dropped.
                                checkedRoutesSubject.onNext(routes);
                            }
                        }),
                checkedAllSubject
                        .withLatestFrom(allRoutes, new Func2<Object, List<Route>, List<Integer>>() {
                            @Override
                            public List<Integer> call(Object o, List<Route> routes) {
                                // Checks every known route. A click before allRoutes has emitted
                                // is dropped by withLatestFrom.
                                return RoutesHelper.getAllRoutesIds(routes);
                            }
                        })
                        .subscribe(checkedRoutesSubject),
                checkedNoneSubject
                        .map(new Func1<Object, List<Integer>>() {
                            @Override
                            public List<Integer> call(Object o) {
                                // A new empty list each time, never a shared one.
                                return Lists.newArrayList();
                            }
                        })
                        .subscribe(checkedRoutesSubject),
                routeSwitchSubject
                        .withLatestFrom(checkedRoutesSubject, new Func2<RouteSwitch, List<Integer>, List<Integer>>() {
                            @Override
                            public List<Integer> call(RouteSwitch routeSwitch, List<Integer> checkedRoutes) {
                                // The switch sends its state from before the change, so the route
                                // ends up in the opposite state. A switch set to match the list
                                // (on bind, "show all", "show none") changes nothing and gives null.
                                final boolean checked = checkedRoutes.contains(routeSwitch.routeId);
                                // With checked [3, 5]: route 5 with wasChecked true passes and is
                                // removed; route 7 with wasChecked true does not match and gives
                                // null, which the filter below drops.
                                if (checked != routeSwitch.wasChecked) {
                                    return null;
                                }
                                // A copy, so the list already emitted to subscribers is never
                                // changed in place.
                                final List<Integer> routes = Lists.newArrayList(checkedRoutes);
                                if (checked) {
                                    // Integer.valueOf makes this remove(Object), which drops the
                                    // id; remove(int) would remove by index instead.
                                    routes.remove(Integer.valueOf(routeSwitch.routeId));
                                } else {
                                    // Appended at the end, which keeps the turned-on order.
                                    routes.add(routeSwitch.routeId);
                                }
                                return routes;
                            }
                        })
                        .filter(Functions1.isNotNull())
                        .subscribe(checkedRoutesSubject),
                saveRoutesSubject
                        .withLatestFrom(checkedRoutesSubject, allRoutes, new Func3<Void, List<Integer>, List<Route>, Object>() {
                            // Example: checked [3, 5, 7] with routes {3, 5} saves true as the
                            // second argument; checked [3] with routes {3, 5} saves false. A save
                            // before the first checked list or before allRoutes has emitted is
                            // dropped.
                            @Override
                            public Object call(Void aVoid, List<Integer> checkedRoutes, List<Route> routes) {
                                // With every route checked, routes the system adds later are
                                // shown too.
                                userPreferences.saveRoutes(checkedRoutes,
                                        checkedRoutes.containsAll(RoutesHelper.getAllRoutesIds(routes)));
                                // Any value will do; finishActivitySubject only signals that
                                // saving has finished.
                                return new Object();
                            }
                        })
                        .subscribe(finishActivitySubject));
    }

    /**
     * Values pushed here go straight into the DAO's subject.
     */
    @Nonnull
    public Observer<Object> refresh() {
        return routesDao.getRefreshSubject();
    }

    /**
     * The first value, a list or null, is the only one used, through take(1); pushes after it are
     * ignored.
     */
    @Nonnull
    public Observer<List<Integer>> getSavedInstanceState() {
        return savedInstanceStateSubject;
    }

    /**
     * Being a BehaviorSubject, it replays the current list to each new subscriber.
     */
    @Nonnull
    public Observable<List<Integer>> getCheckedRoutesList() {
        return checkedRoutesSubject;
    }

    @Nonnull
    public Observable<List<BaseAdapterItem>> getItems() {
        return items;
    }

    /**
     * Emits once for each save that got through, after the preferences were written.
     */
    @Nonnull
    public Observable<Object> getFinishActivityObserver() {
        return finishActivitySubject;
    }

    /**
     * Fed only by RouteItem.itemClicked; the presenter only passes the route on.
     */
    @Nonnull
    public Observable<Route> getOpenSpecificRoute() {
        return openSpecificRouteSubject;
    }

    @Nonnull
    public Observable<Boolean> getEmptyViewObservable() {
        return emptyViewObservable;
    }

    /**
     * Each value saves the latest checked list against the latest full route list.
     */
    @Nonnull
    public Observer<Void> saveRoutes() {
        return saveRoutesSubject;
    }

    /**
     * The pushed value is ignored; only the latest allRoutes matters.
     */
    @Nonnull
    public Observer<Object> checkedAllObserver() {
        return checkedAllSubject;
    }

    /**
     * The pushed value is ignored; the checked list becomes empty.
     */
    @Nonnull
    public Observer<Object> checkedNoneObserver() {
        return checkedNoneSubject;
    }

    /**
     * Ends the presenter's own streams; the activity unsubscribes it when it is destroyed.
     */
    @Nonnull
    public Subscription getSubscription() {
        return subscription;
    }

    /**
     * The pair RouteItem.switchClicked builds for routeSwitchSubject.
     */
    private static class RouteSwitch {
        private final int routeId;
        private final boolean wasChecked;

        RouteSwitch(int routeId, boolean wasChecked) {
            this.routeId = routeId;
            this.wasChecked = wasChecked;
        }
    }

    /**
     * An inner class, so each row reads and writes the subjects of the presenter that built it.
     */
    public class RouteItem implements BaseAdapterItem {

        @Nonnull
        private final Route route;

        public RouteItem(@Nonnull Route route) {
            this.route = route;
        }

        @Nonnull
        public Route getRoute() {
            return route;
        }

        @Nonnull
        public Observable<Boolean> getCheckedObservable() {
            // distinctUntilChanged keeps the row quiet when other routes change: going from [3] to
            // [3, 5] emits nothing new for route 3.
            return checkedRoutesSubject
                    .map(new Func1<List<Integer>, Boolean>() {
                        @Override
                        public Boolean call(List<Integer> checkedRoutes) {
                            return checkedRoutes.contains(route.id);
                        }
                    })
                    .distinctUntilChanged();
        }

        /**
         * Takes the switch state from before the change.
         */
        @Nonnull
        public Observer<Boolean> switchClicked() {
            // A new observer on each call. Every value becomes a RouteSwitch for this route.
            return Observers.create(new Action1<Boolean>() {
                @Override
                public void call(Boolean wasChecked) {
                    routeSwitchSubject.onNext(new RouteSwitch(route.id, wasChecked));
                }
            });
        }

        @Nonnull
        public Observer<Object> itemClicked() {
            // The click value is ignored; only this row's route is sent.
            return Observers.create(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    openSpecificRouteSubject.onNext(route);
                }
            });
        }

        /**
         * A row is the same entry when the route id matches, even if other route data changed;
         * same() then compares whole routes.
         */
        @Override
        public boolean matches(@Nonnull BaseAdapterItem other) {
            return other instanceof RouteItem && route.id == ((RouteItem) other).route.id;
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

        /**
         * The int id widened to long.
         */
        @Override
        public long adapterId() {
            return route.id;
        }
    }
}
