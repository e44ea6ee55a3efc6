/*
 * Turns the activity, fetched from its provider at get() time, into the Integer height stream that
 * the bottom sheet and map height factories accept as input. The constructor and create only store
 * the module and provider. The static mainContentHeightObservable method makes the module call and
 * the null check, so it can be used with no factory instance.
 */
package com.pelvitro.iu.details;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

/**
 * Supplies the main content's first measured height from the module; every get() asks the
 * module again, so each consumer gets its own stream unless it is scoped.
 */
public final class RouteDetailsActivityNew_Component_Module_MainContentHeightObservableFactory implements Factory<Observable<Integer>> {
  private final Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public RouteDetailsActivityNew_Component_Module_MainContentHeightObservableFactory(Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<Integer> get() {
    // Resolving the activity here rather than in the constructor lets the factory be built before
    // an activity is available.
    return mainContentHeightObservable(module, activityProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_MainContentHeightObservableFactory create(Module module, Provider<AppCompatActivity> activityProvider) {
    return new RouteDetailsActivityNew_Component_Module_MainContentHeightObservableFactory(module, activityProvider);
  }

  public static Observable<Integer> mainContentHeightObservable(Module instance, AppCompatActivity activity) {
    // A null stream from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.mainContentHeightObservable(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
