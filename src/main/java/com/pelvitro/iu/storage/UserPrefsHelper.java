/*
 * Wraps UserPreferences for the route selection during system setup. Routes are saved only when
 * none are stored, and saved routes are cleared when the stored or default system's name differs
 * from the chosen agency.
 */
package com.pelvitro.iu.storage;

import android.support.annotation.NonNull;

import com.pelvitro.iu.model.BusSystem;

import java.util.List;

import javax.inject.Inject;

public class UserPrefsHelper {

    private final UserPreferences mUserPreferences;

    @Inject
    public UserPrefsHelper(UserPreferences userPreferences) {
        mUserPreferences = userPreferences;
    }

    public void saveRoutesIfEmpty(@NonNull List<Integer> selectedRoutesId, boolean allRoutes) {
        // getRoutes is null both when routes were never saved and after clearRoutes. An empty
        // saved list counts as present and is kept.
        if (mUserPreferences.getRoutes() == null)
            mUserPreferences.saveRoutes(selectedRoutesId, allRoutes);
    }

    public void clearRoutsIfDifferentSystem(@NonNull String selectedAgency) {
        BusSystem system = mUserPreferences.getSystem();
        // With no stored or default system there is nothing to compare, so the routes stay as they
        // are.
        if (system == null)
            return;
        if (!system.name.equals(selectedAgency))
            mUserPreferences.clearRoutes();
    }
}
