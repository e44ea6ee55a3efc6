/*
 * Drives the search screen opened from MainActivity's menu against the StubServer's stops and
 * routes. Typed queries are checked against the rows of the result list, and clicks on route, stop
 * and recent rows are followed. A picked stop is handed back to the map, whose stop sheet must
 * expand to show it. setUp marks onboarding shown and builds MainActivity; openSearch stores the
 * Intent it started for a result in searchIntent so a test can feed the result back. Each row is
 * read as "kind:texts", with the kind taken from the view holder's class.
 */
package com.pelvitro.iu.search;

import static com.pelvitro.iu.TestSupport.layout;
import static com.pelvitro.iu.TestSupport.texts;
import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.activity.MainActivity;
import com.pelvitro.iu.details.RouteDetailsActivityNew;
import com.pelvitro.iu.model.Route;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The search screen as the main screen opens it, against the stand-in server's data: stops
 * "Heisler Park", "Laguna Canyon Rd", "Bluebird Park", ... and routes "Coastal Loop", "Canyon Line".
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The key under which the screen puts the picked Stop in its result Intent.
     */
    private static final String STOP_EXTRA = "stop_id_extra";

    private StubServer server;
    private MainActivity main;
    /**
     * Set by openSearch; receiveResult must be given the same Intent MainActivity started.
     */
    private Intent searchIntent;

    @Before
    public void setUp() {
        server = StubServer.start();
        // The onboarding was seen on an earlier run, so the launcher shows the map.
        MainApplication.getAppComponent(RuntimeEnvironment.getApplication()).userPreferences()
                .setWasOnboardingShown();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchListsStopsThenRoutesAndAPickedStopIsSelectedOnTheMap() throws Exception {
        final SearchActivity search = openSearch();

        // The upper-case query still finds mixed-case names, and stop rows come before route rows.
        type(search, "CANYON");
        waitForRows(search, Arrays.asList("stop:Laguna Canyon Rd", "route:Canyon Line"));

        // A route opens its details.
        holderAt(search, 1).itemView.performClick();
        final Intent details = shadowOf(search).getNextStartedActivity();
        assertEquals(RouteDetailsActivityNew.class.getName(), details.getComponent().getClassName());
        assertEquals("Canyon Line", ((Route) onlySerializableExtra(details)).name);

        // A stop goes back to the map.
        holderAt(search, 0).itemView.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        final Intent result = shadowOf(search).getResultIntent();
        final Stop stop = (Stop) result.getSerializableExtra(STOP_EXTRA);
        assertEquals("Laguna Canyon Rd", stop.name);

        // Robolectric does not deliver the result itself, so it is passed back with the Intent
        // that opened the search.
        shadowOf(main).receiveResult(searchIntent, Activity.RESULT_OK, result);
        final View sheet = main.findViewById(R.id.main_stop_sheet);
        waitUntil("the stop sheet of Laguna Canyon Rd", () -> {
            // The sheet's list is laid out on each poll so its rows exist when texts reads them;
            // the wait needs the sheet both expanded and showing the stop's name.
            layout(main.findViewById(R.id.main_stop_sheet_recycler_view));
            return BottomSheetBehavior.from(sheet).getState() == BottomSheetBehavior.STATE_EXPANDED
                    && String.join(" ", texts(sheet)).contains("Laguna Canyon Rd");
        });
    }

    @Test
    public void shortQueryShowsRecentSearchesAndARecentFillsTheQuery() throws Exception {
        final SearchActivity first = openSearch();
        type(first, "park");
        // Compared as a set because the order of the two parks is not asserted.
        waitForRowSet(first, new HashSet<>(Arrays.asList("stop:Heisler Park", "stop:Bluebird Park")));
        // Picking a stop also records it as a recent search, which the next search screen lists
        // while its query is empty.
        rowHolder(first, "stop:Bluebird Park").itemView.performClick();
        assertTrue(first.isFinishing());

        final SearchActivity search = openSearch();
        waitForRows(search, Collections.singletonList("recent:Bluebird Park"));

        // One letter filters the recents only.
        type(search, "x");
        waitForRows(search, Collections.<String>emptyList());
        type(search, "B");
        waitForRows(search, Collections.singletonList("recent:Bluebird Park"));

        // Tapping a recent copies its name into the query, which is then long enough to list the
        // stop itself.
        holderAt(search, 0).itemView.performClick();
        final EditText query = search.findViewById(R.id.search_query);
        assertEquals("Bluebird Park", query.getText().toString());
        waitForRows(search, Collections.singletonList("stop:Bluebird Park"));
    }

    @Test
    public void queryMatchingNothingShowsTheNoResultRow() throws Exception {
        final SearchActivity search = openSearch();
        type(search, "canyon");
        waitForRows(search, Arrays.asList("stop:Laguna Canyon Rd", "route:Canyon Line"));

        type(search, "zzz");
        // With no match the list holds a single row that quotes the query.
        waitForRows(search, Collections.singletonList("none:No stops or routes match \"zzz\""));
    }

    private SearchActivity openSearch() {
        // clickMenuItem runs the menu item's handler; the started Intent is read back together
        // with its request code.
        shadowOf(main).clickMenuItem(R.id.main_search);
        final ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SearchActivity.class.getName(), started.intent.getComponent().getClassName());
        searchIntent = started.intent;
        return Robolectric.buildActivity(SearchActivity.class, started.intent).setup().get();
    }

    private static void type(SearchActivity search, String text) {
        final EditText query = search.findViewById(R.id.search_query);
        // setText fires the screen's text listener; results arrive asynchronously, so callers wait
        // for rows.
        query.setText(text);
    }

    private static void waitForRows(final SearchActivity search, final List<String> expected) {
        waitUntil("rows " + expected, () -> rows(search).equals(expected));
    }

    private static void waitForRowSet(final SearchActivity search, final HashSet<String> expected) {
        waitUntil("rows " + expected, () -> {
            final List<String> rows = rows(search);
            // The size check catches duplicate rows: ["stop:Heisler Park", "stop:Heisler Park",
            // "stop:Bluebird Park"] has size 3 against the expected 2, although the two sets are
            // equal.
            return rows.size() == expected.size() && new HashSet<>(rows).equals(expected);
        });
    }

    /**
     * Each row of the result list as "kind:texts".
     */
    private static List<String> rows(SearchActivity search) {
        final RecyclerView list = search.findViewById(R.id.search_recycler_view);
        layout(list);
        final List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // A position without a bound holder is read as "?", so the rows cannot match yet and
            // polling continues.
            rows.add(holder == null ? "?" : kind(holder) + ":" + String.join(" ", texts(holder.itemView)));
        }
        return rows;
    }

    private static RecyclerView.ViewHolder holderAt(SearchActivity search, int position) {
        final RecyclerView list = search.findViewById(R.id.search_recycler_view);
        layout(list);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static RecyclerView.ViewHolder rowHolder(SearchActivity search, String row) {
        // The position is found by the row's full text, and a missing row fails with its text in
        // the message.
        final int position = rows(search).indexOf(row);
        assertTrue(row + " is listed", position >= 0);
        return holderAt(search, position);
    }

    private static String kind(RecyclerView.ViewHolder holder) {
        if (holder instanceof StopResultViewManager.Holder) return "stop";
        if (holder instanceof RouteResultViewManager.Holder) return "route";
        if (holder instanceof RecentResultViewManager.Holder) return "recent";
        if (holder instanceof NoResultViewManager.Holder) return "none";
        // An unknown holder gets its class name as the kind, so a failing comparison names the
        // unexpected type.
        return holder.getClass().getName();
    }

    /**
     * Scans every extra and fails if more than one is Serializable; it returns null when none is.
     */
    private static Serializable onlySerializableExtra(Intent intent) {
        Serializable found = null;
        for (String key : intent.getExtras().keySet()) {
            final Serializable value = intent.getSerializableExtra(key);
            if (value != null) {
                assertTrue("one serializable extra", found == null);
                found = value;
            }
        }
        return found;
    }
}
