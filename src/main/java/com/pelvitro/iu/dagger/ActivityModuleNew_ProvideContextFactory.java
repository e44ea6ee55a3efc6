/*
 * Dagger factory that turns the component's AppCompatActivity binding into the @ForActivity
 * Context via ActivityModuleNew's static method.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not memoized: every get() asks the static module method again for the bound activity.
 */
public final class ActivityModuleNew_ProvideContextFactory implements Factory<Context> {
  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModuleNew_ProvideContextFactory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public Context get() {
    return provideContext(activityProvider.get());
  }

  public static ActivityModuleNew_ProvideContextFactory create(
      Provider<AppCompatActivity> activityProvider) {
    return new ActivityModuleNew_ProvideContextFactory(activityProvider);
  }

  /**
   * Static so a component holding the activity can call it directly; if the module method gave
   * null, Dagger's check throws NullPointerException with this message instead of injecting null.
   */
  public static Context provideContext(AppCompatActivity activity) {
    return Preconditions.checkNotNull(ActivityModuleNew.provideContext(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
