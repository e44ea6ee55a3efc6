/*
 * Menu entry pairing a display label with a deep link URI string and an icon resource id, all set
 * once in the constructor and exposed only through getters.
 */
package com.pelvitro.iu.model;

import android.support.annotation.NonNull;

public class MenuDeepLinkModel {
    @NonNull
    private final String label;

    @NonNull
    private final String deepLinkUri;

    /**
     * A plain int with no resource annotation and no check.
     */
    private final int iconResId;

    public MenuDeepLinkModel(@NonNull String label, @NonNull String deepLinkUri, int iconResId) {
        this.label = label;
        this.deepLinkUri = deepLinkUri;
        this.iconResId = iconResId;
    }

    @NonNull
    public String getLabel() {
        return label;
    }

    @NonNull
    public String getDeepLinkUri() {
        return deepLinkUri;
    }

    public int getIconResId() {
        return iconResId;
    }
}
