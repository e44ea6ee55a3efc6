/*
 * Turns submit clicks into feedback submissions. Each click takes the latest full name, email and
 * message and validates them, and the validation result goes through switchMapRightWithEither,
 * whose lambda receives the feedback and sends it with a device-info body. The send stream is
 * published, so the error and success streams share one upstream and are delivered on the UI
 * scheduler. Nothing runs until subscribe connects it.
 */
package com.pelvitro.iu.feedback

import android.os.Build

import arrow.core.Either
import arrow.core.Option
import arrow.core.getOrElse

import com.appunite.rx.dagger.UiScheduler
import com.pelvitro.iu.BuildConfig
import com.pelvitro.iu.buses.BusDaoNew
import com.pelvitro.iu.dagger.ActivityScope
import com.pelvitro.iu.helpers.BuildConfigUtils
import com.pelvitro.iu.helpers.DefaultError
import com.pelvitro.iu.helpers.ProgressError
import com.pelvitro.iu.helpers.optionalErrorObservable
import com.pelvitro.iu.helpers.successOrEmptyObservable
import com.pelvitro.iu.helpers.switchMapRightWithEither
import com.pelvitro.iu.model.Feedback

import java.util.Locale

import javax.inject.Inject
import javax.inject.Named

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.Subscriptions

@ActivityScope
class FeedbackPresenter @Inject constructor(@UiScheduler uiScheduler: Scheduler,
                                            feedbackDao: FeedbackDao,
                                            busDao: BusDaoNew,
                                            private val feedbackBodyProvider: FeedbackBodyProvider,
                                            @Named("submitClickObservable") submitClickObservable: Observable<Unit>,
                                            @Named("fullNameObservable") fullNameObservable: Observable<String>,
                                            @Named("emailObservable") emailObservable: Observable<String>,
                                            @Named("messageObservable") messageObservable: Observable<String>) {

    interface FeedbackBodyProvider{
        fun feedbackBodyGeneralFormat(): String
        fun feedbackBodyWitheLabelFormat(): String
        fun feedbackBody(): String
        fun appName(): String
    }

    /**
     * startWith("") gives withLatestFrom a value for each field, so a click before any typing
     * still yields a Feedback of empty strings, which validate rejects as an empty full name;
     * replay(1).refCount() shares that result.
     */
    private val validationObservable =  submitClickObservable
            .withLatestFrom(fullNameObservable.startWith(""),
                    emailObservable.startWith(""),
                    messageObservable.startWith(""),
                    { _, fullName, email, message ->
                        Feedback(email, fullName, message)
                    }).map { it.validate() }
            .replay(1).refCount()

    val systemColorObservable = busDao.busSystemColorObservable

    /**
     * take(1) reads only the current bus system for each submission, and its abbr stays wrapped in
     * the Option; startWith emits ProgressError as a Left before the send result arrives.
     */
    private val feedbackObservable = validationObservable
            .switchMapRightWithEither { feedback ->
                busDao.busSystemObservable.take(1)
                        .map { systemOpt ->
                            systemOpt.map {
                                it.abbr
                            }
                        }
                        .flatMap { systemNameOpt ->
                            feedbackDao.sendFeedbackObservable(feedback, getDeviceInfo(systemNameOpt))
                                    .startWith(
                                            Either.left(ProgressError)
                                    )
                        }
            }.publish()

    val feedbackErrorObservable = feedbackObservable.optionalErrorObservable()
            .observeOn(uiScheduler)

    val feedbackSuccessObservable = feedbackObservable.observeOn(uiScheduler)
            .successOrEmptyObservable()

    /**
     * Arguments fill feedbackBody in this fixed order, so its placeholders must match: device,
     * model, release, English display language, version name, version code, system abbr (None
     * becomes ""), then the white-label text.
     */
    fun getDeviceInfo(systemAbbr: Option<String>?): String {
        return String.format(feedbackBodyProvider.feedbackBody(),
                Build.DEVICE,
                Build.MODEL,
                Build.VERSION.RELEASE,
                Locale.getDefault().getDisplayLanguage(Locale.ENGLISH),
                BuildConfig.VERSION_NAME,
                BuildConfig.VERSION_CODE.toString(), systemAbbr?.getOrElse { "" },
                getWhiteLabelInfo()
        )
    }

    /**
     * Double-map builds use the general text as is; other builds fill the white-label format with
     * appName.
     */
    fun getWhiteLabelInfo(): String {
        return if (BuildConfigUtils.isDoubleMapApp()) {
            feedbackBodyProvider.feedbackBodyGeneralFormat()
        } else {
            String.format(feedbackBodyProvider.feedbackBodyWitheLabelFormat(), feedbackBodyProvider.appName())
        }
    }

    /**
     * connect() starts the published send pipeline, and unsubscribing the returned Subscription
     * disconnects it.
     */
    val subscribe: () -> Subscription = {
        Subscriptions.from(feedbackObservable.connect())
    }
}
