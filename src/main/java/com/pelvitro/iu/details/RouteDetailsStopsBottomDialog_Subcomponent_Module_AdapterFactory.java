/*
 * Dagger factory that obtains the bottom dialog's stop-info list adapter from the dialog
 * subcomponent's Module. get() fetches one of each of the four stop-info view holders. It passes
 * them, with the stored module, to the static adapter() helper. That helper calls the module's
 * adapter method and turns a null result into an error. Nothing here caches the adapter.
 */
package com.pelvitro.iu.details;

import com.appunite.rx.android.adapter.UniversalAdapter;
import com.pelvitro.iu.details.RouteDetailsStopsBottomDialog.Subcomponent.Module;
import com.pelvitro.iu.map.StopInfoEmptyItemViewHolder;
import com.pelvitro.iu.map.StopInfoHeaderItemViewHolder;
import com.pelvitro.iu.map.StopInfoItemViewHolder;
import com.pelvitro.iu.map.StopInfoOppositeItemItemViewHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouteDetailsStopsBottomDialog_Subcomponent_Module_AdapterFactory implements Factory<UniversalAdapter> {
  /**
   * The module is held as an instance, not through a provider, so every get() calls the same
   * module object.
   */
  private final Module module;

  private final Provider<StopInfoItemViewHolder> stopInfoViewManagerProvider;

  private final Provider<StopInfoOppositeItemItemViewHolder> stopInfoShowStopInfoOppositeViewManagerProvider;

  private final Provider<StopInfoEmptyItemViewHolder> stopInfoEmptyViewManagerProvider;

  private final Provider<StopInfoHeaderItemViewHolder> stopInfoStopInfoHeaderViewManagerProvider;

  public RouteDetailsStopsBottomDialog_Subcomponent_Module_AdapterFactory(Module module, Provider<StopInfoItemViewHolder> stopInfoViewManagerProvider, Provider<StopInfoOppositeItemItemViewHolder> stopInfoShowStopInfoOppositeViewManagerProvider, Provider<StopInfoEmptyItemViewHolder> stopInfoEmptyViewManagerProvider, Provider<StopInfoHeaderItemViewHolder> stopInfoStopInfoHeaderViewManagerProvider) {
    this.module = module;
    this.stopInfoViewManagerProvider = stopInfoViewManagerProvider;
    this.stopInfoShowStopInfoOppositeViewManagerProvider = stopInfoShowStopInfoOppositeViewManagerProvider;
    this.stopInfoEmptyViewManagerProvider = stopInfoEmptyViewManagerProvider;
    this.stopInfoStopInfoHeaderViewManagerProvider = stopInfoStopInfoHeaderViewManagerProvider;
  }

  @Override
  public UniversalAdapter get() {
    // Each get() asks all four view-holder providers again before calling the module. Keeping a
    // single adapter needs a wrapper around this factory, as DoubleCheck provides for the
    // favourites adapter.
    return adapter(module, stopInfoViewManagerProvider.get(), stopInfoShowStopInfoOppositeViewManagerProvider.get(), stopInfoEmptyViewManagerProvider.get(), stopInfoStopInfoHeaderViewManagerProvider.get());
  }

  public static RouteDetailsStopsBottomDialog_Subcomponent_Module_AdapterFactory create(Module module, Provider<StopInfoItemViewHolder> stopInfoViewManagerProvider, Provider<StopInfoOppositeItemItemViewHolder> stopInfoShowStopInfoOppositeViewManagerProvider, Provider<StopInfoEmptyItemViewHolder> stopInfoEmptyViewManagerProvider, Provider<StopInfoHeaderItemViewHolder> stopInfoStopInfoHeaderViewManagerProvider) {
    return new RouteDetailsStopsBottomDialog_Subcomponent_Module_AdapterFactory(module, stopInfoViewManagerProvider, stopInfoShowStopInfoOppositeViewManagerProvider, stopInfoEmptyViewManagerProvider, stopInfoStopInfoHeaderViewManagerProvider);
  }

  /**
   * The arguments go in this order: item, opposite item, empty, then header view holder, matching
   * the module method's parameters.
   */
  public static UniversalAdapter adapter(Module instance, StopInfoItemViewHolder stopInfoViewManager, StopInfoOppositeItemItemViewHolder stopInfoShowStopInfoOppositeViewManager, StopInfoEmptyItemViewHolder stopInfoEmptyViewManager, StopInfoHeaderItemViewHolder stopInfoStopInfoHeaderViewManager) {
    // A null from the module's adapter method throws NullPointerException with this message. The
    // failure therefore appears at injection rather than when the list is first used.
    return Preconditions.checkNotNull(instance.adapter(stopInfoViewManager, stopInfoShowStopInfoOppositeViewManager, stopInfoEmptyViewManager, stopInfoStopInfoHeaderViewManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
