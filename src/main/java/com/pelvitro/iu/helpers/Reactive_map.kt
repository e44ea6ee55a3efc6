/*
 * An extension that turns a SupportMapFragment into an Observable emitting its GoogleMap through
 * MapObservable.
 */
package com.pelvitro.iu.helpers

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import rx.Observable

fun SupportMapFragment.mapObservable(): Observable<GoogleMap> = Observable.create(MapObservable(this))
