package com.pelvitro.iu.service;

import com.pelvitro.iu.model.BoundariesResponse;
import com.pelvitro.iu.network.AppConstants;

import retrofit2.http.GET;
import retrofit2.http.Url;
import rx.Observable;

/**
 * Service areas of the on-demand rides. Each system has its own host
 * (AppConstants.getTapRideUrlFromPart), so the full address is given with each call.
 */
public interface BoundariesService {

    @GET
    Observable<BoundariesResponse> getBoundariesFromUrl(@Url String url);

    default Observable<BoundariesResponse> getBoundaries(String abbr) {
        return getBoundariesFromUrl(AppConstants.getTapRideUrlFromPart(abbr) + "/api/v1/boundaries");
    }
}
