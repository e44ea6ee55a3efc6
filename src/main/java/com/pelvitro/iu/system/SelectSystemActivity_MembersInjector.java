/*
 * Sets the injected fields of a SelectSystemActivity: the user preferences held by the base class,
 * three bus system view managers, the presenter and the permissions helper. Providers are stored
 * at construction and resolved only when injectMembers runs, with each value going to a static
 * setter. The setters can also be used alone with values the caller already has.
 */
package com.pelvitro.iu.system;

import com.pelvitro.iu.base.BaseActivity_MembersInjector;
import com.pelvitro.iu.helpers.RxPermissions;
import com.pelvitro.iu.storage.UserPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SelectSystemActivity's injected fields, including the userPreferences field declared in
 * BaseActivity.
 */
public final class SelectSystemActivity_MembersInjector implements MembersInjector<SelectSystemActivity> {
  /**
   * Its value goes through BaseActivity_MembersInjector rather than a setter here.
   */
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<BusSystemViewManager> busSystemViewManagerProvider;

  private final Provider<BusSystemAllHeaderViewManager> busSystemAllHeaderViewManagerProvider;

  private final Provider<BusSystemNearHeaderViewManager> busSystemNearHeaderViewManagerProvider;

  private final Provider<SelectSystemPresenter> presenterProvider;

  /**
   * Resolved once per injectMembers call, like the others, so the activity keeps the RxPermissions
   * it got at injection until injected again.
   */
  private final Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Only stores the providers; none is called here, so building this injector creates no objects.
   */
  public SelectSystemActivity_MembersInjector(Provider<UserPreferences> userPreferencesProvider,
      Provider<BusSystemViewManager> busSystemViewManagerProvider,
      Provider<BusSystemAllHeaderViewManager> busSystemAllHeaderViewManagerProvider,
      Provider<BusSystemNearHeaderViewManager> busSystemNearHeaderViewManagerProvider,
      Provider<SelectSystemPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.busSystemViewManagerProvider = busSystemViewManagerProvider;
    this.busSystemAllHeaderViewManagerProvider = busSystemAllHeaderViewManagerProvider;
    this.busSystemNearHeaderViewManagerProvider = busSystemNearHeaderViewManagerProvider;
    this.presenterProvider = presenterProvider;
    this.rxPermissionsProvider = rxPermissionsProvider;
  }

  /**
   * Same as the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<SelectSystemActivity> create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BusSystemViewManager> busSystemViewManagerProvider,
      Provider<BusSystemAllHeaderViewManager> busSystemAllHeaderViewManagerProvider,
      Provider<BusSystemNearHeaderViewManager> busSystemNearHeaderViewManagerProvider,
      Provider<SelectSystemPresenter> presenterProvider,
      Provider<RxPermissions> rxPermissionsProvider) {
    return new SelectSystemActivity_MembersInjector(userPreferencesProvider, busSystemViewManagerProvider, busSystemAllHeaderViewManagerProvider, busSystemNearHeaderViewManagerProvider, presenterProvider, rxPermissionsProvider);
  }

  @Override
  public void injectMembers(SelectSystemActivity instance) {
    // The base-class field is set first, then this class's fields.
    BaseActivity_MembersInjector.injectUserPreferences(instance, userPreferencesProvider.get());
    // Every injectMembers call asks each provider again. If one get() throws, fields already set
    // keep their new values and the later ones are left as they were.
    injectBusSystemViewManager(instance, busSystemViewManagerProvider.get());
    injectBusSystemAllHeaderViewManager(instance, busSystemAllHeaderViewManagerProvider.get());
    injectBusSystemNearHeaderViewManager(instance, busSystemNearHeaderViewManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    // Last to be set, so a throw from any earlier provider leaves rxPermissions untouched.
    injectRxPermissions(instance, rxPermissionsProvider.get());
  }

  /**
   * These static setters write the activity's package-visible fields directly.
   */
  public static void injectBusSystemViewManager(SelectSystemActivity instance,
      BusSystemViewManager busSystemViewManager) {
    // No null check: passing null clears the field.
    instance.busSystemViewManager = busSystemViewManager;
  }

  public static void injectBusSystemAllHeaderViewManager(SelectSystemActivity instance,
      BusSystemAllHeaderViewManager busSystemAllHeaderViewManager) {
    instance.busSystemAllHeaderViewManager = busSystemAllHeaderViewManager;
  }

  public static void injectBusSystemNearHeaderViewManager(SelectSystemActivity instance,
      BusSystemNearHeaderViewManager busSystemNearHeaderViewManager) {
    instance.busSystemNearHeaderViewManager = busSystemNearHeaderViewManager;
  }

  public static void injectPresenter(SelectSystemActivity instance,
      SelectSystemPresenter presenter) {
    // Same direct write; a presenter set here replaces any earlier one.
    instance.presenter = presenter;
  }

  public static void injectRxPermissions(SelectSystemActivity instance,
      RxPermissions rxPermissions) {
    instance.rxPermissions = rxPermissions;
  }
}
