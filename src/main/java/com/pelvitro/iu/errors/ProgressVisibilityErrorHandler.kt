/*
 * Signals progress by making an existing view visible. Dismissing the returned Error sets the view
 * to goneVisibility, which is GONE unless the caller passes something else.
 */
package com.pelvitro.iu.errors

import android.view.View
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ProgressError

class ProgressVisibilityErrorHandler(private val view: View, private val goneVisibility: Int = View.GONE) :
    ErrorHandler<DefaultError> {
    override fun passErrorsFurther() = super.passErrorsFurther()

    override fun supports(error: DefaultError): Boolean = error === ProgressError

    override fun showError(error: DefaultError): Error<DefaultError> {
        view.visibility = View.VISIBLE
        return object : Error<DefaultError> {

            override fun dismiss() {
                // The view is reused rather than removed, so showing it again only flips
                // visibility back.
                view.visibility = goneVisibility
            }

            override fun update(error: DefaultError) = false
        }
    }

}
