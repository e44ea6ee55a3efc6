/*
 * Holds the latest value of some state and replays it to subscribers.
 */
package com.pelvitro.iu.common

import rx.Observable
import rx.subjects.BehaviorSubject

open class SaveStateHolder<T> {
    private val stateHolderSubject: BehaviorSubject<T> = BehaviorSubject.create()
    /**
     * Nothing is stored until the returned observable is subscribed.
     */
    val saveStateObservable: (T) -> Observable<Unit> = { t ->
        Observable.fromCallable { stateHolderSubject.onNext(t) }
    }
    val stateObservable: Observable<T> = stateHolderSubject.replay(1).refCount()
}
