package com.pelvitro.iu.helpers;

import com.pelvitro.iu.BuildConfig;
import com.pelvitro.iu.network.AppConstants;

public class BuildConfigUtils {

    /**
     * Each check compares the build's flavour with one flavour name, so its result is fixed: only
     * isLagunaBeachApp returns true.
     */
    public static boolean isLynxApp() {
        return BuildConfig.FLAVOR_apiVersion.equals(AppConstants.LYNX_FLAVOUR);
    }

    public static boolean isDoubleMapApp() {
        return BuildConfig.FLAVOR_apiVersion.equals(AppConstants.DOUBLE_MAP_FLAVOUR);
    }

    public static boolean isOneTwoPruApp() {
        return BuildConfig.FLAVOR_apiVersion.equals(AppConstants.ONETWOPRU_FLAVOUR);
    }

    public static boolean isLagunaBeachApp() {
        return BuildConfig.FLAVOR_apiVersion.equals(AppConstants.LAGUNA_FLAVOUR);
    }


}
