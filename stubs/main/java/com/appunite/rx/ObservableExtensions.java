// Stand-in for com.appunite.rx.ObservableExtensions (rx-java-extensions; no registry here serves it).
package com.appunite.rx;

import javax.annotation.Nonnull;

import rx.Observable;

public class ObservableExtensions {

    /**
     * Shares one subscription to the source among all subscribers, each of which gets the latest
     * item at once; the source is unsubscribed when the last subscriber leaves and subscribed
     * afresh by the next one.
     */
    @Nonnull
    public static <T> Observable.Transformer<T, T> behaviorRefCount() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.replay(1).refCount();
            }
        };
    }
}
