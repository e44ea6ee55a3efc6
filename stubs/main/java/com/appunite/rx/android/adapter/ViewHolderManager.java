// Stand-in for com.appunite.rx.android.adapter.ViewHolderManager (rx-java-extensions; no registry here serves it): makes the rows of one kind of item for a UniversalAdapter.
package com.appunite.rx.android.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.annotation.Nonnull;

public interface ViewHolderManager {

    /**
     * Whether this manager shows the item.
     */
    boolean matches(@Nonnull BaseAdapterItem baseAdapterItem);

    @Nonnull
    BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater);

    abstract class BaseViewHolder<T extends BaseAdapterItem> extends RecyclerView.ViewHolder {

        public BaseViewHolder(@Nonnull View itemView) {
            super(itemView);
        }

        /**
         * Shows the item; called again with another item when the row is reused.
         */
        public abstract void bind(@Nonnull T item);

        /**
         * Called when the adapter recycles the row.
         */
        public void onViewRecycled() {
        }
    }
}
