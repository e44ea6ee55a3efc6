/*
 * Serves route rows in the search list: matches picks RouteResultItem, and createViewHolder
 * inflates the row and finds its name text and color image. Holder.bind links clicks on the whole
 * row to the item's observer, sets the route name and tints the image with the route color. Click
 * subscriptions go into compositeSubscription from BaseRxViewHolder.
 */
package com.pelvitro.iu.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.appunite.rx.functions.Functions1;
import com.pelvitro.iu.R;
import com.pelvitro.iu.base.BaseRxViewHolder;
import com.pelvitro.iu.helpers.DrawableTintHelper;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Creates and binds the views for route entries in the search result list.
 */
public class RouteResultViewManager implements ViewHolderManager {

    @Inject
    public RouteResultViewManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem item) {
        // Claims only RouteResultItem.
        return item instanceof RouteResultItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView attaches the row.
        return new Holder(inflater.inflate(R.layout.search_route_result_item, parent, false));
    }

    public class Holder extends BaseRxViewHolder<RouteResultItem> {

        @Nonnull
        private final TextView routeName;
        @Nonnull
        private final ImageView routeRect;

        public Holder(@Nonnull View itemView) {
            super(itemView);
            routeName = ButterKnife.findById(itemView, R.id.search_route_name);
            // Both views are looked up once per holder and reused on each bind.
            routeRect = ButterKnife.findById(itemView, R.id.search_route_rect);
        }

        @Override
        public void bind(@Nonnull RouteResultItem item) {
            super.bind(item);

            // Clicks anywhere on the row count, mapped to Object for itemClicked.
            compositeSubscription.add(RxView.clicks(itemView)
                    .map(Functions1.toObject())
                    .subscribe(item.itemClicked()));

            routeName.setText(item.getRoute().name);
            // Tints the drawable the image holds now, which for a reused holder is the one set by
            // the previous bind, and puts the tinted result back.
            routeRect.setImageDrawable(DrawableTintHelper.tint(routeRect.getDrawable(), item.getRoute().makeColor()));
        }
    }
}
