/*
 * Adapter item for a stop header that carries favourite and alert state streams and turns clicks
 * into this stop being pushed into shared subjects.
 */
package com.pelvitro.iu.map

import com.pelvitro.iu.model.Stop
import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem
import rx.Observable
import rx.subjects.PublishSubject

data class HeaderItem(
        val stop: Stop,
        val stopInFavouritesObservable: Observable<Boolean>,
        val alertsEnabledObservable: Observable<Boolean>,
        private val favouriteClickSubject: PublishSubject<Stop>,
        private val alertClickSubject: PublishSubject<Stop>) : KotlinBaseAdapterItem<Int> {

    override fun itemId() = stop.id

    /**
     * Nothing is published until subscription; each subscription pushes the stop into the subject
     * once and emits the Unit result.
     */
    fun favouriteClickObservable(): Observable<Unit?> {
        return Observable.fromCallable { favouriteClickSubject.onNext(stop) }
    }

    fun alertClickObservable(): Observable<Unit?> {
        return Observable.fromCallable { alertClickSubject.onNext(stop) }
    }
}
