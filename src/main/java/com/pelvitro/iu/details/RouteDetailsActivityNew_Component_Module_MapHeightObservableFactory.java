/*
 * Derives the map height stream of Double values from an Integer main content height stream by
 * calling the module's mapHeightObservable method. get() fetches the input stream from its
 * provider and forwards it through the static method, which throws NullPointerException if the
 * module returns null. It mirrors the bottom sheet height factory, which takes the same input type
 * and yields the same output type.
 */
package com.pelvitro.iu.details;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class RouteDetailsActivityNew_Component_Module_MapHeightObservableFactory implements Factory<Observable<Double>> {
  private final Module module;

  private final Provider<Observable<Integer>> mainContentHeightProvider;

  public RouteDetailsActivityNew_Component_Module_MapHeightObservableFactory(Module module, Provider<Observable<Integer>> mainContentHeightProvider) {
    this.module = module;
    this.mainContentHeightProvider = mainContentHeightProvider;
  }

  @Override
  public Observable<Double> get() {
    // The input stream is taken from the provider on each call rather than cached in this factory.
    return mapHeightObservable(module, mainContentHeightProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_MapHeightObservableFactory create(Module module, Provider<Observable<Integer>> mainContentHeightProvider) {
    return new RouteDetailsActivityNew_Component_Module_MapHeightObservableFactory(module, mainContentHeightProvider);
  }

  public static Observable<Double> mapHeightObservable(Module instance, Observable<Integer> mainContentHeight) {
    return Preconditions.checkNotNull(instance.mapHeightObservable(mainContentHeight), "Cannot return null from a non-@Nullable @Provides method");
  }
}
