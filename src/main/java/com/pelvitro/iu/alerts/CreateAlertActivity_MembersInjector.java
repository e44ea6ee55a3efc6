/*
 * Dagger member injector for CreateAlertActivity. injectMembers takes one value from each provider
 * per call and assigns it. It sets the userPreferences field declared in BaseActivity through that
 * class's injector, then this activity's presenter and accessibility manager fields. The static
 * inject methods each set a single field and can be called without an injector instance.
 */
package com.pelvitro.iu.alerts;

import android.view.accessibility.AccessibilityManager;

import com.pelvitro.iu.base.BaseActivity_MembersInjector;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAlertActivity_MembersInjector implements MembersInjector<CreateAlertActivity> {
  /**
   * Supplies a field that BaseActivity declares, not one that CreateAlertActivity declares.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<CreateAlertPresenter> createAlertPresenterProvider;

  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  public CreateAlertActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<CreateAlertPresenter> createAlertPresenterProvider,
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.createAlertPresenterProvider = createAlertPresenterProvider;
    this.accessibilityManagerProvider = accessibilityManagerProvider;
  }

  public static MembersInjector<CreateAlertActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<CreateAlertPresenter> createAlertPresenterProvider,
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    return new CreateAlertActivity_MembersInjector(userPreferencesProvider, createAlertPresenterProvider, accessibilityManagerProvider);
  }

  @Override
  public void injectMembers(CreateAlertActivity instance) {
    // Each provider is asked once per injection, so whether two activities share a presenter
    // depends on the provider, not on this class.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectCreateAlertPresenter(instance, createAlertPresenterProvider.get());
    injectAccessibilityManager(instance, accessibilityManagerProvider.get());
  }

  public static void injectCreateAlertPresenter(CreateAlertActivity instance,
      CreateAlertPresenter createAlertPresenter) {
    // Assigns the field directly, which needs it to be visible in this package rather than
    // private.
    instance.createAlertPresenter = createAlertPresenter;
  }

  public static void injectAccessibilityManager(CreateAlertActivity instance,
      AccessibilityManager accessibilityManager) {
    instance.accessibilityManager = accessibilityManager;
  }
}
