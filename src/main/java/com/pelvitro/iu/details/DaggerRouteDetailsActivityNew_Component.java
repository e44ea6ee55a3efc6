/*
 * Builds the dependency graph for the route details screen by wiring Provider objects by hand:
 * values from AppComponent come through small adapter classes, the activity and map fragment are
 * wrapped as fixed instances, and module factories turn these into observables, the presenter and
 * the adapter. The Builder checks the three inputs, the constructor stores them and runs
 * initialize once, and the getters then read the providers it set. Each component also hands out
 * builders for the stops sheet's subcomponent, whose graph reuses this component's providers and
 * stored module, so a sheet sees the same stop-click subject and route as the activity.
 */
package com.pelvitro.iu.details;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.appunite.rx.NonJdkKeeper;
import com.appunite.rx.android.adapter.UniversalAdapter;
import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.buses.ColorDao;
import com.pelvitro.iu.dagger.ActivityModuleNew_ProvideContextFactory;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.favorites.FavouritesDao;
import com.pelvitro.iu.helpers.BusHelper;
import com.pelvitro.iu.helpers.RxLocation;
import com.pelvitro.iu.helpers.RxLocation_Factory;
import com.pelvitro.iu.helpers.RxPermissions;
import com.pelvitro.iu.map.StopInfoEmptyItemViewHolder_Factory;
import com.pelvitro.iu.map.StopInfoHeaderItemViewHolder_Factory;
import com.pelvitro.iu.map.StopInfoItemViewHolder_Factory;
import com.pelvitro.iu.map.StopInfoOppositeItemItemViewHolder_Factory;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.routes.RoutesDaoNew;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.subjects.BehaviorSubject;

/**
 * Object graph for RouteDetailsActivityNew, built from AppComponent, the activity and its map
 * fragment, with the stops sheet's subcomponent. Presenter, adapter, map streams and the stop-click
 * subject are created once per component; the sheet's presenter and adapter once per subcomponent.
 */
public final class DaggerRouteDetailsActivityNew_Component implements RouteDetailsActivityNew.Component {
  /**
   * Kept for the getters and for the sheet subcomponent, which reads AppComponent bindings through
   * it after construction.
   */
  private final AppComponent appComponent;

  /**
   * Used only by getBusHelper; initialize works from its parameter instead.
   */
  private final AppCompatActivity activity;

  /**
   * The activity module instance; the sheet subcomponent passes this same object to its route
   * color and bottom sheet height factories.
   */
  private final RouteDetailsActivityNew.Component.Module module;

  /**
   * Provider fields are written once, in initialize, and read afterwards by the getters and by the
   * sheet subcomponent; they are not final because initialize assigns them outside the constructor
   * body.
   */
  private Provider<RouteDetailsStopsBottomDialog.Subcomponent.Builder> routeDetailsStopsBottomDialogSubcomponentBuilderProvider;

  private Provider<StopsDaoNew> stopsDaoNewProvider;

  private Provider<ColorDao> colorDaoProvider;

  private Provider<BusDaoNew> busDaoNewProvider;

  private Provider<AppCompatActivity> activityProvider;

  private Provider<Route> routeProvider;

  private Provider<AccessibilityManager> accessibilityManagerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<Observable<Unit>> navigationClickObservableProvider;

  private Provider<Observable<Unit>> alertClickObservableProvider;

  private Provider<Observable<Unit>> scheduleDetailsClickObservableProvider;

  private Provider<SupportMapFragment> mapFragmentProvider;

  private Provider<Observable<GoogleMap>> mapObservableProvider;

  /**
   * Cached in initialize; the presenter receives this wrapped stream rather than the raw map
   * stream.
   */
  private Provider<Observable<NonJdkKeeper>> nonJdkMapObservableProvider;

  /**
   * Cached by DoubleCheck in initialize; the observer and observable providers below are both
   * derived from this one subject.
   */
  private Provider<BehaviorSubject<Stop>> stopClickSubjectProvider;

  private Provider<Observer<Stop>> stopClickObserverProvider;

  private Provider<Observable<Stop>> stopClickObservableProvider;

  private Provider<Observable<Integer>> mainContentHeightObservableProvider;

  private Provider<Observable<Double>> mapHeightObservableProvider;

  private Provider<Context> contextProvider;

  private Provider<RxPermissions> rxPermissionsProvider;

  private Provider<RxLocation> rxLocationProvider;

