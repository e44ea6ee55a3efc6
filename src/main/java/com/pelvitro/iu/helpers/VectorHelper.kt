/*
 * Recolors a vector drawable shown in an ImageView. It finds the drawable's paths by the names in
 * PathNames and sets their fill color.
 */
package com.pelvitro.iu.helpers

import android.content.Context
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.widget.ImageView
import com.devs.vectorchildfinder.VectorChildFinder

fun Context.changeImageColor(image: ImageView, @DrawableRes resource: Int, @ColorInt color: Int) {
    val finder = VectorChildFinder(this, resource, image)

    val mainIconPath = finder.findPathByName(PathNames.MAIN_ICON)
    mainIconPath.setFillColor(color)

    // The side path gets the same color as the main icon.
    val sidePath = finder.findPathByName(PathNames.SIDE_PATH)
    sidePath.setFillColor(color)
}
