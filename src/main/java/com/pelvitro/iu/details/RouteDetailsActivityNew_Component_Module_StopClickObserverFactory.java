/*
 * Exposes an Observer<Stop> that the module's stopClickObserver method builds from a
 * BehaviorSubject of stops. The stop click observable factory takes the same subject type, which
 * pairs the two. get() pulls the subject from its provider on each call and delegates to the
 * static method, which throws NullPointerException on a null observer.
 */
package com.pelvitro.iu.details;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;
import com.pelvitro.iu.model.Stop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Observer;
import rx.subjects.BehaviorSubject;

public final class RouteDetailsActivityNew_Component_Module_StopClickObserverFactory implements Factory<Observer<Stop>> {
  private final Module module;

  private final Provider<BehaviorSubject<Stop>> stopClickSubjectProvider;

  public RouteDetailsActivityNew_Component_Module_StopClickObserverFactory(Module module, Provider<BehaviorSubject<Stop>> stopClickSubjectProvider) {
    this.module = module;
    this.stopClickSubjectProvider = stopClickSubjectProvider;
  }

  @Override
  public Observer<Stop> get() {
    // Which subject the observer is built from is decided by this provider at call time; the
    // factory keeps none.
    return stopClickObserver(module, stopClickSubjectProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_StopClickObserverFactory create(Module module, Provider<BehaviorSubject<Stop>> stopClickSubjectProvider) {
    return new RouteDetailsActivityNew_Component_Module_StopClickObserverFactory(module, stopClickSubjectProvider);
  }

  public static Observer<Stop> stopClickObserver(Module instance, BehaviorSubject<Stop> stopClickSubject) {
    return Preconditions.checkNotNull(instance.stopClickObserver(stopClickSubject), "Cannot return null from a non-@Nullable @Provides method");
  }
}
