/*
 * Binds the header row of the stop info list: the stop name, an optional description with its
 * divider, and the like and alert icons. The manager matches only HeaderItem instances. Each bind
 * replaces the previous item's Rx wiring through one SerialSubscription, so icon state and click
 * handling follow the currently bound item until onViewRecycled clears it.
 */
package com.pelvitro.iu.map

import android.support.v7.widget.AppCompatImageView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView

import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.android.adapter.ViewHolderManager
import com.pelvitro.iu.R
import com.jakewharton.rxbinding.view.RxView

import javax.inject.Inject

import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

class StopInfoHeaderItemViewHolder @Inject constructor(): ViewHolderManager {
    override fun matches(baseAdapterItem: BaseAdapterItem) = when (baseAdapterItem) {
        is HeaderItem -> true
        else -> false
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val view = inflater.inflate(R.layout.stop_info_header_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : ViewHolderManager.BaseViewHolder<HeaderItem>(itemView) {
        /**
         * Click streams are built once per holder from its own views and shared, so rebinding to
         * another item reuses the same click listeners instead of attaching new ones.
         */
        private val likeClickObservable = RxView
                .clicks(itemView.findViewById<AppCompatImageView>(R.id.like_stop))
                .map { Unit }
                .share()
        private val alertClickObservable = RxView
                .clicks(itemView.findViewById<ImageView>(R.id.alert_stop))
                .map { Unit }
                .share()
        private val subscription = SerialSubscription()

        override fun bind(item: HeaderItem) = with(itemView) {
            // set views
            val hasStopDescription = item.stop.description?.isNotEmpty() ?: false
            with(findViewById<TextView>(R.id.stop_name)) {
                text = context.getString(R.string.stop_info_stop_name_text, item.stop.name)
            }
            with(findViewById<TextView>(R.id.stop_description)) {
                visibility = if (hasStopDescription) View.VISIBLE else View.GONE
                text = item.stop.description
            }
            findViewById<View>(R.id.stop_description_divider).visibility = if (hasStopDescription) View.VISIBLE else View.GONE

            //announce stop on accessibility mode
            findViewById<TextView>(R.id.stop_name).postDelayed({
                findViewById<TextView>(R.id.stop_name).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
            }, 600)

            // Setting a new composite unsubscribes the one from the previous bind, so a reused
            // holder stops following the old item's alert and favourite state.
            subscription.set(Subscriptions.from(
                    item.alertsEnabledObservable
                            .subscribe(RxView.visibility(findViewById<ImageView>(R.id.alert_stop))),
                    item.stopInFavouritesObservable
                            .subscribe(RxView.selected(findViewById<AppCompatImageView>(R.id.like_stop))),
                    likeClickObservable.switchMap {
                        item.favouriteClickObservable()
                    }.subscribe(),
                    alertClickObservable.switchMap {
                        item.alertClickObservable()
                    }.subscribe()
            ))
        }

        override fun onViewRecycled() {
            subscription.set(Subscriptions.empty())
            super.onViewRecycled()
        }
    }

}
