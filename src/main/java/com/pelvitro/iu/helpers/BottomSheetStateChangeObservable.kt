/*
 * Turns a BottomSheetBehavior's state changes into an Rx OnSubscribe that emits Unit each time the
 * sheet reaches desiredState. Subscribing installs the callback and unsubscribing clears it, and
 * each subscription replaces any callback already set.
 */
package com.pelvitro.iu.helpers

import android.support.design.widget.BottomSheetBehavior
import android.view.View
import com.appunite.rx.android.internal.Preconditions
import rx.Observable
import rx.Subscriber
import rx.android.MainThreadSubscription

class BottomSheetStateChangeObservable(
        private val bottomSheetBehavior: BottomSheetBehavior<*>,
        private val desiredState: Int) : Observable.OnSubscribe<Unit> {
    override fun call(subscriber: Subscriber<in Unit>) {
        // Subscribing must happen on the main thread, where MainThreadSubscription also runs the
        // cleanup.
        Preconditions.checkUiThread()

        val listener = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // no-op
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Other states are dropped, and nothing is emitted once the subscriber has
                // unsubscribed.
                if (!subscriber.isUnsubscribed && newState == desiredState) {
                    subscriber.onNext(Unit)
                }
            }
        }

        bottomSheetBehavior.setBottomSheetCallback(listener)

        subscriber.add(object : MainThreadSubscription() {
            override fun onUnsubscribe() {
                // Setting null also removes a callback that a later subscription installed.
                bottomSheetBehavior.setBottomSheetCallback(null)
            }
        })
    }
}
