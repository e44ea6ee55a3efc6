/*
 * Wraps one recent search string together with the observer its clicks go to. itemClicked returns
 * a new observer that ignores the click value and forwards the string. Identity, content and
 * equality all compare the text only, so two entries with equal text count as one row.
 */
package com.pelvitro.iu.search;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.google.common.base.Objects;

import javax.annotation.Nonnull;

import rx.Observer;
import rx.functions.Action1;
import rx.observers.Observers;

/**
 * A saved recent search. A click sends its text to the presenter's recent click observer.
 */
public class RecentResultItem implements BaseAdapterItem {

    @Nonnull
    private final String recent;
    @Nonnull
    private final Observer<String> recentClickObserver;

    public RecentResultItem(@Nonnull String recent, @Nonnull Observer<String> recentClickObserver) {
        this.recent = recent;
        this.recentClickObserver = recentClickObserver;
    }

    @Nonnull
    public String getRecent() {
        return recent;
    }

    @Nonnull
    public Observer<Object> itemClicked() {
        // Each call makes a new observer; whatever the click carries, only the text is sent on.
        return Observers.create(new Action1<Object>() {
            @Override
            public void call(Object o) {
                recentClickObserver.onNext(recent);
            }
        });
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem other) {
        // matches and same both use equals, so a row whose text differs is always treated as a
        // different row.
        return equals(other);
    }

    @Override
    public boolean same(@Nonnull BaseAdapterItem other) {
        return equals(other);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecentResultItem)) return false;
        RecentResultItem that = (RecentResultItem) o;
        return Objects.equal(recent, that.recent);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal texts give equal hashes.
        return Objects.hashCode(recent);
    }

    @Override
    public long adapterId() {
        // The string's hash widened to long; for example "a" gives 97. Texts with equal hashes
        // share an id.
        return recent.hashCode();
    }
}
