package com.pelvitro.iu.system;

import com.appunite.rx.ResponseOrError;
import com.pelvitro.iu.helpers.RxLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;

/**
 * Supplies the "locationObservable" stream from SelectSystemActivity.Module. Each get() asks the
 * module again with a fresh RxLocation from the provider.
 */
public final class SelectSystemActivity_Module_LocationObservableFactory implements Factory<Observable<ResponseOrError<RxLocation.LocationCoords>>> {
  private final SelectSystemActivity.Module module;

  private final Provider<RxLocation> rxLocationProvider;

  public SelectSystemActivity_Module_LocationObservableFactory(SelectSystemActivity.Module module,
      Provider<RxLocation> rxLocationProvider) {
    this.module = module;
    this.rxLocationProvider = rxLocationProvider;
  }

  @Override
  public Observable<ResponseOrError<RxLocation.LocationCoords>> get() {
    return locationObservable(module, rxLocationProvider.get());
  }

  public static SelectSystemActivity_Module_LocationObservableFactory create(
      SelectSystemActivity.Module module, Provider<RxLocation> rxLocationProvider) {
    return new SelectSystemActivity_Module_LocationObservableFactory(module, rxLocationProvider);
  }

  /**
   * A null from the module's method throws NullPointerException here instead of reaching the
   * presenter.
   */
  public static Observable<ResponseOrError<RxLocation.LocationCoords>> locationObservable(
      SelectSystemActivity.Module instance, RxLocation rxLocation) {
    return Preconditions.checkNotNull(instance.locationObservable(rxLocation), "Cannot return null from a non-@Nullable @Provides method");
  }
}
