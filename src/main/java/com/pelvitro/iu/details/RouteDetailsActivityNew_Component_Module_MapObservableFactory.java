/*
 * Produces a stream of GoogleMap by passing the map fragment, which get() takes from its provider,
 * to the module's mapObservable method. Its output type matches the input of the NonJdkKeeper map
 * factory, which accepts a provider of this same stream. The static mapObservable method makes the
 * module call and rejects a null result, so callers can skip the factory instance.
 */
package com.pelvitro.iu.details;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

public final class RouteDetailsActivityNew_Component_Module_MapObservableFactory implements Factory<Observable<GoogleMap>> {
  private final Module module;

  private final Provider<SupportMapFragment> mapFragmentProvider;

  public RouteDetailsActivityNew_Component_Module_MapObservableFactory(Module module, Provider<SupportMapFragment> mapFragmentProvider) {
    this.module = module;
    this.mapFragmentProvider = mapFragmentProvider;
  }

  @Override
  public Observable<GoogleMap> get() {
    // The fragment is looked up when get() is called, so the provider must be able to supply it by
    // then.
    return mapObservable(module, mapFragmentProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_MapObservableFactory create(Module module, Provider<SupportMapFragment> mapFragmentProvider) {
    return new RouteDetailsActivityNew_Component_Module_MapObservableFactory(module, mapFragmentProvider);
  }

  public static Observable<GoogleMap> mapObservable(Module instance, SupportMapFragment mapFragment) {
    return Preconditions.checkNotNull(instance.mapObservable(mapFragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
