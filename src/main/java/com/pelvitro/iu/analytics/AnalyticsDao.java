/*
 * Sends an analytics event hit when constructed and again each time the selected BusSystem
 * changes. The advertising ID is looked up once on the network scheduler and shared. Each ID and
 * bus-system pair becomes one trackEvent call, with a fixed version, hit type and page, the
 * system's analytics value, and a hostname derived from the system's abbr. Outcomes are wrapped as
 * ResponseOrError: successes are ignored, and errors go to Crashlytics and the debug log. The
 * class has no methods; all of the wiring happens in the constructor, and the returned
 * subscriptions are not kept.
 */
package com.pelvitro.iu.analytics;

import android.content.Context;
import android.util.Log;

import com.appunite.rx.ObservableExtensions;
import com.appunite.rx.ResponseOrError;
import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.functions.BothParams;
import com.crashlytics.android.Crashlytics;
import com.pelvitro.iu.dagger.ForApplication;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.network.AppConstants;
import com.pelvitro.iu.service.EventTrackingService;
import com.pelvitro.iu.storage.UserPreferences;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class AnalyticsDao {
    private static final String HIT_TYPE = "event";
    private static final String VERSION = "1";
    private static final String PAGE = "/map/android";

    @Inject
    public AnalyticsDao(@Nonnull final EventTrackingService eventTrackingService,
                        @Nonnull final UserPreferences userPreferences,
                        @UiScheduler @Nonnull final Scheduler uiScheduler,
                        @NetworkScheduler @Nonnull final Scheduler networkScheduler,
                        @Nonnull @ForApplication final Context context
    ) {

        // On any exception from the lookup the stream errors instead of emitting; subscribeOn
        // keeps this Play services call off the UI thread.
        final Observable<String> advertisingIdINfo = Observable.create(new Observable.OnSubscribe<AdvertisingIdClient.Info>() {
            @Override
            public void call(final Subscriber<? super AdvertisingIdClient.Info> subscriber) {
                try {
                    subscriber.onNext(AdvertisingIdClient.getAdvertisingIdInfo(context));
                } catch (Exception e) {
                    subscriber.onError(e.fillInStackTrace());
                }
            }
        })
                .subscribeOn(networkScheduler)
                .observeOn(uiScheduler)
                .map(new Func1<AdvertisingIdClient.Info, String>() {
                    @Override
                    public String call(AdvertisingIdClient.Info info) {
                        return info.getId();
                    }
                })
                .compose(ObservableExtensions.<String>behaviorRefCount());

        // combineLatest waits until both the ID and a BusSystem have emitted, then fires again on
        // every new system. For example, ID "abc" with system A gives one hit, and a later switch
        // to system B gives a second hit that reuses "abc".
        Observable<ResponseOrError<ResponseBody>> tasks = Observable.combineLatest(advertisingIdINfo,
                userPreferences.getSystemObservable(), new Func2<String, BusSystem, BothParams<String, BusSystem>>() {
                    @Override
                    public BothParams<String, BusSystem> call(String clientId, BusSystem busSystem) {
                        return BothParams.of(clientId, busSystem);
                    }
                })
                .flatMap(new Func1<BothParams<String, BusSystem>, Observable<ResponseOrError<ResponseBody>>>() {
                    @Override
                    public Observable<ResponseOrError<ResponseBody>> call(BothParams<String, BusSystem> params) {
                        BusSystem busSystem = params.param2();
                        String clientId = params.param1();
                        // The tracking ID is the system's analytics field, and the hostname comes
                        // from its abbr. The call runs on the network scheduler.
                        return eventTrackingService.trackEvent(VERSION, HIT_TYPE, busSystem.analytics, clientId,
                                AppConstants.getAnalyticsHostname(params.param2().abbr), PAGE)
                                .subscribeOn(networkScheduler)
                                .compose(ResponseOrError.<ResponseBody>toResponseOrErrorObservable());
                    }
                })
                // A failed hit is an item, so later systems are still tracked. A failed advertising
                // id lookup ends the stream and is reported the same way.
                .onErrorReturn(new Func1<Throwable, ResponseOrError<ResponseBody>>() {
                    @Override
                    public ResponseOrError<ResponseBody> call(Throwable throwable) {
                        return ResponseOrError.fromError(throwable);
                    }
                })
                .subscribeOn(networkScheduler)
                .observeOn(uiScheduler)
                .compose(ObservableExtensions.<ResponseOrError<ResponseBody>>behaviorRefCount());

        // This subscriber has no action, but together with the error subscriber it keeps the
        // shared chain subscribed.
        tasks.compose(ResponseOrError.<ResponseBody>onlySuccess()).subscribe();
        tasks.compose(ResponseOrError.<ResponseBody>onlyError()).subscribe(new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Crashlytics.logException(throwable);
                // Only the cause is logged here, and it prints "null" when the throwable has no
                // cause.
                Log.d("googleAnalytics", "failure " + throwable.getCause());
            }
        });
    }
}
