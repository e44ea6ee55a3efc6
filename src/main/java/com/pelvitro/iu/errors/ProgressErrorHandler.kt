/*
 * Shows a progress layout inside a given FrameLayout, but only for the ProgressError object. It
 * inflates the layout, applies the configured gravity and adds the view. The returned Error
 * removes that same view when dismissed.
 */
package com.pelvitro.iu.errors

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelvitro.iu.R
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ProgressError

class ProgressErrorHandler(private val frameLayout: FrameLayout, private val gravity: Int = Gravity.CENTER) :
    ErrorHandler<DefaultError> {
    override fun passErrorsFurther() = super.passErrorsFurther()

    /**
     * This is an identity check, so only that exact ProgressError instance is accepted.
     */
    override fun supports(error: DefaultError): Boolean = error === ProgressError

    override fun showError(error: DefaultError): Error<DefaultError> {
        // The inflate call passes the parent with attach set to false. The parent then supplies
        // FrameLayout.LayoutParams, which the cast on the next line depends on.
        val view = LayoutInflater
            .from(frameLayout.context)
            .inflate(R.layout.error_handler_progress, frameLayout, false)
        val layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply { gravity = this@ProgressErrorHandler.gravity }
        view.layoutParams = layoutParams
        frameLayout.addView(view)
        return object : Error<DefaultError> {

            override fun dismiss() {
                // This removes only the view inflated by this call, so each showError needs its
                // own dismiss.
                frameLayout.removeView(view)
            }

            override fun update(error: DefaultError) = true
        }
    }

}
