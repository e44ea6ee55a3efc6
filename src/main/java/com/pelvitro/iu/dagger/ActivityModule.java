/*
 * Holds the BaseActivity given at component build time and supplies it as the @ForActivity
 * Context, so every request returns that one activity.
 */
package com.pelvitro.iu.dagger;

import android.content.Context;

import com.pelvitro.iu.base.BaseActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final BaseActivity activity;

    public ActivityModule(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @ForActivity
    Context provideContext() {
        return activity;
    }
}
