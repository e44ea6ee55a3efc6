package com.pelvitro.iu.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One service area. allowType 0 allows pickup and drop-off, 1 pickup only, 2 drop-off only.
 * points is a flat lat,lng,lat,lng list of the polygon's corners.
 */
public class Geofence {

    @SerializedName("allow_type")
    private final int allowType;

    private final List<Float> points;

    public Geofence(int allowType, List<Float> points) {
        this.allowType = allowType;
        this.points = points;
    }

    public int getAllowType() {
        return allowType;
    }

    public List<Float> getPoints() {
        return points;
    }
}
