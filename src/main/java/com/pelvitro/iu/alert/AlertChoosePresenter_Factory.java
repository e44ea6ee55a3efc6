/*
 * A Dagger factory that builds an AlertChoosePresenter from providers of the routes DAO, the stops
 * DAO and Resources.
 */
package com.pelvitro.iu.alert;

import android.content.res.Resources;

import com.pelvitro.iu.details.StopsDao;
import com.pelvitro.iu.routes.RoutesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertChoosePresenter_Factory implements Factory<AlertChoosePresenter> {
  private final Provider<RoutesDao> routesDaoProvider;

  private final Provider<StopsDao> stopsDaoProvider;

  private final Provider<Resources> resourcesProvider;

  public AlertChoosePresenter_Factory(
      Provider<RoutesDao> routesDaoProvider,
      Provider<StopsDao> stopsDaoProvider,
      Provider<Resources> resourcesProvider) {
    this.routesDaoProvider = routesDaoProvider;
    this.stopsDaoProvider = stopsDaoProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public AlertChoosePresenter get() {
    // Asks each provider again on every call and returns a new presenter each time; any caching is
    // left to whatever wraps this factory.
    return new AlertChoosePresenter(
        routesDaoProvider.get(), stopsDaoProvider.get(), resourcesProvider.get());
  }

  public static AlertChoosePresenter_Factory create(
      Provider<RoutesDao> routesDaoProvider,
      Provider<StopsDao> stopsDaoProvider,
      Provider<Resources> resourcesProvider) {
    return new AlertChoosePresenter_Factory(routesDaoProvider, stopsDaoProvider, resourcesProvider);
  }

  public static AlertChoosePresenter newInstance(
      RoutesDao routesDao, StopsDao stopsDao, Resources resources) {
    // Builds directly from the given instances, without going through the providers.
    return new AlertChoosePresenter(routesDao, stopsDao, resources);
  }
}
