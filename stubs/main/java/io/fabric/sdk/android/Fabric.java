// Stand-in for Fabric (crash reporting; no registry here serves it): starting it reports nothing anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... started) {
    }
}
