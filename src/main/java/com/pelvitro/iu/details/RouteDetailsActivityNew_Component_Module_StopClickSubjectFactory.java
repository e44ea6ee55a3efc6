/*
 * Supplies the BehaviorSubject of stops that both the stop click observer and observable factories
 * take as input. It depends only on the module, so get() calls the module's stopClickSubject
 * method directly through the static helper. That helper throws NullPointerException on a null
 * subject, and nothing in this factory keeps one subject across calls.
 */
package com.pelvitro.iu.details;

import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;
import com.pelvitro.iu.model.Stop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.subjects.BehaviorSubject;

public final class RouteDetailsActivityNew_Component_Module_StopClickSubjectFactory implements Factory<BehaviorSubject<Stop>> {
  private final Module module;

  public RouteDetailsActivityNew_Component_Module_StopClickSubjectFactory(Module module) {
    this.module = module;
  }

  @Override
  public BehaviorSubject<Stop> get() {
    return stopClickSubject(module);
  }

  public static RouteDetailsActivityNew_Component_Module_StopClickSubjectFactory create(Module module) {
    return new RouteDetailsActivityNew_Component_Module_StopClickSubjectFactory(module);
  }

  public static BehaviorSubject<Stop> stopClickSubject(Module instance) {
    return Preconditions.checkNotNull(instance.stopClickSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
