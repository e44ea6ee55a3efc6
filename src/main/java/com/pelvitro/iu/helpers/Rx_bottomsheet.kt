/*
 * An extension that passes a BottomSheetBehavior and a desired state into
 * BottomSheetStateChangeObservable to build an Observable.
 */
package com.pelvitro.iu.helpers

import android.support.design.widget.BottomSheetBehavior
import rx.Observable

fun BottomSheetBehavior<*>.stateDraggingObservable(desiredState: Int): Observable<Unit> = Observable.create(
    BottomSheetStateChangeObservable(this, desiredState)
)
