package com.pelvitro.iu.helpers;

public class BuildConfigUtils {

    /**
     * Each check compares two string literals, so its result is fixed: only isLagunaBeachApp
     * returns true.
     */
    public static boolean isLynxApp() {
        return "lagunaBeachTransit".equals("lynxOrlando");
    }

    public static boolean isDoubleMapApp() {
        return "lagunaBeachTransit".equals("doubleMap");
    }

    public static boolean isOneTwoPruApp() {
        return "lagunaBeachTransit".equals("oneTwoPru");
    }

    public static boolean isLagunaBeachApp() {
        return "lagunaBeachTransit".equals("lagunaBeachTransit");
    }


}
