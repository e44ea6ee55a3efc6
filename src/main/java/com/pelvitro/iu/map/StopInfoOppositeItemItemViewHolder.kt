/*
 * Binds the opposite-stop row of the stop info list and forwards taps on the whole row to the
 * bound OppositeStopItem. The click stream is created once per holder, and each bind swaps in a
 * subscription for the current item. onViewRecycled replaces it with an empty one, so a reused row
 * no longer triggers the old item.
 */
package com.pelvitro.iu.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.android.adapter.ViewHolderManager
import com.pelvitro.iu.R
import com.jakewharton.rxbinding.view.RxView

import javax.inject.Inject

import rx.subscriptions.SerialSubscription
import rx.subscriptions.Subscriptions

class StopInfoOppositeItemItemViewHolder @Inject constructor(): ViewHolderManager {
    override fun matches(baseAdapterItem: BaseAdapterItem) = when (baseAdapterItem) {
        is OppositeStopItem -> true
        else -> false
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val view = inflater.inflate(R.layout.stop_info_opposite_stop_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : ViewHolderManager.BaseViewHolder<OppositeStopItem>(itemView) {
        private val clickObservable = RxView.clicks(itemView).map { Unit }.share()
        private val subscription = SerialSubscription()

        override fun bind(item: OppositeStopItem) {
            // switchMap abandons the work started by the previous tap when the row is tapped
            // again, and its results are ignored.
            subscription.set(clickObservable.switchMap { item.itemClickedObservable() }.subscribe())
        }

        override fun onViewRecycled() {
            subscription.set(Subscriptions.empty())
            super.onViewRecycled()
        }
    }

}
