/*
 * Serves recent-search rows: matches picks RecentResultItem and createViewHolder inflates the row.
 * Holder.bind links clicks on the whole row to the item's click observer and shows its text. The
 * click subscription lives in compositeSubscription from BaseRxViewHolder.
 */
package com.pelvitro.iu.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.appunite.rx.functions.Functions1;
import com.pelvitro.iu.R;
import com.pelvitro.iu.base.BaseRxViewHolder;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Creates and binds the views for recent searches in the search result list.
 */
public class RecentResultViewManager implements ViewHolderManager {

    @Inject
    public RecentResultViewManager() {
    }

    @Override
    public boolean matches(@Nonnull BaseAdapterItem item) {
        // Claims only RecentResultItem.
        return item instanceof RecentResultItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new Holder(inflater.inflate(R.layout.search_recent_result_item, parent, false));
    }

    public class Holder extends BaseRxViewHolder<RecentResultItem> {

        @Nonnull
        private final TextView recentText;

        public Holder(@Nonnull View itemView) {
            super(itemView);
            recentText = ButterKnife.findById(itemView, R.id.search_recent_text);
        }

        @Override
        public void bind(@Nonnull RecentResultItem item) {
            super.bind(item);

            // Clicks anywhere on the row count. The map to Object fits itemClicked, which takes
            // Object.
            compositeSubscription.add(RxView.clicks(itemView)
                    .map(Functions1.toObject())
                    .subscribe(item.itemClicked()));

            // A plain string, so it is set once per bind with no subscription.
            recentText.setText(item.getRecent());
        }
    }
}
