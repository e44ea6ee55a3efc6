/*
 * Sets the three injected fields of FavouritesStopsActivity, asking each provider once per
 * injectMembers call. The fields are written by direct assignment, so they must stay non-private
 * and the activity must stay in this package. The static inject methods let other injectors set
 * one field at a time.
 */
package com.pelvitro.iu.favorites;

import com.pelvitro.iu.base.BaseActivity_MembersInjector;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills FavouritesStopsActivity's injected fields, including the userPreferences field declared in
 * BaseActivity.
 */
public final class FavouritesStopsActivity_MembersInjector implements MembersInjector<FavouritesStopsActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<FavouritesStopsViewManager> viewManagerProvider;

  private final Provider<FavouritesStopsPresenter> presenterProvider;

  public FavouritesStopsActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<FavouritesStopsViewManager> viewManagerProvider,
      Provider<FavouritesStopsPresenter> presenterProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.viewManagerProvider = viewManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavouritesStopsActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<FavouritesStopsViewManager> viewManagerProvider,
      Provider<FavouritesStopsPresenter> presenterProvider) {
    return new FavouritesStopsActivity_MembersInjector(userPreferencesProvider, viewManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(FavouritesStopsActivity instance) {
    // The base-class field is set first, through BaseActivity's own injector, and then the
    // subclass's fields. Each provider is read once per call, so injecting twice may hand the
    // activity new objects.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectViewManager(instance, viewManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectViewManager(FavouritesStopsActivity instance,
      FavouritesStopsViewManager viewManager) {
    // A plain field write with no null check, so a null from the provider is stored as is.
    instance.viewManager = viewManager;
  }

  public static void injectPresenter(FavouritesStopsActivity instance,
      FavouritesStopsPresenter presenter) {
    instance.presenter = presenter;
  }
}
