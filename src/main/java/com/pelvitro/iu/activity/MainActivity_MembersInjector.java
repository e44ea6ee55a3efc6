/*
 * Dagger members injector that fills the injected fields of an existing MainActivity from five
 * providers. A component gets it through create and then calls injectMembers. On each call,
 * injectMembers asks every provider once with get and writes the result straight into the field,
 * so whether instances are shared is decided by the providers, not here. The static inject methods
 * set one field at a time for other generated code. Two UserPreferences providers are kept because
 * the base-class field and the subclass field that hides it are written separately.
 */
package com.pelvitro.iu.activity;

import android.view.accessibility.AccessibilityManager;

import com.pelvitro.iu.base.BaseActivity_MembersInjector;
import com.pelvitro.iu.storage.UserPreferences;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MainActivity's injected fields, including the userPreferences field declared in
 * BaseActivity, which MainActivity's own userPreferences field hides.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<MainPresenter> presenterProvider;

  /**
   * Feeds MainActivity's own userPreferences field, while userPreferencesProvider feeds the one
   * declared in BaseActivity; nothing here requires the two to supply the same object.
   */
  private final Provider<UserPreferences> userPreferencesProvider2;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  public MainActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<MainPresenter> presenterProvider, Provider<UserPreferences> userPreferencesProvider2,
      Provider<Picasso> picassoProvider,
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.presenterProvider = presenterProvider;
    this.userPreferencesProvider2 = userPreferencesProvider2;
    this.picassoProvider = picassoProvider;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<MainPresenter> presenterProvider, Provider<UserPreferences> userPreferencesProvider2,
      Provider<Picasso> picassoProvider,
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    return new MainActivity_MembersInjector(userPreferencesProvider, presenterProvider, userPreferencesProvider2, picassoProvider, accessibilityManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The base-class field is set first, then this class's fields in declaration order.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // The unqualified name resolves to this class's static injectUserPreferences, which writes the
    // subclass field, not the base-class field set two lines above.
    injectUserPreferences(instance, userPreferencesProvider2.get());
    injectPicasso(instance, picassoProvider.get());
    injectAccessibilityManager(instance, accessibilityManagerProvider.get());
  }

  public static void injectPresenter(MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserPreferences(MainActivity instance, UserPreferences userPreferences) {
    // Because the static type of instance is MainActivity, this assignment reaches the subclass
    // field that hides BaseActivity's field of the same name.
    instance.userPreferences = userPreferences;
  }

  public static void injectPicasso(MainActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectAccessibilityManager(MainActivity instance,
      AccessibilityManager accessibilityManager) {
    instance.accessibilityManager = accessibilityManager;
  }
}
