/*
 * Builds the list adapter by handing a holder manager, taken from its provider on each get(), to
 * the module's adapter method. The constructor and create only store the module and provider, so
 * nothing is resolved until get() runs. The static adapter method does the same work without a
 * factory instance and rejects a null result.
 */
package com.pelvitro.iu.details;

import com.appunite.rx.android.adapter.UniversalAdapter;
import com.pelvitro.iu.details.RouteDetailsActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouteDetailsActivityNew_Component_Module_AdapterFactory implements Factory<UniversalAdapter> {
  private final Module module;

  private final Provider<RouteStopItemHolderManager> routeStopItemHolderManagerProvider;

  public RouteDetailsActivityNew_Component_Module_AdapterFactory(Module module, Provider<RouteStopItemHolderManager> routeStopItemHolderManagerProvider) {
    this.module = module;
    this.routeStopItemHolderManagerProvider = routeStopItemHolderManagerProvider;
  }

  @Override
  public UniversalAdapter get() {
    // The provider is asked on every call, so the manager passed in is whatever that provider
    // hands back at that moment.
    return adapter(module, routeStopItemHolderManagerProvider.get());
  }

  public static RouteDetailsActivityNew_Component_Module_AdapterFactory create(Module module, Provider<RouteStopItemHolderManager> routeStopItemHolderManagerProvider) {
    return new RouteDetailsActivityNew_Component_Module_AdapterFactory(module, routeStopItemHolderManagerProvider);
  }

  public static UniversalAdapter adapter(Module instance, RouteStopItemHolderManager routeStopItemHolderManager) {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.adapter(routeStopItemHolderManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
