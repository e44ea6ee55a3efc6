/*
 * Binds one row of the route selection list for a UniversalAdapter, and handles only
 * SelectRoutesPresenter.RouteItem. The Holder sets the route's name, colour and switch
 * description, then links the switch, row clicks and checked state to the item's Rx streams. All
 * three subscriptions sit in one SerialSubscription. It is replaced on each bind and emptied on
 * recycle, so a reused view stops feeding the previous item.
 */
package com.pelvitro.iu.routes;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.appunite.rx.functions.Functions1;
import com.pelvitro.iu.R;
import com.pelvitro.iu.helpers.DrawableTintHelper;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class RoutesViewManager implements ViewHolderManager {

    @Inject
    Resources resources;

    @Inject
    public RoutesViewManager(Resources resources) {
        this.resources = resources;
    }

    @Override
	public boolean matches(@Nonnull BaseAdapterItem item) {
		return item instanceof SelectRoutesPresenter.RouteItem;
	}

	@Nonnull
	@Override
	public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent,
			@Nonnull LayoutInflater inflater) {
		return new Holder(inflater.inflate(R.layout.route_item, parent, false));
	}

	public class Holder extends BaseViewHolder<SelectRoutesPresenter.RouteItem> {

		@Nonnull
		private final TextView text;
		@Nonnull
		private final SerialSubscription subscription = new SerialSubscription();
		@Nonnull
		private final SwitchCompat status;
		@Nonnull
		private final View layout;
		@Nonnull
		private final ImageView rect;

		public Holder(@Nonnull View itemView) {
			super(itemView);
			text = ButterKnife.findById(itemView, com.pelvitro.lagunabeachtransit.R.id.route_name);
			status = ButterKnife.findById(itemView, R.id.route_switch);
			layout = ButterKnife.findById(itemView, R.id.route_item_layout);
            rect = ButterKnife.findById(itemView, com.pelvitro.lagunabeachtransit.R.id.route_rect);
		}

		@Override
		public void onViewRecycled() {
			super.onViewRecycled();
			subscription.set(Subscriptions.empty());
		}

		@Override
		public void bind(@Nonnull final SelectRoutesPresenter.RouteItem item) {
			text.setText(item.getRoute().name);

            status.setContentDescription(resources.getString(R.string.accessibility_routes_switch, item.getRoute().name));

            final AccessibilityManager am = (AccessibilityManager)itemView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            // With touch exploration on, the switch is hidden, which leaves the row click stream
            // as the way to act on the item.
            if(am != null && am.isTouchExplorationEnabled()) {
                status.setVisibility(View.GONE);
            }

			text.setTextColor(item.getRoute().makeColor());
            // The current drawable is tinted with the same route colour used for the name text.
            rect.setImageDrawable(DrawableTintHelper.tint(rect.getDrawable(), item.getRoute().makeColor()));

			subscription.set(Subscriptions.from(
					RxCompoundButton.checkedChanges(status)
							.skip(1)
							.map(new Func1<Boolean, Boolean>() {
								@Override
								public Boolean call(Boolean aBoolean) {
									return !status.isChecked();
								}
							})
							.subscribe(item.switchClicked()),

					RxView.clicks(layout)
							.map(Functions1.toObject())
							.subscribe(item.itemClicked()),

					item.getCheckedObservable().subscribe(new Action1<Boolean>() {
						@Override
						public void call(Boolean aBoolean) {
							status.setChecked(aBoolean);
						}
					})
			));
		}
	}
}
