/*
 * Supplies the announcements screen's ErrorManager<DefaultError>. It calls the module's
 * errorManager method with an activity taken from the provider, and a null result throws
 * NullPointerException with the given message.
 */
package com.pelvitro.iu.announcements;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.errors.ErrorManager;
import com.pelvitro.iu.helpers.DefaultError;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnnouncementsActivity_Component_Module_ErrorManagerFactory implements Factory<ErrorManager<DefaultError>> {
  private final AnnouncementsActivity.Component.Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public AnnouncementsActivity_Component_Module_ErrorManagerFactory(
      AnnouncementsActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public ErrorManager<DefaultError> get() {
    // The activity is fetched from the provider on every get(), and each call asks the module
    // again, so any caching belongs to whoever wraps this factory.
    return errorManager(module, activityProvider.get());
  }

  public static AnnouncementsActivity_Component_Module_ErrorManagerFactory create(
      AnnouncementsActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    return new AnnouncementsActivity_Component_Module_ErrorManagerFactory(module, activityProvider);
  }

  /**
   * The static form lets the module method be called directly, without a factory instance or a
   * Provider.
   */
  public static ErrorManager<DefaultError> errorManager(
      AnnouncementsActivity.Component.Module instance, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.errorManager(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
