/*
 * Sets the resources field of a RoutesViewManager; injectMembers takes one value from its provider
 * and passes it to the static injectResources. The factory calls injectResources directly, right
 * after building the instance through its constructor.
 */
package com.pelvitro.iu.routes;

import android.content.res.Resources;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets RoutesViewManager's injected resources field.
 */
public final class RoutesViewManager_MembersInjector implements MembersInjector<RoutesViewManager> {
  private final Provider<Resources> resourcesProvider;

  public RoutesViewManager_MembersInjector(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<RoutesViewManager> create(Provider<Resources> resourcesProvider) {
    return new RoutesViewManager_MembersInjector(resourcesProvider);
  }

  @Override
  public void injectMembers(RoutesViewManager instance) {
    injectResources(instance, resourcesProvider.get());
  }

  /**
   * Static, so a caller that already holds Resources can set the field without a provider.
   */
  public static void injectResources(RoutesViewManager instance, Resources resources) {
    // Plain field assignment, so the field must be visible to this package; each call overwrites
    // the value set by the one before.
    instance.resources = resources;
  }
}
