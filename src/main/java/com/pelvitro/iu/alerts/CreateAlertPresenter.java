/*
 * Turns save clicks into create requests. Each save takes the latest time, converts it with
 * AlertTime.toHostTime and calls alertsDao.createAlert with the route and stop ids. The outcome
 * stream is shared and then split into successes and errors, so both consumers see one request per
 * save. The time subject is both the view's input and its output, and it replays the last time to
 * new subscribers.
 */
package com.pelvitro.iu.alerts;

import com.appunite.rx.ResponseOrError;
import com.pelvitro.iu.model.Alert;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * Keeps the time the user set for an alert at the given stop on the given route and, on save,
 * sends the alert to the alerts host.
 */
public class CreateAlertPresenter {

    @Nonnull
    private final Route route;
    @Nonnull
    private final Stop stop;
    /**
     * Minutes after midnight; empty until the user sets a time.
     */
    @Nonnull
    private final BehaviorSubject<Integer> timeSubject = BehaviorSubject.create();
    @Nonnull
    private final PublishSubject<Object> saveSubject = PublishSubject.create();
    @Nonnull
    private final Observable<ResponseOrError<Alert>> saveResult;

    public CreateAlertPresenter(@Nonnull final AlertsDao alertsDao,
                                @Nonnull final Route route,
                                @Nonnull final Stop stop) {
        this.route = route;
        this.stop = stop;

        // withLatestFrom drops a save made before any time is set.
        saveResult = saveSubject
                .withLatestFrom(timeSubject, new Func2<Object, Integer, Integer>() {
                    @Override
                    public Integer call(Object click, Integer minutesOfDay) {
                        return minutesOfDay;
                    }
                })
                .switchMap(new Func1<Integer, Observable<ResponseOrError<Alert>>>() {
                    @Override
                    public Observable<ResponseOrError<Alert>> call(Integer minutesOfDay) {
                        return alertsDao.createAlert(route.id, stop.id, AlertTime.toHostTime(minutesOfDay))
                                .compose(ResponseOrError.<Alert>toResponseOrErrorObservable());
                    }
                })
                .share();
    }

    @Nonnull
    public Route getRoute() {
        return route;
    }

    @Nonnull
    public Stop getStop() {
        return stop;
    }

    @Nonnull
    public Observer<Integer> getTimeObserver() {
        // Takes minutes after midnight, such as 450 for 7:30, and passes values on without any
        // range check.
        return timeSubject;
    }

    @Nonnull
    public Observable<Integer> getTimeObservable() {
        return timeSubject;
    }

    /**
     * False until a time is set.
     */
    @Nonnull
    public Observable<Boolean> getSaveEnabledObservable() {
        // Every later time emits true again. A new subscriber sees false and then, at once, true
        // if a time is already held, because the subject replays it.
        return timeSubject
                .map(new Func1<Integer, Boolean>() {
                    @Override
                    public Boolean call(Integer minutesOfDay) {
                        return true;
                    }
                })
                .startWith(false);
    }

    @Nonnull
    public Observer<Object> getSaveObserver() {
        return saveSubject;
    }

    @Nonnull
    public Observable<Alert> getAlertCreatedObservable() {
        return saveResult.compose(ResponseOrError.<Alert>onlySuccess());
    }

    @Nonnull
    public Observable<Throwable> getErrorObservable() {
        // Built from the same shared saveResult as getAlertCreatedObservable, so subscribing to
        // both does not send a save twice.
        return saveResult.compose(ResponseOrError.<Alert>onlyError());
    }
}
