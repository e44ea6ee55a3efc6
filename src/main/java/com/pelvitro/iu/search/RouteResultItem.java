/*
 * Pairs a route with the observer its clicks go to; itemClicked returns a new observer that
 * ignores the click value and sends the route. Row identity is the route id, while equality
 * compares whole routes. The adapter can thus keep the row of a route whose data changed and still
 * see that the content differs.
 */
package com.pelvitro.iu.search;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.pelvitro.iu.model.Route;
import com.google.common.base.Objects;

import javax.annotation.Nonnull;

import rx.Observer;
import rx.functions.Action1;
import rx.observers.Observers;

/**
 * A route whose name matches the search query. A click sends the route to the presenter's route
 * click observer.
 */
public class RouteResultItem implements BaseAdapterItem {

    @Nonnull
    private final Route route;
    @Nonnull
    private final Observer<Route> routeClickObserver;

    public RouteResultItem(@Nonnull Route route, @Nonnull Observer<Route> routeClickObserver) {
        this.route = route;
        this.routeClickObserver = routeClickObserver;
    }

    @Nonnull
    public Route getRoute() {
        return route;
    }

    @Nonnull
    public Observer<Object> itemClicked() {
        return Observers.create(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The whole Route is sent, not only its id.
                routeClickObserver.onNext(route);
            }
        });
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem other) {
        // Same id, same row, whatever the other fields hold.
        return other instanceof RouteResultItem && route.id == ((RouteResultItem) other).route.id;
    }

    @Override
    public boolean same(@Nonnull BaseAdapterItem other) {
        // Full route equality, so a route with the same id but changed data reports different
        // content.
        return equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RouteResultItem)) return false;
        RouteResultItem that = (RouteResultItem) o;
        return Objects.equal(route, that.route);
    }

    @Override
    public int hashCode() {
        // Matches equals, since both go through the route.
        return Objects.hashCode(route);
    }

    @Override
    public long adapterId() {
        // The int id widened to long.
        return route.id;
    }
}
