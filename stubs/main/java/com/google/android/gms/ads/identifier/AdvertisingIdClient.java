// Stand-in for Google Play services' AdvertisingIdClient (ads-identifier; served only as AndroidX builds): an id kept for the app install.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.UUID;

public class AdvertisingIdClient {

    private static final String PREFERENCES = "com.google.android.gms.ads.identifier";
    private static final String KEY_ID = "advertising_id";

    /**
     * The id made on the first call is stored in the app's preferences and returned from then on.
     */
    @NonNull
    public static synchronized Info getAdvertisingIdInfo(@NonNull Context context) {
        final SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).commit();
        }
        return new Info(id);
    }

    public static final class Info {
        @NonNull
        private final String id;

        Info(@NonNull String id) {
            this.id = id;
        }

        @NonNull
        public String getId() {
            return id;
        }
    }
}
