/*
 * Immutable stop value compared by all six fields. equals and hashCode use the same fields, so
 * equal stops hash alike; this lets stop lists work with distinctUntilChanged, and lets stops
 * serve as map and set keys.
 */
package com.pelvitro.iu.model;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.io.Serializable;

/**
 * A bus stop. Serializable, so it can travel in intent extras; stored as JSON in the favourites.
 */
public class Stop implements Serializable {

    public final int id;

    public final String name;

    public final double lat;

    public final double lon;

    /**
     * Id of the stop across the street, 0 when there is none.
     */
    public final int buddy;

    public final String description;

    public Stop(int id, String name, double lat, double lon, int buddy, String description) {
        this.id = id;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.buddy = buddy;
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class check, rather than instanceof, means a subclass instance never equals a plain
        // Stop.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Stop stop = (Stop) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==. The
        // boxed doubles in hashCode follow the same rules, so equals and hashCode stay consistent.
        return id == stop.id &&
                Double.compare(stop.lat, lat) == 0 &&
                Double.compare(stop.lon, lon) == 0 &&
                buddy == stop.buddy &&
                Objects.equal(name, stop.name) &&
                Objects.equal(description, stop.description);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, name, lat, lon, buddy, description);
    }

    @Override
    public String toString() {
        // Lists every field, including a null name or description.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("name", name)
                .add("lat", lat)
                .add("lon", lon)
                .add("buddy", buddy)
                .add("description", description)
                .toString();
    }
}
