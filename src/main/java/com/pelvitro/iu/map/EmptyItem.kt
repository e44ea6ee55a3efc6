/*
 * Adapter item holding only a color, with a fixed item id of -1.
 */
package com.pelvitro.iu.map

import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem

data class EmptyItem(val color: Int) : KotlinBaseAdapterItem<Long>{
    override fun itemId() = -1L
}
