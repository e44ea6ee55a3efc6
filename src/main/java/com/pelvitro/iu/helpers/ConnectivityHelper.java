/*
 * Reports whether the device currently has a connected network, by asking the system connectivity
 * service for its active network.
 */
package com.pelvitro.iu.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.annotation.Nonnull;

public class ConnectivityHelper {

    /**
     * True when there is an active network and it is connected.
     */
    public static boolean isNetworkAvailable(@Nonnull Context context) {
        final ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The system service can come back null; in that case the network is treated as absent
        // rather than throwing.
        final NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // If there is no active network, networkInfo is null and the method returns false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
