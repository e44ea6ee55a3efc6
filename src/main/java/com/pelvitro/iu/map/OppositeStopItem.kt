/*
 * Adapter item whose click stream, on each subscription, publishes its id into the shared
 * opposite-stop subject; that id is also its item id.
 */
package com.pelvitro.iu.map

import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem
import rx.Observable
import rx.subjects.PublishSubject

data class OppositeStopItem(private val id: Int, private val showOppositeStopClickSubject: PublishSubject<Int>) : KotlinBaseAdapterItem<Int> {
    fun itemClickedObservable(): Observable<Unit?> = Observable.fromCallable { showOppositeStopClickSubject.onNext(id) }

    override fun itemId() = id
}
