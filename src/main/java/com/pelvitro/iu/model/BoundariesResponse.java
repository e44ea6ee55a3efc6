package com.pelvitro.iu.model;

import java.util.List;

/**
 * The on-demand service areas of one system and how to draw them.
 */
public class BoundariesResponse {

    private final List<Geofence> geofences;

    private final BoundariesOptions options;

    public BoundariesResponse(List<Geofence> geofences, BoundariesOptions options) {
        this.geofences = geofences;
        this.options = options;
    }

    public List<Geofence> getGeofences() {
        return geofences;
    }

    public BoundariesOptions getOptions() {
        return options;
    }
}
