package com.pelvitro.iu.service;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Measurement-protocol hits, on AppConstants.ANALYTICS_URL.
 */
public interface EventTrackingService {

    /**
     * @param v   protocol version
     * @param t   hit type
     * @param tid tracking id
     * @param cid client id
     * @param dh  document host name
     * @param dp  document path
     */
    @FormUrlEncoded
    @POST("collect")
    Observable<ResponseBody> trackEvent(@Field("v") String v,
                                        @Field("t") String t,
                                        @Field("tid") String tid,
                                        @Field("cid") String cid,
                                        @Field("dh") String dh,
                                        @Field("dp") String dp);
}
