/*
 * Shows a given error layout for any EmptyError and returns an Error that hides the layout with
 * GONE on dismiss.
 */
package com.pelvitro.iu.errors

import android.view.View
import android.view.ViewGroup
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.EmptyError

class EmptyErrorHandler(private val errorLayout: ViewGroup)
    : ErrorHandler<DefaultError> {

    override fun supports(error: DefaultError): Boolean = error is EmptyError

    override fun showError(error: DefaultError): Error<DefaultError> {
        errorLayout.visibility = View.VISIBLE

        return object : Error<DefaultError> {
            override fun dismiss() {
                errorLayout.visibility = View.GONE
            }

            /**
             * True keeps the layout shown when ErrorManager routes another EmptyError here, so it
             * is not hidden and shown again.
             */
            override fun update(error: DefaultError): Boolean = true
        }
    }

}
