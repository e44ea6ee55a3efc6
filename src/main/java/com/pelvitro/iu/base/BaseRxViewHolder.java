/*
 * Base view holder for Rx-driven adapters that binds views with ButterKnife and caches context and
 * resources. It keeps one CompositeSubscription per bound item and unsubscribes the previous one
 * whenever the holder is rebound or recycled.
 */
package com.pelvitro.iu.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.appunite.rx.android.adapter.BaseAdapterItem;
import com.appunite.rx.android.adapter.ViewHolderManager;

import javax.annotation.Nonnull;

import rx.subscriptions.CompositeSubscription;

public abstract class BaseRxViewHolder<T extends BaseAdapterItem> extends ViewHolderManager.BaseViewHolder<T>{
    /**
     * Stays null until the first bind, so subclasses should add subscriptions only after calling
     * super.bind.
     */
    protected CompositeSubscription compositeSubscription;
    public Resources resources;
    protected Context context;

    public BaseRxViewHolder(@Nonnull View view) {
        super(view);
        context = view.getContext();
        resources = context.getResources();
        ButterKnife.bind(this, view);
    }

    protected void recycle() {
        if (compositeSubscription != null) compositeSubscription.unsubscribe();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        recycle();
    }

    @Override
    public void bind(@Nonnull T item) {
        recycle();
        // A fresh composite is needed because the old one is unsubscribed, and any subscription
        // added to it would be unsubscribed at once.
        compositeSubscription = new CompositeSubscription();
    }
}
