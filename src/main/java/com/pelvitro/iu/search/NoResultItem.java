package com.pelvitro.iu.search;

import com.appunite.rx.android.adapter.BaseAdapterItem;

import javax.annotation.Nonnull;

import rx.Observable;

/**
 * The single row shown when a query matches nothing; it shows the query it is about.
 */
public class NoResultItem implements BaseAdapterItem {

    @Nonnull
    private final Observable<String> queryObservable;

    public NoResultItem(@Nonnull Observable<String> queryObservable) {
        this.queryObservable = queryObservable;
    }

    @Nonnull
    public Observable<String> getQueryObservable() {
        return queryObservable;
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem other) {
        return other instanceof NoResultItem;
    }

    /**
     * The query text comes from queryObservable, so a bound row stays up to date by itself.
     */
    @Override
    public boolean same(@Nonnull BaseAdapterItem other) {
        return other instanceof NoResultItem;
    }

    @Override
    public long adapterId() {
        return 0;
    }
}
