/*
 * Binds one route row of the stop info list: the route name in the route's color, its arrival
 * times, and a rectangle tinted with the same color. Spoken descriptions are built for
 * accessibility.
 */
package com.pelvitro.iu.map

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.android.adapter.ViewHolderManager
import com.pelvitro.iu.R
import com.pelvitro.iu.helpers.BuildConfigUtils
import com.pelvitro.iu.helpers.tint

import javax.inject.Inject

import android.widget.ImageView
import android.widget.TextView

class StopInfoItemViewHolder @Inject constructor() : ViewHolderManager {
    override fun matches(baseAdapterItem: BaseAdapterItem) = when (baseAdapterItem) {
        is StopInfoItem -> true
        else -> false
    }

    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        val view = inflater.inflate(R.layout.stop_info_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : ViewHolderManager.BaseViewHolder<StopInfoItem>(itemView) {

        override fun bind(item: StopInfoItem): Unit = with(itemView) {
            findViewById<TextView>(R.id.route_name).apply {
                // Only when isLagunaBeachApp is true does the row show the full route name;
                // otherwise it shows the short name, while the content description always uses the
                // full name.
                text = if(BuildConfigUtils.isLagunaBeachApp()) item.routeName else item.routeShortName
                contentDescription = item.routeName
                setTextColor(item.makeColor())
            }
            findViewById<TextView>(R.id.route_info).apply {
                text = item.times
                contentDescription = generateContentDescriptionForEta(item.times)
            }

            findViewById<ImageView>(R.id.route_rect).drawable.apply {
                tint(item.makeColor())
            }
        }

        /**
         * The method strips "min" and commas, splits on spaces, drops empty pieces and turns
         * ranges into "to". For example, "3-5 min, 12 min" becomes ["3 to 5", "12"], giving "Times
         * to arrive: 3 to 5 minutes, 12 minutes, " with a trailing separator.
         */
        private fun generateContentDescriptionForEta(etas: String): String {
            val etaSplit = etas.replace("min","").replace(",","").split(" ").filter { it.isNotEmpty() }.map { it.replace("-"," to ")}
            return "Times to arrive: ${etaSplit.joinToString("") { it + " minutes, " }}"
        }

    }

}
