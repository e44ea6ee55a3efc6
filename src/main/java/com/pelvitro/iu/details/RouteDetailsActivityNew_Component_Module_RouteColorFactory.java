/*
 * Computes the route's color as an int by passing the route, fetched from its provider, to the
 * module's routeColor method. Unlike the other factories here it makes no null check, because the
 * module method returns a primitive int.
 */
package com.pelvitro.iu.details;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;
import com.pelvitro.iu.model.Route;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouteDetailsActivityNew_Component_Module_RouteColorFactory implements Factory<Integer> {
  private final Module module;

  private final Provider<Route> routeProvider;

  public RouteDetailsActivityNew_Component_Module_RouteColorFactory(Module module, Provider<Route> routeProvider) {
    this.module = module;
    this.routeProvider = routeProvider;
  }

  @Override
  public Integer get() {
    // The int from routeColor is autoboxed to Integer to satisfy the Factory<Integer> contract.
    return routeColor(module, routeProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_RouteColorFactory create(Module module, Provider<Route> routeProvider) {
    return new RouteDetailsActivityNew_Component_Module_RouteColorFactory(module, routeProvider);
  }

  public static int routeColor(Module instance, Route route) {
    return instance.routeColor(route);
  }
}
