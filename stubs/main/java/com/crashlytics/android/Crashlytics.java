// Stand-in for Crashlytics (crash reporting; no registry here serves it): logs what the app reports.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logged exception", throwable);
    }
}
