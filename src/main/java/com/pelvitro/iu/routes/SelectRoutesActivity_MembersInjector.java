/*
 * Fills the injected fields of a SelectRoutesActivity: injectMembers draws one value from each of
 * the three providers and hands each value to a static setter. The first setter belongs to
 * BaseActivity's injector. The static setters can also be called on their own with ready values.
 * Each injectMembers call asks every provider again, so what a repeated call sets depends on how
 * each provider scopes its values.
 */
package com.pelvitro.iu.routes;

import com.pelvitro.iu.base.BaseActivity_MembersInjector;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SelectRoutesActivity's injected fields, including the userPreferences field declared in
 * BaseActivity.
 */
public final class SelectRoutesActivity_MembersInjector implements MembersInjector<SelectRoutesActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<RoutesViewManager> managerProvider;

  private final Provider<SelectRoutesPresenter> presenterProvider;

  public SelectRoutesActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<RoutesViewManager> managerProvider,
      Provider<SelectRoutesPresenter> presenterProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.managerProvider = managerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectRoutesActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RoutesViewManager> managerProvider,
      Provider<SelectRoutesPresenter> presenterProvider) {
    return new SelectRoutesActivity_MembersInjector(userPreferencesProvider, managerProvider, presenterProvider);
  }

  /**
   * The base-class field is set before this class's fields.
   */
  @Override
  public void injectMembers(SelectRoutesActivity instance) {
    // The base-class field is set first, then this class's fields.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    // Manager and presenter come from separate providers, and nothing here links one to the other.
    injectManager(instance, managerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible within this package.
   */
  public static void injectManager(SelectRoutesActivity instance, RoutesViewManager manager) {
    instance.manager = manager;
  }

  public static void injectPresenter(SelectRoutesActivity instance,
      SelectRoutesPresenter presenter) {
    instance.presenter = presenter;
  }
}
