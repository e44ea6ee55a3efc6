package com.pelvitro.iu.routes;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Resources go in through the constructor and again through the injected field,
 * each from its own provider.
 */
public final class RoutesViewManager_Factory implements Factory<RoutesViewManager> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Resources> resourcesProvider2;

  public RoutesViewManager_Factory(Provider<Resources> resourcesProvider,
      Provider<Resources> resourcesProvider2) {
    this.resourcesProvider = resourcesProvider;
    this.resourcesProvider2 = resourcesProvider2;
  }

  @Override
  public RoutesViewManager get() {
    RoutesViewManager instance = new RoutesViewManager(resourcesProvider.get());
    RoutesViewManager_MembersInjector.injectResources(instance, resourcesProvider2.get());
    return instance;
  }

  public static RoutesViewManager_Factory create(Provider<Resources> resourcesProvider,
      Provider<Resources> resourcesProvider2) {
    return new RoutesViewManager_Factory(resourcesProvider, resourcesProvider2);
  }

  /**
   * Builds through the constructor only; the caller injects the field afterwards.
   */
  public static RoutesViewManager newInstance(Resources resources) {
    return new RoutesViewManager(resources);
  }
}
