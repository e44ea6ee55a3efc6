// Stand-in for com.appunite.rx.android.widget.RxToolbarMore (rx-java-extensions; no registry here serves it): Toolbar events as Rx streams.
package com.appunite.rx.android.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.appunite.rx.android.internal.Preconditions;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class RxToolbarMore {

    /**
     * Emits on each click of the toolbar's navigation button; the listener is set on subscribe
     * and removed on unsubscribe.
     */
    @Nonnull
    public static Observable<Object> navigationClick(@Nonnull final Toolbar toolbar) {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                Preconditions.checkUiThread();
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(new Object());
                        }
                    }
                });
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        toolbar.setNavigationOnClickListener(null);
                    }
                });
            }
        });
    }
}
