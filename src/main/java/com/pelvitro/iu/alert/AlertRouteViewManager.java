/*
 * An adapter view manager for RouteItem rows. It inflates the route row, shows the route name in
 * the route's color, and tints the square icon with the same color. Taps on the row turn into a
 * subscription to the item's click observable. Each holder owns one subscription, which lives from
 * bind until the next recycle or rebind.
 */
package com.pelvitro.iu.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.R;
import com.pelvitro.iu.alert.RouteItem;
import com.pelvitro.iu.helpers.DrawableTintHelper;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class AlertRouteViewManager implements ViewHolderManager {

    @Inject
    AlertRouteViewManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem item) {
        return item instanceof RouteItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup viewGroup, @Nonnull LayoutInflater inflater) {
        return new Holder(inflater.inflate(R.layout.alert_choose_rout_item, viewGroup, false));
    }

    public class Holder extends BaseViewHolder<RouteItem> {

        @Nonnull
        private final View itemContainer;
        @Nonnull
        private final TextView routeName;
        @Nonnull
        private final ImageView rect;

        /**
         * Null until the first bind; it is unsubscribed on recycle and before each new bind.
         */
        private CompositeSubscription subscription;

        public Holder(@Nonnull View itemView) {
            super(itemView);
            itemContainer = ButterKnife.findById(itemView, R.id.route_item_layout);
            routeName = ButterKnife.findById(itemView, R.id.alert_route_name);
            rect = ButterKnife.findById(itemView, R.id.alert_route_rect);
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
        public void bind(@Nonnull final RouteItem item) {
            routeName.setText(item.getRoute().name);
            routeName.setTextColor(item.getRoute().makeColor());
            // Tints the drawable already on the image view, so the shape comes from the layout and
            // the color from the route.
            rect.setImageDrawable(DrawableTintHelper.tint(rect.getDrawable(), item.getRoute().makeColor()));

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
