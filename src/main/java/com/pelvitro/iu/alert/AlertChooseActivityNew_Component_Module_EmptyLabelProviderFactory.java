/*
 * Dagger factory that produces the EmptyLabelProvider by calling the module's emptyLabelProvider
 * method with the activity taken from the provider. Nothing is cached here, so each get call asks
 * the provider and the module again. The static create and emptyLabelProvider methods let
 * component code build the factory or obtain a value without an instance.
 */
package com.pelvitro.iu.alert;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.alert.AlertChooseActivityNew.Component.Module;
import com.pelvitro.iu.alert.AlertChoosePresenterNew.EmptyLabelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertChooseActivityNew_Component_Module_EmptyLabelProviderFactory implements Factory<EmptyLabelProvider> {
  private final Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public AlertChooseActivityNew_Component_Module_EmptyLabelProviderFactory(Module module,
      Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public EmptyLabelProvider get() {
    return emptyLabelProvider(module, activityProvider.get());
  }

  public static AlertChooseActivityNew_Component_Module_EmptyLabelProviderFactory create(
      Module module, Provider<AppCompatActivity> activityProvider) {
    return new AlertChooseActivityNew_Component_Module_EmptyLabelProviderFactory(module, activityProvider);
  }

  public static EmptyLabelProvider emptyLabelProvider(Module instance,
      AppCompatActivity activity) {
    // The provides method is not marked @Nullable, so a null from the module becomes a
    // NullPointerException carrying this message instead of a null injection.
    return Preconditions.checkNotNull(
        instance.emptyLabelProvider(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
