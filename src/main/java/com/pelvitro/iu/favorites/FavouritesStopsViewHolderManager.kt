/*
 * Builds and binds favourite-stop rows for a matcher-based adapter, inflating favourite_stops_item
 * for any StopItem. Each holder shows the stop name and HTML-rendered routes. It then routes row
 * and checkbox clicks to the bound item's observables and lets the item drive delete-mode
 * visibility and the checkbox state. All four subscriptions sit in one SerialSubscription, so
 * rebinding or recycling drops the previous item's wiring.
 */
package com.pelvitro.iu.favorites

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.android.adapter.ViewHolderManager
import com.pelvitro.iu.R
import com.jakewharton.rxbinding.view.RxView
import javax.inject.Inject
import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

class FavouritesStopsViewHolderManager @Inject
constructor() : ViewHolderManager {

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val itemView = inflater.inflate(R.layout.favourite_stops_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun matches(baseAdapterItem: BaseAdapterItem): Boolean = baseAdapterItem is FavouritesStopsPresenterNew.StopItem

    inner class ViewHolder(itemView: View) : ViewHolderManager.BaseViewHolder<FavouritesStopsPresenterNew.StopItem>(itemView) {

        /**
         * Setting a new value unsubscribes the previous one, so a reused row stops acting for its
         * old item.
         */
        private val subscription = SerialSubscription()
        /**
         * These are built once per holder and shared, so every bind reuses one click listener
         * instead of adding another.
         */
        private val clickObservable = RxView.clicks(itemView).share()
        private val checkboxClickObservable = RxView.clicks(itemView.findViewById(R.id.stop_delete_check) as CheckBox).share()

        override fun bind(item: FavouritesStopsPresenterNew.StopItem) = with(itemView) {
            (findViewById(R.id.stop_name) as TextView).apply {
                text = item.stop.name
            }
            (findViewById(R.id.stop_routes) as TextView).apply {
                text = Html.fromHtml(item.stopRoutes)
            }

            // Each click is mapped through switchMap to the bound item's own observable. In delete
            // mode the checkbox shows and the dot hides; otherwise the reverse.
            subscription.set(Subscriptions.from(
                    clickObservable.switchMap { item.clickObservable() }.subscribe(),
                    item.deleteModeObservable.subscribe { (findViewById(R.id.stop_delete_check) as CheckBox).visibility = if (it!!) View.VISIBLE else View.GONE; (findViewById(R.id.stop_dot) as ImageView).visibility = if (!it) View.VISIBLE else View.GONE },
                    checkboxClickObservable.switchMap { item.checkboxClickObservable() }.subscribe(),
                    item.itemToDeleteObservable.subscribe((findViewById(R.id.stop_delete_check) as CheckBox)::setChecked)
            ))
        }

        override fun onViewRecycled() {
            super.onViewRecycled()
            // Replacing the subscription with an empty one unsubscribes the bound item's streams,
            // so a pooled row no longer reacts.
            subscription.set(Subscriptions.empty())
        }
    }

}
