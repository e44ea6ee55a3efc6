package com.pelvitro.iu.favorites;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.base.BaseActivity;
import com.pelvitro.iu.dagger.ActivityModule;
import com.pelvitro.iu.dagger.DaggerActivityComponent;

import javax.inject.Inject;

/**
 * The older favourites screen, kept for the activity graph that injects it; the app opens
 * FavouritesStopsActivityNew instead.
 */
public class FavouritesStopsActivity extends BaseActivity {

    @Inject
    FavouritesStopsViewManager viewManager;
    @Inject
    FavouritesStopsPresenter presenter;

    @Override
    protected void initDagger() {
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .appComponent(MainApplication.getAppComponent(getApplication()))
                .build()
                .inject(this);
    }
}
