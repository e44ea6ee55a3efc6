/*
 * Supplies the announcements screen's navigation-click Observable<Unit>. It hands the module the
 * activity read from the provider and rejects a null result with NullPointerException.
 */
package com.pelvitro.iu.announcements;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

public final class AnnouncementsActivity_Component_Module_NavigationClickObservableFactory implements Factory<Observable<Unit>> {
  private final AnnouncementsActivity.Component.Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public AnnouncementsActivity_Component_Module_NavigationClickObservableFactory(
      AnnouncementsActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<Unit> get() {
    // Each get() reads the activity from the provider and asks the module again. Repeated calls
    // may therefore return distinct observables unless the caller caches the value.
    return navigationClickObservable(module, activityProvider.get());
  }

  public static AnnouncementsActivity_Component_Module_NavigationClickObservableFactory create(
      AnnouncementsActivity.Component.Module module, Provider<AppCompatActivity> activityProvider) {
    return new AnnouncementsActivity_Component_Module_NavigationClickObservableFactory(module, activityProvider);
  }

  /**
   * Static entry point that applies the same null check without needing a factory instance.
   */
  public static Observable<Unit> navigationClickObservable(
      AnnouncementsActivity.Component.Module instance, AppCompatActivity activity) {
    return Preconditions.checkNotNull(
        instance.navigationClickObservable(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
