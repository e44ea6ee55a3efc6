/*
 * Supplies the Observable<Unit> of navigation clicks from the screen's module, using the activity
 * that activityProvider returns. Each get resolves the activity and asks the module again, keeping
 * nothing between calls. The static navigationClickObservable serves callers that already hold a
 * module and an activity.
 */
package com.pelvitro.iu.favorites;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.favorites.FavouritesStopsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

public final class FavouritesStopsActivityNew_Component_Module_NavigationClickObservableFactory implements Factory<Observable<Unit>> {
  private final Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public FavouritesStopsActivityNew_Component_Module_NavigationClickObservableFactory(Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<Unit> get() {
    return navigationClickObservable(module, activityProvider.get());
  }

  public static FavouritesStopsActivityNew_Component_Module_NavigationClickObservableFactory create(Module module, Provider<AppCompatActivity> activityProvider) {
    return new FavouritesStopsActivityNew_Component_Module_NavigationClickObservableFactory(module, activityProvider);
  }

  public static Observable<Unit> navigationClickObservable(Module instance, AppCompatActivity activity) {
    // If the module returns null, this throws a NullPointerException with the given message, so
    // the presenter never receives a null stream.
    return Preconditions.checkNotNull(instance.navigationClickObservable(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
