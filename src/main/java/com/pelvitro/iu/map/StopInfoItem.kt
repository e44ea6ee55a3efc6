/*
 * Holds one route row for the stop info list; makeColor prepends "#" to routeColor, so "FF0000"
 * parses as "#FF0000", and a malformed value makes parseColor throw.
 */
package com.pelvitro.iu.map

import android.graphics.Color

import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem

data class StopInfoItem(
        private val id: Int,
        val routeColor: String,
        val routeName: String,
        val routeShortName: String,
        val times: String) : KotlinBaseAdapterItem<Int> {
    fun makeColor(): Int {
        return Color.parseColor("#" + routeColor)
    }

    override fun itemId(): Int {
        return id
    }
}
