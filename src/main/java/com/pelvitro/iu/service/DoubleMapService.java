package com.pelvitro.iu.service;

import com.pelvitro.iu.model.Announcement;
import com.pelvitro.iu.model.Bus;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.network.AppConstants;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The API of one bus system, on AppConstants.getUrlFromPart(abbr) (see RetrofitCreator).
 */
public interface DoubleMapService {

    @GET("/map/v2/routes")
    Observable<List<Route>> getRoutes();

    /**
     * Where the system's vehicles are now.
     */
    @GET("/map/v2/buses")
    Observable<List<Bus>> getBuses();

    @GET("/map/v2/stops")
    Observable<List<Stop>> getStops();

    /**
     * Expected arrivals at one stop, per route.
     */
    @GET("/map/v2/eta")
    Observable<EtaResponse> getEta(@Query("stop") int stopId);

    @GET("/map/v2/announcements")
    Observable<List<Announcement>> getAnnouncements();

    @FormUrlEncoded
    @POST("/map/v2/feedback")
    Observable<ResponseBody> sendFeedback(@Field("name") String fullName,
                                          @Field("email") String email,
                                          @Field("message") String message);

    /**
     * The logo image; fails (404) when the system has none.
     */
    @GET(AppConstants.LOGO_URL)
    Observable<ResponseBody> getLogo();

    @GET("/map/v2/external_links")
    Observable<ExternalLinksResponse> getExternalLinks();
}
