/*
 * Wraps one Stop as a row of the search results list. The adapter tells rows apart by stop id
 * (matches, adapterId) and detects changed content by comparing whole stops (same, equals).
 * itemClicked builds an observer that forwards the wrapped stop to the observer given at
 * construction.
 */
package com.pelvitro.iu.search;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.pelvitro.iu.model.Stop;
import com.google.common.base.Objects;

import javax.annotation.Nonnull;

import rx.Observer;
import rx.functions.Action1;
import rx.observers.Observers;

/**
 * A stop whose name matches the search query. A click sends the stop to the presenter's stop
 * click observer.
 */
public class StopResultItem implements BaseAdapterItem {

    @Nonnull
    private final Stop stop;
    @Nonnull
    private final Observer<Stop> stopClickObserver;

    public StopResultItem(@Nonnull Stop stop, @Nonnull Observer<Stop> stopClickObserver) {
        this.stop = stop;
        this.stopClickObserver = stopClickObserver;
    }

    @Nonnull
    public Stop getStop() {
        return stop;
    }

    @Nonnull
    public Observer<Object> itemClicked() {
        // A new observer on each call; the incoming value is ignored and the stored stop is sent
        // instead.
        return Observers.create(new Action1<Object>() {
            @Override
            public void call(Object o) {
                stopClickObserver.onNext(stop);
            }
        });
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem other) {
        // Ids only: two items for stop 7 with different names match, yet same is false for them.
        return other instanceof StopResultItem && stop.id == ((StopResultItem) other).stop.id;
    }

    @Override
    public boolean same(@Nonnull BaseAdapterItem other) {
        return equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StopResultItem)) return false;
        StopResultItem that = (StopResultItem) o;
        return Objects.equal(stop, that.stop);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(stop);
    }

    @Override
    public long adapterId() {
        return stop.id;
    }
}
