/*
 * Derives the bottom sheet height stream of Double values from the Integer main content height
 * stream that the module's bottomSheetHeightObservable method receives. get() pulls that input
 * stream from its provider on every call and delegates to the static method, which refuses a null
 * result. It takes the same kind of input as the map height factory.
 */
package com.pelvitro.iu.details;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class RouteDetailsActivityNew_Component_Module_BottomSheetHeightObservableFactory implements Factory<Observable<Double>> {
  private final Module module;

  private final Provider<Observable<Integer>> mainContentHeightProvider;

  public RouteDetailsActivityNew_Component_Module_BottomSheetHeightObservableFactory(Module module, Provider<Observable<Integer>> mainContentHeightProvider) {
    this.module = module;
    this.mainContentHeightProvider = mainContentHeightProvider;
  }

  @Override
  public Observable<Double> get() {
    // The input stream is fetched anew on each call, so whether the two height factories share one
    // stream is decided by that provider.
    return bottomSheetHeightObservable(module, mainContentHeightProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_BottomSheetHeightObservableFactory create(Module module, Provider<Observable<Integer>> mainContentHeightProvider) {
    return new RouteDetailsActivityNew_Component_Module_BottomSheetHeightObservableFactory(module, mainContentHeightProvider);
  }

  public static Observable<Double> bottomSheetHeightObservable(Module instance, Observable<Integer> mainContentHeight) {
    return Preconditions.checkNotNull(instance.bottomSheetHeightObservable(mainContentHeight), "Cannot return null from a non-@Nullable @Provides method");
  }
}
