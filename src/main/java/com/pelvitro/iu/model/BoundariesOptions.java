package com.pelvitro.iu.model;

import android.graphics.Color;

/**
 * Drawing options of a boundaries answer; color is "#RRGGBB" text, used for geofences of any
 * other allow type.
 */
public class BoundariesOptions {

    private final String color;

    public BoundariesOptions(String color) {
        this.color = color;
    }

    /**
     * Throws IllegalArgumentException when color is not a colour text.
     */
    public int getIntColor() {
        return Color.parseColor(color);
    }
}
