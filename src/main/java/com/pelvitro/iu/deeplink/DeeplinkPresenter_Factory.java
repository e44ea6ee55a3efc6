/*
 * Supplies DeeplinkPresenter from four inputs: the DeeplinkUri, SystemDaoNew, DeeplinkDao and
 * UserPreferences. get() resolves each provider in that order and calls the constructor, while
 * newInstance takes the four values directly.
 */
package com.pelvitro.iu.deeplink;

import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.system.SystemDaoNew;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new presenter; the component's DoubleCheck keeps the first.
 */
public final class DeeplinkPresenter_Factory implements Factory<DeeplinkPresenter> {
  /**
   * The four providers are kept as given and not called until get(), so building the factory
   * triggers no work.
   */
  private final Provider<DeeplinkUri> deeplinkUriProvider;

  private final Provider<SystemDaoNew> systemDaoProvider;

  private final Provider<DeeplinkDao> deeplinkDaoProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  public DeeplinkPresenter_Factory(
      Provider<DeeplinkUri> deeplinkUriProvider,
      Provider<SystemDaoNew> systemDaoProvider,
      Provider<DeeplinkDao> deeplinkDaoProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    this.deeplinkUriProvider = deeplinkUriProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.deeplinkDaoProvider = deeplinkDaoProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  @Override
  public DeeplinkPresenter get() {
    // Arguments are evaluated left to right, so a failure in an earlier provider stops later ones
    // from being called.
    return new DeeplinkPresenter(deeplinkUriProvider.get(), systemDaoProvider.get(), deeplinkDaoProvider.get(), userPreferencesProvider.get());
  }

  public static DeeplinkPresenter_Factory create(
      Provider<DeeplinkUri> deeplinkUriProvider,
      Provider<SystemDaoNew> systemDaoProvider,
      Provider<DeeplinkDao> deeplinkDaoProvider,
      Provider<UserPreferences> userPreferencesProvider) {
    return new DeeplinkPresenter_Factory(deeplinkUriProvider, systemDaoProvider, deeplinkDaoProvider, userPreferencesProvider);
  }

  /**
   * Argument order must match the DeeplinkPresenter constructor: the same four values in the same
   * sequence.
   */
  public static DeeplinkPresenter newInstance(DeeplinkUri deeplinkUri, SystemDaoNew systemDao, DeeplinkDao deeplinkDao, UserPreferences userPreferences) {
    return new DeeplinkPresenter(deeplinkUri, systemDao, deeplinkDao, userPreferences);
  }
}
