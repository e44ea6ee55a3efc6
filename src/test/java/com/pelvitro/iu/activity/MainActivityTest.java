/*
 * Robolectric tests of the main screen, each run against a freshly started test server. They cover
 * the first-run redirect to onboarding, the toolbar title and colour, the drawer rows and the
 * screens they open, and the map's routes, stops and moving buses. They also cover a stop's bottom
 * sheet, bus equality, locate-me and the rate prompt. Most tests enter through launchMain(), which
 * marks onboarding as shown and restarts the rating clock so that neither gets in the way.
 * waitUntil covers results that arrive from the network, while idle() only drains work already
 * queued on the main looper.
 */
package com.pelvitro.iu.activity;

import static com.pelvitro.iu.TestSupport.map;
import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvitro.iu.BuildConfig;
import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.alert.AlertChooseActivityNew;
import com.pelvitro.iu.favorites.FavouritesStopsActivityNew;
import com.pelvitro.iu.model.Bus;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.model.BusType;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.onboarding.OnBoardingActivity;
import com.pelvitro.iu.routes.SelectRoutesActivity;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.stubserver.StubServer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The main screen as the launcher opens it, against the stand-in server (system lagunabeachtransit:
 * stops 101-107, the Coastal Loop and the Canyon Line, buses 11, 12 and 21).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private StubServer server;

    @Before
    public void startServer() {
        // Started before each test and stopped after it, so no test sees server state left by
        // another.
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theLauncherShowsTheOnboardingOnTheFirstRunAndTheMapAfterIt() {
        // Resolving the package's launch intent checks that the manifest's launcher entry points
        // at MainActivity.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // Only create() is run: on a first run the activity starts OnBoardingActivity and finishes
        // itself, and the flag read below is already set by then.
        MainActivity first = Robolectric.buildActivity(MainActivity.class, launch).create().get();
        assertTrue(first.isFinishing());
        assertEquals(OnBoardingActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs().wasOnBoardingShown());

        // setup() takes the activity through create, start and resume. With the flag now set, it
        // stays open and starts nothing.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_map_container) instanceof SupportMapFragment);
        // The rating clock started with the first run, so nothing is asked yet.
        assertNull(rateDialog());
    }

    @Test
    public void theToolbarShowsTheSystemsNameAndColour() {
        MainActivity main = launchMain();
        // The system list from the server refreshes the stored system once.
        waitUntil("the server's copy of the system", () -> prefs().getSystem().generalTopic != null);
        idle();
        // The title comes from the stored system after the server's copy replaced it.
        assertEquals("Sample Shuttle Service", main.toolbarTitle.getText().toString());

        prefs().setSystem(new Gson().fromJson("{\"abbr\":\"lagunabeachtransit\",\"name\":\"Night Shuttle\","
                + "\"mainColor\":\"#2E7D32\",\"alerts\":true}", BusSystem.class));
        idle();
        assertEquals("Night Shuttle", main.toolbarTitle.getText().toString());
        // The colour string #2E7D32 becomes 0xFF2E7D32, which is the same RGB with full alpha.
        assertEquals(0xFF2E7D32, ((ColorDrawable) main.toolbar.getBackground()).getColor());
    }

    @Test
    public void theDrawerOpensTheScreensAndAFavouriteStopGoesToTheMap() {
        final MainActivity main = launchMain();

        // A system on the Google Maps list gets the row, which opens transit directions.
        BusSystem system = prefs().getSystem();
        // The stored system is swapped to dcpt, and the Google Maps row then shows.
        prefs().setSystem(new Gson().fromJson("{\"abbr\":\"dcpt\",\"name\":\"Valley Transit\"}", BusSystem.class));
        idle();
        assertEquals(View.VISIBLE, main.drawerGoogleMaps.getVisibility());
        main.drawerGoogleMaps.performClick();
        idle();
        Intent directions = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("https://www.google.com/maps/dir/?api=1&travelmode=transit", directions.getDataString());
        // The original system is put back, so the row hides again and later checks see the test
        // system.
        prefs().setSystem(system);
        idle();
        assertEquals(View.GONE, main.drawerGoogleMaps.getVisibility());

        assertEquals("Control", main.drawerSectionControlsLabel.getText().toString());
        assertEquals("Settings", main.drawerSectionConfigurationLabel.getText().toString());
        assertEquals("Version " + BuildConfig.VERSION_NAME, main.drawerVersionName.getText().toString());
        // With the test system, the system, ticketing and plan-a-trip rows are hidden and the
        // alerts row is shown.
        assertEquals(View.GONE, main.drawerSystem.getVisibility());
        assertEquals(View.GONE, main.drawerTicketing.getVisibility());
        assertEquals(View.GONE, main.drawerPlanATrip.getVisibility());
        assertEquals(View.VISIBLE, main.drawerAlerts.getVisibility());

        // The system's one link is opened by a click on the section.
        waitUntil("the external link", () -> main.drawerWebsitesLayout.getVisibility() == View.VISIBLE
                && main.drawerWebsitesLayout.getChildCount() == 1);
        assertEquals("Website", ((TextView) main.drawerWebsitesLayout.getChildAt(0)).getText().toString());
        main.drawerWebsitesLayout.performClick();
        idle();
        Intent website = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        // The website URL comes from the test server's data for lagunabeachtransit.
        assertEquals("http://lagunabeachtransit.transit.example/", website.getDataString());

        waitUntil("the logo", () -> main.logoLayout.getVisibility() == View.VISIBLE);

        main.drawerRoutes.performClick();
        idle();
        assertEquals(SelectRoutesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.drawerFavourites.performClick();
        idle();
        Intent favourites = shadowOf(main).getNextStartedActivity();
        assertEquals(FavouritesStopsActivityNew.class.getName(), favourites.getComponent().getClassName());
        // Stop 101 with its coordinates and description; the test passes it back as the favourites
        // screen's result.
        Stop heislerPark = new Stop(101, "Heisler Park", 33.5468, -117.7905, 0, "By the park entrance");
        // receiveResult delivers the result to the main screen as if the favourites screen had
        // returned it. The main screen then opens that stop's sheet.
        shadowOf(main).receiveResult(favourites, Activity.RESULT_OK, new Intent().putExtra("stop_id_extra", heislerPark));
        waitUntil("the favourite's sheet", () -> "Stop: Heisler Park".equals(headerName(main)));
    }

    @Test
    public void theMapShowsTheSystemsRoutesStopsAndMovingBuses() {
        MainActivity main = launchMain();
        final GoogleMap map = map(main, R.id.main_map_container);

        // Two polylines for the two routes, seven stop markers for stops 101 to 107, and three
        // flat markers for buses 11, 12 and 21.
        waitUntil("the routes, stops and buses", () -> map.getPolylines().size() == 2
                && stopMarkers(map).size() == 7 && busMarkers(map).size() == 3);
        LatLng target = map.getCameraPosition().target;
        // The camera may sit up to 0.01 degrees away from the expected centre.
        assertEquals(33.546567, target.latitude, 0.01);
        assertEquals(-117.78788, target.longitude, 0.01);

        // Positions are keyed by Marker object, so the wait below passes only when an existing
        // marker is moved, not when a new one is added.
        final Map<Marker, LatLng> before = new HashMap<>();
        for (Marker bus : busMarkers(map)) {
            before.put(bus, bus.getPosition());
        }
        waitUntil("the buses to move", () -> {
            for (Marker bus : busMarkers(map)) {
                if (before.containsKey(bus) && !before.get(bus).equals(bus.getPosition())) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aStopTapShowsItsArrivalsAndTheOppositeStop() {
        final MainActivity main = launchMain();
        final GoogleMap map = map(main, R.id.main_map_container);
        waitUntil("the stops", () -> stopMarkers(map).size() == 7);

        // Exact double equality is used, so these must be the very coordinates the server sends
        // for this stop.
        Marker mainBeach = stopMarker(map, 33.5422, -117.7858);
        map.performMarkerClick(mainBeach);
        // The sheet needs a header, at least one arrival row and the opposite-stop row before the
        // checks below.
        waitUntil("the stop's sheet", () -> "Stop: Main Beach (northbound)".equals(headerName(main))
                && sheetList(main).getChildCount() >= 3);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(main.findViewById(R.id.main_stop_sheet)).getState());

        TextView times = sheetList(main).getChildAt(1).findViewById(R.id.route_info);
        assertTrue(times.getText().toString().matches("\\d+ min"));
        // For example, a route_info text of 5 min must carry the description "Times to arrive: 5
        // minutes, ".
        assertEquals("Times to arrive: " + times.getText().toString().replace(" min", "") + " minutes, ",
                times.getContentDescription().toString());

        View header = sheetList(main).getChildAt(0);
        header.findViewById(R.id.alert_stop).performClick();
        idle();
        Intent alert = shadowOf(main).getNextStartedActivity();
        assertEquals(AlertChooseActivityNew.class.getName(), alert.getComponent().getClassName());
        // The alert screen gets the tapped stop's id, 104.
        assertEquals(104, alert.getIntExtra("extra_id", 0));

        // The last row of the sheet is the link to the stop across the street.
        View opposite = sheetList(main).getChildAt(sheetList(main).getChildCount() - 1);
        assertEquals("Show the stop across the street", ((TextView) opposite).getText().toString());
        opposite.performClick();
        waitUntil("the opposite stop's sheet", () -> "Stop: Main Beach (southbound)".equals(headerName(main)));
    }

    @Test
    public void equalBusSnapshotsShareAHash() {
        // The two buses differ only in the second, ninth, tenth and eleventh arguments. A set of
        // size 1 means equals treats them as the same bus and hashCode agrees.
        Bus bus = new Bus(7, 0, "7", 33.54, -117.78, 1, 1000L, 40, 10, 90, null, BusType.BUS);
        Bus sameBusRecoloured = new Bus(7, 1, "7", 33.54, -117.78, 1, 1000L, 40, 12, 180, true, BusType.BUS);

        assertEquals(1, new HashSet<>(Arrays.asList(bus, sameBusRecoloured)).size());
    }

    @Test
    public void locateMeMovesTheCameraToTheLocation() {
        // Permissions, an enabled GPS provider and a last known fix are all set before launch, so
        // the screen can read the location when it starts.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(33.5300);
        here.setLongitude(-117.7700);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        MainActivity main = launchMain();
        final GoogleMap map = map(main, R.id.main_map_container);

        main.findViewById(R.id.main_locate_me).performClick();
        // Exact equality: the camera must move to the fix itself, not just near it.
        waitUntil("the camera at the location", () -> map.getCameraPosition().target.latitude == 33.5300
                && map.getCameraPosition().target.longitude == -117.7700);
    }

    @Test
    public void theAppIsRatedOnceFiveDaysAfterTheFirstRun() {
        prefs().setWasOnboardingShown();
        // The rate time is stored as a string six days in the past, beyond the five-day wait.
        // commit() writes it at once, before the activity reads it.
        app().getSharedPreferences("user_preferences", Context.MODE_PRIVATE).edit()
                .putString("rate_app_time", String.valueOf(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)))
                .commit();
        // Built without an intent, and onboarding was marked as shown above, so the main screen
        // opens directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = rateDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the store page and clears the should-be-rated flag, so the
        // prompt is not shown again.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=" + app().getPackageName(), market.getDataString());
        assertFalse(prefs().getShouldBeRated());
    }

    private static MainActivity launchMain() {
        prefs().setWasOnboardingShown();
        // Restarting the rating clock keeps the rate dialog from appearing during the other tests.
        prefs().updateRateAppTime();
        return Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app())).setup().get();
    }

    /**
     * Returns the first AlertDialog Robolectric recorded as shown, or null when there is none.
     */
    private static AlertDialog rateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static UserPreferences prefs() {
        // Reads the same UserPreferences instance the app uses, so changes made here reach the
        // screen.
        return MainApplication.getAppComponent(app()).userPreferences();
    }

    /** The flat markers are the vehicles; each bus also has an upright labelled pin. */
    private static List<Marker> busMarkers(GoogleMap map) {
        List<Marker> buses = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            if (marker.isFlat()) {
                buses.add(marker);
            }
        }
        return buses;
    }

    private static List<Marker> stopMarkers(GoogleMap map) {
        List<Marker> stops = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            // A marker counts as a stop if it uses the map_marker resource. A marker with a bitmap
            // icon counts only if it is upright and under 50 px wide, which leaves out flat bus
            // markers and larger upright pins.
            if (marker.getIcon().getResourceId() == R.drawable.map_marker
                    || marker.getIcon().getResourceId() == 0 && !marker.isFlat() && marker.getIcon().getBitmap().getWidth() < 50) {
                stops.add(marker);
            }
        }
        return stops;
    }

    private static Marker stopMarker(GoogleMap map, double lat, double lon) {
        for (Marker marker : stopMarkers(map)) {
            if (marker.getPosition().latitude == lat && marker.getPosition().longitude == lon) {
                return marker;
            }
        }
        // Fails with the coordinates when no stop marker is at exactly that position.
        throw new AssertionError("no stop at " + lat + "," + lon);
    }

    private static RecyclerView sheetList(MainActivity main) {
        return main.findViewById(R.id.main_stop_sheet_recycler_view);
    }

    private static String headerName(MainActivity main) {
        RecyclerView list = sheetList(main);
        // Returns null while the list is empty or its first row has no stop name, so waits keep
        // polling instead of failing.
        if (list.getChildCount() == 0) {
            return null;
        }
        TextView name = list.getChildAt(0).findViewById(R.id.stop_name);
        return name == null ? null : name.getText().toString();
    }

    private static void idle() {
        // Runs only the tasks already queued on the main looper. It does not wait for network
        // work, which waitUntil does.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
