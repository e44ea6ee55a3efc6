/*
 * Builds FavouritesStopsPresenterNew from nine providers: the favourites, routes, stops and bus
 * daos, the saved selection state, the UI scheduler and three click streams. get asks each
 * provider once per call and passes the results straight to the constructor, so every call yields
 * a new presenter. create wraps providers for the graph, while newInstance takes values that are
 * already resolved.
 */
package com.pelvitro.iu.favorites;

import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.details.StopsDaoNew;
import com.pelvitro.iu.routes.RoutesDaoNew;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;
import rx.Scheduler;

public final class FavouritesStopsPresenterNew_Factory implements Factory<FavouritesStopsPresenterNew> {
  private final Provider<FavouritesDao> favouritesDaoProvider;

  private final Provider<RoutesDaoNew> routesDaoProvider;

  private final Provider<StopsDaoNew> stopsDaoProvider;

  private final Provider<BusDaoNew> busDaoProvider;

  private final Provider<FavouritesStateHolder> favouritesSaveStateProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  /**
   * All three click providers have the same type, so only their position tells them apart.
   * Swapping arguments in create or in the constructor still compiles, but wires delete,
   * remove-icon and navigation clicks to the wrong streams.
   */
  private final Provider<Observable<Unit>> deleteClickObservableProvider;

  private final Provider<Observable<Unit>> removeIconClickObservableProvider;

  private final Provider<Observable<Unit>> navigationClickObservableProvider;

  public FavouritesStopsPresenterNew_Factory(
      Provider<FavouritesDao> favouritesDaoProvider,
      Provider<RoutesDaoNew> routesDaoProvider,
      Provider<StopsDaoNew> stopsDaoProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<FavouritesStateHolder> favouritesSaveStateProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Observable<Unit>> deleteClickObservableProvider,
      Provider<Observable<Unit>> removeIconClickObservableProvider,
      Provider<Observable<Unit>> navigationClickObservableProvider) {
    this.favouritesDaoProvider = favouritesDaoProvider;
    this.routesDaoProvider = routesDaoProvider;
    this.stopsDaoProvider = stopsDaoProvider;
    this.busDaoProvider = busDaoProvider;
    this.favouritesSaveStateProvider = favouritesSaveStateProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.deleteClickObservableProvider = deleteClickObservableProvider;
    this.removeIconClickObservableProvider = removeIconClickObservableProvider;
    this.navigationClickObservableProvider = navigationClickObservableProvider;
  }

  @Override
  public FavouritesStopsPresenterNew get() {
    // Every provider's get runs before the constructor, in argument order. A provider that throws
    // aborts the build before any presenter exists.
    return new FavouritesStopsPresenterNew(
        favouritesDaoProvider.get(),
        routesDaoProvider.get(),
        stopsDaoProvider.get(),
        busDaoProvider.get(),
        favouritesSaveStateProvider.get(),
        uiSchedulerProvider.get(),
        deleteClickObservableProvider.get(),
        removeIconClickObservableProvider.get(),
        navigationClickObservableProvider.get());
  }

  public static FavouritesStopsPresenterNew_Factory create(
      Provider<FavouritesDao> favouritesDaoProvider,
      Provider<RoutesDaoNew> routesDaoProvider,
      Provider<StopsDaoNew> stopsDaoProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<FavouritesStateHolder> favouritesSaveStateProvider,
      Provider<Scheduler> uiSchedulerProvider,
      Provider<Observable<Unit>> deleteClickObservableProvider,
      Provider<Observable<Unit>> removeIconClickObservableProvider,
      Provider<Observable<Unit>> navigationClickObservableProvider) {
    return new FavouritesStopsPresenterNew_Factory(
        favouritesDaoProvider,
        routesDaoProvider,
        stopsDaoProvider,
        busDaoProvider,
        favouritesSaveStateProvider,
        uiSchedulerProvider,
        deleteClickObservableProvider,
        removeIconClickObservableProvider,
        navigationClickObservableProvider);
  }

  /**
   * Builds a presenter without the graph, for callers that already hold every dependency. No null
   * checks are done here.
   */
  public static FavouritesStopsPresenterNew newInstance(
      FavouritesDao favouritesDao,
      RoutesDaoNew routesDao,
      StopsDaoNew stopsDao,
      BusDaoNew busDao,
      FavouritesStateHolder favouritesSaveState,
      Scheduler uiScheduler,
      Observable<Unit> deleteClickObservable,
      Observable<Unit> removeIconClickObservable,
      Observable<Unit> navigationClickObservable) {
    return new FavouritesStopsPresenterNew(
        favouritesDao,
        routesDao,
        stopsDao,
        busDao,
        favouritesSaveState,
        uiScheduler,
        deleteClickObservable,
        removeIconClickObservable,
        navigationClickObservable);
  }
}
