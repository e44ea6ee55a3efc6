/*
 * An extension that exposes a View's size updates as an Observable through ViewSizeObservable.
 */
package com.pelvitro.iu.helpers

import android.view.View
import rx.Observable

fun View.sizeObservable(): Observable<ViewSizeObservable.ViewSize> =
    Observable.create(ViewSizeObservable(this))
