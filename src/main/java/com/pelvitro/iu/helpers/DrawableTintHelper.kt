/*
 * Applies a tint through DrawableCompat. The ProgressBar and View extensions tint their
 * indeterminate or background drawable and return the result of Drawable.tint.
 */
@file:JvmName("DrawableTintHelper")

package com.pelvitro.iu.helpers

import android.graphics.drawable.Drawable
import android.support.v4.graphics.drawable.DrawableCompat
import android.view.View
import android.widget.ProgressBar

fun ProgressBar.tint(color: Int): Drawable = indeterminateDrawable.tint(color)

fun View.tintBackground(color: Int): Drawable = background.tint(color)

fun Drawable.tint(color: Int): Drawable {
    val wrap = DrawableCompat.wrap(this)
    // mutate() keeps the tint from leaking to drawables sharing this constant state.
    mutate()
    DrawableCompat.setTint(wrap, color)
    return DrawableCompat.unwrap(wrap)
}
