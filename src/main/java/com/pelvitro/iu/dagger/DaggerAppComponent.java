/*
 * Builds the application's object graph from one AppModule and hands out its services through the
 * AppComponent accessors. The Builder must receive the module before build(). The constructor then
 * runs initialize, which creates one Provider per binding, each fed by module methods or by
 * providers assigned earlier. Most providers are wrapped in DoubleCheck, so the first get()
 * creates the object and later calls return that same instance for the component's life. The
 * retrofit creator, prefs helper, network observable and default colour providers are not wrapped.
 * AnalyticsDao, Resources, RxPermissions, AccessibilityManager and the default colour are fetched
 * afresh on each accessor call. inject(MainApplication) fills the application's analytics field.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;
import android.content.res.Resources;
import android.view.accessibility.AccessibilityManager;

import com.appunite.rx.observables.NetworkObservableProvider;
import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.MainApplication_MembersInjector;
import com.pelvitro.iu.alerts.AlertsDao;
import com.pelvitro.iu.alerts.AlertsDao_Factory;
import com.pelvitro.iu.analytics.AnalyticsDao;
import com.pelvitro.iu.announcements.AnnouncementsDao;
import com.pelvitro.iu.announcements.AnnouncementsDao_Factory;
import com.pelvitro.iu.boundaries.BoundariesDao;
import com.pelvitro.iu.boundaries.BoundariesDao_Factory;
import com.pelvitro.iu.buses.BusDao;
import com.pelvitro.iu.buses.BusDaoNew;
import com.pelvitro.iu.buses.BusDaoNew_Factory;
import com.pelvitro.iu.buses.BusDao_Factory;
import com.pelvitro.iu.buses.ColorDao;
import com.pelvitro.iu.buses.ColorDao_Factory;
import com.pelvitro.iu.deeplink.DeeplinkDao;
import com.pelvitro.iu.deeplink.DeeplinkDao_Factory;
import com.pelvitro.iu.details.RouteDetailsStateHolder;
import com.pelvitro.iu.details.RouteDetailsStateHolder_Factory;
import com.pelvitro.iu.details.StopsDao;
import com.pelvitro.iu.details.StopsDaoNew;
import com.pelvitro.iu.details.StopsDaoNew_Factory;
import com.pelvitro.iu.details.StopsDao_Factory;
import com.pelvitro.iu.favorites.FavouritesDao;
import com.pelvitro.iu.favorites.FavouritesDao_Factory;
import com.pelvitro.iu.favorites.FavouritesStateHolder;
import com.pelvitro.iu.favorites.FavouritesStateHolder_Factory;
import com.pelvitro.iu.feedback.FeedbackDao;
import com.pelvitro.iu.feedback.FeedbackDao_Factory;
import com.pelvitro.iu.helpers.BusSystemColorParser;
import com.pelvitro.iu.helpers.BusSystemColorParser_Factory;
import com.pelvitro.iu.helpers.RxPermissions;
import com.pelvitro.iu.map.MapDao;
import com.pelvitro.iu.map.MapDao_Factory;
import com.pelvitro.iu.network.RetrofitCreator;
import com.pelvitro.iu.network.RetrofitCreator_Factory;
import com.pelvitro.iu.routes.RoutesDao;
import com.pelvitro.iu.routes.RoutesDaoNew;
import com.pelvitro.iu.routes.RoutesDaoNew_Factory;
import com.pelvitro.iu.routes.RoutesDao_Factory;
import com.pelvitro.iu.service.AlertsService;
import com.pelvitro.iu.service.BoundariesService;
import com.pelvitro.iu.service.BusSystemsService;
import com.pelvitro.iu.service.EventTrackingService;
import com.pelvitro.iu.settings.SettingsDao;
import com.pelvitro.iu.settings.SettingsDao_Factory;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.storage.UserPrefsHelper;
import com.pelvitro.iu.storage.UserPrefsHelper_Factory;
import com.pelvitro.iu.system.ExternalLinksDao;
import com.pelvitro.iu.system.ExternalLinksDao_Factory;
import com.pelvitro.iu.system.LogoDao;
import com.pelvitro.iu.system.LogoDao_Factory;
import com.pelvitro.iu.system.SystemDaoNew;
import com.pelvitro.iu.system.SystemDaoNew_Factory;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import rx.Scheduler;

/**
 * Each Provider field below is assigned exactly once in initialize, which the constructor calls.
 * None can be used before construction finishes, and after that they are only read.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> applicationContextProvider;

  private Provider<Cache> provideCacheOrNullProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<AlertsService> provideAlertsServiceProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AlertsDao> alertsDaoProvider;

  private Provider<RetrofitCreator> retrofitCreatorProvider;

  private Provider<BusDao> busDaoProvider;

  private Provider<Scheduler> provideNetworkSchedulerProvider;

  private Provider<NetworkObservableProvider> provideNetworkProvider;

  private Provider<LogoDao> logoDaoProvider;

  private Provider<BusSystemsService> provideDefaultApiServiceProvider;

  private Provider<SystemDaoNew> systemDaoNewProvider;

  private Provider<UserPrefsHelper> userPrefsHelperProvider;

  private Provider<ColorDao> colorDaoProvider;

  private Provider<RoutesDao> routesDaoProvider;

  private Provider<SettingsDao> settingsDaoProvider;

  private Provider<MapDao> mapDaoProvider;

  private Provider<StopsDao> stopsDaoProvider;

  private Provider<AnnouncementsDao> announcementsDaoProvider;

  private Provider<EventTrackingService> provideEventTrackingServiceProvider;

  private Provider<FeedbackDao> feedbackDaoProvider;

  private Provider<ExternalLinksDao> externalLinksDaoProvider;

  private Provider<BoundariesService> provideBoundariesServiceProvider;

  private Provider<BoundariesDao> boundariesDaoProvider;

  private Provider<StopsDaoNew> stopsDaoNewProvider;

  private Provider<RoutesDaoNew> routesDaoNewProvider;

  private Provider<Integer> defaultSystemColorProvider;

  private Provider<BusSystemColorParser> busSystemColorParserProvider;

  private Provider<BusDaoNew> busDaoNewProvider;

  private Provider<FavouritesDao> favouritesDaoProvider;

  private Provider<DeeplinkDao> deeplinkDaoProvider;

  private Provider<RouteDetailsStateHolder> routeDetailsStateHolderProvider;

  private Provider<FavouritesStateHolder> favouritesStateHolderProvider;

  private Provider<Scheduler> provideComputationSchedulerProvider;

  private Provider<Picasso> providePicassoProvider;

  /**
   * The module is kept because several accessors call its methods directly on every call instead
   * of going through a stored provider.
   */
  private final AppModule appModule;

  /**
   * The constructor is private, so the only path in is Builder.build(), which has already checked
   * that appModule is set.
   */
  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. A field is null until its own line runs, and each factory is given the
   * provider objects that exist when it is created. Moving a line above the providers it uses
   * would pass null, and the failure would show only on get(). For example, the OkHttpClient
   * factory needs the cache provider, and the cache factory needs the context provider, so they
   * must come in that order.
   */
  private void initialize(final Builder builder) {
    // The context provider is shared by the cache, user preferences, network observable, default
    // colour and Picasso bindings. DoubleCheck means the module's applicationContext() runs at
    // most once.
    this.applicationContextProvider = DoubleCheck.provider(AppModule_ApplicationContextFactory.create(builder.appModule));
    this.provideCacheOrNullProvider = DoubleCheck.provider(AppModule_ProvideCacheOrNullFactory.create(builder.appModule, applicationContextProvider));
    // One cached OkHttpClient backs every service and RetrofitCreator below, as well as Picasso.
    // They all share its cache.
    this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule, provideCacheOrNullProvider));
    this.provideAlertsServiceProvider = DoubleCheck.provider(AppModule_ProvideAlertsServiceFactory.create(builder.appModule, provideOkHttpClientProvider));
    this.provideUiSchedulerProvider = DoubleCheck.provider(AppModule_ProvideUiSchedulerFactory.create(builder.appModule));
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));
    // Gson must already be assigned on the line above, because UserPreferences is built with it.
    this.userPreferencesProvider = DoubleCheck.provider(AppModule_UserPreferencesFactory.create(builder.appModule, applicationContextProvider, provideGsonProvider));
    this.provideNetworkSchedulerProvider = DoubleCheck.provider(AppModule_ProvideNetworkSchedulerFactory.create(builder.appModule));
    this.alertsDaoProvider = DoubleCheck.provider(AlertsDao_Factory.create(provideAlertsServiceProvider, provideUiSchedulerProvider, applicationContextProvider, userPreferencesProvider, provideNetworkSchedulerProvider));
    // This provider is not wrapped in DoubleCheck, so its get() is not cached here. The
    // OkHttpClient and Gson it is given are the shared cached ones.
    this.retrofitCreatorProvider = RetrofitCreator_Factory.create(provideOkHttpClientProvider, provideGsonProvider);
    this.busDaoProvider = DoubleCheck.provider(BusDao_Factory.create(retrofitCreatorProvider, provideUiSchedulerProvider, userPreferencesProvider, provideNetworkSchedulerProvider));
    // The network observable provider is also uncached, unlike the services around it. Several
    // DAOs receive it.
    this.provideNetworkProvider = AppModule_ProvideNetworkProviderFactory.create(builder.appModule, applicationContextProvider);
    this.logoDaoProvider = DoubleCheck.provider(LogoDao_Factory.create(retrofitCreatorProvider, userPreferencesProvider, provideUiSchedulerProvider, provideNetworkSchedulerProvider, provideNetworkProvider));
    this.provideDefaultApiServiceProvider = DoubleCheck.provider(AppModule_ProvideDefaultApiServiceFactory.create(builder.appModule, provideOkHttpClientProvider));
    this.systemDaoNewProvider = DoubleCheck.provider(SystemDaoNew_Factory.create(provideDefaultApiServiceProvider, provideNetworkSchedulerProvider, provideUiSchedulerProvider, userPreferencesProvider));
    // The prefs helper is uncached, but the UserPreferences it wraps is the single shared
    // instance.
    this.userPrefsHelperProvider = UserPrefsHelper_Factory.create(userPreferencesProvider);
    this.colorDaoProvider = DoubleCheck.provider(ColorDao_Factory.create());
    this.routesDaoProvider = DoubleCheck.provider(RoutesDao_Factory.create(retrofitCreatorProvider, provideUiSchedulerProvider, userPreferencesProvider, userPrefsHelperProvider, provideNetworkSchedulerProvider, colorDaoProvider, provideNetworkProvider));
    this.settingsDaoProvider = DoubleCheck.provider(SettingsDao_Factory.create(userPreferencesProvider, retrofitCreatorProvider, provideUiSchedulerProvider, provideNetworkSchedulerProvider, provideNetworkProvider));
    // MapDao takes settingsDaoProvider, so the SettingsDao line must stay above this one.
    this.mapDaoProvider = DoubleCheck.provider(MapDao_Factory.create(userPreferencesProvider, settingsDaoProvider));
    this.stopsDaoProvider = DoubleCheck.provider(StopsDao_Factory.create(retrofitCreatorProvider, provideUiSchedulerProvider, userPreferencesProvider, provideNetworkSchedulerProvider, provideNetworkProvider));
    this.announcementsDaoProvider = DoubleCheck.provider(AnnouncementsDao_Factory.create(retrofitCreatorProvider, provideNetworkSchedulerProvider, provideUiSchedulerProvider, provideNetworkProvider, userPreferencesProvider));
    this.provideEventTrackingServiceProvider = DoubleCheck.provider(AppModule_ProvideEventTrackingServiceFactory.create(builder.appModule, provideOkHttpClientProvider));
    this.feedbackDaoProvider = DoubleCheck.provider(FeedbackDao_Factory.create(provideNetworkSchedulerProvider, retrofitCreatorProvider, userPreferencesProvider));
    this.externalLinksDaoProvider = DoubleCheck.provider(ExternalLinksDao_Factory.create(retrofitCreatorProvider, userPreferencesProvider, provideNetworkSchedulerProvider));
    this.provideBoundariesServiceProvider = DoubleCheck.provider(AppModule_ProvideBoundariesServiceFactory.create(builder.appModule, provideOkHttpClientProvider));
    this.boundariesDaoProvider = DoubleCheck.provider(BoundariesDao_Factory.create(provideBoundariesServiceProvider, userPreferencesProvider, provideUiSchedulerProvider, provideNetworkSchedulerProvider, provideNetworkProvider));
    this.stopsDaoNewProvider = DoubleCheck.provider(StopsDaoNew_Factory.create(retrofitCreatorProvider, provideNetworkSchedulerProvider, provideUiSchedulerProvider, userPreferencesProvider, provideNetworkProvider));
    this.routesDaoNewProvider = DoubleCheck.provider(RoutesDaoNew_Factory.create(retrofitCreatorProvider, provideUiSchedulerProvider, provideNetworkSchedulerProvider, userPreferencesProvider, userPrefsHelperProvider, colorDaoProvider, provideNetworkProvider));
    // The default colour provider is not cached and reads from the shared context. The parser
    // built from it on the next line is cached.
    this.defaultSystemColorProvider = AppModule_DefaultSystemColorFactory.create(builder.appModule, applicationContextProvider);
    this.busSystemColorParserProvider = DoubleCheck.provider(BusSystemColorParser_Factory.create(defaultSystemColorProvider));
    this.busDaoNewProvider = DoubleCheck.provider(BusDaoNew_Factory.create(provideNetworkSchedulerProvider, userPreferencesProvider, busSystemColorParserProvider, retrofitCreatorProvider));
    this.favouritesDaoProvider = DoubleCheck.provider(FavouritesDao_Factory.create(userPreferencesProvider));
    this.deeplinkDaoProvider = DoubleCheck.provider(DeeplinkDao_Factory.create(provideDefaultApiServiceProvider, provideNetworkSchedulerProvider));
    // Both state holders take no dependencies. Caching them means every caller within this
    // component sees the same holder and the state stored in it.
    this.routeDetailsStateHolderProvider = DoubleCheck.provider(RouteDetailsStateHolder_Factory.create());
    this.favouritesStateHolderProvider = DoubleCheck.provider(FavouritesStateHolder_Factory.create());
    // The computation scheduler is not a dependency of any DAO here. Only the
    // provideComputationScheduler accessor reads it.
    this.provideComputationSchedulerProvider = DoubleCheck.provider(AppModule_ProvideComputationSchedulerFactory.create(builder.appModule));
    this.providePicassoProvider = DoubleCheck.provider(AppModule_ProvidePicassoFactory.create(builder.appModule, applicationContextProvider, provideOkHttpClientProvider));
  }

  @Override
  public AlertsDao alertsDao() {
    // This and the plain accessors below just call get() on a DoubleCheck provider. The first call
    // may build the object and its cached dependencies, and later calls return the same instance.
    return alertsDaoProvider.get();
  }

  @Override
  public BusDao busDao() {
    return busDaoProvider.get();
  }

  @Override
  public LogoDao logoDao() {
    return logoDaoProvider.get();
  }

  @Override
  public SystemDaoNew selectSystemDao() {
    return systemDaoNewProvider.get();
  }

  @Override
  public RoutesDao selectRoutesDao() {
    return routesDaoProvider.get();
  }

  @Override
  public MapDao mapDao() {
    return mapDaoProvider.get();
  }

  @Override
  public StopsDao stopsDao() {
    return stopsDaoProvider.get();
  }

  @Override
  public ColorDao colorDao() {
    return colorDaoProvider.get();
  }

  @Override
  public AnnouncementsDao announcementsDao() {
    return announcementsDaoProvider.get();
  }

  @Override
  public UserPreferences userPreferences() {
    return userPreferencesProvider.get();
  }

  @Override
  public AnalyticsDao analyticsDao() {
    // No provider is stored for AnalyticsDao, so every call constructs a new one. Its five
    // arguments come from cached providers and are therefore shared instances.
    return new AnalyticsDao(provideEventTrackingServiceProvider.get(), userPreferencesProvider.get(), provideUiSchedulerProvider.get(), provideNetworkSchedulerProvider.get(), applicationContextProvider.get());
  }

  @Override
  public SettingsDao settingsDao() {
    return settingsDaoProvider.get();
  }

  @Override
  public FeedbackDao feedbackDao() {
    return feedbackDaoProvider.get();
  }

  @Override
  public ExternalLinksDao externalLinksDao() {
    return externalLinksDaoProvider.get();
  }

  @Override
  public BoundariesDao boundariesDao() {
    return boundariesDaoProvider.get();
  }

  @Override
  public StopsDaoNew stopsDaoNew() {
    return stopsDaoNewProvider.get();
  }

  @Override
  public RoutesDaoNew routesDaoNew() {
    return routesDaoNewProvider.get();
  }

  @Override
  public BusDaoNew busDaoNew() {
    return busDaoNewProvider.get();
  }

  @Override
  public FavouritesDao favouritesDao() {
    return favouritesDaoProvider.get();
  }

  @Override
  public DeeplinkDao deeplinkDao() {
    return deeplinkDaoProvider.get();
  }

  @Override
  public RouteDetailsStateHolder routeDetailsSaveState() {
    return routeDetailsStateHolderProvider.get();
  }

  @Override
  public FavouritesStateHolder favouritesStateHolder() {
    return favouritesStateHolderProvider.get();
  }

  @Override
  public Context context() {
    // The same cached Context is handed to every binding that needs one.
    return applicationContextProvider.get();
  }

  @Override
  public Scheduler provideUiScheduler() {
    return provideUiSchedulerProvider.get();
  }

  @Override
  public Scheduler provideNetworkScheduler() {
    return provideNetworkSchedulerProvider.get();
  }

  @Override
  public Scheduler provideComputationScheduler() {
    return provideComputationSchedulerProvider.get();
  }

  @Override
  public Resources provideResources() {
    // This goes to the module on every call, passing it the cached context. Whether the same
    // Resources object comes back depends on the module.
    return AppModule_ProvideResourcesFactory.provideResources(appModule, applicationContextProvider.get());
  }

  @Override
  public Picasso providePicasso() {
    return providePicassoProvider.get();
  }

  @Override
  public Gson provideGson() {
    return provideGsonProvider.get();
  }

  @Override
  public RxPermissions rxPermissions() {
    // RxPermissions is obtained from the module on every call, with no caching in this component.
    return AppModule_PermissionsFactory.permissions(appModule);
  }

  @Override
  public AccessibilityManager accessibilityManager() {
    // The AccessibilityManager is requested from the module each time, using the shared context.
    return AppModule_ProvideAccessibilityManagerFactory.provideAccessibilityManager(appModule, applicationContextProvider.get());
  }

  @Override
  public int defaultSystemColor() {
    // This calls the module directly instead of reading defaultSystemColorProvider. The value
    // still comes from the same module method and context.
    return appModule.defaultSystemColor(applicationContextProvider.get());
  }

  @Override
  public void inject(MainApplication application) {
    // The application is filled in place. Each inject call creates a fresh AnalyticsDao through
    // analyticsDao().
    injectMainApplication(application);
  }

  /**
   * Returning the instance allows chaining, and the annotation lets inject discard the result.
   */
  @CanIgnoreReturnValue
  private MainApplication injectMainApplication(MainApplication instance) {
    // analyticsDao() is the only member set on MainApplication here.
    MainApplication_MembersInjector.injectAnalyticsDao(instance, analyticsDao());
    return instance;
  }

  /**
   * The Builder collects the single required module. A Builder can only be obtained from
   * DaggerAppComponent.builder().
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected with a NullPointerException when it is set, rather than later in
      // build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      // If appModule(...) was never called, this throws IllegalStateException before any provider
      // is created.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new DaggerAppComponent(this);
    }
  }
}
