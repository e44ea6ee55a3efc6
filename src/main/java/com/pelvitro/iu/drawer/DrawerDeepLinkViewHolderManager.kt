/*
 * Inflates the drawer's deep-link rows and routes their clicks. Each ViewHolder keeps one shared
 * click stream for its view. bind() fills the label and start icon from the item's model and links
 * that stream to the bound item, and recycling cuts the link.
 */
package com.pelvitro.iu.drawer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.android.adapter.ViewHolderManager
import com.pelvitro.iu.R
import com.jakewharton.rxbinding.view.RxView
import javax.inject.Inject
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

/**
 * Row manager for the drawer's deep links: the label with its icon; a click sends the item on.
 */
class DrawerDeepLinkViewHolderManager @Inject constructor() : ViewHolderManager {

    override fun matches(baseAdapterItem: BaseAdapterItem) = baseAdapterItem is DrawerDeepLinkItem

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val view = inflater.inflate(R.layout.drawer_deep_link_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : ViewHolderManager.BaseViewHolder<DrawerDeepLinkItem>(itemView) {
        private val clickObservable = RxView.clicks(itemView).map { Unit }.share()
        private val subscription = SerialSubscription()

        override fun bind(item: DrawerDeepLinkItem) {
            with(itemView.findViewById<TextView>(R.id.drawer_deep_link_label)) {
                text = item.model.label
                setCompoundDrawablesWithIntrinsicBounds(item.model.iconResId, 0, 0, 0)
            }
            // set() unsubscribes the previous binding, so a rebound row sends clicks only for its
            // latest item. Each click subscribes to that item's clickObservable, which pushes the
            // item into its subject.
            subscription.set(clickObservable.switchMap { item.clickObservable() }.subscribe())
        }

        override fun onViewRecycled() {
            // Without this, a recycled row would keep sending clicks for its last item until it is
            // bound again.
            subscription.set(Subscriptions.empty())
            super.onViewRecycled()
        }
    }
}
