/*
 * Supplies the Observable<Unit> of remove-icon clicks from the screen's module, for the activity
 * given by activityProvider. get looks up the activity on each call and forwards it to the static
 * removeIconClickObservable. Callers with both values already resolved may call that static method
 * directly.
 */
package com.pelvitro.iu.favorites;

import android.support.v7.app.AppCompatActivity;

import com.pelvitro.iu.favorites.FavouritesStopsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;

public final class FavouritesStopsActivityNew_Component_Module_RemoveIconClickObservableFactory implements Factory<Observable<Unit>> {
  private final Module module;

  private final Provider<AppCompatActivity> activityProvider;

  public FavouritesStopsActivityNew_Component_Module_RemoveIconClickObservableFactory(Module module, Provider<AppCompatActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Observable<Unit> get() {
    return removeIconClickObservable(module, activityProvider.get());
  }

  public static FavouritesStopsActivityNew_Component_Module_RemoveIconClickObservableFactory create(Module module, Provider<AppCompatActivity> activityProvider) {
    return new FavouritesStopsActivityNew_Component_Module_RemoveIconClickObservableFactory(module, activityProvider);
  }

  public static Observable<Unit> removeIconClickObservable(Module instance, AppCompatActivity activity) {
    // A null from the module fails here as a NullPointerException with this message, before the
    // stream can reach any subscriber.
    return Preconditions.checkNotNull(instance.removeIconClickObservable(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
