/*
 * Sends feedback through the backend chosen by the user's stored system. Each emission of the
 * system preference builds a new service from its abbr. Each send request then goes through the
 * latest service, runs on the network scheduler and has its result wrapped in an Either.
 */
package com.pelvitro.iu.feedback

import arrow.core.Either
import com.appunite.rx.dagger.NetworkScheduler
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ReactiveHelpers
import com.pelvitro.iu.model.Feedback
import com.pelvitro.iu.network.RetrofitCreator
import com.pelvitro.iu.service.DoubleMapService
import com.pelvitro.iu.storage.UserPreferences
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.Scheduler

@Singleton
class FeedbackDao @Inject constructor(
        @NetworkScheduler networkScheduler: Scheduler,
        retrofitCreator: RetrofitCreator,
        userPreferences: UserPreferences) {

    /**
     * Emits a new service each time the stored system changes.
     */
    internal val retrofitObservable: Observable<DoubleMapService> = userPreferences.systemObservable
            .map { retrofitCreator.create(it.abbr) }

    val sendFeedbackObservable: (Feedback, String) -> Observable<Either<DefaultError, *>> = { feedback: Feedback, deviceInfo: String ->
        retrofitObservable.flatMap {
            // Device info follows a blank line, so the message "Hi" is sent as "Hi", two newlines,
            // then the device info.
            ReactiveHelpers.toEither(it.sendFeedback(feedback.fullName, feedback.email, feedback.message + "\n\n" + deviceInfo)
                    .subscribeOn(networkScheduler))
        }
    }
}
