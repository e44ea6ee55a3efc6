/*
 * Dagger module that exposes a FragmentActivity's support FragmentManager to the graph it is
 * installed in.
 */
package com.pelvitro.iu.dagger;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private final FragmentActivity activity;

    public FragmentModule(FragmentActivity activity) {
        this.activity = activity;
    }

    @Provides
    FragmentManager provideFragmentManager() {
        // Read from the activity on each call; no scope is declared here.
        return activity.getSupportFragmentManager();
    }
}
