/*
 * Provides the schedule details click stream of Unit events by giving the activity, obtained from
 * its provider when get() runs, to the module's scheduleDetailsClickObservable method. The static
 * method of the same name makes that call and throws NullPointerException if the module hands back
 * null. create is a plain wrapper around the constructor.
 */
package com.pelvitro.iu.details;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

public final class RouteDetailsActivityNew_Component_Module_ScheduleDetailsClickObservableFactory implements Factory<Observable<Unit>> {
  private final Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public RouteDetailsActivityNew_Component_Module_ScheduleDetailsClickObservableFactory(Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<Unit> get() {
    // The activity is obtained lazily here, so building the factory never touches it.
    return scheduleDetailsClickObservable(module, activityProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_ScheduleDetailsClickObservableFactory create(Module module, Provider<AppCompatActivity> activityProvider) {
    return new RouteDetailsActivityNew_Component_Module_ScheduleDetailsClickObservableFactory(module, activityProvider);
  }

  public static Observable<Unit> scheduleDetailsClickObservable(Module instance, AppCompatActivity activity) {
    // A null stream fails immediately here with this message instead of at a later point of use.
    return Preconditions.checkNotNull(instance.scheduleDetailsClickObservable(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
