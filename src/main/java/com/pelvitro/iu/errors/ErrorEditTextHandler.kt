/*
 * For errors of the class given at construction, puts the error's message on an EditText and
 * focuses it; dismiss clears the message.
 */
package com.pelvitro.iu.errors

import android.widget.EditText
import com.pelvitro.iu.helpers.DefaultError

class ErrorEditTextHandler<K : DefaultError>(
    private val klazz: Class<out K>,
    private val editText: EditText
) : ErrorHandler<DefaultError> {

    companion object {
        /**
         * Reified factory, so callers write ErrorEditTextHandler<SomeError>(editText) instead of
         * passing the class.
         */
        inline operator fun <reified K : DefaultError> invoke(editText: EditText): ErrorEditTextHandler<K> =
            ErrorEditTextHandler(K::class.java, editText)
    }

    override fun supports(error: DefaultError): Boolean =
        klazz.isInstance(error)

    override fun showError(error: DefaultError): Error<DefaultError> {
        editText.error = error.toMessage(editText.resources)
        editText.requestFocus()

        return object : Error<DefaultError> {
            override fun dismiss() {
                editText.error = null
            }

            // False makes ErrorManager dismiss and show again, so a new error's message replaces
            // the old one.
            override fun update(error: DefaultError): Boolean = false
        }
    }

}
