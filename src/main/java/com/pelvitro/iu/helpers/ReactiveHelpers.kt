package com.pelvitro.iu.helpers

import arrow.core.Either
import arrow.core.Option
import rx.Observable

/**
 * The Either helpers of Reactive_either.kt under one name, for callers that want a plain call.
 */
object ReactiveHelpers {

    @JvmStatic
    fun <T> toEither(observable: Observable<T>): Observable<Either<DefaultError, T>> = observable.toEither()

    @JvmStatic
    fun <T> successOrEmptyObservable(observable: Observable<out Either<DefaultError, T>>): Observable<T> =
            observable.successOrEmptyObservable()

    @JvmStatic
    fun <T> optionalErrorObservable(observable: Observable<out Either<DefaultError, T>>): Observable<Option<DefaultError>> =
            observable.optionalErrorObservable()
}
