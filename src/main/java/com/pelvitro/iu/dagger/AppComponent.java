/*
 * Declares the root component built from AppModule; its provision methods are the whole surface
 * that dependent components such as ActivityComponent can read. Bindings left out, like
 * OkHttpClient, the Retrofit services or NetworkObservableProvider, stay private to this graph.
 * Anything needing them, BoundariesDao for one, must therefore be built here and exposed.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;
import android.content.res.Resources;
import android.view.accessibility.AccessibilityManager;

import com.appunite.rx.dagger.NetworkScheduler;
import com.appunite.rx.dagger.UiScheduler;
import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.alerts.AlertsDao;
import com.pelvitro.iu.analytics.AnalyticsDao;
import com.pelvitro.iu.announcements.AnnouncementsDao;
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
import com.pelvitro.iu.feedback.FeedbackDao;
import com.pelvitro.iu.helpers.RxPermissions;
import com.pelvitro.iu.map.MapDao;
import com.pelvitro.iu.routes.RoutesDao;
import com.pelvitro.iu.routes.RoutesDaoNew;
import com.pelvitro.iu.settings.SettingsDao;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.system.ExternalLinksDao;
import com.pelvitro.iu.system.LogoDao;
import com.pelvitro.iu.system.SystemDaoNew;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import javax.inject.Named;
import javax.inject.Singleton;

import rx.Scheduler;

/**
 * The application graph: what the activity and screen components read from it.
 */
@Singleton
@dagger.Component(modules = AppModule.class)
public interface AppComponent {

    AlertsDao alertsDao();

    BusDao busDao();

    LogoDao logoDao();

    SystemDaoNew selectSystemDao();

    RoutesDao selectRoutesDao();

    MapDao mapDao();

    StopsDao stopsDao();

    ColorDao colorDao();

    AnnouncementsDao announcementsDao();

    UserPreferences userPreferences();

    AnalyticsDao analyticsDao();

    SettingsDao settingsDao();

    FeedbackDao feedbackDao();

    ExternalLinksDao externalLinksDao();

    BoundariesDao boundariesDao();

    StopsDaoNew stopsDaoNew();

    RoutesDaoNew routesDaoNew();

    BusDaoNew busDaoNew();

    FavouritesDao favouritesDao();

    DeeplinkDao deeplinkDao();

    RouteDetailsStateHolder routeDetailsSaveState();

    FavouritesStateHolder favouritesStateHolder();

    @ForApplication
    Context context();

    /**
     * Qualifiers on these three schedulers must match those on AppModule's methods, or the
     * component can't be built; the UI one is the Android main thread.
     */
    @UiScheduler
    Scheduler provideUiScheduler();

    @NetworkScheduler
    Scheduler provideNetworkScheduler();

    @ComputationScheduler
    Scheduler provideComputationScheduler();

    /**
     * Unscoped in AppModule, so each call reads the application's Resources again.
     */
    Resources provideResources();

    Picasso providePicasso();

    Gson provideGson();

    RxPermissions rxPermissions();

    AccessibilityManager accessibilityManager();

    /**
     * The primary colour resolved as an int; a dependent component has to request it with the same
     * name string to get it.
     */
    @Named("defaultSystemColor")
    int defaultSystemColor();

    void inject(MainApplication application);
}
