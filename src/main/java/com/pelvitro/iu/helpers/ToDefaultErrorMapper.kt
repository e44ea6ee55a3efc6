/*
 * An Rx mapping function that turns a Throwable into a DefaultError.
 */
package com.pelvitro.iu.helpers

import rx.functions.Func1

class ToDefaultErrorMapper : Func1<Throwable?, DefaultError> {

    /**
     * BaseError is used when t is null or when toDefaultError yields null.
     */
    override fun call(t: Throwable?) : DefaultError = t?.toDefaultError() ?: BaseError

}
