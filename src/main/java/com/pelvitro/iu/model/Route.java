/*
 * Serializable description of a transit route, with final fields set by the constructor and value
 * equality over all nine of them. makeColor turns the stored hex color into an Android color int.
 * equals and hashCode use the same fields, so equal routes hash alike.
 */
package com.pelvitro.iu.model;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

import java.io.Serializable;
import java.util.List;

public class Route implements Serializable {
    public final String name;

    public final int id;

    public final String short_name;

    public final String description;

    /**
     * Hex digits without a leading '#'; makeColor adds it, so "FF0000" becomes "#FF0000", which is
     * opaque red.
     */
    public final String color;

    public final Boolean active;

    public final List<Integer> stops;

    public final List<Double> path;

    @Nullable
    public final String schedule_url;

    public Route(String name, int id, String short_name, String description,
                 String color, Boolean active, List<Integer> stops,
                 List<Double> path, @Nullable String schedule_url) {
        this.name = name;
        this.id = id;
        this.short_name = short_name;
        this.description = description;
        this.color = color;
        this.active = active;
        this.stops = stops;
        this.path = path;
        this.schedule_url = schedule_url;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for text it cannot parse, so color must be
     * a six or eight digit hex value, and a null color fails as well.
     */
    public int makeColor() {
        return Color.parseColor("#" + this.color);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("name", name)
                .add("id", id)
                .add("short_name", short_name)
                .add("description", description)
                .add("color", color)
                .add("active", active)
                .add("stops", stops)
                .add("path", path)
                .add("schedule_url", schedule_url)
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof lets subclass instances compare equal to a Route; every field takes part,
        // with Objects.equal handling nulls such as schedule_url and active.
        if (!(o instanceof Route)) {
            return false;
        }
        Route route = (Route) o;
        return id == route.id &&
                Objects.equal(name, route.name) &&
                Objects.equal(short_name, route.short_name) &&
                Objects.equal(description, route.description) &&
                Objects.equal(color, route.color) &&
                Objects.equal(active, route.active) &&
                Objects.equal(stops, route.stops) &&
                Objects.equal(path, route.path) &&
                Objects.equal(schedule_url, route.schedule_url);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name, id, short_name, description, color, active, stops, path, schedule_url);
    }
}
