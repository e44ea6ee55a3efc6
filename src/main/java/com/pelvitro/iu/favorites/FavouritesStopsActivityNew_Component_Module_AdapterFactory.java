/*
 * Supplies the favourites list's UniversalAdapter by calling the screen module's adapter method
 * with a FavouritesStopsViewHolderManager. get fetches that manager from its provider and
 * delegates to the static adapter method. Callers that already hold a module and a manager can use
 * that static method directly.
 */
package com.pelvitro.iu.favorites;

import com.appunite.rx.android.adapter.UniversalAdapter;
import com.pelvitro.iu.favorites.FavouritesStopsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavouritesStopsActivityNew_Component_Module_AdapterFactory implements Factory<UniversalAdapter> {
  private final Module module;

  private final Provider<FavouritesStopsViewHolderManager> favouritesStopsViewHolderManagerProvider;

  public FavouritesStopsActivityNew_Component_Module_AdapterFactory(Module module, Provider<FavouritesStopsViewHolderManager> favouritesStopsViewHolderManagerProvider) {
    this.module = module;
    this.favouritesStopsViewHolderManagerProvider = favouritesStopsViewHolderManagerProvider;
  }

  @Override
  public UniversalAdapter get() {
    return adapter(module, favouritesStopsViewHolderManagerProvider.get());
  }

  public static FavouritesStopsActivityNew_Component_Module_AdapterFactory create(Module module, Provider<FavouritesStopsViewHolderManager> favouritesStopsViewHolderManagerProvider) {
    return new FavouritesStopsActivityNew_Component_Module_AdapterFactory(module, favouritesStopsViewHolderManagerProvider);
  }

  public static UniversalAdapter adapter(Module instance, FavouritesStopsViewHolderManager favouritesStopsViewHolderManager) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so no caller ever receives a null adapter.
    return Preconditions.checkNotNull(instance.adapter(favouritesStopsViewHolderManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
