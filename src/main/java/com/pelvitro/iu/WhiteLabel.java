/*
 * Supplies this build's white-label values by overriding the base config's coordinates,
 * abbreviation, analytics id and name, while other getters keep base defaults such as alerts()
 * returning true. config() creates the single shared instance on first call and returns it
 * afterwards.
 */
package com.pelvitro.iu;

import android.support.annotation.Nullable;

public class WhiteLabel extends BaseWhiteLabelConfig {

    private static WhiteLabel instance;

    /**
     * White label config for the application
     */
    public static WhiteLabel config() {
        if (instance == null) {
            instance = new WhiteLabel();
        }
        return instance;
    }

    @Nullable
    @Override
    public Double lat() {
        // These coordinates become the lat and lon fields of getJsonConfigString's output.
        return 33.546567;
    }

    @Nullable
    @Override
    public Double lon() {
        return -117.78788;
    }

    @Nullable
    @Override
    public String abbr() {
        return "lagunabeachtransit";
    }

    @Nullable
    @Override
    public String analytics() {
        return "UA-000000000-0";
    }

    @Nullable
    @Override
    public String name() {
        return "Sample Shuttle Service";
    }
}
