package com.pelvitro.iu.favorites;

import android.content.res.Resources;

import com.pelvitro.iu.details.StopsDaoNew;
import com.pelvitro.iu.routes.RoutesDaoNew;
import com.pelvitro.iu.storage.UserPreferences;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Presenter of the older favourites screen; FavouritesStopsPresenterNew does the work for the
 * screen the app opens.
 */
public class FavouritesStopsPresenter {

    @Inject
    public FavouritesStopsPresenter(@Nonnull RoutesDaoNew routesDao,
                                    @Nonnull StopsDaoNew stopsDao,
                                    @Nonnull Resources resources,
                                    @Nonnull UserPreferences userPreferences) {
    }
}
