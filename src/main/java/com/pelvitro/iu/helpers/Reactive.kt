package com.pelvitro.iu.helpers

import arrow.core.Either
import com.appunite.rx.observables.NetworkObservableProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import rx.Observable
import rx.Scheduler
import rx.functions.Func2

// Plain-function forms of the extensions in Reactive_either.kt; kept in their own file, as the
// two forms have the same JVM signatures.

fun <T> toEither(observable: Observable<T>): Observable<Either<DefaultError, T>> = observable.toEither()

fun <T> refresh(observable: Observable<T>, refreshObservable: Observable<*>): Observable<T> =
        observable.refresh(refreshObservable)

fun <T> repeatOnErrorOrNetwork(observable: Observable<Either<DefaultError, T>>,
                               networkObservableProvider: NetworkObservableProvider,
                               scheduler: Scheduler): Observable<Either<DefaultError, T>> =
        observable.repeatOnErrorOrNetwork(networkObservableProvider, scheduler)

/**
 * The latest items of both as a Pair, from the time each has emitted once.
 */
operator fun <A, B> Observable<A>.plus(other: Observable<B>): Observable<Pair<A, B>> =
        Observable.combineLatest(this, other, Func2<A, B, Pair<A, B>> { a, b -> Pair(a, b) })

/**
 * Emits the task's result and completes once the task completes, or fails with its exception.
 */
fun <T> Task<T>.toObservable(): Observable<T> = Observable.create { subscriber ->
    addOnCompleteListener(OnCompleteListener { task ->
        if (subscriber.isUnsubscribed) return@OnCompleteListener
        if (task.isSuccessful) {
            subscriber.onNext(task.result)
            subscriber.onCompleted()
        } else {
            subscriber.onError(task.exception ?: IllegalStateException("Task failed without an exception"))
        }
    })
}
