/*
 * Supplies the adapter's view holder for SelectSystemPresenter.BusSystemNearHeaderItem rows. The
 * adapter calls matches to choose this manager for an item. createViewHolder then inflates
 * bus_system_near_header_item into a Holder. Its bind leaves the inflated view as it is, so the
 * header shows only what the layout itself defines.
 */
package com.pelvitro.iu.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.R;
import com.pelvitro.iu.dagger.ForActivity;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class BusSystemNearHeaderViewManager implements ViewHolderManager {

    @Nonnull
    private final Context context;

    @Inject
    BusSystemNearHeaderViewManager(@ForActivity @Nonnull Context context) {
        this.context = context;
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
        return baseAdapterItem instanceof SelectSystemPresenter.BusSystemNearHeaderItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup viewGroup, @Nonnull LayoutInflater layoutInflater) {
        // attachToRoot is false so that the adapter, not the inflater, adds the row to the parent.
        // The parent is passed only so the row gets matching layout params.
        return new Holder(layoutInflater.inflate(R.layout.bus_system_near_header_item, viewGroup, false));
    }

    private class Holder extends BaseViewHolder<SelectSystemPresenter.BusSystemNearHeaderItem> {
        Holder(@Nonnull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(@Nonnull SelectSystemPresenter.BusSystemNearHeaderItem data) {

        }
    }
}
