/*
 * Handles rows for EmptyItem only: it inflates the empty-stop layout, and bind passes the item's
 * color with the empty-stop icon to changeImageColor.
 */
package com.pelvitro.iu.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.android.adapter.ViewHolderManager
import com.pelvitro.iu.R
import com.pelvitro.iu.helpers.changeImageColor
import javax.inject.Inject

class StopInfoEmptyItemViewHolder @Inject constructor() : ViewHolderManager {

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        // Passing false returns the inflated row itself, laid out with the parent's params,
        // without adding it to the parent.
        val view = inflater.inflate(R.layout.stop_info_empty_item, parent, false)
        return ViewHolder(view)
    }

    override fun matches(baseAdapterItem: BaseAdapterItem) = baseAdapterItem is EmptyItem

    inner class ViewHolder(itemView: View) : ViewHolderManager.BaseViewHolder<EmptyItem>(itemView) {
        override fun bind(item: EmptyItem) {
            val context = itemView.context
            val view = itemView.findViewById<ImageView>(R.id.stop_info_empty_view)
            // This runs on every bind, so a reused holder gets the color of the item it now shows.
            context.changeImageColor(view, R.drawable.ic_empty_stop, item.color)
        }

    }

}
