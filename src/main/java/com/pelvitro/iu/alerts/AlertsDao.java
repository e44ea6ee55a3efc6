package com.pelvitro.iu.alerts;

import android.content.Context;
import android.content.SharedPreferences;

import com.appunite.rx.ObservableExtensions;
import com.appunite.rx.ResponseOrError;
import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.appunite.rx.operators.MoreOperators;
import com.pelvitro.iu.dagger.ForApplication;
import com.pelvitro.iu.model.Alert;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.service.AlertsService;
import com.pelvitro.iu.storage.UserPreferences;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nonnull;
import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * The alerts this device keeps on the alerts host for the selected bus system. The device is
 * known to the host by an id made once and kept in the app's preferences.
 */
@Singleton
public class AlertsDao {

    @Nonnull
    private static final String PREFERENCES_NAME = "alerts_preferences";
    @Nonnull
    private static final String DEVICE_ID = "alerts_device_id";

    @Nonnull
    private final AlertsService alertsService;
    @Nonnull
    private final Scheduler uiScheduler;
    @Nonnull
    private final Scheduler networkScheduler;
    @Nonnull
    private final UserPreferences userPreferences;
    @Nonnull
    private final SharedPreferences preferences;
    @Nonnull
    private final PublishSubject<Object> refreshSubject = PublishSubject.create();
    @Nonnull
    private final Observable<ResponseOrError<List<Alert>>> alertsOrError;

    @Inject
    public AlertsDao(@Nonnull final AlertsService alertsService,
                     @UiScheduler @Nonnull final Scheduler uiScheduler,
                     @ForApplication @Nonnull final Context context,
                     @Nonnull final UserPreferences userPreferences,
                     @NetworkScheduler @Nonnull final Scheduler networkScheduler) {
        this.alertsService = alertsService;
        this.uiScheduler = uiScheduler;
        this.networkScheduler = networkScheduler;
        this.userPreferences = userPreferences;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

        // Asked again on each system change and after every create or delete.
        this.alertsOrError = userPreferences.getSystemObservable()
                .switchMap(new Func1<BusSystem, Observable<ResponseOrError<List<Alert>>>>() {
                    @Override
                    public Observable<ResponseOrError<List<Alert>>> call(BusSystem busSystem) {
                        return alertsService.getAlerts(getDeviceId(), busSystem.abbr)
                                .compose(ResponseOrError.<List<Alert>>toResponseOrErrorObservable())
                                .subscribeOn(networkScheduler)
                                .observeOn(uiScheduler);
                    }
                })
                .compose(MoreOperators.<ResponseOrError<List<Alert>>>refresh(refreshSubject))
                .compose(ObservableExtensions.<ResponseOrError<List<Alert>>>behaviorRefCount());
    }

    @Nonnull
    public Observable<ResponseOrError<List<Alert>>> getAlertsOrError() {
        return alertsOrError;
    }

    @Nonnull
    public PublishSubject<Object> getRefreshSubject() {
        return refreshSubject;
    }

    /**
     * Stores an alert for the stop on the route at the time ("HH:mm") in the selected system. The
     * list is asked again once the host has it.
     */
    @Nonnull
    public Observable<Alert> createAlert(final int routeId, final int stopId, @Nonnull final String time) {
        return Observable.defer(new Func0<Observable<Alert>>() {
            @Override
            public Observable<Alert> call() {
                final BusSystem system = userPreferences.getSystem();
                return alertsService.createAlert(new Alert(null, getDeviceId(), system.abbr, routeId, stopId, time));
            }
        })
                .subscribeOn(networkScheduler)
                .observeOn(uiScheduler)
                .doOnNext(refreshList());
    }

    /**
     * Emits the removed alert once the host has dropped it; the list is asked again then.
     */
    @Nonnull
    public Observable<Alert> deleteAlert(@Nonnull final Alert alert) {
        return alertsService.deleteAlert(alert.id, getDeviceId())
                .map(new Func1<Void, Alert>() {
                    @Override
                    public Alert call(Void ignore) {
                        return alert;
                    }
                })
                .subscribeOn(networkScheduler)
                .observeOn(uiScheduler)
                .doOnNext(refreshList());
    }

    @Nonnull
    private Action1<Alert> refreshList() {
        return new Action1<Alert>() {
            @Override
            public void call(Alert alert) {
                refreshSubject.onNext(null);
            }
        };
    }

    /**
     * Made on first use and kept, so the host sees the same device on every start.
     */
    @Nonnull
    synchronized String getDeviceId() {
        String deviceId = preferences.getString(DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }
}
