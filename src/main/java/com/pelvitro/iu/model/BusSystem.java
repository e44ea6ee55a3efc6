package com.pelvitro.iu.model;

import com.google.gson.annotations.SerializedName;

/**
 * One transit system as /map/v2/sites lists it. The same JSON shape is kept in the preferences
 * for the selected system and is written by BaseWhiteLabelConfig for the default one, so the keys
 * must match JsonConfigModel's.
 */
public class BusSystem {

    public final String abbr;

    public final String name;

    /**
     * Tracking id sent with each analytics event.
     */
    public final String analytics;

    /**
     * Topic of the system's general announcements; null or empty when it has none.
     */
    @SerializedName("general_topic")
    public final String generalTopic;

    /**
     * Colour text with or without the leading "#"; null when the system has none.
     */
    public final String mainColor;

    public final boolean alerts;

    public final Double lat;

    public final Double lon;

    public BusSystem(String abbr, String name, String analytics, String generalTopic,
                     String mainColor, boolean alerts, Double lat, Double lon) {
        this.abbr = abbr;
        this.name = name;
        this.analytics = analytics;
        this.generalTopic = generalTopic;
        this.mainColor = mainColor;
        this.alerts = alerts;
        this.lat = lat;
        this.lon = lon;
    }
}
