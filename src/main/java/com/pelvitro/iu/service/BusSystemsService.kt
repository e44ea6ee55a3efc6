/*
 * Declares the Retrofit call that fetches the list of bus systems.
 */
package com.pelvitro.iu.service

import com.pelvitro.iu.model.BusSystem

import retrofit2.http.GET

import rx.Observable

interface BusSystemsService {
    @GET("/map/v2/sites") fun getSystems(): Observable<List<BusSystem>>
}
