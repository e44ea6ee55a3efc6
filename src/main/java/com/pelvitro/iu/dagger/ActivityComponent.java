/*
 * Declares the activity-scoped component, built on AppComponent and ActivityModule, that hands
 * DAOs and preferences to activity code and injects six activity types. Every type it exposes is
 * also exposed by AppComponent, which the dependency lets it read. The @Singleton ones shown,
 * BusDao, BoundariesDao and ColorDao, can only come from there, so they are the application's
 * instances.
 */
package com.pelvitro.iu.dagger;

import com.pelvitro.iu.activity.MainActivity;
import com.pelvitro.iu.alert.AlertChooseActivity;
import com.pelvitro.iu.alerts.AlertsActivity;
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
import com.pelvitro.iu.favorites.FavouritesStopsActivity;
import com.pelvitro.iu.feedback.FeedbackDao;
import com.pelvitro.iu.map.MapDao;
import com.pelvitro.iu.routes.RoutesDao;
import com.pelvitro.iu.routes.RoutesDaoNew;
import com.pelvitro.iu.routes.SelectRoutesActivity;
import com.pelvitro.iu.search.SearchActivity;
import com.pelvitro.iu.settings.SettingsDao;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.system.ExternalLinksDao;
import com.pelvitro.iu.system.LogoDao;
import com.pelvitro.iu.system.SystemDaoNew;

/**
 * Activity-level graph over AppComponent: the DAOs it passes on and the activities it injects.
 */
@ActivityScope
@dagger.Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    AlertsDao alertsDao();

    BusDao busDao();

    LogoDao logoDao();

    SystemDaoNew selectSystemDao();

    RoutesDao selectRoutesDao();

    MapDao mapDao();

    StopsDao stopsDao();

    ColorDao colorDao();

    AnnouncementsDao announcementsDao();

    /**
     * The same singleton that AppModule builds from the application context and Gson.
     */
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

    void inject(MainActivity activity);

    void inject(SelectRoutesActivity activity);

    void inject(FavouritesStopsActivity activity);

    void inject(AlertChooseActivity activity);

    void inject(AlertsActivity activity);

    void inject(SearchActivity activity);
}
