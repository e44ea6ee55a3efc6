/*
 * Emits a View's width and height to subscribers whenever a usable size is seen. A pre-draw
 * listener checks the size once at construction and again before every draw, then emits only
 * positive, laid-out sizes. Unsubscribing detaches the listener from the view tree.
 */
package com.pelvitro.iu.helpers

import android.view.View
import android.view.ViewTreeObserver
import com.appunite.rx.android.internal.Preconditions
import rx.Observable
import rx.Subscriber
import rx.android.MainThreadSubscription

class ViewSizeObservable(private val view: View) : Observable.OnSubscribe<ViewSizeObservable.ViewSize> {

    override fun call(subscriber: Subscriber<in ViewSize>) {

        Preconditions.checkUiThread()

        val listener = object : ViewTreeObserver.OnPreDrawListener {

            init {
                // Send size if it is available right away to notify the subscriber as soon as possible.
                sendSizeIfValid();
            }

            override fun onPreDraw(): Boolean {
                sendSizeIfValid()
                // Returning true lets the pending draw go ahead, because the listener only
                // observes.
                return true
            }

            private fun sendSizeIfValid() {
                val width = view.width
                val height = view.height

                // A view that has not been laid out yet reports 0x0, or has a layout pending, so
                // its size is stale or unknown and nothing is sent.
                if (!subscriber.isUnsubscribed
                    && width > 0
                    && height > 0
                    && !view.isLayoutRequested
                ) {
                    subscriber.onNext(ViewSize(width, height))
                }
            }
        }

        view.viewTreeObserver.addOnPreDrawListener(listener)

        // Removing the listener on unsubscribe stops the view tree from calling into a finished
        // subscriber.
        subscriber.add(object : MainThreadSubscription() {
            override fun onUnsubscribe() {
                view.viewTreeObserver.removeOnPreDrawListener(listener)
            }
        })
    }

    /**
     * There is no deduplication, so a steady 300x200 view sends an equal ViewSize on every
     * pre-draw.
     */
    data class ViewSize(val width: Int, val height: Int)
}
