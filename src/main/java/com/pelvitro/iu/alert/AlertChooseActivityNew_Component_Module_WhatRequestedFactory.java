/*
 * Dagger factory that supplies the Option<Integer> from the module's whatRequested method for the
 * activity returned by the provider. It does no caching, so each get call repeats both lookups.
 */
package com.pelvitro.iu.alert;

import android.support.v7.app.AppCompatActivity;

import arrow.core.Option;

import com.pelvitro.iu.alert.AlertChooseActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertChooseActivityNew_Component_Module_WhatRequestedFactory implements Factory<Option<Integer>> {
  private final Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public AlertChooseActivityNew_Component_Module_WhatRequestedFactory(Module module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Option<Integer> get() {
    return whatRequested(module, activityProvider.get());
  }

  public static AlertChooseActivityNew_Component_Module_WhatRequestedFactory create(Module module,
      Provider<AppCompatActivity> activityProvider) {
    return new AlertChooseActivityNew_Component_Module_WhatRequestedFactory(module, activityProvider);
  }

  public static Option<Integer> whatRequested(Module instance, AppCompatActivity activity) {
    // A null return from the module throws NullPointerException with this message. A missing value
    // has to be an empty Option, not null.
    return Preconditions.checkNotNull(instance.whatRequested(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
