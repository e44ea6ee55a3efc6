/*
 * Draws one stop row of a route: the stop name, its accessibility description, and top and bottom
 * stripes in the route colour that are hidden at the ends of the line. matches limits this manager
 * to RouteStopItem. Each view holder keeps one shared click stream. On each bind it connects that
 * stream to the bound item's click action and drops the subscription made for the previous item.
 */
package com.pelvitro.iu.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.android.adapter.ViewHolderManager
import com.pelvitro.iu.R
import com.jakewharton.rxbinding.view.RxView

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

class RouteStopItemHolderManager @Inject constructor(): ViewHolderManager {

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val rootView: View = inflater.inflate(R.layout.route_stop_item, parent, false)
        return ViewHolder(rootView)
    }

    override fun matches(baseAdapterItem: BaseAdapterItem): Boolean {
        return baseAdapterItem is RouteDetailsPresenterNew.RouteStopItem
    }

    inner class ViewHolder constructor(itemView: View) : ViewHolderManager.BaseViewHolder<RouteDetailsPresenterNew.RouteStopItem>(itemView){

        private val subscription: SerialSubscription = SerialSubscription()
        /**
         * Built once per holder and shared, so all binds reuse one click listener on the row.
         */
        private val clickObservable: Observable<Unit> = RxView.clicks(itemView).map { Unit }.share()

        override fun bind(item: RouteDetailsPresenterNew.RouteStopItem) {

            val stopTextTextView = itemView.findViewById<TextView>(R.id.route_stop_text)

            // Set stop text
            stopTextTextView.text = item.stop.name


            // Set content description
            stopTextTextView.contentDescription = stopTextTextView.resources.getString(R.string.accessibility_stop_name, item.stop.name)

            // Set stripe top
            itemView.findViewById<ImageView>(R.id.route_stop_stripe_top).let {
                it.setBackgroundColor(item.color)
                // The first stop has no top stripe; INVISIBLE keeps its space, so the row layout
                // does not shift.
                if (item.isFirst) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                }
            }

            // Set stripe bot
            itemView.findViewById<ImageView>(R.id.route_stop_stripe_bot).let {
                it.setBackgroundColor(item.color)
                // Both visibilities are set explicitly, because a recycled view keeps whatever the
                // previous item set.
                if (item.isLast) {
                    it.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.VISIBLE
                }
            }

            // switchMap starts item.clickObservable() on each click and drops the run from any
            // earlier click. Replacing the subscription means a rebound holder never triggers the
            // old item's action.
            subscription.set(clickObservable.switchMap { item.clickObservable() }.subscribe())
                    
        }

        override fun onViewRecycled() {
            // A recycled holder stops reacting to clicks until it is bound again.
            subscription.set(Subscriptions.empty())
            super.onViewRecycled()
        }
    }
}
