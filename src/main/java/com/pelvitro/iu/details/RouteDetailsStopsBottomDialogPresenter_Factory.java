/*
 * Dagger factory that builds RouteDetailsStopsBottomDialogPresenter from nine providers. The
 * constructor and create() only store the providers. get() asks each one once, in constructor
 * order, and hands the values to a new presenter, so nothing is cached here. newInstance() builds
 * the same presenter from values already in hand.
 */
package com.pelvitro.iu.details;

import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.favorites.FavouritesDao;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.routes.RoutesDaoNew;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Observable;
import rx.Scheduler;

public final class RouteDetailsStopsBottomDialogPresenter_Factory implements Factory<RouteDetailsStopsBottomDialogPresenter> {
  private final Provider<StopsDaoNew> stopsDaoProvider;

  private final Provider<RoutesDaoNew> routesDaoProvider;

  private final Provider<FavouritesDao> favouritesDaoProvider;

  private final Provider<RouteDetailsStateHolder> routeDetailsStateHolderProvider;

  private final Provider<BusDaoNew> busDaoProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * The route color arrives boxed, as an Integer, while newInstance() takes a primitive int. The
   * factory forwards whatever the provider returns without a check of its own.
   */
  private final Provider<Integer> routeColorProvider;

  /**
   * Stop clicks and bottom-sheet heights have different element types, so swapping these two fails
   * to compile.
   */
  private final Provider<Observable<Stop>> stopClickObservableProvider;

  private final Provider<Observable<Double>> bottomSheetHeightObservableProvider;

  public RouteDetailsStopsBottomDialogPresenter_Factory(
      Provider<StopsDaoNew> stopsDaoProvider,
      Provider<RoutesDaoNew> routesDaoProvider,
      Provider<FavouritesDao> favouritesDaoProvider,
      Provider<RouteDetailsStateHolder> routeDetailsStateHolderProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Integer> routeColorProvider,
      Provider<Observable<Stop>> stopClickObservableProvider,
      Provider<Observable<Double>> bottomSheetHeightObservableProvider) {
    this.stopsDaoProvider = stopsDaoProvider;
    this.routesDaoProvider = routesDaoProvider;
    this.favouritesDaoProvider = favouritesDaoProvider;
    this.routeDetailsStateHolderProvider = routeDetailsStateHolderProvider;
    this.busDaoProvider = busDaoProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.routeColorProvider = routeColorProvider;
    this.stopClickObservableProvider = stopClickObservableProvider;
    this.bottomSheetHeightObservableProvider = bottomSheetHeightObservableProvider;
  }

  @Override
  public RouteDetailsStopsBottomDialogPresenter get() {
    // Providers are called in the constructor's order, and a provider that throws ends the call
    // before later providers run. Each successful call returns a distinct presenter.
    return new RouteDetailsStopsBottomDialogPresenter(
        stopsDaoProvider.get(),
        routesDaoProvider.get(),
        favouritesDaoProvider.get(),
        routeDetailsStateHolderProvider.get(),
        busDaoProvider.get(),
        uiSchedulerProvider.get(),
        routeColorProvider.get(),
        stopClickObservableProvider.get(),
        bottomSheetHeightObservableProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get().
   */
  public static RouteDetailsStopsBottomDialogPresenter_Factory create(
      Provider<StopsDaoNew> stopsDaoProvider,
      Provider<RoutesDaoNew> routesDaoProvider,
      Provider<FavouritesDao> favouritesDaoProvider,
      Provider<RouteDetailsStateHolder> routeDetailsStateHolderProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Integer> routeColorProvider,
      Provider<Observable<Stop>> stopClickObservableProvider,
      Provider<Observable<Double>> bottomSheetHeightObservableProvider) {
    return new RouteDetailsStopsBottomDialogPresenter_Factory(
        stopsDaoProvider,
        routesDaoProvider,
        favouritesDaoProvider,
        routeDetailsStateHolderProvider,
        busDaoProvider,
        uiSchedulerProvider,
        routeColorProvider,
        stopClickObservableProvider,
        bottomSheetHeightObservableProvider);
  }

  /**
   * Takes plain values in the same order as get(), so the route color must be a real int here and
   * can never be null.
   */
  public static RouteDetailsStopsBottomDialogPresenter newInstance(
      StopsDaoNew stopsDao,
      RoutesDaoNew routesDao,
      FavouritesDao favouritesDao,
      RouteDetailsStateHolder routeDetailsStateHolder,
      BusDaoNew busDao,
      Scheduler uiScheduler,
      int routeColor,
      Observable<Stop> stopClickObservable,
      Observable<Double> bottomSheetHeightObservable) {
    return new RouteDetailsStopsBottomDialogPresenter(
        stopsDao,
        routesDao,
        favouritesDao,
        routeDetailsStateHolder,
        busDao,
        uiScheduler,
        routeColor,
        stopClickObservable,
        bottomSheetHeightObservable);
  }
}
