package com.pelvitro.iu.helpers

import arrow.core.Either
import arrow.core.Left
import arrow.core.None
import arrow.core.Option
import arrow.core.Right
import arrow.core.Some
import com.appunite.rx.ResponseOrError
import com.appunite.rx.observables.NetworkObservableProvider
import com.appunite.rx.operators.MoreOperators
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import rx.Observable
import rx.Scheduler
import rx.subjects.BehaviorSubject

/**
 * Each item becomes a Right; an error of the source becomes one last Left (mapped by
 * toDefaultError) and the result completes instead of failing.
 */
fun <T> Observable<T>.toEither(): Observable<Either<DefaultError, T>> =
        map<Either<DefaultError, T>> { Right(it) }
                .onErrorReturn { Left(it.toDefaultError()) }

fun <T> ResponseOrError<T>.toEither(): Either<DefaultError, T> =
        if (isData) Right(data as T) else Left(error!!.toDefaultError())

fun <T, R> Observable<Either<DefaultError, T>>.mapRight(f: (T) -> R): Observable<Either<DefaultError, R>> =
        map { it.map(f) }

fun <T> Observable<Either<DefaultError, T>>.mapLeft(f: (DefaultError) -> DefaultError): Observable<Either<DefaultError, T>> =
        map { it.mapLeft(f) }

/**
 * A Left passes through; a Right is replaced by what f makes of its value.
 */
fun <T, R> Observable<Either<DefaultError, T>>.mapRightWithEither(f: (T) -> Either<DefaultError, R>): Observable<Either<DefaultError, R>> =
        map { either -> either.fold({ Left(it) }, f) }

/**
 * A Right switches to f's observable, whose items come as Rights and whose error comes as a Left;
 * a Left passes through.
 */
fun <T, R> Observable<Either<DefaultError, T>>.switchMapRight(f: (T) -> Observable<R>): Observable<Either<DefaultError, R>> =
        switchMapRightWithEither { f(it).toEither() }

fun <T, R> Observable<Either<DefaultError, T>>.switchMapRightWithEither(f: (T) -> Observable<out Either<DefaultError, R>>): Observable<Either<DefaultError, R>> =
        switchMap { either ->
            either.fold({ Observable.just<Either<DefaultError, R>>(Left(it)) }, f)
        }

fun <T> Observable<Either<DefaultError, T>>.doOnRight(action: (T) -> Unit): Observable<Either<DefaultError, T>> =
        doOnNext { either -> if (either is Either.Right) action(either.b) }

/**
 * Only the values of the Rights.
 */
fun <T> Observable<out Either<DefaultError, T>>.successOrEmptyObservable(): Observable<T> =
        filter { it is Either.Right }
                .map { (it as Either.Right).b }

/**
 * Only the errors of the Lefts; ProgressError tells of a request under way, not of a failure, and
 * is left out.
 */
fun <T> Observable<out Either<DefaultError, T>>.errorOrEmptyObservable(): Observable<DefaultError> =
        filter { it is Either.Left && it.a != ProgressError }
                .map { (it as Either.Left).a }

/**
 * Some(error) for each Left, ProgressError included, and None for each Right, so an error shown
 * for an earlier item can be dismissed.
 */
fun <T> Observable<out Either<DefaultError, T>>.optionalErrorObservable(): Observable<Option<DefaultError>> =
        map { either -> either.fold<Option<DefaultError>>({ Some(it) }, { None }) }

/**
 * Subscribes to this at once and afresh on each item of refreshObservable.
 */
fun <T> Observable<T>.refresh(refreshObservable: Observable<*>): Observable<T> =
        compose(MoreOperators.refresh<T>(refreshObservable))

/**
 * After a Left other than ProgressError this is subscribed to again, as soon as the network comes
 * back or after 1, 2, 4, 8... seconds on scheduler, whichever is first. A Right resets the delay.
 */
fun <T> Observable<Either<DefaultError, T>>.repeatOnErrorOrNetwork(networkObservableProvider: NetworkObservableProvider,
                                                                   scheduler: Scheduler): Observable<Either<DefaultError, T>> {
    val source = this
    return Observable.defer {
        val delay = AtomicInteger(0)
        // A BehaviorSubject, so a failure reported before the restarts are subscribed is kept.
        val delays = BehaviorSubject.create(0).toSerialized()
        val restarts: Observable<Any> = delays.switchMap { seconds ->
            if (seconds == 0) {
                Observable.never<Any>()
            } else {
                Observable.amb(
                        networkObservableProvider.networkObservable()
                                .skip(1)
                                .filter { it.isNetwork },
                        Observable.timer(seconds.toLong(), TimeUnit.SECONDS, scheduler))
                        .take(1)
                        .map { it as Any }
            }
        }
        restarts.startWith(Unit)
                .switchMap {
                    source.doOnNext { either ->
                        when (either) {
                            is Either.Left -> if (either.a != ProgressError) {
                                val next = if (delay.get() == 0) 1 else delay.get() * 2
                                delay.set(next)
                                delays.onNext(next)
                            }
                            is Either.Right -> if (delay.getAndSet(0) != 0) delays.onNext(0)
                        }
                    }
                }
    }
}

private const val CACHE_TIMEOUT_MINUTES = 5L

/**
 * Shares one run of this among subscribers for CACHE_TIMEOUT_MINUTES (timed on scheduler); a
 * subscription after that, or after a Left, runs it again.
 */
fun <T> Observable<Either<DefaultError, T>>.cacheWithTimeout(scheduler: Scheduler): Observable<Either<DefaultError, T>> {
    val source = this
    val lock = Any()
    var cached: Observable<Either<DefaultError, T>>? = null
    var cachedAt = 0L
    return Observable.defer {
        synchronized(lock) {
            val now = scheduler.now()
            val current = cached
            if (current != null && now - cachedAt < TimeUnit.MINUTES.toMillis(CACHE_TIMEOUT_MINUTES)) {
                current
            } else {
                lateinit var fresh: Observable<Either<DefaultError, T>>
                fresh = source
                        .doOnNext { either ->
                            if (either.isLeft()) synchronized(lock) { if (cached === fresh) cached = null }
                        }
                        .cache()
                cached = fresh
                cachedAt = now
                fresh
            }
        }
    }
}