  private Provider<RouteDetailsPresenterNew> routeDetailsPresenterNewProvider;

  /**
   * Distinct from the sheet subcomponent's adapterProvider field of the same name, which caches a
   * separate adapter.
   */
  private Provider<UniversalAdapter> adapterProvider;

  /**
   * Reached only through Builder.build, which has already checked that all inputs are set.
   */
  private DaggerRouteDetailsActivityNew_Component(
      RouteDetailsActivityNew.Component.Module moduleParam,
      AppComponent appComponentParam,
      AppCompatActivity activityParam,
      SupportMapFragment mapFragmentParam) {
    // initialize uses only its parameters; these fields serve the getters and the sheet
    // subcomponent, whose builder cannot run until this constructor returns.
    this.appComponent = appComponentParam;
    this.activity = activityParam;
    this.module = moduleParam;
    initialize(moduleParam, appComponentParam, activityParam, mapFragmentParam);
  }

  /**
   * Each call returns a new, empty builder; nothing is shared between builders.
   */
  public static RouteDetailsActivityNew.Component.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory keeps the provider references it is handed, so every provider is
   * assigned before the factories that take it: the activity before the view-based observables,
   * the map fragment before the map streams, the stop-click subject before its two views, and all
   * fourteen presenter inputs before the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final RouteDetailsActivityNew.Component.Module moduleParam,
      final AppComponent appComponentParam,
      final AppCompatActivity activityParam,
      final SupportMapFragment mapFragmentParam) {
    // Each get() hands out a new builder, so every sheet instance builds its own subcomponent.
    this.routeDetailsStopsBottomDialogSubcomponentBuilderProvider =
        new Provider<RouteDetailsStopsBottomDialog.Subcomponent.Builder>() {
          @Override
          public RouteDetailsStopsBottomDialog.Subcomponent.Builder get() {
            // The builder is a non-static inner class, so it is tied to this component instance
            // and to its providers.
            return new RouteDetailsStopsBottomDialog_SubcomponentBuilder();
          }
        };
    // AppComponent bindings are reached through these adapters, which ask AppComponent on every
    // get(); any sharing comes from AppComponent's own scoping.
    this.stopsDaoNewProvider = new com_pelvitro_iu_dagger_AppComponent_stopsDaoNew(appComponentParam);
    this.colorDaoProvider = new com_pelvitro_iu_dagger_AppComponent_colorDao(appComponentParam);
    this.busDaoNewProvider = new com_pelvitro_iu_dagger_AppComponent_busDaoNew(appComponentParam);
    // InstanceFactory returns this exact activity on every get().
    this.activityProvider = InstanceFactory.create(activityParam);
    // Unscoped: the route is read from the intent on every get(). The scoped presenter reads it
    // once.
    this.routeProvider =
        RouteDetailsActivityNew_Component_Module_RouteFactory.create(moduleParam, activityProvider);
    this.accessibilityManagerProvider =
        new com_pelvitro_iu_dagger_AppComponent_accessibilityManager(appComponentParam);
    this.provideUiSchedulerProvider =
        new com_pelvitro_iu_dagger_AppComponent_provideUiScheduler(appComponentParam);
    // Not wrapped in DoubleCheck, so nothing here caches the click observables; each get() goes
    // back to its factory.
    this.navigationClickObservableProvider =
        RouteDetailsActivityNew_Component_Module_NavigationClickObservableFactory.create(
            moduleParam, activityProvider);
    this.alertClickObservableProvider =
        RouteDetailsActivityNew_Component_Module_AlertClickObservableFactory.create(
            moduleParam, activityProvider);
    this.scheduleDetailsClickObservableProvider =
        RouteDetailsActivityNew_Component_Module_ScheduleDetailsClickObservableFactory.create(
            moduleParam, activityProvider);
    this.mapFragmentProvider = InstanceFactory.create(mapFragmentParam);
    // The map and its NonJdkKeeper wrapper are cached, so every consumer shares one stream over
    // the one fragment.
    this.mapObservableProvider =
        DoubleCheck.provider(
            RouteDetailsActivityNew_Component_Module_MapObservableFactory.create(
                moduleParam, mapFragmentProvider));
    this.nonJdkMapObservableProvider =
        DoubleCheck.provider(
            RouteDetailsActivityNew_Component_Module_NonJdkMapObservableFactory.create(
                moduleParam, mapObservableProvider));
    // One subject per component: the clicks sent through the observer reach the presenter of the
    // activity and the sheet's presenter alike.
    this.stopClickSubjectProvider =
        DoubleCheck.provider(
            RouteDetailsActivityNew_Component_Module_StopClickSubjectFactory.create(moduleParam));
    // Neither the observer nor the observable provider is cached, yet both are built from the
    // single cached subject, so a Stop sent through any observer reaches subscribers of any
    // observable.
    this.stopClickObserverProvider =
        RouteDetailsActivityNew_Component_Module_StopClickObserverFactory.create(
            moduleParam, stopClickSubjectProvider);
    this.stopClickObservableProvider =
        RouteDetailsActivityNew_Component_Module_StopClickObservableFactory.create(
            moduleParam, stopClickSubjectProvider);
    // Uncached; the map height here and the sheet's bottom sheet height are both derived from it
    // through their own factories.
    this.mainContentHeightObservableProvider =
        RouteDetailsActivityNew_Component_Module_MainContentHeightObservableFactory.create(
            moduleParam, activityProvider);
    this.mapHeightObservableProvider =
        RouteDetailsActivityNew_Component_Module_MapHeightObservableFactory.create(
            moduleParam, mainContentHeightObservableProvider);
    this.contextProvider = new com_pelvitro_iu_dagger_AppComponent_context(appComponentParam);
    this.rxPermissionsProvider =
        new com_pelvitro_iu_dagger_AppComponent_rxPermissions(appComponentParam);
    // rxLocationProvider is not cached itself and is passed only to the presenter factory below.
    this.rxLocationProvider = RxLocation_Factory.create(contextProvider, rxPermissionsProvider);
    // DoubleCheck keeps one presenter per component. Repeated getPresenter calls return the same
    // object.
    this.routeDetailsPresenterNewProvider =
        DoubleCheck.provider(
            RouteDetailsPresenterNew_Factory.create(
                stopsDaoNewProvider,
                colorDaoProvider,
                busDaoNewProvider,
                routeProvider,
                accessibilityManagerProvider,
                provideUiSchedulerProvider,
                navigationClickObservableProvider,
                alertClickObservableProvider,
                scheduleDetailsClickObservableProvider,
                nonJdkMapObservableProvider,
                stopClickObserverProvider,
                stopClickObservableProvider,
                mapHeightObservableProvider,
                rxLocationProvider));
    // One adapter per component, shared by the RecyclerView and the items subscription.
    this.adapterProvider =
        DoubleCheck.provider(
            RouteDetailsActivityNew_Component_Module_AdapterFactory.create(
                moduleParam, RouteStopItemHolderManager_Factory.create()));
  }

  /**
   * Goes to AppComponent directly rather than through accessibilityManagerProvider; it is the same
   * call, checked for null the same way.
   */
  @Override
  public AccessibilityManager getAccessibilityManager() {
    return Preconditions.checkNotNull(
        appComponent.accessibilityManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the cached presenter; the first call builds it from the input providers set in
   * initialize.
   */
  @Override
  public RouteDetailsPresenterNew getPresenter() {
    return routeDetailsPresenterNewProvider.get();
  }

  /**
   * Returns the one cached adapter; the first call builds it.
   */
  @Override
  public UniversalAdapter getAdapter() {
    return adapterProvider.get();
  }

  /**
   * Unscoped: each call builds a new BusHelper on the activity context.
   */
  @Override
  public BusHelper getBusHelper() {
    // Calls the module's static helper directly with the stored activity, so no factory object is
    // made.
    return new BusHelper(ActivityModuleNew_ProvideContextFactory.provideContext(activity));
  }

  /**
   * Asks AppComponent on each call; any sharing of RxPermissions is AppComponent's doing.
   */
  @Override
  public RxPermissions getRxPermissions() {
    return Preconditions.checkNotNull(
        appComponent.rxPermissions(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Returns the provider object itself, not a builder, so callers get a fresh builder each time
   * they call get() on it.
   */
  @Override
  public Provider<RouteDetailsStopsBottomDialog.Subcomponent.Builder>
      getRouteDetailsSubcomponentBuilderProvider() {
    return routeDetailsStopsBottomDialogSubcomponentBuilderProvider;
  }

  /**
   * Adapts an AppComponent accessor to a Provider; each get() calls the accessor again and throws
   * NullPointerException with the message if it returns null.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_stopsDaoNew implements Provider<StopsDaoNew> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_stopsDaoNew(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StopsDaoNew get() {
      return Preconditions.checkNotNull(appComponent.stopsDaoNew(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelvitro_iu_dagger_AppComponent_colorDao implements Provider<ColorDao> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_colorDao(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ColorDao get() {
      return Preconditions.checkNotNull(appComponent.colorDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by both the activity presenter and every sheet presenter.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_busDaoNew implements Provider<BusDaoNew> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_busDaoNew(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BusDaoNew get() {
      return Preconditions.checkNotNull(appComponent.busDaoNew(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to the activity presenter only; getAccessibilityManager does not use it.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_accessibilityManager implements Provider<AccessibilityManager> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_accessibilityManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccessibilityManager get() {
      return Preconditions.checkNotNull(appComponent.accessibilityManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by the activity presenter and, through the field, every sheet presenter as well; each
   * get() still calls AppComponent.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_provideUiScheduler implements Provider<Scheduler> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_provideUiScheduler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Scheduler get() {
      return Preconditions.checkNotNull(appComponent.provideUiScheduler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by RxLocation_Factory; getBusHelper takes its context from the stored activity
   * instead.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_context implements Provider<Context> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_context(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used by RxLocation_Factory; getRxPermissions bypasses it and calls AppComponent directly.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_rxPermissions implements Provider<RxPermissions> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_rxPermissions(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxPermissions get() {
      return Preconditions.checkNotNull(appComponent.rxPermissions(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * This adapter and the next two are built only by the sheet subcomponent, each time one is
   * created; the activity component's own initialize uses none of them.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_routesDaoNew implements Provider<RoutesDaoNew> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_routesDaoNew(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RoutesDaoNew get() {
      return Preconditions.checkNotNull(appComponent.routesDaoNew(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelvitro_iu_dagger_AppComponent_favouritesDao implements Provider<FavouritesDao> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_favouritesDao(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouritesDao get() {
      return Preconditions.checkNotNull(appComponent.favouritesDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_pelvitro_iu_dagger_AppComponent_routeDetailsSaveState implements Provider<RouteDetailsStateHolder> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_routeDetailsSaveState(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RouteDetailsStateHolder get() {
      return Preconditions.checkNotNull(appComponent.routeDetailsSaveState(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * mainComponent, activity and mapFragment must all be set. Each setter rejects null at once with
   * NullPointerException.
   */
  private static final class Builder implements RouteDetailsActivityNew.Component.Builder {
    private AppCompatActivity activity;

    private SupportMapFragment mapFragment;

    private AppComponent appComponent;

    /**
     * Setters may be called in any order and more than once; the last value wins.
     */
    @Override
    public Builder activity(AppCompatActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder mapFragment(SupportMapFragment mapFragment) {
      this.mapFragment = Preconditions.checkNotNull(mapFragment);
      return this;
    }

    /**
     * The method name differs from the field: mainComponent stores the AppComponent the bindings
     * come from.
     */
    @Override
    public Builder mainComponent(AppComponent mainApplication) {
      this.appComponent = Preconditions.checkNotNull(mainApplication);
      return this;
    }

    /**
     * build() can run more than once; each call makes a separate component with its own cached
     * presenter, adapter and subject, over the same activity and fragment.
     */
    @Override
    public RouteDetailsActivityNew.Component build() {
      // Each unset input throws IllegalStateException naming its class; the checks run in this
      // order, so a missing activity is reported before a missing map fragment or AppComponent.
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(mapFragment, SupportMapFragment.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A fresh Module is created on each build.
      return new DaggerRouteDetailsActivityNew_Component(
          new RouteDetailsActivityNew.Component.Module(), appComponent, activity, mapFragment);
    }
  }

  /**
   * fragment and view must both be set; the sheet's Module is created here.
   */
  private final class RouteDetailsStopsBottomDialog_SubcomponentBuilder
      implements RouteDetailsStopsBottomDialog.Subcomponent.Builder {
    private Fragment fragment;

    private View view;

    @Override
    public RouteDetailsStopsBottomDialog_SubcomponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public RouteDetailsStopsBottomDialog_SubcomponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public RouteDetailsStopsBottomDialog.Subcomponent build() {
      // A missing fragment or view throws IllegalStateException naming the class, with the
      // fragment checked first.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      Preconditions.checkBuilderRequirement(view, View.class);
      // Every build gives a separate subcomponent with its own cached presenter and adapter, while
      // the outer providers it reads stay shared.
      return new RouteDetailsStopsBottomDialog_SubcomponentImpl(
          new RouteDetailsStopsBottomDialog.Subcomponent.Module(), fragment, view);
    }
  }

  /**
   * The sheet's graph. It reads the activity component's stop-click stream, bottom-sheet height
   * and route, so the sheet follows the stops clicked on the activity's list.
   */
  private final class RouteDetailsStopsBottomDialog_SubcomponentImpl
      implements RouteDetailsStopsBottomDialog.Subcomponent {
    /**
     * Provider fields are set once in initialize; several inputs come from the enclosing
     * component's fields, which are all set before any sheet builder can exist.
     */
    private Provider<RoutesDaoNew> routesDaoNewProvider;

    private Provider<FavouritesDao> favouritesDaoProvider;

    private Provider<RouteDetailsStateHolder> routeDetailsSaveStateProvider;

    /**
     * Not cached, unlike the presenter that receives it.
     */
    private Provider<Integer> routeColorProvider;

    private Provider<Observable<Double>> bottomSheetHeightObservableProvider;

    private Provider<RouteDetailsStopsBottomDialogPresenter> routeDetailsStopsBottomDialogPresenterProvider;

    private Provider<UniversalAdapter> adapterProvider;

    /**
     * Constructed only by the sheet builder, which has checked the fragment and view.
     */
    private RouteDetailsStopsBottomDialog_SubcomponentImpl(
        RouteDetailsStopsBottomDialog.Subcomponent.Module moduleParam,
        Fragment fragmentParam,
        View viewParam) {
      initialize(moduleParam, fragmentParam, viewParam);
    }

    /**
     * Runs once from the constructor; as this is a non-static inner class, it reads the enclosing
     * component's module and providers directly.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final RouteDetailsStopsBottomDialog.Subcomponent.Module moduleParam,
        final Fragment fragmentParam,
        final View viewParam) {
      // New adapter objects are made for each subcomponent; they still call the same AppComponent.
      this.routesDaoNewProvider = new com_pelvitro_iu_dagger_AppComponent_routesDaoNew(appComponent);
      this.favouritesDaoProvider = new com_pelvitro_iu_dagger_AppComponent_favouritesDao(appComponent);
      this.routeDetailsSaveStateProvider =
          new com_pelvitro_iu_dagger_AppComponent_routeDetailsSaveState(appComponent);
      // Uses the activity component's module and its uncached route provider, so the color is
      // derived again each time this provider is asked.
      this.routeColorProvider =
          RouteDetailsActivityNew_Component_Module_RouteColorFactory.create(module, routeProvider);
      // Built on the enclosing component's uncached main content height stream, through the
      // activity module rather than the sheet's own.
      this.bottomSheetHeightObservableProvider =
          RouteDetailsActivityNew_Component_Module_BottomSheetHeightObservableFactory.create(
              module, mainContentHeightObservableProvider);
      // DoubleCheck keeps one presenter per subcomponent, so one per sheet instance.
      this.routeDetailsStopsBottomDialogPresenterProvider =
          DoubleCheck.provider(
              RouteDetailsStopsBottomDialogPresenter_Factory.create(
                  stopsDaoNewProvider,
                  routesDaoNewProvider,
                  favouritesDaoProvider,
                  routeDetailsSaveStateProvider,
                  busDaoNewProvider,
                  provideUiSchedulerProvider,
                  routeColorProvider,
                  stopClickObservableProvider,
                  bottomSheetHeightObservableProvider));
      // Unlike the presenter inputs, the adapter uses the sheet's own module, together with the
      // four stop info view holder factories.
      this.adapterProvider =
          DoubleCheck.provider(
              RouteDetailsStopsBottomDialog_Subcomponent_Module_AdapterFactory.create(
                  moduleParam,
                  StopInfoItemViewHolder_Factory.create(),
                  StopInfoOppositeItemItemViewHolder_Factory.create(),
                  StopInfoEmptyItemViewHolder_Factory.create(),
                  StopInfoHeaderItemViewHolder_Factory.create()));
    }

    /**
     * Cached per subcomponent; the first call builds the adapter.
     */
    @Override
    public UniversalAdapter getAdapter() {
      return adapterProvider.get();
    }

    /**
     * Cached per subcomponent; the first call builds the presenter from the providers set in
     * initialize.
     */
    @Override
    public RouteDetailsStopsBottomDialogPresenter getPresenter() {
      return routeDetailsStopsBottomDialogPresenterProvider.get();
    }
  }
}
