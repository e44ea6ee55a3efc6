/*
 * Wires the graph for the favourites stops screen. Builder collects the activity and AppComponent,
 * and build() checks both and calls the private constructor. The constructor runs initialize()
 * once to set every provider field. After that, getPresenter() and getAdapter() only read the two
 * cached providers. The small AppComponent bridge classes ask AppComponent again on each get() and
 * reject null results.
 */
package com.pelvitro.iu.favorites;

import android.support.v7.app.AppCompatActivity;

import com.appunite.rx.android.adapter.UniversalAdapter;
import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.details.StopsDaoNew;
import com.pelvitro.iu.routes.RoutesDaoNew;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlin.Unit;

import rx.Observable;
import rx.Scheduler;

/**
 * Object graph for FavouritesStopsActivityNew, built from AppComponent and the activity. Presenter
 * and adapter are created once per component; the DAOs and the state holder are read from
 * AppComponent.
 */
public final class DaggerFavouritesStopsActivityNew_Component implements FavouritesStopsActivityNew.Component {
  /**
   * The fields are not final because initialize() assigns them, not the constructor. All of them
   * are set before the constructor returns and are not changed afterwards.
   */
  private Provider<FavouritesDao> favouritesDaoProvider;

  private Provider<RoutesDaoNew> routesDaoNewProvider;

  private Provider<StopsDaoNew> stopsDaoNewProvider;

  private Provider<BusDaoNew> busDaoNewProvider;

  private Provider<FavouritesStateHolder> favouritesStateHolderProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<AppCompatActivity> activityProvider;

  private Provider<Observable<Unit>> deleteClickObservableProvider;

  private Provider<Observable<Unit>> removeIconClickObservableProvider;

  private Provider<Observable<Unit>> navigationClickObservableProvider;

  private Provider<FavouritesStopsPresenterNew> favouritesStopsPresenterNewProvider;

  private Provider<UniversalAdapter> adapterProvider;

  /**
   * Private, so it is reachable only through Builder.build(), which has already checked both
   * inputs.
   */
  private DaggerFavouritesStopsActivityNew_Component(
      FavouritesStopsActivityNew.Component.Module moduleParam,
      AppComponent appComponentParam,
      AppCompatActivity activityParam) {
    // initialize() runs once per component, from this constructor.
    initialize(moduleParam, appComponentParam, activityParam);
  }

  public static FavouritesStopsActivityNew.Component.Builder builder() {
    // Each call returns a fresh Builder, so builders never share their activity or AppComponent.
    return new Builder();
  }

