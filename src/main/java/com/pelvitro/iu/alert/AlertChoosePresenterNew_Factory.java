/*
 * Dagger factory that builds an AlertChoosePresenterNew from the route, stop and bus DAOs, two
 * optional integers and an empty-label provider. get pulls each dependency from its provider in
 * constructor order and calls the constructor; it keeps no instance, so any scoping is left to the
 * component that wraps this factory. newInstance takes values that are already resolved, for
 * callers outside the provider graph.
 */
package com.pelvitro.iu.alert;

import arrow.core.Option;

import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.details.StopsDaoNew;
import com.pelvitro.iu.routes.RoutesDaoNew;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertChoosePresenterNew_Factory implements Factory<AlertChoosePresenterNew> {
  private final Provider<RoutesDaoNew> routesDaoProvider;

  private final Provider<StopsDaoNew> stopsDaoProvider;

  private final Provider<BusDaoNew> busDaoProvider;

  /**
   * Both Option<Integer> providers have the same type, so only their position tells them apart:
   * whatRequestedProvider goes fourth and idProvider fifth. Swapping them in a call to create
   * still compiles but hands each value to the wrong constructor parameter.
   */
  private final Provider<Option<Integer>> whatRequestedProvider;

  private final Provider<Option<Integer>> idProvider;

  private final Provider<AlertChoosePresenterNew.EmptyLabelProvider> emptyLabelProviderProvider;

  public AlertChoosePresenterNew_Factory(
      Provider<RoutesDaoNew> routesDaoProvider,
      Provider<StopsDaoNew> stopsDaoProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<Option<Integer>> whatRequestedProvider,
      Provider<Option<Integer>> idProvider,
      Provider<AlertChoosePresenterNew.EmptyLabelProvider> emptyLabelProviderProvider) {
    this.routesDaoProvider = routesDaoProvider;
    this.stopsDaoProvider = stopsDaoProvider;
    this.busDaoProvider = busDaoProvider;
    this.whatRequestedProvider = whatRequestedProvider;
    this.idProvider = idProvider;
    this.emptyLabelProviderProvider = emptyLabelProviderProvider;
  }

  @Override
  public AlertChoosePresenterNew get() {
    // Argument order must follow the constructor's parameter order exactly, because the compiler
    // cannot catch a swap between the two Option<Integer> arguments.
    return new AlertChoosePresenterNew(routesDaoProvider.get(), stopsDaoProvider.get(), busDaoProvider.get(), whatRequestedProvider.get(), idProvider.get(), emptyLabelProviderProvider.get());
  }

  public static AlertChoosePresenterNew_Factory create(
      Provider<RoutesDaoNew> routesDaoProvider,
      Provider<StopsDaoNew> stopsDaoProvider,
      Provider<BusDaoNew> busDaoProvider,
      Provider<Option<Integer>> whatRequestedProvider,
      Provider<Option<Integer>> idProvider,
      Provider<AlertChoosePresenterNew.EmptyLabelProvider> emptyLabelProviderProvider) {
    return new AlertChoosePresenterNew_Factory(routesDaoProvider, stopsDaoProvider, busDaoProvider, whatRequestedProvider, idProvider, emptyLabelProviderProvider);
  }

  public static AlertChoosePresenterNew newInstance(RoutesDaoNew routesDao, StopsDaoNew stopsDao, BusDaoNew busDao, Option<Integer> whatRequested, Option<Integer> id, AlertChoosePresenterNew.EmptyLabelProvider emptyLabelProvider) {
    return new AlertChoosePresenterNew(routesDao, stopsDao, busDao, whatRequested, id, emptyLabelProvider);
  }
}
