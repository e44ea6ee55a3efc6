/*
 * Turns system color strings into Android color ints without throwing. A failed parse is logged to
 * Crashlytics and retried with a '#' prefix, and if that also fails the injected default is used.
 */
package com.pelvitro.iu.helpers

import android.graphics.Color
import arrow.core.Option
import arrow.core.Try
import arrow.core.getOrElse
import arrow.core.recoverWith
import com.crashlytics.android.Crashlytics
import com.pelvitro.iu.model.BusSystem
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class BusSystemColorParser @Inject constructor(@Named("defaultSystemColor") private val defaultSystemColor: Int) {

    /**
     * An absent BusSystem yields defaultSystemColor without parsing.
     */
    fun safeParseSystemColor(busSystem: Option<BusSystem>): Int =
            busSystem.map {
                parse(it.mainColor)
            }.getOrElse { defaultSystemColor }

    fun safeParseSystemColor(systemColor: String): Int = parse(systemColor)

    private fun parse(s: String?): Int =
            Try {
                Color.parseColor(s)
            }.recoverWith {
                Crashlytics.logException(it)
                Try {
                    // For example, "FF0000" fails the first parse, so "#FF0000" is tried next.
                    Color.parseColor("#$s")
                }
            }.getOrElse { defaultSystemColor }
}
