/*
 * Supplies the announcements screen's notifications-switch click Observable<Unit>. The module
 * builds it from the activity read from the provider, and a null result throws
 * NullPointerException.
 */
package com.pelvitro.iu.announcements;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

public final class AnnouncementsActivity_Component_Module_NotificationsSwitchClickedFactory implements Factory<Observable<Unit>> {
  private final AnnouncementsActivity.Component.Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public AnnouncementsActivity_Component_Module_NotificationsSwitchClickedFactory(
      AnnouncementsActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<Unit> get() {
    // Nothing is cached here: every get() reads the activity anew and calls the module method
    // again, so repeated requests may yield distinct observables.
    return notificationsSwitchClicked(module, activityProvider.get());
  }

  public static AnnouncementsActivity_Component_Module_NotificationsSwitchClickedFactory create(
      AnnouncementsActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    return new AnnouncementsActivity_Component_Module_NotificationsSwitchClickedFactory(module, activityProvider);
  }

  /**
   * Static entry point that calls the module and null-checks the result, for use without a factory
   * instance.
   */
  public static Observable<Unit> notificationsSwitchClicked(
      AnnouncementsActivity.Component.Module instance, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.notificationsSwitchClicked(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
