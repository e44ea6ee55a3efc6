package com.pelvitro.iu.model;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kind of vehicle; a ferry gets its own marker icon.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({BusType.BUS, BusType.FERRY})
public @interface BusType {
    String BUS = "bus";
    String FERRY = "ferry";
}
