/*
 * Shows alert rows in a list adapter. matches claims only AlertsPresenter.AlertItem items, and
 * createViewHolder inflates the alert_item layout into a Holder. Each bind fills in the route name
 * and colour block, the stop name and the formatted time, then wires the remove button. The holder
 * keeps one SerialSubscription for remove clicks, so each bind replaces the previous item's
 * subscription and recycling clears it.
 */
package com.pelvitro.iu.alerts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.R;
import com.pelvitro.iu.helpers.DrawableTintHelper;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;

import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Rows of the alerts list: the route in its colour, the stop, the time and a remove button.
 */
public class AlertsViewManager implements ViewHolderManager {

    public AlertsViewManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem item) {
        return item instanceof AlertsPresenter.AlertItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        // attachToRoot is false, so the row is only inflated here and the adapter adds it to the
        // parent itself.
        return new Holder(inflater.inflate(R.layout.alert_item, parent, false));
    }

    public class Holder extends BaseViewHolder<AlertsPresenter.AlertItem> {

        @Nonnull
        private final ImageView rect;
        @Nonnull
        private final TextView routeName;
        @Nonnull
        private final TextView stopName;
        @Nonnull
        private final TextView time;
        @Nonnull
        private final View remove;
        @Nonnull
        private final SerialSubscription subscription = new SerialSubscription();

        public Holder(@Nonnull View itemView) {
            super(itemView);
            rect = ButterKnife.findById(itemView, R.id.alert_item_route_rect);
            routeName = ButterKnife.findById(itemView, R.id.alert_item_route_name);
            stopName = ButterKnife.findById(itemView, R.id.alert_item_stop_name);
            time = ButterKnife.findById(itemView, R.id.alert_item_time);
            remove = ButterKnife.findById(itemView, R.id.alert_item_remove);
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
            // Swapping in an empty subscription unsubscribes the remove clicks, so a recycled row
            // stops forwarding to the old item's removeClicked.
            subscription.set(Subscriptions.empty());
        }

        @Override
        public void bind(@Nonnull AlertsPresenter.AlertItem item) {
            final int color = item.getRoute().makeColor();
            routeName.setText(item.getRoute().name);
            routeName.setTextColor(color);
            // Passes the drawable already in the view and the same route colour used for the name
            // text to DrawableTintHelper.tint, and shows what it returns.
            rect.setImageDrawable(DrawableTintHelper.tint(rect.getDrawable(), color));
            stopName.setText(item.getStop().name);
            time.setText(AlertTime.display(itemView.getContext(), item.getMinutesOfDay()));

            // Replaces any earlier subscription, so a holder rebound to another item forwards
            // clicks only to the new item's removeClicked observer.
            subscription.set(RxView.clicks(remove).subscribe(item.removeClicked()));
        }
    }
}
