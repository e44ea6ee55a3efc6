/*
 * Walks the route selection screen opened from MainActivity's drawer against the StubServer's two
 * routes. A row opens route details, and the show-none and show-all buttons and one switch change
 * the choice. The screen is recreated, and saving stores the choice and changes which route
 * colours MainActivity draws. setUp marks onboarding shown and builds MainActivity before each
 * test; keeping it in a field lets the test check the map after the routes screen finishes. Rows
 * are read as "name on" or "name off" strings, so a whole screen state compares as one list.
 */
package com.pelvitro.iu.routes;

import static com.pelvitro.iu.TestSupport.layout;
import static com.pelvitro.iu.TestSupport.waitForRouteColors;
import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.activity.MainActivity;
import com.pelvitro.iu.details.RouteDetailsActivityNew;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Choosing the visible routes from the main drawer, against the stand-in server's routes of the
 * build's own system: "Coastal Loop" (1E88E5) and "Canyon Line" (E53935).
 */
@RunWith(RobolectricTestRunner.class)
public class SelectRoutesActivityTest {

    private StubServer server;
    private UserPreferences userPreferences;
    /**
     * Kept so the map's drawn routes can be checked after SelectRoutesActivity finishes.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = StubServer.start();
        userPreferences = MainApplication.getAppComponent(RuntimeEnvironment.getApplication()).userPreferences();
        userPreferences.setWasOnboardingShown();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aRouteTurnedOffIsSavedAndTheMapDropsIt() throws Exception {
        // Waits for both routes to be drawn first, so the single-colour check after saving shows
        // an actual change.
        waitForRouteColors(main, "1E88E5", "E53935");

        main.findViewById(R.id.drawer_routes).performClick();
        // The drawer row only records an Intent; the screen is built from it by hand.
        final Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectRoutesActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<SelectRoutesActivity> controller =
                Robolectric.buildActivity(SelectRoutesActivity.class, intent).setup();
        SelectRoutesActivity routes = controller.get();
        // The count in the title follows the switched-on routes: 2 with both on, 0 after show
        // none, 1 after one switch is turned off.
        waitForScreen(routes, "Routes (2)", Arrays.asList("Coastal Loop on", "Canyon Line on"));

        // A row opens that route's details.
        rowView(routes, 0).performClick();
        final Intent details = shadowOf(routes).getNextStartedActivity();
        assertEquals(RouteDetailsActivityNew.class.getName(), details.getComponent().getClassName());
        // The Route is taken as the only Serializable extra, so the test does not depend on the
        // extra's key.
        assertEquals("Coastal Loop", ((Route) onlySerializableExtra(details)).name);

        // "Show none", "show all", then Canyon Line's switch off.
        routes.findViewById(R.id.show_none).performClick();
        waitForScreen(routes, "Routes (0)", Arrays.asList("Coastal Loop off", "Canyon Line off"));
        routes.findViewById(R.id.show_all).performClick();
        waitForScreen(routes, "Routes (2)", Arrays.asList("Coastal Loop on", "Canyon Line on"));
        // Position 1 is Canyon Line, following the row order asserted just above.
        switchAt(routes, 1).performClick();
        waitForScreen(routes, "Routes (1)", Arrays.asList("Coastal Loop on", "Canyon Line off"));

        // The unsaved choice survives recreation, and nothing is stored yet.
        controller = controller.recreate();
        // The new instance must keep the unsaved choice, which is checked before anything is
        // stored.
        routes = controller.get();
        waitForScreen(routes, "Routes (1)", Arrays.asList("Coastal Loop on", "Canyon Line off"));
        // Storage still holds both ids, 1 and 2; they are sorted because the stored order is not
        // asserted.
        assertEquals(Arrays.asList(1, 2), sorted(userPreferences.getRoutesOrEmpty()));

        // Saving finishes the screen at once and stores only route 1, the one still switched on.
        routes.findViewById(R.id.routes_save).performClick();
        assertTrue(routes.isFinishing());
        assertEquals(Collections.singletonList(1), userPreferences.getRoutes());
        // The map drops Canyon Line's colour and keeps only Coastal Loop's.
        waitForRouteColors(main, "1E88E5");
    }

    /**
     * Sorts a copy, so the list from the preferences is left as it was.
     */
    private static List<Integer> sorted(List<Integer> ids) {
        final List<Integer> copy = new ArrayList<>(ids);
        Collections.sort(copy);
        return copy;
    }

    /**
     * Polls until both the title and every row match; the expected state is part of the wait
     * message, so a timeout shows what was awaited.
     */
    private static void waitForScreen(final SelectRoutesActivity routes, final String title,
                                      final List<String> expected) {
        waitUntil(title + " " + expected, () -> {
            final TextView titleView = routes.findViewById(R.id.routes_title);
            return title.equals(titleView.getText().toString()) && rows(routes).equals(expected);
        });
    }

    /**
     * Each row as "name on|off".
     */
    private static List<String> rows(SelectRoutesActivity routes) {
        final RecyclerView list = routes.findViewById(R.id.routes_recycler_view);
        // A layout pass is forced so a view holder exists for each adapter position before they
        // are read.
        layout(list);
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A position without a bound holder yields "?", so the list cannot match and the wait
            // keeps polling instead of throwing.
            if (holder == null) {
                rows.add("?");
                continue;
            }
            final TextView name = holder.itemView.findViewById(R.id.route_name);
            final SwitchCompat status = holder.itemView.findViewById(R.id.route_switch);
            rows.add(name.getText() + (status.isChecked() ? " on" : " off"));
        }
        return rows;
    }

    private static View rowView(SelectRoutesActivity routes, int position) {
        final RecyclerView list = routes.findViewById(R.id.routes_recycler_view);
        layout(list);
        // No null check here: the position must have a holder after the layout pass, or this
        // throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SwitchCompat switchAt(SelectRoutesActivity routes, int position) {
        return rowView(routes, position).findViewById(R.id.route_switch);
    }

    /**
     * Scans every extra and fails if more than one is Serializable; it returns null when none is.
     */
    private static Serializable onlySerializableExtra(Intent intent) {
        Serializable found = null;
        for (String key : intent.getExtras().keySet()) {
            final Serializable value = intent.getSerializableExtra(key);
            if (value != null) {
                assertFalse("one serializable extra", found != null);
                found = value;
            }
        }
        return found;
    }
}
