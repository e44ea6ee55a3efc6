/*
 * Creates and fills the views for announcement rows: matches accepts only AnnouncementItem,
 * createViewHolder inflates the row layout, and bind sets the title and renders the message as
 * HTML with clickable links. A tapped link goes to the item, which passes the url on to its
 * observer.
 */
package com.pelvitro.iu.announcements

import android.text.Html
import android.text.Spannable
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.appunite.rx.android.adapter.BaseAdapterItem
import com.appunite.rx.android.adapter.ViewHolderManager
import com.pelvitro.iu.R
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import javax.inject.Inject

class AnnouncementViewHolderManager @Inject constructor(): ViewHolderManager {

    /**
     * attachToRoot is false so that the adapter adds the view itself.
     */
    override fun createViewHolder(parent: ViewGroup, inflater: LayoutInflater): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.announcements_item, parent, false));
    }

    inner class ViewHolder(itemView: View) : ViewHolderManager.BaseViewHolder<AnnouncementItem>(itemView) {
        override fun bind(item: AnnouncementItem) {
            val title = itemView.findViewById(R.id.announcement_title) as TextView
            title.text = item.title
            val message = itemView.findViewById(R.id.announcement_body) as TextView
            // Windows line breaks become <br /> because HTML parsing would otherwise fold them
            // into spaces.
            val html = Html.fromHtml(item.message.replace("\r\n", "<br />"))
            message.text = html
            // Linkify.ALL also turns plain urls, email addresses and phone numbers into links, and
            // returning true marks each click as handled.
            BetterLinkMovementMethod.linkify(Linkify.ALL, itemView.findViewById(R.id.announcement_body) as TextView)
                    .setOnLinkClickListener { _, url ->
                        item.clickObservable(url);
                        true
                    }
            // Linkify drops the links the HTML brought, so its anchors are put back.
            html.getSpans(0, html.length, URLSpan::class.java).forEach {
                (message.text as Spannable).setSpan(it, html.getSpanStart(it), html.getSpanEnd(it), html.getSpanFlags(it))
            }
        }

    }

    override fun matches(baseAdapterItem: BaseAdapterItem): Boolean {
        return baseAdapterItem is AnnouncementItem
    }
}
