/*
 * List item for one announcement, keyed by its date, so announcements with the same date share an
 * id.
 */
package com.pelvitro.iu.announcements

import com.pelvitro.iu.universaladapter.KotlinBaseAdapterItem
import rx.Observer

data class AnnouncementItem(
        val date: Long,
        val title: String,
        val message: String,
        private val linkClickedObserver: Observer<String>
) : KotlinBaseAdapterItem<Long> {
    override fun itemId(): Long {
        return date
    }

    /**
     * Sends the url to the observer at once.
     */
    fun clickObservable(url: String): Unit {
        linkClickedObserver.onNext(url)
    }
}
