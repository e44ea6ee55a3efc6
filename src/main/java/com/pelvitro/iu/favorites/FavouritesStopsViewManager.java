package com.pelvitro.iu.favorites;

import javax.inject.Inject;

/**
 * Row manager of the older favourites screen; FavouritesStopsViewHolderManager binds the rows of
 * the screen the app opens.
 */
public class FavouritesStopsViewManager {

    @Inject
    public FavouritesStopsViewManager() {
    }
}
