/*
 * Singleton adapter item whose id is always -1 for every use.
 */
package com.pelvitro.iu.alert

import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem

object MessageItem: KotlinBaseAdapterItem<Long> {

    override fun itemId(): Long {
        return -1L;
    }
}
