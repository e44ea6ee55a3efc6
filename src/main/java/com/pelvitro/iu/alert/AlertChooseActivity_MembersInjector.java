/*
 * Fills AlertChooseActivity's @Inject fields from five providers. The userPreferences field
 * inherited from BaseActivity is set first, through that class's injector, and then the three view
 * managers and the presenter are set. Each injectMembers call invokes get on every provider, so
 * whether instances are shared depends on how those providers are scoped. The static inject
 * methods write the activity's package-private fields directly, which requires this class to be in
 * the activity's package.
 */
package com.pelvitro.iu.alert;

import com.pelvitro.iu.base.BaseActivity_MembersInjector;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlertChooseActivity_MembersInjector implements MembersInjector<AlertChooseActivity> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AlertStopViewManager> stopViewManagerProvider;

  private final Provider<AlertRouteViewManager> routeViewManagerProvider;

  private final Provider<AlertMessageViewManager> messageViewManagerProvider;

  private final Provider<AlertChoosePresenter> presenterProvider;

  /**
   * Only stores the providers. No dependency is created until injectMembers runs.
   */
  public AlertChooseActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<AlertStopViewManager> stopViewManagerProvider,
      Provider<AlertRouteViewManager> routeViewManagerProvider,
      Provider<AlertMessageViewManager> messageViewManagerProvider,
      Provider<AlertChoosePresenter> presenterProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.stopViewManagerProvider = stopViewManagerProvider;
    this.routeViewManagerProvider = routeViewManagerProvider;
    this.messageViewManagerProvider = messageViewManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static equivalent of the constructor that returns the instance typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<AlertChooseActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AlertStopViewManager> stopViewManagerProvider,
      Provider<AlertRouteViewManager> routeViewManagerProvider,
      Provider<AlertMessageViewManager> messageViewManagerProvider,
      Provider<AlertChoosePresenter> presenterProvider) {
    return new AlertChooseActivity_MembersInjector(userPreferencesProvider, stopViewManagerProvider, routeViewManagerProvider, messageViewManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AlertChooseActivity instance) {
    // userPreferences belongs to BaseActivity, so it is written through
    // BaseActivity_MembersInjector rather than by this class.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    injectStopViewManager(instance, stopViewManagerProvider.get());
    injectRouteViewManager(instance, routeViewManagerProvider.get());
    injectMessageViewManager(instance, messageViewManagerProvider.get());
    // onCreate reads all of these fields, so injection has to be complete before it uses them.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Each static inject method is a plain field assignment with no null check, and a later call
   * overwrites the earlier value.
   */
  public static void injectStopViewManager(AlertChooseActivity instance,
      AlertStopViewManager stopViewManager) {
    instance.stopViewManager = stopViewManager;
  }

  public static void injectRouteViewManager(AlertChooseActivity instance,
      AlertRouteViewManager routeViewManager) {
    instance.routeViewManager = routeViewManager;
  }

  public static void injectMessageViewManager(AlertChooseActivity instance,
      AlertMessageViewManager messageViewManager) {
    instance.messageViewManager = messageViewManager;
  }

  public static void injectPresenter(AlertChooseActivity instance,
      AlertChoosePresenter presenter) {
    instance.presenter = presenter;
  }
}
