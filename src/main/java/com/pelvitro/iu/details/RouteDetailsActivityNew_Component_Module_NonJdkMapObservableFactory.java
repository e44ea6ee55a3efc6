/*
 * Converts a GoogleMap stream into a stream of NonJdkKeeper values through the module's
 * nonJdkMapObservable method. get() takes the map stream from its provider, whose type matches
 * what the map observable factory produces. It then delegates to the static method, which checks
 * the result for null.
 */
package com.pelvitro.iu.details;

import com.appunite.rx.NonJdkKeeper;
import com.google.android.gms.maps.GoogleMap;
import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class RouteDetailsActivityNew_Component_Module_NonJdkMapObservableFactory implements Factory<Observable<NonJdkKeeper>> {
  private final Module module;

  /**
   * Asked on every get(), so this factory holds no stream of its own.
   */
  private final Provider<Observable<GoogleMap>> mapObservableProvider;

  public RouteDetailsActivityNew_Component_Module_NonJdkMapObservableFactory(Module module, Provider<Observable<GoogleMap>> mapObservableProvider) {
    this.module = module;
    this.mapObservableProvider = mapObservableProvider;
  }

  @Override
  public Observable<NonJdkKeeper> get() {
    return nonJdkMapObservable(module, mapObservableProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_NonJdkMapObservableFactory create(Module module, Provider<Observable<GoogleMap>> mapObservableProvider) {
    return new RouteDetailsActivityNew_Component_Module_NonJdkMapObservableFactory(module, mapObservableProvider);
  }

  public static Observable<NonJdkKeeper> nonJdkMapObservable(Module instance, Observable<GoogleMap> mapObservable) {
    // A null result throws NullPointerException with this message rather than being returned.
    return Preconditions.checkNotNull(instance.nonJdkMapObservable(mapObservable), "Cannot return null from a non-@Nullable @Provides method");
  }
}
