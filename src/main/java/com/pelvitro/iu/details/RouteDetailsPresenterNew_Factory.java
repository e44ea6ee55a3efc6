/*
 * Dagger factory that builds RouteDetailsPresenterNew from fourteen providers. The constructor and
 * create() only store the providers, and nothing is fetched until get(). get() asks each provider
 * once, in the order of the presenter constructor's parameters, and passes the results to a new
 * presenter. Nothing is cached here, so every get() makes a new presenter from freshly fetched
 * values. newInstance() does the same construction from values already in hand and skips the
 * providers.
 */
package com.pelvitro.iu.details;

import android.view.accessibility.AccessibilityManager;

import com.appunite.rx.NonJdkKeeper;
import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.buses.ColorDao;
import com.pelvitro.iu.helpers.RxLocation;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;

public final class RouteDetailsPresenterNew_Factory implements Factory<RouteDetailsPresenterNew> {
  private final Provider<StopsDaoNew> stopsDaoProvider;

  private final Provider<ColorDao> colorDaoProvider;

  private final Provider<BusDaoNew> busDaoProvider;

  /**
   * Route also comes from a provider, so each get() builds the presenter for whatever route that
   * provider returns at that moment.
   */
  private final Provider<Route> routeProvider;

  private final Provider<AccessibilityManager> accessabilityManagerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * These three providers share the type Observable<Unit>, and only their position tells them
   * apart: navigation clicks, then alert clicks, then schedule-details clicks. Passing them in
   * another order still compiles but hands each stream to another parameter.
   */
  private final Provider<Observable<Unit>> navigationClickObservableProvider;

  private final Provider<Observable<Unit>> alertClickObservableProvider;

  private final Provider<Observable<Unit>> scheduleDetailsClickObservableProvider;

  private final Provider<Observable<NonJdkKeeper>> mapObservableProvider;

  /**
   * The two stop-click values point in opposite directions: an Observer the presenter can push
   * Stop values into, and an Observable it can subscribe to for Stop values.
   */
  private final Provider<Observer<Stop>> stopClickObserverProvider;

  private final Provider<Observable<Stop>> stopClickObservableProvider;

  private final Provider<Observable<Double>> mapHeightObservableProvider;

  private final Provider<RxLocation> rxLocationProvider;

  public RouteDetailsPresenterNew_Factory(
      Provider<StopsDaoNew> stopsDaoProvider,
      Provider<ColorDao> colorDaoProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<Route> routeProvider,
      Provider<AccessibilityManager> accessabilityManagerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Observable<Unit>> navigationClickObservableProvider,
      Provider<Observable<Unit>> alertClickObservableProvider,
      Provider<Observable<Unit>> scheduleDetailsClickObservableProvider,
      Provider<Observable<NonJdkKeeper>> mapObservableProvider,
      Provider<Observer<Stop>> stopClickObserverProvider,
      Provider<Observable<Stop>> stopClickObservableProvider,
      Provider<Observable<Double>> mapHeightObservableProvider,
      Provider<RxLocation> rxLocationProvider) {
    // The references are stored without null checks, so a null provider fails with a
    // NullPointerException only when get() reaches it.
    this.stopsDaoProvider = stopsDaoProvider;
    this.colorDaoProvider = colorDaoProvider;
    this.busDaoProvider = busDaoProvider;
    this.routeProvider = routeProvider;
    this.accessabilityManagerProvider = accessabilityManagerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.navigationClickObservableProvider = navigationClickObservableProvider;
    this.alertClickObservableProvider = alertClickObservableProvider;
    this.scheduleDetailsClickObservableProvider = scheduleDetailsClickObservableProvider;
    this.mapObservableProvider = mapObservableProvider;
    this.stopClickObserverProvider = stopClickObserverProvider;
    this.stopClickObservableProvider = stopClickObservableProvider;
    this.mapHeightObservableProvider = mapHeightObservableProvider;
    this.rxLocationProvider = rxLocationProvider;
  }

  @Override
  public RouteDetailsPresenterNew get() {
    // Providers are called in field order, so a provider that throws ends the call before any
    // later provider is asked and before a presenter exists. Each get() returns a distinct
    // presenter even when every provider returns the same objects.
    return new RouteDetailsPresenterNew(
        stopsDaoProvider.get(),
        colorDaoProvider.get(),
        busDaoProvider.get(),
        routeProvider.get(),
        accessabilityManagerProvider.get(),
        uiSchedulerProvider.get(),
        navigationClickObservableProvider.get(),
        alertClickObservableProvider.get(),
        scheduleDetailsClickObservableProvider.get(),
        mapObservableProvider.get(),
        stopClickObserverProvider.get(),
        stopClickObservableProvider.get(),
        mapHeightObservableProvider.get(),
        rxLocationProvider.get());
  }

  public static RouteDetailsPresenterNew_Factory create(
      Provider<StopsDaoNew> stopsDaoProvider,
      Provider<ColorDao> colorDaoProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<Route> routeProvider,
      Provider<AccessibilityManager> accessabilityManagerProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Observable<Unit>> navigationClickObservableProvider,
      Provider<Observable<Unit>> alertClickObservableProvider,
      Provider<Observable<Unit>> scheduleDetailsClickObservableProvider,
      Provider<Observable<NonJdkKeeper>> mapObservableProvider,
      Provider<Observer<Stop>> stopClickObserverProvider,
      Provider<Observable<Stop>> stopClickObservableProvider,
      Provider<Observable<Double>> mapHeightObservableProvider,
      Provider<RxLocation> rxLocationProvider) {
    // This is the static entry point for component wiring, as the favourites component uses the
    // create() of its own factories. It fetches nothing.
    return new RouteDetailsPresenterNew_Factory(
        stopsDaoProvider,
        colorDaoProvider,
        busDaoProvider,
        routeProvider,
        accessabilityManagerProvider,
        uiSchedulerProvider,
        navigationClickObservableProvider,
        alertClickObservableProvider,
        scheduleDetailsClickObservableProvider,
        mapObservableProvider,
        stopClickObserverProvider,
        stopClickObservableProvider,
        mapHeightObservableProvider,
        rxLocationProvider);
  }

  /**
   * Builds the presenter directly from ready values, without providers. The argument order matches
   * get() exactly, including the three Unit streams.
   */
  public static RouteDetailsPresenterNew newInstance(
      StopsDaoNew stopsDao,
      ColorDao colorDao,
      BusDaoNew busDao,
      Route route,
      AccessibilityManager accessabilityManager,
      Scheduler uiScheduler,
      Observable<Unit> navigationClickObservable,
      Observable<Unit> alertClickObservable,
      Observable<Unit> scheduleDetailsClickObservable,
      Observable<NonJdkKeeper> mapObservable,
      Observer<Stop> stopClickObserver,
      Observable<Stop> stopClickObservable,
      Observable<Double> mapHeightObservable,
      RxLocation rxLocation) {
    return new RouteDetailsPresenterNew(
        stopsDao,
        colorDao,
        busDao,
        route,
        accessabilityManager,
        uiScheduler,
        navigationClickObservable,
        alertClickObservable,
        scheduleDetailsClickObservable,
        mapObservable,
        stopClickObserver,
        stopClickObservable,
        mapHeightObservable,
        rxLocation);
  }
}
