/*
 * Holds constants for flavour names, service URLs, notification, feedback and map settings.
 * Helpers substitute a given part for the placeholder in the URL templates. Callers pass that part
 * to getUrlFromPart, getTapRideUrlFromPart or getAnalyticsHostname, and a null or empty part
 * leaves the template unchanged.
 */
package com.pelvitro.iu.network;

import android.content.Context;

import com.google.common.base.Strings;

import java.util.Arrays;
import java.util.List;

public class AppConstants {

    // Flavours
    public final static String DOUBLE_MAP_FLAVOUR = "doubleMap";
    public final static String LYNX_FLAVOUR = "lynxOrlando";
    public final static String ONETWOPRU_FLAVOUR = "oneTwoPru";
    public final static String LAGUNA_FLAVOUR = "lagunaBeachTransit";

    // Organization URLs
    public final static String LYNX_WEBSITE = "https://www.citybus.example";


    // Network URLs
    private static final String URL_ABBR_PLACEHOLDER = "iub";
    public static final String API_URL = "http://" + URL_ABBR_PLACEHOLDER + ".transit.example";
    public static final String TAP_RIDE_API_URL = "https://ondemand-" + URL_ABBR_PLACEHOLDER + ".example";
    public static final String TICKETING_WEBVIEW_URL = "https://qadevelop-rider-ui.transit.example/onetwopru/tickets";
    /**
     * Ends at "id=", so a package name is appended after it to form a store link.
     */
    public static final String MARKET_URI = "market://details?id=";
    public static final String ALERT_URL = "http://alerts.transit.example";
    public static final String ANALYTICS_URL = "https://www.google-analytics.com/";
    /**
     * A path only, with no scheme or host.
     */
    public static final String LOGO_URL = "/map/v2/logo";

    // Notification Channels
    public final static String NOTIFICATION_CHANNEL_GENERAL_SUFFIX = "notification_channel_general";

    // Package names
    public static final String TAP_RIDE_PACKAGE_NAME = "com.totuit.tapride";

    // Push Notifications
    public static final String ALERTS_SENDER_ID = "YOUR_ALERTS_SENDER_ID";

    // Feedback
    public final static String FEEDBACK_SUBJECT = "Feedback";
    public final static String FEEDBACK_EMAIL = "feedback@transit.example";

    // Constants
    public final static float START_ZOOM_LEVEL = 13;
    /**
     * Not final, so code can change the download interval at run time.
     */
    public static int SECONDS_BETWEEN_BUS_DOWNLOADS = 3;
    public static final int MAX_STOPS_VISIBLE = 30;

    public static String getUrlFromPart(String part) {
        return Strings.isNullOrEmpty(part) ? API_URL : API_URL.replace(URL_ABBR_PLACEHOLDER, part);
    }

    public static String getTapRideUrlFromPart(String part) {
        return Strings.isNullOrEmpty(part) ? TAP_RIDE_API_URL : TAP_RIDE_API_URL.replace(URL_ABBR_PLACEHOLDER, part);
    }

    public static String getAnalyticsHostname(String part) {
        return getUrlFromPart(part).replace("http://", "");
    }

    /**
     * Prefixes the app package, giving ids of the form package name, a dot, then
     * notification_channel_general.
     */
    public static String getNotificationChannelNameGeneral(Context context) {
        return context.getPackageName() + "." + NOTIFICATION_CHANNEL_GENERAL_SUFFIX;
    }

    /**
     * Arrays.asList gives a fixed-size list: add or remove throws UnsupportedOperationException.
     */
    public static final List<String> ABBR_SYSTEM_SHOW_GOOGLE_MAPS = Arrays.asList("lodi", "gbmetro", "myvalleytransit", "dcpt");
}
