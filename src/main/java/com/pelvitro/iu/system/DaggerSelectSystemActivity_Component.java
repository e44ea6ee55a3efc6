/*
 * Supplies dependencies to SelectSystemActivity and six other activities by building their
 * presenters and view managers from bindings held by an AppComponent, an ActivityModule and
 * SelectSystemActivity.Module. The Builder collects all three and build() refuses to run until
 * each is set, then the private constructor keeps them in final fields. Each public inject
 * overload forwards to a private injectX method that first fills the user-preferences member
 * shared through BaseActivity_MembersInjector, then the activity's own members. Nothing is cached
 * here: every getX helper constructs a new object per call, and every provision method forwards to
 * appComponent after a null check.
 */
package com.pelvitro.iu.system;

import android.content.Context;

import com.appunite.rx.ResponseOrError;
import com.pelvitro.iu.activity.MainActivity;
import com.pelvitro.iu.activity.MainActivity_MembersInjector;
import com.pelvitro.iu.activity.MainPresenter;
import com.pelvitro.iu.alert.AlertChooseActivity;
import com.pelvitro.iu.alert.AlertChooseActivity_MembersInjector;
import com.pelvitro.iu.alert.AlertChoosePresenter;
import com.pelvitro.iu.alert.AlertMessageViewManager_Factory;
import com.pelvitro.iu.alert.AlertRouteViewManager_Factory;
import com.pelvitro.iu.alert.AlertStopViewManager_Factory;
import com.pelvitro.iu.alerts.AlertsActivity;
import com.pelvitro.iu.alerts.AlertsActivity_MembersInjector;
import com.pelvitro.iu.alerts.AlertsDao;
import com.pelvitro.iu.alerts.AlertsPresenter;
import com.pelvitro.iu.alerts.AlertsViewManager;
import com.pelvitro.iu.analytics.AnalyticsDao;
import com.pelvitro.iu.announcements.AnnouncementsDao;
import com.pelvitro.iu.base.BaseActivity_MembersInjector;
import com.pelvitro.iu.boundaries.BoundariesDao;
import com.pelvitro.iu.buses.BusDao;
import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.buses.ColorDao;
import com.pelvitro.iu.dagger.ActivityModule;
import com.pelvitro.iu.dagger.ActivityModule_ProvideContextFactory;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.deeplink.DeeplinkDao;
import com.pelvitro.iu.details.RouteDetailsStateHolder;
import com.pelvitro.iu.details.StopsDao;
import com.pelvitro.iu.details.StopsDaoNew;
import com.pelvitro.iu.favorites.FavouritesDao;
import com.pelvitro.iu.favorites.FavouritesStateHolder;
import com.pelvitro.iu.favorites.FavouritesStopsActivity;
import com.pelvitro.iu.favorites.FavouritesStopsActivity_MembersInjector;
import com.pelvitro.iu.favorites.FavouritesStopsPresenter;
import com.pelvitro.iu.favorites.FavouritesStopsViewManager;
import com.pelvitro.iu.feedback.FeedbackDao;
import com.pelvitro.iu.helpers.RxLocation;
import com.pelvitro.iu.map.MapDao;
import com.pelvitro.iu.routes.RoutesDao;
import com.pelvitro.iu.routes.RoutesDaoNew;
import com.pelvitro.iu.routes.RoutesViewManager;
import com.pelvitro.iu.routes.RoutesViewManager_Factory;
import com.pelvitro.iu.routes.RoutesViewManager_MembersInjector;
import com.pelvitro.iu.routes.SelectRoutesActivity;
import com.pelvitro.iu.routes.SelectRoutesActivity_MembersInjector;
import com.pelvitro.iu.routes.SelectRoutesPresenter;
import com.pelvitro.iu.search.NoResultViewManager;
import com.pelvitro.iu.search.RecentResultViewManager;
import com.pelvitro.iu.search.RouteResultViewManager;
import com.pelvitro.iu.search.SearchActivity;
import com.pelvitro.iu.search.SearchActivity_MembersInjector;
import com.pelvitro.iu.search.SearchPresenter;
import com.pelvitro.iu.search.StopResultViewManager;
import com.pelvitro.iu.settings.SettingsDao;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.storage.UserPrefsHelper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

