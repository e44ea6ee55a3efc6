/*
 * For errors of the class given at construction, shows a TextView carrying the error's message and
 * hides it with GONE on dismiss.
 */
package com.pelvitro.iu.errors

import android.view.View
import android.widget.TextView
import com.pelvitro.iu.helpers.DefaultError

class ErrorLabelHandler<K : DefaultError>(private val klazz: Class<out K>,
                                          private val label: TextView)
    : ErrorHandler<DefaultError> {

    companion object {
        /**
         * Reified factory that takes the class from the type argument, as in
         * ErrorLabelHandler<SomeError>(label).
         */
        inline operator fun <reified K : DefaultError> invoke(label: TextView): ErrorLabelHandler<K> =
            ErrorLabelHandler(K::class.java, label)
    }

    override fun supports(error: DefaultError): Boolean = klazz.isInstance(error)

    override fun showError(error: DefaultError): Error<DefaultError> {
        // Dismiss only hides the label, so the old text stays until the next showError replaces
        // it.
        label.visibility = View.VISIBLE
        label.text = error.toMessage(label.resources)

        return object : Error<DefaultError> {
            override fun dismiss() {
                label.visibility = View.GONE
            }

            // Returns false, so a later error through this handler puts its own message on the
            // label.
            override fun update(error: DefaultError): Boolean = false
        }
    }

}
