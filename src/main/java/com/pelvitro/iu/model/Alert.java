package com.pelvitro.iu.model;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

/**
 * One alert as the alerts host stores it: a stop on a route of a bus system, at a time of day
 * ("HH:mm", 24-hour) chosen by the device that created it.
 */
public class Alert {
    /**
     * Given by the host; null in a create request.
     */
    @Nullable
    public final Integer id;

    @SerializedName("device_id")
    public final String deviceId;

    /**
     * The bus system's abbreviation.
     */
    public final String system;

    @SerializedName("route_id")
    public final int routeId;

    @SerializedName("stop_id")
    public final int stopId;

    public final String time;

    public Alert(@Nullable Integer id, String deviceId, String system, int routeId, int stopId, String time) {
        this.id = id;
        this.deviceId = deviceId;
        this.system = system;
        this.routeId = routeId;
        this.stopId = stopId;
        this.time = time;
    }
}
