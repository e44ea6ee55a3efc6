/*
 * Serves the no-result row of the search list: matches picks NoResultItem, createViewHolder
 * inflates the row, and Holder.bind subscribes to the item's query. The message text then follows
 * each query value for as long as the row is bound. The subscription goes into
 * compositeSubscription, and the text is built with resources; both come from BaseRxViewHolder.
 */
package com.pelvitro.iu.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;
import com.pelvitro.iu.R;
import com.pelvitro.iu.base.BaseRxViewHolder;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Creates and binds the row telling that the query matched nothing.
 */
public class NoResultViewManager implements ViewHolderManager {

    @Inject
    public NoResultViewManager() {
    }

    /**
     * Claims only NoResultItem and leaves every other item type to the other managers.
     */
    @Override
    public boolean matches(@Nonnull BaseAdapterItem item) {
        return item instanceof NoResultItem;
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new Holder(inflater.inflate(R.layout.search_no_result_item, parent, false));
    }

    public class Holder extends BaseRxViewHolder<NoResultItem> {

        @Nonnull
        private final TextView noResultText;

        public Holder(@Nonnull View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            noResultText = ButterKnife.findById(itemView, R.id.search_no_result_text);
        }

        @Override
        public void bind(@Nonnull NoResultItem item) {
            super.bind(item);

            compositeSubscription.add(item.getQueryObservable()
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String query) {
                            // The query is the format argument of search_no_result, so each new
                            // query rewrites the whole message.
                            noResultText.setText(resources.getString(R.string.search_no_result, query));
                        }
                    }));
        }
    }
}
