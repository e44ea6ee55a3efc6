/*
 * Supplies the row type for StopResultItem entries in the search list. The adapter uses matches to
 * pick this manager for stop results, and createViewHolder inflates the search_stop_result_item
 * layout. Holder.bind shows the stop's name and sends each click on the row to the item's click
 * observer.
 */
package com.pelvitro.iu.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.appunite.rx.functions.Functions1;
import com.pelvitro.iu.R;
import com.pelvitro.iu.base.BaseRxViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class StopResultViewManager implements ViewHolderManager {

    @Inject
    public StopResultViewManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem item) {
        return item instanceof StopResultItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        // false leaves the inflated row unattached, so the adapter can attach it itself while the
        // parent still supplies layout parameters.
        return new Holder(inflater.inflate(R.layout.search_stop_result_item, parent, false));
    }

    public class Holder extends BaseRxViewHolder<StopResultItem> {

        @BindView(com.pelvitro.lagunabeachtransit.R.id.stop_name)
        TextView stopName;

        public Holder(@Nonnull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(@Nonnull StopResultItem item) {
            super.bind(item);

            // Each click is mapped to a plain Object and passed to the observer from
            // item.itemClicked(). The subscription goes into compositeSubscription from
            // BaseRxViewHolder rather than being kept here.
            compositeSubscription.add(RxView.clicks(itemView)
                    .map(Functions1.toObject())
                    .subscribe(item.itemClicked()));

            stopName.setText(item.getStop().name);
        }
    }
}
