/*
 * Lets a handler claim errors and present each as a dismissable Error.
 */
package com.pelvitro.iu.errors

interface ErrorHandler<T> {

    fun supports(error: T): Boolean

    fun showError(error: T): Error<T>

    fun passErrorsFurther(): Boolean {
        return false
    }
}
