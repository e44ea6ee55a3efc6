/*
 * Tests the bus system picker against the StubServer's three systems, with the device placed near
 * the build's own system. Because of that location, the list opens with a "Near you" section ahead
 * of "All systems". setUp starts the server, grants the location permissions, sets a last known
 * GPS location and marks onboarding shown before any activity is built. One test picks another
 * system and follows the effect on MainActivity's routes; the others cover search-mode filtering
 * and the empty view. Rows are read as their joined texts, with PICKED appended while the pick
 * icon shows, so the stored system is marked in every expected list.
 */
package com.pelvitro.iu.system;

import static com.pelvitro.iu.TestSupport.layout;
import static com.pelvitro.iu.TestSupport.texts;
import static com.pelvitro.iu.TestSupport.waitForRouteColors;
import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.activity.MainActivity;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Picking a bus system, against the stand-in server's systems "Sample Shuttle Service" (the build's
 * own, at Laguna Beach), "Harbor City Transit" and "Bay Ferry Service", with the device at Laguna
 * Beach.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectSystemActivityTest {

    /**
     * Appended to a row's text while its pick icon is visible; header rows never get it.
     */
    private static final String PICKED = " [picked]";

    private StubServer server;
    private UserPreferences userPreferences;
    /**
     * Built only by the test that checks the map after a new system is picked.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = StubServer.start();
        final Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted before any activity asks for the location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        final Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(33.5427);
        location.setLongitude(-117.7854);
        location.setTime(System.currentTimeMillis());
        // The fix is stored as the GPS provider's last known location, which the screen can read
        // without waiting for an update.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        userPreferences = MainApplication.getAppComponent(app).userPreferences();
        userPreferences.setWasOnboardingShown();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void pickingAnotherSystemStoresItAndTheMapShowsAllItsRoutes() throws Exception {
        // Canyon Line (route 2) was turned off for the build's own system.
        userPreferences.saveRoutes(Collections.singletonList(1), false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForRouteColors(main, "1E88E5");

        final SelectSystemActivity select = open();
        // The stored system is listed twice, under "Near you" and under "All systems", and marked
        // in both places.
        waitForRows(select, Arrays.asList(
                "Near you", "Sample Shuttle Service" + PICKED,
                "All systems", "Sample Shuttle Service" + PICKED, "Harbor City Transit", "Bay Ferry Service"));

        // Harbor City Transit is not the stored system, so its row text carries no mark and
        // matches as written.
        rowView(select, "Harbor City Transit").performClick();

        assertTrue(select.isFinishing());
        // No Activity was started, so getNextStartedActivity has nothing to return.
        assertNull("no first run, so the map is not started again", shadowOf(select).getNextStartedActivity());
        // The picked system is stored at once, before the screen is gone.
        assertEquals("harborcity", userPreferences.getSystem().abbr);
        // The saved route choice belonged to the old system: the new one shows all its routes.
        waitForRouteColors(main, "43A047", "FB8C00");
    }

    @Test
    public void searchModeFiltersByTheTypedText() throws Exception {
        final SelectSystemActivity select = open();
        waitForRows(select, Arrays.asList(
                "Near you", "Sample Shuttle Service" + PICKED,
                "All systems", "Sample Shuttle Service" + PICKED, "Harbor City Transit", "Bay Ferry Service"));

        // The search icon swaps the default header layout for the search layout.
        select.findViewById(R.id.select_system_search_icon).performClick();
        assertEquals(View.VISIBLE, select.findViewById(R.id.select_system_search_layout).getVisibility());
        assertEquals(View.GONE, select.findViewById(R.id.select_system_default_layout).getVisibility());

        // Filtering ignores case and matches within names: "SERV" keeps both "Service" systems and
        // drops Harbor City Transit.
        type(select, "SERV");
        waitForRows(select, Arrays.asList(
                "Near you", "Sample Shuttle Service" + PICKED,
                "All systems", "Sample Shuttle Service" + PICKED, "Bay Ferry Service"));
        type(select, "bay");
        // "bay" does not match the nearby system, so the whole "Near you" section, header
        // included, disappears.
        waitForRows(select, Arrays.asList("All systems", "Bay Ferry Service"));

        // Cancelling hides the search layout and brings back the unfiltered list.
        select.findViewById(R.id.select_system_search_cancel).performClick();
        assertEquals(View.GONE, select.findViewById(R.id.select_system_search_layout).getVisibility());
        waitForRows(select, Arrays.asList(
                "Near you", "Sample Shuttle Service" + PICKED,
                "All systems", "Sample Shuttle Service" + PICKED, "Harbor City Transit", "Bay Ferry Service"));
    }

    @Test
    public void anEmptyListShowsTheEmptyView() throws Exception {
        final SelectSystemActivity select = open();
        final View emptyView = select.findViewById(R.id.select_system_empty_view);
        waitForRows(select, Arrays.asList(
                "Near you", "Sample Shuttle Service" + PICKED,
                "All systems", "Sample Shuttle Service" + PICKED, "Harbor City Transit", "Bay Ferry Service"));
        // The empty view stays hidden while the list has rows.
        assertEquals(View.GONE, emptyView.getVisibility());

        select.findViewById(R.id.select_system_search_icon).performClick();
        type(select, "zzz");
        // With no match even the headers are dropped, the list is empty, and the empty view
        // appears.
        waitForRows(select, Collections.<String>emptyList());
        assertEquals(View.VISIBLE, emptyView.getVisibility());

        // The empty view hides again as soon as a match brings rows back.
        type(select, "harbor");
        waitForRows(select, Arrays.asList("All systems", "Harbor City Transit"));
        assertEquals(View.GONE, emptyView.getVisibility());
    }

    /**
     * The screen as the drawer's system row opens it.
     */
    private static SelectSystemActivity open() {
        return Robolectric.buildActivity(SelectSystemActivity.class,
                SelectSystemActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    private static void type(SelectSystemActivity select, String text) {
        final EditText searchText = select.findViewById(R.id.select_system_search_text);
        searchText.setText(text);
    }

    private static void waitForRows(final SelectSystemActivity select, final List<String> expected) {
        waitUntil("rows " + expected, () -> rows(select).equals(expected));
    }

    /**
     * Each row's texts, a system row marked when it is the stored system.
     */
    private static List<String> rows(SelectSystemActivity select) {
        final RecyclerView list = select.findViewById(R.id.system_recycler_view);
        layout(list);
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder == null) {
                rows.add("?");
                continue;
            }
            // Header rows may lack the pick icon, so a null icon is treated as not picked.
            final View picked = holder.itemView.findViewById(R.id.bus_system_pick_icon);
            rows.add(String.join(" ", texts(holder.itemView))
                    + (picked != null && picked.getVisibility() == View.VISIBLE ? PICKED : ""));
        }
        return rows;
    }

    private static View rowView(SelectSystemActivity select, String row) {
        // The position comes from rows, whose layout pass also ensures the holder looked up below
        // exists.
        final int position = rows(select).indexOf(row);
        assertFalse(row + " is listed", position < 0);
        final RecyclerView list = select.findViewById(R.id.system_recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

}
