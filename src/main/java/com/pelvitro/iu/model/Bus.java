/*
 * Serializable snapshot of one vehicle's reported position and state, with a few changeable
 * display fields. The constructor fixes identity, position, route, timing, capacity, load, heading
 * and type. color, displayName, routeName and showBusIdInMarker can be changed later through
 * fields or setters. equals and hashCode use only id, lastUpdate, lat, lon, route, name and
 * busType, so changing display fields never alters equality.
 */
package com.pelvitro.iu.model;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;
import com.google.common.base.Strings;

import java.io.Serializable;

import javax.annotation.Nullable;

public class Bus implements Serializable {

    public final int id;

    /**
     * Not final and ignored by equals and hashCode, so a bus can be recolored without changing its
     * equality.
     */
    public int color;

    @Nullable
    public String displayName;

    public final String name;

    public final double lat;

    public final double lon;

    public final int route;

    public final long lastUpdate;

    public final double capacity;

    public final double load;

    public final int heading;

    @BusType
    public final String busType;

    public String routeName;

    /**
     * Boxed, so null is allowed as a third state besides true and false.
     */
    @Nullable
    private Boolean showBusIdInMarker;

    public Bus(int id, int color, String name, double lat, double lon, int route, long lastUpdate, double capacity,
               double load, int heading, @Nullable Boolean showBusIdInMarker,
               @BusType String busType) {
        this.id = id;
        this.color = color;
        this.name = name;
        this.lat = lat;
        this.lon = lon;
        this.route = route;
        this.lastUpdate = lastUpdate;
        this.capacity = capacity;
        this.load = load;
        this.heading = heading;
        this.showBusIdInMarker = showBusIdInMarker;
        this.busType = busType;
    }

    /**
     * Never returns null; a missing display name becomes an empty string.
     */
    public String getDisplayName() {
        return Strings.nullToEmpty(displayName);
    }

    /**
     * Falls back to the display name when routeName is null or empty, so the result is at worst an
     * empty string.
     */
    public String getRouteName() {
        return Strings.isNullOrEmpty(routeName) ? getDisplayName() : routeName;
    }

    /**
     * The bus number is the name field; there is no separate number field.
     */
    public String getBusNumber() {
        return name;
    }

    public void setDisplayName(@Nullable String displayName) {
        this.displayName = displayName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    @Nullable
    public Boolean getShowBusIdInMarker() {
        return showBusIdInMarker;
    }

    public void setShowBusIdInMarker(@Nullable Boolean showBusIdInMarker) {
        this.showBusIdInMarker = showBusIdInMarker;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Bus bus = (Bus) o;

        if (id != bus.id) {
            return false;
        }
        // lastUpdate takes part, so two reports for the same id at different times are unequal.
        if (lastUpdate != bus.lastUpdate) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(bus.lat, lat) != 0) {
            return false;
        }
        if (Double.compare(bus.lon, lon) != 0) {
            return false;
        }
        if (route != bus.route) {
            return false;
        }
        //noinspection SimplifiableIfStatement
        if (name != null ? !name.equals(bus.name) : bus.name != null) {
            return false;
        }
        return busType != null ? busType.equals(bus.busType) : bus.busType == null;

    }

    /**
     * Built from the same fields as equals, so equal snapshots share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(id, lastUpdate, lat, lon, route, name, busType);
    }

    @Override
    public String toString() {
        // routeName and showBusIdInMarker are left out of the text.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("color", color)
                .add("displayName", displayName)
                .add("name", name)
                .add("lat", lat)
                .add("lon", lon)
                .add("route", route)
                .add("lastUpdate", lastUpdate)
                .add("capacity", capacity)
                .add("load", load)
                .add("heading", heading)
                .add("busType", busType)
                .toString();
    }
}
