/*
 * An adapter view manager for StopItem rows. It inflates the stop row, shows the stop name and
 * colors the two connector lines with the route's color. It hides the top line on the first row
 * and the bottom line on the last, so that consecutive rows draw one unbroken route line. Taps on
 * the row are wired to the item's click observable for as long as the row stays bound.
 */
package com.pelvitro.iu.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.R;
import com.pelvitro.iu.alert.StopItem;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class AlertStopViewManager implements ViewHolderManager {

    @Inject
    AlertStopViewManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
        return baseAdapterItem instanceof StopItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup viewGroup, @Nonnull LayoutInflater inflater) {
        return new Holder(inflater.inflate(R.layout.alert_choose_stop_item, viewGroup, false));
    }

    public class Holder extends BaseViewHolder<StopItem> {
        @Nonnull
        private final View itemContainer;
        @Nonnull
        private final TextView stopName;
        @Nonnull
        private final View topLine;
        @Nonnull
        private final View bottomLine;

        /**
         * Null until the first bind; it is unsubscribed on recycle and before each new bind.
         */
        private CompositeSubscription subscription;

        public Holder(@Nonnull View itemView) {
            super(itemView);
            itemContainer = ButterKnife.findById(itemView, R.id.stop_layout);
            stopName = ButterKnife.findById(itemView, R.id.alert_stop_name);
            topLine = ButterKnife.findById(itemView, R.id.top_line);
            bottomLine = ButterKnife.findById(itemView, R.id.bottom_line);
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
            // The null check covers a holder that is recycled before it was ever bound.
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }

        @Override
        public void bind(@Nonnull final StopItem item) {
            stopName.setText(item.getStop().name);
            // GONE rather than INVISIBLE, so the hidden line takes up no space in the row.
            topLine.setVisibility(item.isFirst() ? View.GONE : View.VISIBLE);
            // Colored even when hidden, so the line is already right if a later bind shows it
            // again.
            topLine.setBackgroundColor(item.getRoute().makeColor());
            bottomLine.setVisibility(item.isLast() ? View.GONE : View.VISIBLE);
            bottomLine.setBackgroundColor(item.getRoute().makeColor());

            // A rebind without a recycle first also stops the previous item's clicks.
            onViewRecycled();
            // On each tap, switchMap subscribes to the item's clickObservable and drops the
            // previous tap's inner subscription if it is still running.
            subscription = new CompositeSubscription(
                    RxView.clicks(itemContainer)
                            .switchMap(new Func1<Void, Observable<?>>() {
                                @Override
                                public Observable<?> call(Void o) {
                                    return item.clickObservable();
                                }
                            })
                            .subscribe());
        }
    }
}
