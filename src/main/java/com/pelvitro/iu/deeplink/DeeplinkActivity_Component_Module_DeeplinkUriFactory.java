/*
 * Supplies a DeeplinkUri by calling the module's deeplinkUri method with the activity. The
 * activity is read from activityProvider on every get call. Nothing is cached, so each get asks
 * the module again. The static helper does the call itself and turns a null result into a
 * NullPointerException with a message.
 */
package com.pelvitro.iu.deeplink;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeeplinkActivity_Component_Module_DeeplinkUriFactory
    implements Factory<DeeplinkUri> {
  private final DeeplinkActivity.Component.Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public DeeplinkActivity_Component_Module_DeeplinkUriFactory(
      DeeplinkActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public DeeplinkUri get() {
    // The activity is fetched here on each call rather than stored by the constructor.
    return deeplinkUri(module, activityProvider.get());
  }

  public static DeeplinkActivity_Component_Module_DeeplinkUriFactory create(
      DeeplinkActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    return new DeeplinkActivity_Component_Module_DeeplinkUriFactory(module, activityProvider);
  }

  /**
   * A static entry point that makes the same call and null check without needing a factory
   * instance.
   */
  public static DeeplinkUri deeplinkUri(DeeplinkActivity.Component.Module instance,
      AppCompatActivity activity) {
    return Preconditions.checkNotNull(instance.deeplinkUri(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
