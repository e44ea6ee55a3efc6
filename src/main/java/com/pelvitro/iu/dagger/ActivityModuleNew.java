package com.pelvitro.iu.dagger;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import dagger.Module;
import dagger.Provides;

/**
 * For components that bind their AppCompatActivity instance: gives it as the activity context.
 */
@Module
public class ActivityModuleNew {

    @Provides
    @ForActivity
    static Context provideContext(AppCompatActivity activity) {
        return activity;
    }
}
