/*
 * For errors of the class given at construction, shows a long Snackbar on the given view with the
 * error's message.
 */
package com.pelvitro.iu.errors

import android.support.design.widget.Snackbar
import android.view.View
import com.pelvitro.iu.helpers.DefaultError

class ErrorSnackbarHandler<K : DefaultError>(private val klazz: Class<out K>,
                                             private val view: View)
    : ErrorHandler<DefaultError> {

    companion object {
        inline operator fun <reified K : DefaultError> invoke(view: View): ErrorSnackbarHandler<K> =
            ErrorSnackbarHandler(K::class.java, view)
    }

    override fun supports(error: DefaultError): Boolean = klazz.isInstance(error)

    override fun showError(error: DefaultError): Error<DefaultError> {
        Snackbar.make(view, error.toMessage(view.resources), Snackbar.LENGTH_LONG).show()

        return object : Error<DefaultError> {
            // False means each error through this handler makes a fresh Snackbar; dismiss does
            // nothing, so an earlier Snackbar is left to time out on its own.
            override fun update(error: DefaultError): Boolean = false

            override fun dismiss() {}
        }
    }

}
