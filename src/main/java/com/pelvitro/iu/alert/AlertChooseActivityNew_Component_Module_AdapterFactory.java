/*
 * Dagger factory for the UniversalAdapter built by the module's adapter method from the message,
 * route and stop view managers. On every call, get resolves the three managers from their
 * providers and passes them, with the module, to the static adapter method; the factory keeps no
 * instance of its own. The static method can also be called directly by code that already holds
 * the managers.
 */
package com.pelvitro.iu.alert;

import com.appunite.rx.android.adapter.UniversalAdapter;
import com.pelvitro.iu.alert.AlertChooseActivityNew.Component.Module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlertChooseActivityNew_Component_Module_AdapterFactory implements Factory<UniversalAdapter> {
  /**
   * Module instance supplied by the component; its adapter method does the actual building.
   */
  private final Module module;

  private final Provider<AlertMessageViewManager> messageViewManagerProvider;

  private final Provider<AlertRouteViewManager> routeViewManagerProvider;

  private final Provider<AlertStopViewManager> stopViewManagerProvider;

  public AlertChooseActivityNew_Component_Module_AdapterFactory(Module module,
      Provider<AlertMessageViewManager> messageViewManagerProvider,
      Provider<AlertRouteViewManager> routeViewManagerProvider,
      Provider<AlertStopViewManager> stopViewManagerProvider) {
    this.module = module;
    this.messageViewManagerProvider = messageViewManagerProvider;
    this.routeViewManagerProvider = routeViewManagerProvider;
    this.stopViewManagerProvider = stopViewManagerProvider;
  }

  @Override
  public UniversalAdapter get() {
    return adapter(module, messageViewManagerProvider.get(), routeViewManagerProvider.get(), stopViewManagerProvider.get());
  }

  public static AlertChooseActivityNew_Component_Module_AdapterFactory create(Module module,
      Provider<AlertMessageViewManager> messageViewManagerProvider,
      Provider<AlertRouteViewManager> routeViewManagerProvider,
      Provider<AlertStopViewManager> stopViewManagerProvider) {
    return new AlertChooseActivityNew_Component_Module_AdapterFactory(module, messageViewManagerProvider, routeViewManagerProvider, stopViewManagerProvider);
  }

  public static UniversalAdapter adapter(Module instance,
      AlertMessageViewManager messageViewManager, AlertRouteViewManager routeViewManager,
      AlertStopViewManager stopViewManager) {
    // If Module.adapter returns null, this throws a NullPointerException with the message below,
    // so every caller gets a non-null adapter.
    return Preconditions.checkNotNull(instance.adapter(messageViewManager, routeViewManager, stopViewManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
