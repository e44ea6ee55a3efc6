// Stand-in for com.appunite.rx.operators.MoreOperators (rx-java-extensions; no registry here serves it): refresh and retry operators.
package com.appunite.rx.operators;

import com.appunite.rx.ResponseOrError;
import com.appunite.rx.observables.NetworkObservableProvider;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class MoreOperators {

    /**
     * Subscribes to the source at once and subscribes to it afresh (dropping the previous
     * subscription) on every item of refreshSubject.
     */
    @Nonnull
    public static <T> Observable.Transformer<T, T> refresh(@Nonnull final Observable<?> refreshSubject) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> observable) {
                return Observable.<Object>concat(Observable.just(new Object()), refreshSubject)
                        .switchMap(new Func1<Object, Observable<T>>() {
                            @Override
                            public Observable<T> call(Object o) {
                                return observable;
                            }
                        });
            }
        };
    }

    /**
     * After a failure the source is subscribed again, as soon as the network comes back or after
     * a delay of 1, 2, 4, 8... seconds on the given scheduler, whichever is first. A failure is an
     * onError of the source or an error item of a ResponseOrError stream; a data item resets the
     * delay and cancels a pending retry.
     */
    @Nonnull
    public static <T> Observable.Transformer<T, T> repeatOnErrorOrNetwork(
            @Nonnull final NetworkObservableProvider networkObservableProvider,
            @Nonnull final Scheduler scheduler) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(final Observable<T> source) {
                return Observable.defer(new Func0<Observable<T>>() {
                    @Override
                    public Observable<T> call() {
                        return repeatOnErrorOrNetwork(source, networkObservableProvider, scheduler);
                    }
                });
            }
        };
    }

    @Nonnull
    private static <T> Observable<T> repeatOnErrorOrNetwork(
            @Nonnull final Observable<T> source,
            @Nonnull final NetworkObservableProvider networkObservableProvider,
            @Nonnull final Scheduler scheduler) {
        // Seconds to wait before the next subscription; 0 while the last item was data. A
        // BehaviorSubject, so a failure reported before `restarts` is subscribed is not lost.
        final AtomicInteger delay = new AtomicInteger(0);
        final Subject<Integer, Integer> delays = BehaviorSubject.create(0).toSerialized();

        final Observable<Object> restarts = delays.switchMap(new Func1<Integer, Observable<?>>() {
            @Override
            public Observable<?> call(Integer seconds) {
                if (seconds == 0) {
                    return Observable.never();
                }
                final Observable<NetworkObservableProvider.NetworkStatus> networkBecameActive =
                        networkObservableProvider.networkObservable()
                                .skip(1)
                                .filter(new Func1<NetworkObservableProvider.NetworkStatus, Boolean>() {
                                    @Override
                                    public Boolean call(NetworkObservableProvider.NetworkStatus networkStatus) {
                                        return networkStatus.isNetwork();
                                    }
                                });
                return Observable.amb(networkBecameActive, Observable.timer(seconds, TimeUnit.SECONDS, scheduler))
                        .take(1);
            }
        });

        return restarts
                .startWith(new Object())
                .switchMap(new Func1<Object, Observable<T>>() {
                    @Override
                    public Observable<T> call(Object ignore) {
                        return source
                                .doOnNext(new Action1<T>() {
                                    @Override
                                    public void call(T item) {
                                        if (item instanceof ResponseOrError && !((ResponseOrError<?>) item).isData()) {
                                            delays.onNext(nextDelay(delay));
                                        } else if (delay.getAndSet(0) != 0) {
                                            delays.onNext(0);
                                        }
                                    }
                                })
                                .onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                                    @Override
                                    public Observable<T> call(Throwable throwable) {
                                        delays.onNext(nextDelay(delay));
                                        return Observable.empty();
                                    }
                                });
                    }
                });
    }

    private static int nextDelay(@Nonnull AtomicInteger delay) {
        final int previous = delay.get();
        final int next = previous == 0 ? 1 : previous * 2;
        delay.set(next);
        return next;
    }
}
