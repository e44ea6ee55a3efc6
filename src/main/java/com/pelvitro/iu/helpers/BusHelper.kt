/*
 * Reports whether any bus lacks display data: a zero color, or an empty label. The label is
 * busNumber when showBusIdInMarker is true, and displayName when it is false or null.
 */
package com.pelvitro.iu.helpers

import com.pelvitro.iu.model.Bus

fun List<Bus>.hasMissingValues(): Boolean =
        when {
            this.isEmpty() -> false
            else -> this.any {
                it.color == 0 || (if (it.showBusIdInMarker == true) it.busNumber.isNullOrEmpty() else it.displayName.isNullOrEmpty())
            }
        }