import rx.Observable;

/**
 * Dagger component for the select-system screen; it holds no scoped instances of its own, so a
 * second inject call on the same activity replaces every injected member with newly built objects.
 */
public final class DaggerSelectSystemActivity_Component implements SelectSystemActivity.Component {
  /**
   * Source of every binding except the activity Context and the two location bindings; each value
   * taken from it is passed through Preconditions.checkNotNull, so a null from any AppComponent
   * method surfaces as a NullPointerException during injection or provision.
   */
  private final AppComponent appComponent;

  /**
   * Read only by the two header view manager getters, which take their Context from it rather than
   * from appComponent.context().
   */
  private final ActivityModule activityModule;

  /**
   * Read only while building SelectSystemPresenter, for its location observable and its location
   * helper.
   */
  private final SelectSystemActivity.Module module;

  /**
   * Reached only from Builder.build, after all three arguments have been checked as set, so none
   * of the fields can be null here.
   */
  private DaggerSelectSystemActivity_Component(ActivityModule activityModuleParam,
      SelectSystemActivity.Module moduleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.activityModule = activityModuleParam;
    this.module = moduleParam;
  }

  /**
   * Entry point for creating the component; a new Builder starts with all three inputs unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new MainPresenter on every call from six AppComponent bindings, passed in the
   * constructor's own order: logo, announcements, UI scheduler, external links, preferences,
   * system DAO. If any of them returns null the NullPointerException carries the shared message
   * and the presenter is never created.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(Preconditions.checkNotNull(appComponent.logoDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.announcementsDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideUiScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.externalLinksDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.selectSystemDao(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Resources reach the view manager twice: once as the factory's constructor argument and again
   * through injectRoutesViewManager, which sets its injected Resources member; both come from
   * separate calls to appComponent.provideResources().
   */
  private RoutesViewManager getRoutesViewManager() {
    return injectRoutesViewManager(RoutesViewManager_Factory.newInstance(Preconditions.checkNotNull(appComponent.provideResources(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Route list presenter built from the routes DAO, user preferences and the UI scheduler, in that
   * order.
   */
  private SelectRoutesPresenter getSelectRoutesPresenter() {
    return new SelectRoutesPresenter(Preconditions.checkNotNull(appComponent.selectRoutesDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideUiScheduler(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the newer route and stop DAOs with Resources and preferences; a new presenter is made
   * per injection.
   */
  private FavouritesStopsPresenter getFavouritesStopsPresenter() {
    return new FavouritesStopsPresenter(Preconditions.checkNotNull(appComponent.routesDaoNew(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.stopsDaoNew(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideResources(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the older RoutesDao and StopsDao together with Resources; a fresh instance for every
   * AlertChooseActivity injection.
   */
  private AlertChoosePresenter getAlertChoosePresenter() {
    return new AlertChoosePresenter(Preconditions.checkNotNull(appComponent.selectRoutesDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.stopsDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideResources(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Five arguments, with Resources first and busDaoNew last; the mix of older stop/route DAOs and
   * the newer bus DAO follows the presenter's constructor.
   */
  private AlertsPresenter getAlertsPresenter() {
    return new AlertsPresenter(Preconditions.checkNotNull(appComponent.provideResources(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.alertsDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.stopsDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.selectRoutesDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.busDaoNew(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gets both the UI and the computation scheduler, the only presenter here that receives the
   * computation one.
   */
  private SearchPresenter getSearchPresenter() {
    return new SearchPresenter(Preconditions.checkNotNull(appComponent.selectRoutesDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.stopsDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideUiScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.provideComputationScheduler(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * View manager for the system list rows; its only dependency is user preferences.
   */
  private BusSystemViewManager getBusSystemViewManager() {
    return new BusSystemViewManager(Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes the Context produced by activityModule, so the header view manager depends on the module
   * given to the Builder, not on the application component.
   */
  private BusSystemAllHeaderViewManager getBusSystemAllHeaderViewManager() {
    return new BusSystemAllHeaderViewManager(ActivityModule_ProvideContextFactory.provideContext(activityModule));
  }

  /**
   * Same Context source as the all-systems header manager; each call produces a separate manager.
   */
  private BusSystemNearHeaderViewManager getBusSystemNearHeaderViewManager() {
    return new BusSystemNearHeaderViewManager(ActivityModule_ProvideContextFactory.provideContext(activityModule));
  }

  /**
   * Wraps the preferences binding; a new helper per call, so SelectSystemPresenter always gets its
   * own instance.
   */
  private UserPrefsHelper getUserPrefsHelper() {
    return new UserPrefsHelper(Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built from the application Context and the rxPermissions binding; constructed anew on each
   * call, so every location observable sits on its own RxLocation.
   */
  private RxLocation getRxLocation() {
    return new RxLocation(Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxPermissions(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Hands a fresh RxLocation to the module's locationObservable binding and returns whatever
   * Observable it builds; the stream carries ResponseOrError so a location failure can travel as a
   * value instead of as an onError.
   */
  private Observable<ResponseOrError<RxLocation.LocationCoords>> getNamedObservableOfResponseOrErrorOfLocationCoords(
      ) {
    return SelectSystemActivity_Module_LocationObservableFactory.locationObservable(module, getRxLocation());
  }

  /**
   * Seven constructor arguments in a fixed order: system DAO, preferences, a new UserPrefsHelper,
   * the location observable, the module's location helper, the UI scheduler and busDaoNew.
   * Building this presenter also builds a new RxLocation and observable, so each injection of
   * SelectSystemActivity starts its own location pipeline.
   */
  private SelectSystemPresenter getSelectSystemPresenter() {
    return new SelectSystemPresenter(Preconditions.checkNotNull(appComponent.selectSystemDao(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"), getUserPrefsHelper(), getNamedObservableOfResponseOrErrorOfLocationCoords(), SelectSystemActivity_Module_LocationHelperFactory.locationHelper(module), Preconditions.checkNotNull(appComponent.provideUiScheduler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.busDaoNew(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The provision methods from here to favouritesStateHolder all follow one pattern: they delegate
   * to the method of the same name on appComponent and throw NullPointerException if it returns
   * null. Whether repeated calls return the same object depends entirely on appComponent.
   */
  @Override
  public AlertsDao alertsDao() {
    return Preconditions.checkNotNull(appComponent.alertsDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BusDao busDao() {
    return Preconditions.checkNotNull(appComponent.busDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LogoDao logoDao() {
    return Preconditions.checkNotNull(appComponent.logoDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SystemDaoNew selectSystemDao() {
    return Preconditions.checkNotNull(appComponent.selectSystemDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RoutesDao selectRoutesDao() {
    return Preconditions.checkNotNull(appComponent.selectRoutesDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MapDao mapDao() {
    return Preconditions.checkNotNull(appComponent.mapDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StopsDao stopsDao() {
    return Preconditions.checkNotNull(appComponent.stopsDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ColorDao colorDao() {
    return Preconditions.checkNotNull(appComponent.colorDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnnouncementsDao announcementsDao() {
    return Preconditions.checkNotNull(appComponent.announcementsDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserPreferences userPreferences() {
    return Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsDao analyticsDao() {
    return Preconditions.checkNotNull(appComponent.analyticsDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SettingsDao settingsDao() {
    return Preconditions.checkNotNull(appComponent.settingsDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackDao feedbackDao() {
    return Preconditions.checkNotNull(appComponent.feedbackDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ExternalLinksDao externalLinksDao() {
    return Preconditions.checkNotNull(appComponent.externalLinksDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BoundariesDao boundariesDao() {
    return Preconditions.checkNotNull(appComponent.boundariesDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StopsDaoNew stopsDaoNew() {
    return Preconditions.checkNotNull(appComponent.stopsDaoNew(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RoutesDaoNew routesDaoNew() {
    return Preconditions.checkNotNull(appComponent.routesDaoNew(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BusDaoNew busDaoNew() {
    return Preconditions.checkNotNull(appComponent.busDaoNew(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavouritesDao favouritesDao() {
    return Preconditions.checkNotNull(appComponent.favouritesDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeeplinkDao deeplinkDao() {
    return Preconditions.checkNotNull(appComponent.deeplinkDao(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Method and type names differ here; the value still comes straight from
   * appComponent.routeDetailsSaveState().
   */
  @Override
  public RouteDetailsStateHolder routeDetailsSaveState() {
    return Preconditions.checkNotNull(appComponent.routeDetailsSaveState(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavouritesStateHolder favouritesStateHolder() {
    return Preconditions.checkNotNull(appComponent.favouritesStateHolder(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The overload is chosen by the argument's static type, so each activity must be passed as its
   * concrete class to reach the matching injectX method.
   */
  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(SelectRoutesActivity activity) {
    injectSelectRoutesActivity(activity);
  }

  @Override
  public void inject(FavouritesStopsActivity activity) {
    injectFavouritesStopsActivity(activity);
  }

  @Override
  public void inject(AlertChooseActivity activity) {
    injectAlertChooseActivity(activity);
  }

  @Override
  public void inject(AlertsActivity activity) {
    injectAlertsActivity(activity);
  }

  @Override
  public void inject(SearchActivity activity) {
    injectSearchActivity(activity);
  }

  /**
   * Unlike the other activities, this one also pulls from the activity Module and the
   * ActivityModule, through its view manager and presenter getters.
   */
  @Override
  public void inject(SelectSystemActivity activity) {
    injectSelectSystemActivity(activity);
  }

  /**
   * Application Context from appComponent; the header view managers use the ActivityModule's
   * Context instead.
   */
  @Override
  public Context context() {
    return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Sets the BaseActivity member first, then MainActivity's presenter, preferences, Picasso and
   * AccessibilityManager. Preferences are fetched twice, once per member, through separate
   * appComponent calls; the instance is returned only so it can be chained, and callers may ignore
   * it.
   */
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
    MainActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectPicasso(instance, Preconditions.checkNotNull(appComponent.providePicasso(), "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectAccessibilityManager(instance, Preconditions.checkNotNull(appComponent.accessibilityManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Member injection for a view manager rather than an activity: only the Resources member is set,
   * after construction by the factory.
   */
  @CanIgnoreReturnValue
  private RoutesViewManager injectRoutesViewManager(RoutesViewManager instance) {
    RoutesViewManager_MembersInjector.injectResources(instance, Preconditions.checkNotNull(appComponent.provideResources(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The view manager is injected before the presenter, and each is a new object built for this
   * activity.
   */
  @CanIgnoreReturnValue
  private SelectRoutesActivity injectSelectRoutesActivity(SelectRoutesActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    SelectRoutesActivity_MembersInjector.injectManager(instance, getRoutesViewManager());
    SelectRoutesActivity_MembersInjector.injectPresenter(instance, getSelectRoutesPresenter());
    return instance;
  }

  /**
   * The view manager has no dependencies and is created with its no-argument constructor on every
   * injection.
   */
  @CanIgnoreReturnValue
  private FavouritesStopsActivity injectFavouritesStopsActivity(FavouritesStopsActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    FavouritesStopsActivity_MembersInjector.injectViewManager(instance, new FavouritesStopsViewManager());
    FavouritesStopsActivity_MembersInjector.injectPresenter(instance, getFavouritesStopsPresenter());
    return instance;
  }

  /**
   * Three view managers come from their factories' newInstance with no arguments; the presenter is
   * set last.
   */
  @CanIgnoreReturnValue
  private AlertChooseActivity injectAlertChooseActivity(AlertChooseActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    AlertChooseActivity_MembersInjector.injectStopViewManager(instance, AlertStopViewManager_Factory.newInstance());
    AlertChooseActivity_MembersInjector.injectRouteViewManager(instance, AlertRouteViewManager_Factory.newInstance());
    AlertChooseActivity_MembersInjector.injectMessageViewManager(instance, AlertMessageViewManager_Factory.newInstance());
    AlertChooseActivity_MembersInjector.injectPresenter(instance, getAlertChoosePresenter());
    return instance;
  }

  /**
   * Besides the view manager and presenter, the activity receives the Gson instance from
   * appComponent.provideGson().
   */
  @CanIgnoreReturnValue
  private AlertsActivity injectAlertsActivity(AlertsActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    AlertsActivity_MembersInjector.injectViewManager(instance, new AlertsViewManager());
    AlertsActivity_MembersInjector.injectPresenter(instance, getAlertsPresenter());
    AlertsActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNull(appComponent.provideGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * All four result view managers are created directly with no dependencies, one new set per
   * injection, after the presenter is set.
   */
  @CanIgnoreReturnValue
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    SearchActivity_MembersInjector.injectPresenter(instance, getSearchPresenter());
    SearchActivity_MembersInjector.injectRouteResultViewManager(instance, new RouteResultViewManager());
    SearchActivity_MembersInjector.injectStopResultViewManager(instance, new StopResultViewManager());
    SearchActivity_MembersInjector.injectNoResultViewManager(instance, new NoResultViewManager());
    SearchActivity_MembersInjector.injectRecentResultViewManager(instance, new RecentResultViewManager());
    return instance;
  }

  /**
   * The three view managers are set before the presenter, and building the presenter is what
   * starts a new RxLocation and location observable. RxPermissions is fetched again for the
   * activity's own member, separately from the call used inside getRxLocation, so whether both
   * hold the same object depends on appComponent.
   */
  @CanIgnoreReturnValue
  private SelectSystemActivity injectSelectSystemActivity(SelectSystemActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(instance, Preconditions.checkNotNull(appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method"));
    SelectSystemActivity_MembersInjector.injectBusSystemViewManager(instance, getBusSystemViewManager());
    SelectSystemActivity_MembersInjector.injectBusSystemAllHeaderViewManager(instance, getBusSystemAllHeaderViewManager());
    SelectSystemActivity_MembersInjector.injectBusSystemNearHeaderViewManager(instance, getBusSystemNearHeaderViewManager());
    SelectSystemActivity_MembersInjector.injectPresenter(instance, getSelectSystemPresenter());
    SelectSystemActivity_MembersInjector.injectRxPermissions(instance, Preconditions.checkNotNull(appComponent.rxPermissions(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Mutable holder for the three inputs; each starts null and stays null until its setter is
   * called.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private SelectSystemActivity.Module module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null immediately with NullPointerException, so an unset input and a null input fail
     * at different points; calling a setter again replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * The module supplies the location observable and location helper used only by
     * SelectSystemPresenter.
     */
    public Builder module(SelectSystemActivity.Module module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Every binding other than the Context and the location values comes from this component, so
     * it must be set before build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Checks the inputs in order activityModule, module, appComponent and throws
     * IllegalStateException naming the first one missing; for example
     * builder().activityModule(a).appComponent(c).build() fails on the module check. The same
     * Builder may call build more than once, each call returning a new component that shares the
     * three inputs.
     */
    public SelectSystemActivity.Component build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(module, SelectSystemActivity.Module.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSelectSystemActivity_Component(activityModule, module, appComponent);
    }
  }
}
