package com.pelvitro.iu.service;

import com.pelvitro.iu.model.Alert;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The alerts host (AppConstants.ALERT_URL). Alerts belong to the device that created them and to
 * one bus system; the host gives each new alert its id.
 */
public interface AlertsService {

    /**
     * The body has no id; the answer is the stored alert with its id.
     */
    @POST("/alerts")
    Observable<Alert> createAlert(@Body Alert alert);

    /**
     * The alerts this device created in the given system.
     */
    @GET("/alerts")
    Observable<List<Alert>> getAlerts(@Query("device_id") String deviceId,
                                      @Query("system") String system);

    /**
     * Removes an alert of this device; the host answers with an empty body.
     */
    @DELETE("/alerts/{id}")
    Observable<Void> deleteAlert(@Path("id") int id, @Query("device_id") String deviceId);
}
