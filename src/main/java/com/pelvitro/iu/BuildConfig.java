package com.pelvitro.iu;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.pelvitro.lagunabeachtransit";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lagunaBeachTransitProd";
  public static final int VERSION_CODE = 2303512;
  public static final String VERSION_NAME = "v6.2.5-373-gbab1eaf-907";
  public static final boolean RELEASE = true;
  public static final String FLAVOR_apiVersion = "lagunaBeachTransit";
  public static final String FLAVOR_sdkVersion = "prod";
}
