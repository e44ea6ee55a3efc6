/*
 * Builds the search screen's list from a typed query, stop and route data and saved recent
 * searches, and records clicked stops and routes as recent searches. Text from onQueryTextChange
 * goes into querySubject. An eligible query of two or more characters is throttled, lower-cased
 * and matched by substring against every stop and route name. The matches are merged with the
 * recent searches into the adapterItems stream, which a caller subscribes to. Result items push
 * their clicks into the shared click subjects. The constructor's subscription turns those clicks
 * into saved recent searches until unsubscribe is called.
 */
package com.pelvitro.iu.search;

import android.support.annotation.NonNull;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.dagger.UiScheduler;
import com.pelvitro.iu.dagger.ComputationScheduler;
import com.pelvitro.iu.details.StopsDao;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.routes.RoutesDao;
import com.pelvitro.iu.storage.UserPreferences;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func4;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class SearchPresenter {

    @Nonnull
    private final Observable<List<BaseAdapterItem>> adapterItems;
    @Nonnull
    private final Subscription subscription;
    @Nonnull
    private final Scheduler uiScheduler;
    /**
     * A behavior subject, so the recent-items and combining streams get the latest query as soon
     * as they subscribe, not only later keystrokes.
     */
    @Nonnull
    private final BehaviorSubject<String> querySubject = BehaviorSubject.create();
    /**
     * The same subject is handed to every StopResultItem, so a click on any stop row arrives here
     * and is saved as a recent search by the constructor's subscription.
     */
    @Nonnull
    private final PublishSubject<Stop> onStopItemClick = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Route> onRouteItemClick = PublishSubject.create();
    @Nonnull
    private final PublishSubject<String> onRecentItemClick = PublishSubject.create();

    @Inject
    public SearchPresenter(@Nonnull RoutesDao routesDao,
                           @Nonnull StopsDao stopsDao,
                           @Nonnull UserPreferences userPreferences,
                           @UiScheduler @Nonnull  Scheduler uiScheduler,
                           @ComputationScheduler @Nonnull  Scheduler computationScheduler) {

        this.uiScheduler = uiScheduler;

        // eligible queries, throttled to one per 600 ms and lower-cased
        Observable<String> queryFiltered = querySubject
                .filter(filterQuery())
                .throttleLast(600, TimeUnit.MILLISECONDS, computationScheduler)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String query) {
                        return query.toLowerCase();
                    }
                });

        // route items
        Observable<List<BaseAdapterItem>> routeItems = queryFiltered
                .switchMap(new Func1<String, Observable<Collection<Route>>>() {
                    @Override
                    public Observable<Collection<Route>> call(@Nonnull String query) {
                        return routesDao.getAllRoutes()
                                .map(filterRoutesByQuery(query));
                    }
                })
                .map(createRouteAdapterItems())
                .replay(1)
                .refCount();

        // stop items
        Observable<List<BaseAdapterItem>> stopItems = queryFiltered
                .switchMap(new Func1<String, Observable<Collection<Stop>>>() {
                    @Override
                    public Observable<Collection<Stop>> call(String query) {
                        return stopsDao.getAllStops()
                                .map(filterStopsByQuery(query));
                    }
                })
                .map(createStopAdapterItems())
                .replay(1)
                .refCount();

        // recent items
        Observable<Set<String>> recentSearch = userPreferences.getRecentSearchObservable().replay(1).refCount();
        // This uses the raw, unthrottled query, started with "" so the recent list appears before
        // any typing. Recents are filtered case-insensitively, so {"Main St", "Oak Ave"} with "ma"
        // gives ["Main St"]. The result is copied into a HashSet, so row order follows that set's
        // iteration, not the stored order.
        Observable<List<BaseAdapterItem>> recentItems = Observable.combineLatest(querySubject.startWith(""), recentSearch, new Func2<String, Set<String>, List<BaseAdapterItem>>() {
            @Override
            public List<BaseAdapterItem> call(String query, Set<String> recents) {
                Collection<String> filteredSearches = filterRecentResultsByQuery(recents, query);
                return SearchPresenter.this.createRecentResultAdapterItems(new HashSet<>(filteredSearches));
            }
        });

        // combine items
        adapterItems = Observable.combineLatest(
                        routeItems.startWith(new ArrayList<BaseAdapterItem>()),
                        stopItems.startWith(new ArrayList<BaseAdapterItem>()),
                        recentItems,
                        querySubject.startWith(""),
                        combineAllAdapterItems(querySubject)
                )
                .observeOn(uiScheduler);

        // Only route and stop clicks are saved, keyed by their names. Recent-item clicks go to
        // onRecentItemClick and are not saved here. Because saveRecentSearch signals the
        // recent-search refresh, a saved click also updates recentItems.
        subscription = Observable.merge(
                onRouteItemClick
                        .map(new Func1<Route, String>() {
                            @Override
                            public String call(Route route) {
                                return route.name;
                            }
                        }),
                onStopItemClick
                        .map(new Func1<Stop, String>() {
                            @Override
                            public String call(Stop stop) {
                                return stop.name;
                            }
                        })
        ).subscribe(new Action1<String>() {
            @Override
            public void call(String name) {
                userPreferences.saveRecentSearch(name);
            }
        });
    }

    @Nonnull
    public Observable<List<BaseAdapterItem>> getAdapterItems() {
        return adapterItems;
    }

    @Nonnull
    public PublishSubject<Route> getOnRouteItemClick() {
        return onRouteItemClick;
    }

    @Nonnull
    public PublishSubject<Stop> getOnStopItemClick() {
        return onStopItemClick;
    }

    @Nonnull
    public PublishSubject<String> getOnRecentItemClick() {
        return onRecentItemClick;
    }

    /**
     * Null is accepted. isQueryEligible rejects it for the search streams, and
     * filterRecentResultsByQuery treats it as no filter.
     */
    public void onQueryTextChange(@Nullable String query) {
        querySubject.onNext(query);
    }

    /**
     * Stops only the click-to-recent-search subscription. Subscriptions to adapterItems belong to
     * their subscribers.
     */
    public void unsubscribe() {
        subscription.unsubscribe();
    }

    @NonNull
    private Func4<List<BaseAdapterItem>, List<BaseAdapterItem>, List<BaseAdapterItem>, String, List<BaseAdapterItem>> combineAllAdapterItems(final Observable<String> queryObservable) {
        // Picks one of three layouts. An ineligible query shows only recents. An eligible query
        // with no stop or route match shows a single NoResultItem. Otherwise stops come first,
        // then routes, and recents are left out.
        return new Func4<List<BaseAdapterItem>, List<BaseAdapterItem>, List<BaseAdapterItem>, String, List<BaseAdapterItem>>() {
            @Override
            public List<BaseAdapterItem> call(List<BaseAdapterItem> routeItems,
                                              List<BaseAdapterItem> stopItems,
                                              List<BaseAdapterItem> recentItems,
                                              String query) {

                // For not eligible query show only recent search.
                if (!isQueryEligible(query)) {
                    return new ImmutableList.Builder<BaseAdapterItem>()
                            .addAll(recentItems)
                            .build();
                }

                // The no-result item appears when no stop and no route matches; recent searches
                // are not listed for an eligible query.
                if (routeItems.isEmpty() && stopItems.isEmpty()) {
                    return new ImmutableList.Builder<BaseAdapterItem>()
                            .add(new NoResultItem(queryObservable.observeOn(uiScheduler)))
                            .build();
                }

                return new ImmutableList.Builder<BaseAdapterItem>()
                        .addAll(stopItems)
                        .addAll(routeItems)
                        .build();
            }
        };
    }

    @NonNull
    private Func1<Collection<Stop>, List<BaseAdapterItem>> createStopAdapterItems() {
        return new Func1<Collection<Stop>, List<BaseAdapterItem>>() {
            @Override
            public List<BaseAdapterItem> call(Collection<Stop> stops) {
                ImmutableList.Builder<BaseAdapterItem> builder = new ImmutableList.Builder<>();
                for (Stop stop : stops) {
                    // Each item carries the shared stop-click subject, which is how row clicks
                    // reach the constructor's subscription.
                    builder.add(new StopResultItem(stop, onStopItemClick));
                }
                return builder.build();
            }
        };
    }

    @NonNull
    private Func1<Collection<Route>, List<BaseAdapterItem>> createRouteAdapterItems() {
        return new Func1<Collection<Route>, List<BaseAdapterItem>>() {
            @Override
            public List<BaseAdapterItem> call(Collection<Route> routes) {
                ImmutableList.Builder<BaseAdapterItem> builder = new ImmutableList.Builder<>();
                for (Route route : routes) {
                    // Each item carries the shared route-click subject, as with the stop items.
                    builder.add(new RouteResultItem(route, onRouteItemClick));
                }
                return builder.build();
            }
        };
    }

    @NonNull
    private List<BaseAdapterItem> createRecentResultAdapterItems(@Nonnull Set<String> recentSearch) {
        ImmutableList.Builder<BaseAdapterItem> builder = new ImmutableList.Builder<>();
        for (String recent : recentSearch) {
            builder.add(new RecentResultItem(recent, onRecentItemClick));
        }

        return builder.build();
    }

    @NonNull
    private Func1<List<Route>, Collection<Route>> filterRoutesByQuery(@Nonnull final String query) {
        return new Func1<List<Route>, Collection<Route>>() {
            @Override
            public Collection<Route> call(List<Route> routes) {
                // Collections2.filter returns a filtered view of the list. The query was
                // lower-cased upstream, so "ma" matches a route named "Main Line".
                return Collections2.filter(routes, new Predicate<Route>() {
                    @Override
                    public boolean apply(@Nonnull Route route) {
                        return route.name.toLowerCase().contains(query);
                    }
                });
            }
        };
    }

    @NonNull
    private Func1<List<Stop>, Collection<Stop>> filterStopsByQuery(@Nonnull final String query) {
        return new Func1<List<Stop>, Collection<Stop>>() {
            @Override
            public Collection<Stop> call(List<Stop> stops) {
                return Collections2.filter(stops, new Predicate<Stop>() {
                    @Override
                    public boolean apply(@Nonnull Stop stop) {
                        // The same substring rule as for routes: the lower-cased stop name must
                        // contain the already lower-cased query.
                        return stop.name.toLowerCase().contains(query);
                    }
                });
            }
        };
    }

    /**
     * A null or empty query returns the whole set. Otherwise both sides are lower-cased here,
     * because this path receives the raw query.
     */
    private Collection<String> filterRecentResultsByQuery(@Nonnull Set<String> recent, @Nullable final String query) {
        if (query == null || query.isEmpty()) return recent;
        return Collections2.filter(recent, new Predicate<String>() {
            @Override
            public boolean apply(@Nonnull String search) {
                return search.toLowerCase().contains(query.toLowerCase());
            }
        });
    }

    @NonNull
    private Func1<String, Boolean> filterQuery() {
        return new Func1<String, Boolean>() {
            @Override
            public Boolean call(String query) {
                return isQueryEligible(query);
            }
        };
    }

    /**
     * For example, null and "a" are not eligible, while "ab" is. Ineligible queries never reach
     * the DAOs and show only recent searches.
     */
    private boolean isQueryEligible(String query) {
        // ignore missing query
        if (query == null) {
            return false;
        }

        // require at least two characters
        return query.length() >= 2;
    }
}
