/*
 * Implements the activity-level injection component, and gets every dependency from one
 * AppComponent held in a field. The exposed accessors pass each DAO, preferences or state-holder
 * request straight to appComponent and fail fast with a NullPointerException if it returns null.
 * The inject overloads fill an activity's fields in a fixed order: first the shared base-activity
 * preferences, then view managers and a presenter that are newly built on each call from
 * appComponent's objects. Instances are created only through Builder, which requires appComponent
 * to be set before build().
 */
package com.pelvitro.iu.dagger;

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
import com.pelvitro.iu.system.ExternalLinksDao;
import com.pelvitro.iu.system.LogoDao;
import com.pelvitro.iu.system.SystemDaoNew;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;

/**
 * Keeps no caches or instances of its own beyond appComponent. Each presenter and view manager it
 * builds is new on every call, and anything taken from appComponent is whatever appComponent
 * returns at that moment.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The only state. It is set once in the constructor and read by every provision, factory and
   * injection method below.
   */
  private final AppComponent appComponent;

  /**
   * Private, so construction must go through Builder.build(), which has already rejected a missing
   * AppComponent.
   */
  private DaggerActivityComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call returns a fresh Builder with no AppComponent set; appComponent(...) must be called
   * on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new MainPresenter on every call from six appComponent objects, passed in constructor
   * order: logo DAO, announcements DAO, UI scheduler, external links DAO, user preferences and
   * system DAO. Each is null-checked as it is read, so a null from appComponent throws before the
   * presenter is constructed.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(
        Preconditions.checkNotNull(
            appComponent.logoDao(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.announcementsDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.provideUiScheduler(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.externalLinksDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.selectSystemDao(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates the manager through its factory with resources as the constructor argument, then
   * passes it to injectRoutesViewManager, which sets resources again as a member. Each step calls
   * appComponent.provideResources() separately, so both receive whatever that method returns on
   * its own call.
   */
  private RoutesViewManager getRoutesViewManager() {
    return injectRoutesViewManager(
        RoutesViewManager_Factory.newInstance(
            Preconditions.checkNotNull(
                appComponent.provideResources(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Same pattern as getMainPresenter with three arguments: the routes DAO from selectRoutesDao,
   * user preferences and the UI scheduler.
   */
  private SelectRoutesPresenter getSelectRoutesPresenter() {
    return new SelectRoutesPresenter(
        Preconditions.checkNotNull(
            appComponent.selectRoutesDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.provideUiScheduler(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Uses the newer routes and stops DAOs (routesDaoNew, stopsDaoNew) rather than selectRoutesDao
   * and stopsDao, followed by resources and user preferences.
   */
  private FavouritesStopsPresenter getFavouritesStopsPresenter() {
    return new FavouritesStopsPresenter(
        Preconditions.checkNotNull(
            appComponent.routesDaoNew(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.stopsDaoNew(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.provideResources(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The argument order here is routes DAO, stops DAO, resources. AlertsPresenter below takes
   * resources first, so the two constructors are not interchangeable and each call site must match
   * its own signature.
   */
  private AlertChoosePresenter getAlertChoosePresenter() {
    return new AlertChoosePresenter(
        Preconditions.checkNotNull(
            appComponent.selectRoutesDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.stopsDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.provideResources(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Combines the older stopsDao and selectRoutesDao with busDaoNew. The five arguments are
   * resources, alerts DAO, stops DAO, routes DAO and bus DAO, in that order.
   */
  private AlertsPresenter getAlertsPresenter() {
    return new AlertsPresenter(
        Preconditions.checkNotNull(
            appComponent.provideResources(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.alertsDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.stopsDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.selectRoutesDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.busDaoNew(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Takes both a UI scheduler and a computation scheduler, in that order, after the two DAOs and
   * user preferences. Swapping them would compile, because both come from appComponent scheduler
   * methods, so the order here carries the meaning.
   */
  private SearchPresenter getSearchPresenter() {
    return new SearchPresenter(
        Preconditions.checkNotNull(
            appComponent.selectRoutesDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.stopsDao(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.provideUiScheduler(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.provideComputationScheduler(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * From here through favouritesStateHolder, every provision method forwards to the same-named
   * appComponent method and adds only the null check. Any scoping or sharing of the returned
   * object is therefore decided by appComponent, not by this class.
   */
  @Override
  public AlertsDao alertsDao() {
    // Preconditions.checkNotNull returns its argument unchanged when it is non-null, and otherwise
    // throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        appComponent.alertsDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BusDao busDao() {
    return Preconditions.checkNotNull(
        appComponent.busDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LogoDao logoDao() {
    return Preconditions.checkNotNull(
        appComponent.logoDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SystemDaoNew selectSystemDao() {
    return Preconditions.checkNotNull(
        appComponent.selectSystemDao(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RoutesDao selectRoutesDao() {
    return Preconditions.checkNotNull(
        appComponent.selectRoutesDao(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MapDao mapDao() {
    return Preconditions.checkNotNull(
        appComponent.mapDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StopsDao stopsDao() {
    return Preconditions.checkNotNull(
        appComponent.stopsDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ColorDao colorDao() {
    return Preconditions.checkNotNull(
        appComponent.colorDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnnouncementsDao announcementsDao() {
    return Preconditions.checkNotNull(
        appComponent.announcementsDao(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public UserPreferences userPreferences() {
    return Preconditions.checkNotNull(
        appComponent.userPreferences(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public AnalyticsDao analyticsDao() {
    return Preconditions.checkNotNull(
        appComponent.analyticsDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SettingsDao settingsDao() {
    return Preconditions.checkNotNull(
        appComponent.settingsDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FeedbackDao feedbackDao() {
    return Preconditions.checkNotNull(
        appComponent.feedbackDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ExternalLinksDao externalLinksDao() {
    return Preconditions.checkNotNull(
        appComponent.externalLinksDao(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BoundariesDao boundariesDao() {
    return Preconditions.checkNotNull(
        appComponent.boundariesDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public StopsDaoNew stopsDaoNew() {
    return Preconditions.checkNotNull(
        appComponent.stopsDaoNew(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public RoutesDaoNew routesDaoNew() {
    return Preconditions.checkNotNull(
        appComponent.routesDaoNew(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public BusDaoNew busDaoNew() {
    return Preconditions.checkNotNull(
        appComponent.busDaoNew(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavouritesDao favouritesDao() {
    return Preconditions.checkNotNull(
        appComponent.favouritesDao(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public DeeplinkDao deeplinkDao() {
    return Preconditions.checkNotNull(
        appComponent.deeplinkDao(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * The method name differs from the return type's name, but it still forwards to appComponent's
   * method of the same name.
   */
  @Override
  public RouteDetailsStateHolder routeDetailsSaveState() {
    return Preconditions.checkNotNull(
        appComponent.routeDetailsSaveState(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public FavouritesStateHolder favouritesStateHolder() {
    return Preconditions.checkNotNull(
        appComponent.favouritesStateHolder(),
        "Cannot return null from a non-@Nullable component method");
  }

  /**
   * Each inject overload only dispatches to its private helper and ignores the returned instance.
   * Overload resolution on the activity's static type picks the helper.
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
   * Sets the base-activity user preferences first, then the MainActivity fields. userPreferences
   * is read from appComponent twice, once for the base field and once for MainActivity's own
   * field, so each gets the result of a separate call.
   */
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    // A new presenter is built per injection, so injecting the same activity twice replaces its
    // presenter with a second instance.
    MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());
    MainActivity_MembersInjector.injectUserPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    // Picasso and the accessibility manager come from appComponent like the other dependencies and
    // are null-checked before they are set.
    MainActivity_MembersInjector.injectPicasso(
        instance,
        Preconditions.checkNotNull(
            appComponent.providePicasso(),
            "Cannot return null from a non-@Nullable component method"));
    MainActivity_MembersInjector.injectAccessibilityManager(
        instance,
        Preconditions.checkNotNull(
            appComponent.accessibilityManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the resources member on a manager that has already been built and returns the same
   * instance, so getRoutesViewManager can wrap the factory call inline.
   */
  @CanIgnoreReturnValue
  private RoutesViewManager injectRoutesViewManager(RoutesViewManager instance) {
    RoutesViewManager_MembersInjector.injectResources(
        instance,
        Preconditions.checkNotNull(
            appComponent.provideResources(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Order: base preferences, then a new routes view manager, then a new presenter. Neither the
   * manager nor the presenter is shared with any other activity.
   */
  @CanIgnoreReturnValue
  private SelectRoutesActivity injectSelectRoutesActivity(SelectRoutesActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    SelectRoutesActivity_MembersInjector.injectManager(instance, getRoutesViewManager());
    SelectRoutesActivity_MembersInjector.injectPresenter(instance, getSelectRoutesPresenter());
    return instance;
  }

  /**
   * The view manager is built with a plain new and no dependencies, unlike the presenter, which
   * needs four appComponent objects.
   */
  @CanIgnoreReturnValue
  private FavouritesStopsActivity injectFavouritesStopsActivity(FavouritesStopsActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    FavouritesStopsActivity_MembersInjector.injectViewManager(
        instance, new FavouritesStopsViewManager());
    FavouritesStopsActivity_MembersInjector.injectPresenter(
        instance, getFavouritesStopsPresenter());
    return instance;
  }

  /**
   * The three alert view managers come from factories that take no arguments. Each injection
   * therefore creates three new managers before building the presenter.
   */
  @CanIgnoreReturnValue
  private AlertChooseActivity injectAlertChooseActivity(AlertChooseActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    AlertChooseActivity_MembersInjector.injectStopViewManager(
        instance, AlertStopViewManager_Factory.newInstance());
    AlertChooseActivity_MembersInjector.injectRouteViewManager(
        instance, AlertRouteViewManager_Factory.newInstance());
    AlertChooseActivity_MembersInjector.injectMessageViewManager(
        instance, AlertMessageViewManager_Factory.newInstance());
    AlertChooseActivity_MembersInjector.injectPresenter(instance, getAlertChoosePresenter());
    return instance;
  }

  /**
   * Besides a new view manager and presenter, this activity receives the Gson instance from
   * appComponent.provideGson(), which is null-checked like the others.
   */
  @CanIgnoreReturnValue
  private AlertsActivity injectAlertsActivity(AlertsActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    AlertsActivity_MembersInjector.injectViewManager(instance, new AlertsViewManager());
    AlertsActivity_MembersInjector.injectPresenter(instance, getAlertsPresenter());
    AlertsActivity_MembersInjector.injectGson(
        instance,
        Preconditions.checkNotNull(
            appComponent.provideGson(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The presenter is set before the four result view managers. Each of those managers is built
   * with new and no arguments on every injection.
   */
  @CanIgnoreReturnValue
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivity_MembersInjector.injectUserPreferences(
        instance,
        Preconditions.checkNotNull(
            appComponent.userPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    SearchActivity_MembersInjector.injectPresenter(instance, getSearchPresenter());
    SearchActivity_MembersInjector.injectRouteResultViewManager(
        instance, new RouteResultViewManager());
    SearchActivity_MembersInjector.injectStopResultViewManager(
        instance, new StopResultViewManager());
    SearchActivity_MembersInjector.injectNoResultViewManager(
        instance, new NoResultViewManager());
    SearchActivity_MembersInjector.injectRecentResultViewManager(
        instance, new RecentResultViewManager());
    return instance;
  }

  /**
   * Collects the single required AppComponent dependency. The field stays null until
   * appComponent(...) is called, and build() checks exactly that.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null at once instead of deferring the failure to build(). Calling it again replaces
     * the component that was set earlier.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws an IllegalStateException naming AppComponent if appComponent(...) was never called.
     * Otherwise each call returns a new component that wraps the same AppComponent.
     */
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(appComponent);
    }
  }
}
