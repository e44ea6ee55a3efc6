/*
 * Exposes stop clicks as an Observable<Stop> built by the module's stopClickObservable method from
 * a BehaviorSubject of stops. The stop click observer factory takes a provider of the same subject
 * type. Whether the two work on one subject depends on those providers handing both the same
 * instance. get() fetches the subject on each call, and the static method rejects a null result.
 */
package com.pelvitro.iu.details;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;
import com.pelvitro.iu.model.Stop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public final class RouteDetailsActivityNew_Component_Module_StopClickObservableFactory implements Factory<Observable<Stop>> {
  private final Module module;

  private final Provider<BehaviorSubject<Stop>> stopClickSubjectProvider;

  public RouteDetailsActivityNew_Component_Module_StopClickObservableFactory(Module module, Provider<BehaviorSubject<Stop>> stopClickSubjectProvider) {
    this.module = module;
    this.stopClickSubjectProvider = stopClickSubjectProvider;
  }

  @Override
  public Observable<Stop> get() {
    // The subject is fetched at call time, so this factory never holds one itself.
    return stopClickObservable(module, stopClickSubjectProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_StopClickObservableFactory create(Module module, Provider<BehaviorSubject<Stop>> stopClickSubjectProvider) {
    return new RouteDetailsActivityNew_Component_Module_StopClickObservableFactory(module, stopClickSubjectProvider);
  }

  public static Observable<Stop> stopClickObservable(Module instance, BehaviorSubject<Stop> stopClickSubject) {
    return Preconditions.checkNotNull(instance.stopClickObservable(stopClickSubject), "Cannot return null from a non-@Nullable @Provides method");
  }
}
