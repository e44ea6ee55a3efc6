/*
 * Dagger factory that supplies an Option<Integer> id by calling the module's id method with the
 * current activity. Each get call fetches the activity and calls the module anew, with no caching
 * in this class.
 */
package com.pelvitro.iu.alert;

import android.support.v7.app.AppCompatActivity;

import arrow.core.Option;

import com.pelvitro.iu.alert.AlertChooseActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertChooseActivityNew_Component_Module_IdFactory implements Factory<Option<Integer>> {
  private final Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public AlertChooseActivityNew_Component_Module_IdFactory(Module module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Option<Integer> get() {
    return id(module, activityProvider.get());
  }

  public static AlertChooseActivityNew_Component_Module_IdFactory create(Module module,
      Provider<AppCompatActivity> activityProvider) {
    return new AlertChooseActivityNew_Component_Module_IdFactory(module, activityProvider);
  }

  public static Option<Integer> id(Module instance, AppCompatActivity activity) {
    // The Option itself may not be null, and a null makes checkNotNull throw NullPointerException.
    // An absent id can therefore be expressed only inside the Option.
    return Preconditions.checkNotNull(instance.id(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
