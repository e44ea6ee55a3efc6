/*
 * Supplies and binds the rows for SelectSystemPresenter.BusSystemItem. Each Holder shows the bus
 * system's name, forwards row clicks to the item's itemClicked action and shows or hides the pick
 * icon from the item's checked-state stream. Both subscriptions sit in one SerialSubscription, so
 * rebinding or recycling drops those of the previous item. mLastPosition belongs to the manager
 * rather than to a holder, so every holder shares it when deciding which newly reached rows get an
 * entry animation.
 */
package com.pelvitro.iu.system;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.R;
import com.pelvitro.iu.helpers.AnimationHelper;
import com.pelvitro.iu.storage.UserPreferences;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class BusSystemViewManager implements ViewHolderManager {

    @Nonnull
    private UserPreferences userPreferences;

    /**
     * Holds the highest adapter position animated so far, shared by every Holder. Starting at -1
     * lets the first row bound at position 10 or beyond animate.
     */
    private int mLastPosition = -1;

    @Inject
    public BusSystemViewManager(@Nonnull UserPreferences userPreferences) {
        this.userPreferences = userPreferences;
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem baseAdapterItem) {
        return baseAdapterItem instanceof SelectSystemPresenter.BusSystemItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup viewGroup, @Nonnull LayoutInflater layoutInflater) {
        final View view = layoutInflater.inflate(R.layout.bus_system_item, viewGroup, false);
        return new Holder(view);
    }

    public class Holder extends BaseViewHolder<SelectSystemPresenter.BusSystemItem> {

        @Nonnull
        private final View layout;

        @Nonnull
        private final SerialSubscription subscription = new SerialSubscription();

        @Nonnull
        private final TextView text;

        @Nonnull
        private final View picked;

        public Holder(@Nonnull View itemView) {
            super(itemView);
            layout = itemView;
            text = ButterKnife.findById(itemView, R.id.bus_system_element_title);
            picked = ButterKnife.findById(itemView, R.id.bus_system_pick_icon);
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
            // Drop the subscriptions bound to the previous item.
            subscription.set(Subscriptions.empty());
        }

        @Override
        public void bind(@Nonnull final SelectSystemPresenter.BusSystemItem data) {
            this.text.setText(data.getBusSystem().name);


            // Setting a new composite unsubscribes the previous one. A reused holder therefore
            // stops sending clicks to, and reading the checked state of, the item it showed
            // before.
            subscription.set(Subscriptions.from(
                    RxView.clicks(layout)
                            .subscribe(data.itemClicked()),
                    data.getCheckedState()
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean isChecked) {
                                    // Uses GONE rather than INVISIBLE, so the icon takes no layout
                                    // space while the row is unchecked.
                                    picked.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                                }
                            })));
            int adapterPosition = getAdapterPosition();
            // Items below position 10 are not animated
            if (adapterPosition < 10) {
                return;
            }

            // Only rows beyond the furthest animated position grow in. For example, after position
            // 15 has animated, binding 14 while scrolling back skips the animation and goes to
            // AnimationHelper.clear. Binding 16 animates and raises mLastPosition to 16.
            if (adapterPosition > mLastPosition) {
                AnimatorSet animatorSet = new AnimatorSet();
                // Scale starts from half size and alpha from 0.3, and all three rise to 1 together
                // over 115 ms.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(itemView, "scaleX", 0.5f, 1f);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(itemView, "scaleY", 0.5f, 1f);
                ObjectAnimator animatorA = ObjectAnimator.ofFloat(itemView, "alpha", 0.3f, 1f);
                animatorSet.playTogether(animatorX, animatorY, animatorA);
                animatorSet.setDuration(115);
                animatorSet.start();
                mLastPosition = adapterPosition;
            } else {
                AnimationHelper.clear(itemView);
            }
        }

    }
}
