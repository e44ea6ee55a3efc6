// Stand-in for com.appunite.rx.android.internal.Preconditions (rx-java-extensions; no registry here serves it).
package com.appunite.rx.android.internal;

import android.os.Looper;

public class Preconditions {

    /**
     * Throws IllegalStateException unless called on the main thread.
     */
    public static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(
                    "Must be called from the main thread. Was: " + Thread.currentThread());
        }
    }
}
