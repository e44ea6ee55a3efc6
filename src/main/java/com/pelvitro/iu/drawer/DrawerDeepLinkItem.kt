package com.pelvitro.iu.drawer

import com.pelvitro.iu.model.MenuDeepLinkModel
import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem
import rx.Observable
import rx.subjects.PublishSubject

/**
 * One deep-link row of the drawer, at its place in the white label's list.
 */
data class DrawerDeepLinkItem(
        val position: Int,
        val model: MenuDeepLinkModel,
        private val clickSubject: PublishSubject<DrawerDeepLinkItem>) : KotlinBaseAdapterItem<Int> {

    override fun itemId() = position

    /**
     * Each subscription sends this item to the shared subject once.
     */
    fun clickObservable(): Observable<Unit?> = Observable.fromCallable { clickSubject.onNext(this) }
}
