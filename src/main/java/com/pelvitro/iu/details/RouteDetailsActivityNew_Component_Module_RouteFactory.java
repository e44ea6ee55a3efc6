/*
 * Supplies the Route that the route color factory consumes, produced by the module's route method
 * from the activity its provider gives. The static route method wraps that call in a null check,
 * so a missing route surfaces as a NullPointerException when it is requested rather than later.
 */
package com.pelvitro.iu.details;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;
import com.pelvitro.iu.model.Route;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Reads the route from the bound activity's intent on every get().
 */
public final class RouteDetailsActivityNew_Component_Module_RouteFactory implements Factory<Route> {
  private final Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public RouteDetailsActivityNew_Component_Module_RouteFactory(Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Route get() {
    return route(module, activityProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_RouteFactory create(Module module, Provider<AppCompatActivity> activityProvider) {
    return new RouteDetailsActivityNew_Component_Module_RouteFactory(module, activityProvider);
  }

  public static Route route(Module instance, AppCompatActivity activity) {
    // checkNotNull returns a non-null value unchanged and throws NullPointerException with this
    // message otherwise.
    return Preconditions.checkNotNull(instance.route(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
