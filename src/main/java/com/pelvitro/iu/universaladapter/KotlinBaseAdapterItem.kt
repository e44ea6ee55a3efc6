/*
 * Gives adapter items an id from itemId(). matches() compares itemIds, same() compares full
 * equality, and adapterId() hashes the itemId.
 */
package com.pelvitro.iu.universaladapter

import com.appunite.rx.android.adapter.BaseAdapterItem

interface KotlinBaseAdapterItem<out T : Any> : BaseAdapterItem {
    override fun adapterId() = this.itemId().hashCode().toLong()

    fun itemId(): T

    override fun same(item: BaseAdapterItem): Boolean = this.equals(item)

    override fun matches(item: BaseAdapterItem): Boolean = item is KotlinBaseAdapterItem<*> && this.itemId() == item.itemId()
}
