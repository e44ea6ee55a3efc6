/*
 * Marks work in progress by disabling a button and showing a progress bar, and returns an Error
 * whose dismiss re-enables the button and hides the bar again.
 */
package com.pelvitro.iu.errors

import android.view.View
import android.widget.ProgressBar
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ProgressError

class ButtonProgressHandler(private val buttonView: View,
                            private val progress: ProgressBar)
    : ErrorHandler<DefaultError> {

    /**
     * Compares by reference, so only the ProgressError object itself matches.
     */
    override fun supports(error: DefaultError): Boolean = error === ProgressError

    override fun showError(error: DefaultError): Error<DefaultError> {
        buttonView.isEnabled = false
        progress.visibility = View.VISIBLE

        return object : Error<DefaultError> {
            override fun dismiss() {
                buttonView.isEnabled = true
                progress.visibility = View.GONE
            }

            /**
             * True tells ErrorManager to keep this presentation when the same handler gets another
             * error.
             */
            override fun update(error: DefaultError): Boolean = true
        }
    }

}
