/*
 * Drives RouteDetailsActivityNew the way the routes screen reaches it: openRouteDetails builds
 * SelectRoutesActivity, clicks the named route's row and builds the details screen from the intent
 * that click started. The first test checks the title, the stops in route order, the alert and
 * schedule icons, map markers counted by icon resource, and the intents the schedule and alert
 * icons start. The second opens a stop's bottom sheet, checks its texts, likes the stop and reads
 * the liked stops back from UserPreferences. A fresh StubServer runs for each test, and the local
 * texts helper walks whole view trees.
 */
package com.pelvitro.iu.details;

import static com.pelvitro.iu.TestSupport.map;
import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.alert.AlertChooseActivityNew;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.iu.routes.SelectRoutesActivity;
import com.pelvitro.iu.webview.WebViewActivity;
import com.pelvitro.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Route details as the routes screen opens them, against the stand-in server: the Coastal Loop
 * (stops 101, 104, 107, 102; buses 11 and 12; a schedule url) in a system with alerts.
 */
@RunWith(RobolectricTestRunner.class)
public class RouteDetailsActivityNewTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRouteRowShowsItsStopsInOrderItsBusesAndItsIcons() {
        RouteDetailsActivityNew details = openRouteDetails("Coastal Loop");

        assertEquals("Coastal Loop", ((TextView) details.findViewById(R.id.route_details_title)).getText().toString());
        final RecyclerView stops = details.findViewById(R.id.route_details_recycler_view);
        // Counts the route_stop_text views, so four means every stop row has been bound.
        waitUntil("the route's stops", () -> texts(stops, R.id.route_stop_text).size() == 4);
        // The order follows the route's stop sequence (101, 104, 107, 102), not the names.
        assertEquals(Arrays.asList("Heisler Park", "Main Beach (northbound)", "Bluebird Park", "Festival Grounds"),
                texts(stops, R.id.route_stop_text));

        final View alert = details.findViewById(R.id.route_details_notification);
        // The alert icon becomes visible only after loading, so the test waits for it; the
        // schedule icon is then expected to be visible too.
        waitUntil("the alert icon", () -> alert.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, details.findViewById(R.id.route_details_schedule).getVisibility());

        // The route's four stops and the two buses of the route (two markers each); the Canyon
        // Line's bus is left out.
        final GoogleMap map = map(details, R.id.route_details_map_container);
        // Both counts sit in one wait because stops and buses may reach the map at different
        // times; counting by icon resource keeps any other marker out of either count.
        waitUntil("stops and buses on the map",
                () -> markers(map, R.drawable.map_marker) == 4 && markers(map, R.drawable.bus_north) == 2);

        details.findViewById(R.id.route_details_schedule).performClick();
        Intent schedule = shadowOf(details).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), schedule.getComponent().getClassName());
        assertEquals("http://lagunabeachtransit.transit.example/schedules/coastal-loop", schedule.getStringExtra("url_extra"));

        // The alert icon starts the alert chooser with a plain start, which getNextStartedActivity
        // then returns.
        alert.performClick();
        assertEquals(AlertChooseActivityNew.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStopClickShowsItsEtasAndLikingItMakesItAFavourite() {
        RouteDetailsActivityNew details = openRouteDetails("Coastal Loop");
        final RecyclerView stops = details.findViewById(R.id.route_details_recycler_view);
        waitUntil("the route's stops", () -> texts(stops, R.id.route_stop_text).size() == 4);

        // The first row is Heisler Park, stop 101, the id expected among the liked stops below.
        stops.getChildAt(0).performClick();
        // A one-element array lets the lambda hand the found fragment out, since a lambda can only
        // capture effectively final locals.
        final BottomSheetDialogFragment[] sheet = new BottomSheetDialogFragment[1];
        waitUntil("the stop's sheet", () -> {
            sheet[0] = (BottomSheetDialogFragment) details.getSupportFragmentManager().findFragmentByTag("bottomSheet");
            // The fragment can exist before its view is created, so both must be present before
            // the sheet is read.
            return sheet[0] != null && sheet[0].getView() != null;
        });
        final View sheetView = sheet[0].getView();
        // The sheet's etas arrive after the sheet itself, so the wait is on a route_name text, not
        // on the sheet.
        waitUntil("the stop's etas", () -> texts(sheetView, R.id.route_name).contains("Coastal Loop"));
        assertEquals(Arrays.asList("Stop: Heisler Park"), texts(sheetView, R.id.stop_name));
        assertEquals(Arrays.asList("Coastal Loop"), texts(sheetView, R.id.route_name));
        // Only a non-empty eta text is required, not its exact value.
        assertTrue(texts(sheetView, R.id.route_info).get(0).length() > 0);

        sheetView.findViewById(R.id.like_stop).performClick();
        // Waiting for the toast ensures the like has been handled before the stored stops are
        // read.
        waitUntil("the favourite toast", () -> "Heisler Park added to favourites".equals(ShadowToast.getTextOfLatestToast()));
        List<Stop> liked = MainApplication.getAppComponent((Application) RuntimeEnvironment.getApplication())
                .userPreferences().getLikedStopsObservable().toBlocking().first();
        assertEquals(1, liked.size());
        assertEquals(101, liked.get(0).id);
    }

    /**
     * Opens the routes screen the drawer opens and taps the named route's row.
     */
    private static RouteDetailsActivityNew openRouteDetails(final String routeName) {
        SelectRoutesActivity routes = Robolectric.buildActivity(SelectRoutesActivity.class,
                SelectRoutesActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        final RecyclerView list = routes.findViewById(R.id.routes_recycler_view);
        waitUntil("the routes", () -> texts(list, R.id.route_name).contains(routeName));
        // The loop does not stop at a match, so every row with the name gets clicked; the click
        // goes to the route_item_layout inside the row, not to the row view itself.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (routeName.equals(((TextView) row.findViewById(R.id.route_name)).getText().toString())) {
                row.findViewById(R.id.route_item_layout).performClick();
            }
        }
        final Intent[] next = new Intent[1];
        // The assignment inside the lambda stores the intent the wait finds, since
        // getNextStartedActivity consumes each recorded start.
        waitUntil("the route details intent", () -> (next[0] = shadowOf(routes).getNextStartedActivity()) != null);
        assertEquals(RouteDetailsActivityNew.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(RouteDetailsActivityNew.class, next[0]).setup().get();
    }

    /**
     * Counts the markers whose icon carries the given drawable resource; a marker with no icon is
     * skipped rather than dereferenced.
     */
    private static int markers(GoogleMap map, int iconRes) {
        int count = 0;
        for (Marker marker : map.getMarkers()) {
            if (marker.getIcon() != null && marker.getIcon().getResourceId() == iconRes) {
                count++;
            }
        }
        return count;
    }

    /** The texts of the TextViews with this id under root, in layout order. */
    private static List<String> texts(View root, int id) {
        // The root is checked before its children, giving a depth-first order; a view with the id
        // that is not a TextView adds nothing.
        List<String> found = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            found.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(texts(group.getChildAt(i), id));
            }
        }
        return found;
    }

}
