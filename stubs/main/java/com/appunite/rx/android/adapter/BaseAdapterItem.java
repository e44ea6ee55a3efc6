// Stand-in for com.appunite.rx.android.adapter.BaseAdapterItem (rx-java-extensions; no registry here serves it): an item of a UniversalAdapter list.
package com.appunite.rx.android.adapter;

import javax.annotation.Nonnull;

public interface BaseAdapterItem {

    /**
     * Id of the item for the adapter.
     */
    long adapterId();

    /**
     * Whether item stands for the same thing as this one (its content may differ).
     */
    boolean matches(@Nonnull BaseAdapterItem item);

    /**
     * Whether item shows exactly the same content as this one.
     */
    boolean same(@Nonnull BaseAdapterItem item);
}
