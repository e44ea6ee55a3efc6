/*
 * Produces the alert click stream of Unit events by passing the activity, taken from its provider
 * on each get(), to the module's alertClickObservable method. The constructor and create only
 * capture the module and provider. The static alertClickObservable method calls the module
 * directly and turns a null stream into a NullPointerException.
 */
package com.pelvitro.iu.details;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

public final class RouteDetailsActivityNew_Component_Module_AlertClickObservableFactory implements Factory<Observable<Unit>> {
  private final Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public RouteDetailsActivityNew_Component_Module_AlertClickObservableFactory(Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<Unit> get() {
    // The activity is resolved at call time, not at construction, so get() can only succeed once
    // the provider can supply it.
    return alertClickObservable(module, activityProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_AlertClickObservableFactory create(Module module, Provider<AppCompatActivity> activityProvider) {
    return new RouteDetailsActivityNew_Component_Module_AlertClickObservableFactory(module, activityProvider);
  }

  public static Observable<Unit> alertClickObservable(Module instance, AppCompatActivity activity) {
    return Preconditions.checkNotNull(instance.alertClickObservable(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
