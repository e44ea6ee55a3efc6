/*
 * A Dagger component for the alert-choosing screen. It takes the app component and the activity
 * from its builder and wires providers for the new DAOs, the screen arguments read from the
 * activity, the presenter and the list adapter. It then hands out the presenter and the adapter.
 * Both are wrapped in DoubleCheck, so each component instance builds at most one of each, while
 * the DAOs are fetched from the app component whenever a provider asks.
 */
package com.pelvitro.iu.alert;

import android.support.v7.app.AppCompatActivity;

import arrow.core.Option;

import com.appunite.rx.android.adapter.UniversalAdapter;
import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.details.StopsDaoNew;
import com.pelvitro.iu.routes.RoutesDaoNew;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlertChooseActivityNew_Component implements AlertChooseActivityNew.Component {
  private Provider<AppCompatActivity> activityProvider;

  private Provider<Option<Integer>> whatRequestedProvider;

  private Provider<Option<Integer>> idProvider;

  private Provider<RoutesDaoNew> routesDaoNewProvider;

  private Provider<StopsDaoNew> stopsDaoNewProvider;

  private Provider<BusDaoNew> busDaoNewProvider;

  private Provider<AlertChoosePresenterNew.EmptyLabelProvider> emptyLabelProvider;

  private Provider<AlertChoosePresenterNew> alertChoosePresenterNewProvider;

  private Provider<UniversalAdapter> adapterProvider;

  private DaggerAlertChooseActivityNew_Component(
      AlertChooseActivityNew.Component.Module modulesParam,
      AppComponent appComponentParam,
      AppCompatActivity activityParam) {
    initialize(modulesParam, appComponentParam, activityParam);
  }

  public static AlertChooseActivityNew.Component.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final AlertChooseActivityNew.Component.Module modulesParam,
      final AppComponent appComponentParam,
      final AppCompatActivity activityParam) {
    // Providers are assigned in dependency order. Each factory below receives the provider fields
    // as they are at call time, so a field read before its assignment would be passed as null.
    this.routesDaoNewProvider = new RoutesDaoNewProvider(appComponentParam);
    this.stopsDaoNewProvider = new StopsDaoNewProvider(appComponentParam);
    this.busDaoNewProvider = new BusDaoNewProvider(appComponentParam);
    this.activityProvider = InstanceFactory.create(activityParam);
    // The module derives whatRequested and id from the activity, so both depend on
    // activityProvider being set above.
    this.whatRequestedProvider =
        AlertChooseActivityNew_Component_Module_WhatRequestedFactory.create(
            modulesParam, activityProvider);
    this.idProvider =
        AlertChooseActivityNew_Component_Module_IdFactory.create(modulesParam, activityProvider);
    this.emptyLabelProvider =
        AlertChooseActivityNew_Component_Module_EmptyLabelProviderFactory.create(
            modulesParam, activityProvider);
    // DoubleCheck caches the first presenter, so every getPresenter call on this component returns
    // the same object.
    this.alertChoosePresenterNewProvider =
        DoubleCheck.provider(
            AlertChoosePresenterNew_Factory.create(
                routesDaoNewProvider,
                stopsDaoNewProvider,
                busDaoNewProvider,
                whatRequestedProvider,
                idProvider,
                emptyLabelProvider));
    // The adapter gets one view-manager factory per row type (message, route, stop). The module's
    // adapter method decides how they are combined.
    this.adapterProvider =
        DoubleCheck.provider(
            AlertChooseActivityNew_Component_Module_AdapterFactory.create(
                modulesParam,
                AlertMessageViewManager_Factory.create(),
                AlertRouteViewManager_Factory.create(),
                AlertStopViewManager_Factory.create()));
  }

  @Override
  public AlertChoosePresenterNew getPresenter() {
    return alertChoosePresenterNewProvider.get();
  }

  @Override
  public UniversalAdapter getAdapter() {
    return adapterProvider.get();
  }

  private static class RoutesDaoNewProvider implements Provider<RoutesDaoNew> {
    private final AppComponent appComponent;

    RoutesDaoNewProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoutesDaoNew get() {
      // Fails with this message if the app component returns null for the DAO, instead of passing
      // null on to the presenter.
      return Preconditions.checkNotNull(
          appComponent.routesDaoNew(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class StopsDaoNewProvider implements Provider<StopsDaoNew> {
    private final AppComponent appComponent;

    StopsDaoNewProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StopsDaoNew get() {
      // Applies the same non-null rule to the stops DAO.
      return Preconditions.checkNotNull(
          appComponent.stopsDaoNew(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BusDaoNewProvider implements Provider<BusDaoNew> {
    private final AppComponent appComponent;

    BusDaoNewProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusDaoNew get() {
      // Applies the same non-null rule to the bus DAO.
      return Preconditions.checkNotNull(
          appComponent.busDaoNew(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class Builder implements AlertChooseActivityNew.Component.Builder {
    private AppCompatActivity activity;

    private AppComponent appComponent;

    @Override
    public Builder mainComponent(AppComponent appComponent) {
      // Rejects null at once, so build can use a missing value to detect a setter that was never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AlertChooseActivityNew.Component build() {
      // Both the app component and the activity must be set before build. A missing one fails here
      // rather than later inside a provider.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      // Each component gets its own new Module instance.
      return new DaggerAlertChooseActivityNew_Component(
          new AlertChooseActivityNew.Component.Module(), appComponent, activity);
    }
  }
}