  /**
   * Order matters. Each factory keeps the provider references it is handed, so activityProvider is
   * assigned before the three click factories, and all nine presenter inputs before the presenter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final FavouritesStopsActivityNew.Component.Module moduleParam,
      final AppComponent appComponentParam,
      final AppCompatActivity activityParam) {
    // The bridge providers store only the AppComponent. The DAOs themselves are fetched later,
    // when the presenter factory first calls get().
    this.favouritesDaoProvider = new com_pelvitro_iu_dagger_AppComponent_favouritesDao(appComponentParam);
    this.routesDaoNewProvider = new com_pelvitro_iu_dagger_AppComponent_routesDaoNew(appComponentParam);
    this.stopsDaoNewProvider = new com_pelvitro_iu_dagger_AppComponent_stopsDaoNew(appComponentParam);
    this.busDaoNewProvider = new com_pelvitro_iu_dagger_AppComponent_busDaoNew(appComponentParam);
    this.favouritesStateHolderProvider =
        new com_pelvitro_iu_dagger_AppComponent_favouritesStateHolder(appComponentParam);
    this.provideUiSchedulerProvider =
        new com_pelvitro_iu_dagger_AppComponent_provideUiScheduler(appComponentParam);
    // InstanceFactory returns this same activity object on every get(). The three click factories
    // below read the activity through this provider.
    this.activityProvider = InstanceFactory.create(activityParam);
    // Not cached themselves. The cached presenter requests them only when it is first created.
    this.deleteClickObservableProvider =
        FavouritesStopsActivityNew_Component_Module_DeleteClickObservableFactory.create(
            moduleParam, activityProvider);
    this.removeIconClickObservableProvider =
        FavouritesStopsActivityNew_Component_Module_RemoveIconClickObservableFactory.create(
            moduleParam, activityProvider);
    this.navigationClickObservableProvider =
        FavouritesStopsActivityNew_Component_Module_NavigationClickObservableFactory.create(
            moduleParam, activityProvider);
    // DoubleCheck keeps one presenter per component. Repeated getPresenter calls return the same
    // object.
    this.favouritesStopsPresenterNewProvider =
        DoubleCheck.provider(
            FavouritesStopsPresenterNew_Factory.create(
                favouritesDaoProvider,
                routesDaoNewProvider,
                stopsDaoNewProvider,
                busDaoNewProvider,
                favouritesStateHolderProvider,
                provideUiSchedulerProvider,
                deleteClickObservableProvider,
                removeIconClickObservableProvider,
                navigationClickObservableProvider));
    // One adapter per component, shared by the RecyclerView and the favourites subscription.
    this.adapterProvider =
        DoubleCheck.provider(
            FavouritesStopsActivityNew_Component_Module_AdapterFactory.create(
                moduleParam, FavouritesStopsViewHolderManager_Factory.create()));
  }

  @Override
  public FavouritesStopsPresenterNew getPresenter() {
    // The first call builds the presenter. That is when AppComponent's DAOs, the state holder, the
    // UI scheduler and the three click streams are fetched, and a null from any AppComponent
    // method throws here.
    return favouritesStopsPresenterNewProvider.get();
  }

  @Override
  public UniversalAdapter getAdapter() {
    // The first call asks the module for the adapter; later calls return that same adapter.
    return adapterProvider.get();
  }

  /**
   * Each bridge forwards one AppComponent method call per get() and keeps no copy of the result.
   * Caching is left to AppComponent and to the DoubleCheck wrappers above.
   */
  private static class com_pelvitro_iu_dagger_AppComponent_favouritesDao implements Provider<FavouritesDao> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_favouritesDao(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouritesDao get() {
      // A null from AppComponent becomes a NullPointerException with this message instead of
      // reaching the presenter's constructor.
      return Preconditions.checkNotNull(appComponent.favouritesDao(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  private static class com_pelvitro_iu_dagger_AppComponent_favouritesStateHolder implements Provider<FavouritesStateHolder> {
    private final AppComponent appComponent;

    com_pelvitro_iu_dagger_AppComponent_favouritesStateHolder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FavouritesStateHolder get() {
      return Preconditions.checkNotNull(appComponent.favouritesStateHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the scheduler the presenter receives as its UI scheduler, read from AppComponent like
   * the DAOs.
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
   * mainComponent and activity must both be set. Each setter rejects null at once with
   * NullPointerException.
   */
  private static final class Builder implements FavouritesStopsActivityNew.Component.Builder {
    /**
     * activity stays null until activity() is called, and build() refuses to continue while it is
     * null.
     */
    private AppCompatActivity activity;

    private AppComponent appComponent;

    @Override
    public Builder activity(AppCompatActivity activity) {
      // checkNotNull returns its argument, so one statement both rejects null and stores the
      // value. A later call replaces the earlier value.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public Builder mainComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FavouritesStopsActivityNew.Component build() {
      // checkBuilderRequirement throws IllegalStateException naming the class if its setter was
      // never called. A missing input therefore fails at build() rather than later in
      // initialize().
      Preconditions.checkBuilderRequirement(activity, AppCompatActivity.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // A fresh Module is created on each build.
      return new DaggerFavouritesStopsActivityNew_Component(
          new FavouritesStopsActivityNew.Component.Module(), appComponent, activity);
    }
  }
}
