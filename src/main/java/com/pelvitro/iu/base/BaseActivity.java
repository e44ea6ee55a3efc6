/*
 * Base activity that calls the subclass's Dagger injection right after super.onCreate. It offers a
 * network check that shows an error snackbar when the device is offline. It also sets the toolbar
 * up as an up-navigation bar, tinted with the stored bus system's main color or, failing that, the
 * app's primary color.
 */
package com.pelvitro.iu.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.pelvitro.iu.R;
import com.pelvitro.iu.helpers.ConnectivityHelper;
import com.pelvitro.iu.helpers.SnackbarHelper;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.storage.UserPreferences;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import javax.annotation.Nullable;
import javax.inject.Inject;

public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Filled only once the subclass's initDagger runs, and updateToolbarColor reads it, so
     * toolbars must be set up after onCreate has called initDagger.
     */
    @Inject protected UserPreferences userPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so injected fields are ready before the rest of any subclass
        // onCreate body executes.
        initDagger();
    }

    /**
     * Use to initialize Dagger objects in subclasses
     */
    protected abstract void initDagger();

    /**
     * Returns true if the network is available. Otherwise, shows an error snackbar and returns false.
     */
    public boolean isNetworkAvailable() {
        if (ConnectivityHelper.isNetworkAvailable(this)) {
            return true;
        } else {
            // The snackbar is anchored on the activity's content root, so it works whatever layout
            // the subclass has inflated.
            SnackbarHelper.showErrorSnackBar(findViewById(android.R.id.content), getString(R.string.error_network_issue));
            return false;
        }
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setTitle("");
        ab.setHomeActionContentDescription(R.string.accessibility_back_button_home);
        toolbar.setNavigationIcon(R.drawable.ic_back_white);
        updateToolbarColor(toolbar);
    }

    protected void setupToolbarFirstTime(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // Unlike setupToolbar, the home button is disabled and no accessibility description is
        // set, and it shows a different icon.
        ab.setHomeButtonEnabled(false);
        ab.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_doublemap);
        updateToolbarColor(toolbar);
    }

    protected void updateToolbarColor(Toolbar toolbar) {
        // A null here means there is no stored system, no main color, or a color string that could
        // not be parsed.
        Integer systemColor = safeParseSystemColor(userPreferences.getSystem());
        toolbar.setBackgroundColor(systemColor == null
                ? ContextCompat.getColor(this, R.color.primary_color)
                : systemColor);
    }

    @Nullable
    private Integer safeParseSystemColor(@Nullable BusSystem system) {
        if (system == null || system.mainColor == null) return null;

        try {
            // Color.parseColor takes a leading '#' hex value or a color name. A value such as
            // "FF0000" throws here, gets logged, and then parses as "#FF0000" on the retry.
            return Color.parseColor(system.mainColor);
        } catch (IllegalArgumentException e) {
            Crashlytics.logException(e);
            try {
                return Color.parseColor("#" + system.mainColor);
            } catch (IllegalArgumentException ignored) {}
        }
        // Reached when both parse attempts fail, which makes updateToolbarColor fall back to the
        // primary color.
        return null;
    }
}
