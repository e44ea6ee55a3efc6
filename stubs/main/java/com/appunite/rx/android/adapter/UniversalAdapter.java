// Stand-in for com.appunite.rx.android.adapter.UniversalAdapter (rx-java-extensions; no registry here serves it): a RecyclerView adapter over BaseAdapterItems, fed as an Rx Action1.
package com.appunite.rx.android.adapter;

import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import rx.functions.Action1;

public class UniversalAdapter extends RecyclerView.Adapter<ViewHolderManager.BaseViewHolder>
        implements Action1<List<BaseAdapterItem>> {

    @Nonnull
    private final List<ViewHolderManager> managers;
    @Nonnull
    private List<BaseAdapterItem> items = Collections.emptyList();

    public UniversalAdapter(@Nonnull List<ViewHolderManager> managers) {
        this.managers = new ArrayList<>(managers);
    }

    /**
     * Shows the new list; rows are moved, inserted, removed or rebound as matches/same tell.
     */
    @Override
    public void call(@Nonnull List<BaseAdapterItem> newItems) {
        final List<BaseAdapterItem> oldItems = items;
        final List<BaseAdapterItem> copy = new ArrayList<>(newItems);
        final DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return copy.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).matches(copy.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                return oldItems.get(oldPosition).same(copy.get(newPosition));
            }
        });
        items = copy;
        diff.dispatchUpdatesTo(this);
    }

    @Override
    public int getItemViewType(int position) {
        final BaseAdapterItem item = items.get(position);
        for (int i = 0; i < managers.size(); i++) {
            if (managers.get(i).matches(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No ViewHolderManager matches " + item);
    }

    @Override
    public ViewHolderManager.BaseViewHolder onCreateViewHolder(@Nonnull ViewGroup parent, int viewType) {
        return managers.get(viewType).createViewHolder(parent, LayoutInflater.from(parent.getContext()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@Nonnull ViewHolderManager.BaseViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public void onViewRecycled(@Nonnull ViewHolderManager.BaseViewHolder holder) {
        holder.onViewRecycled();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).adapterId();
    }
}
