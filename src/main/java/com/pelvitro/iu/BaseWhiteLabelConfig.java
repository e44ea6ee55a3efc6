package com.pelvitro.iu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.pelvitro.iu.model.MenuDeepLinkModel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Defaults for a white-label build. Subclasses override only the values that differ. Any getter
 * left at null has no value for that field.
 */
abstract class BaseWhiteLabelConfig {

    /**
     * @return system abbreviation
     */
    @Nullable
    public String abbr() {
        return null;
    }

    /**
     * @return system alerts flag
     */
    public boolean alerts() {
        return true;
    }

    /**
     * @return system analytics id
     */
    @Nullable
    public String analytics() {
        return null;
    }

    /**
     * @return system latitude
     */
    @Nullable
    public Double lat() {
        return null;
    }

    /**
     * @return system longitude
     */
    @Nullable
    public Double lon() {
        return null;
    }

    /**
     * @return system name
     */
    @Nullable
    public String name() {
        return null;
    }

    /**
     * @return general notifications topic
     */
    @Nullable
    public String generalAlerts() {
        return null;
    }

    /**
     * Drawer options section labels
     *
     * @return section label
     */
    @StringRes
    public int drawerSectionControlsLabel() {
        return R.string.drawer_option_control;
    }

    /**
     * Drawer options section labels
     *
     * @return section label
     */
    @StringRes
    public int drawerSectionConfigurationLabel() {
        return R.string.drawer_option_config;
    }

    /**
     * Drawer options section labels
     *
     * @return section label
     */
    @StringRes
    public int drawerSectionExternalLinksLabel() {
        return R.string.drawer_option_external_link;
    }

    /**
     * This option determines whether system selection is allowed
     */
    public boolean haveChooseSystemOption() {
        return false;
    }

    /**
     * This option determines whether boundaries are enabled
     */
    public boolean areBoundariesEnabled() {
        return false;
    }

    /**
     * @return list of system filter abbreviations
     */
    @NonNull
    public List<String> systemFilters() {
        // Each call returns a new empty list, so a caller changing it does not affect later calls.
        return new ArrayList<>();
    }

    /**
     * @return list of additional system boundary abbreviations
     */
    @NonNull
    public List<String> additionalBoundaryAbbrs() {
        return new ArrayList<>();
    }

    /**
     * @return list of deep link entities
     */
    @NonNull
    public List<MenuDeepLinkModel> menuDeepLinks() {
        return new ArrayList<>();
    }

    /**
     * Returns {@link BaseWhiteLabelConfig} in json form
     */
    @SuppressWarnings("WeakerAccess")
    @NonNull
    public String getJsonConfigString() {
        // A default Gson omits null fields, so unset abbr, lat, name and others are left out
        // rather than written as null. The primitive alerts is always written. With every base
        // default, the output is {"alerts":true}.
        JsonConfigModel jsonConfigModel = new JsonConfigModel(this);
        Gson gson = new Gson();
        return gson.toJson(jsonConfigModel);
    }

    /**
     * Snapshot of the config taken when constructed. Only these seven values are serialized.
     * Drawer labels, flags, filters, boundary abbreviations and deep links never reach the JSON.
     */
    @SuppressWarnings("WeakerAccess")
    static class JsonConfigModel {
        @SerializedName("abbr")
        final String abbr;
        @SerializedName("alerts")
        final boolean alerts;
        @SerializedName("analytics")
        final String analytics;
        @SerializedName("lat")
        final Double lat;
        @SerializedName("lon")
        final Double lon;
        @SerializedName("name")
        final String name;
        /**
         * The JSON key differs from the getter name generalAlerts. Readers of the JSON expect
         * "general_topic".
         */
        @SerializedName("general_topic")
        final String generalTopic;

        JsonConfigModel(BaseWhiteLabelConfig config) {
            abbr = config.abbr();
            alerts = config.alerts();
            analytics = config.analytics();
            lat = config.lat();
            lon = config.lon();
            name = config.name();
            generalTopic = config.generalAlerts();
        }
    }
}
