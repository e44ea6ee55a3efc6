/*
 * Drives the favourites screen under Robolectric with one stop stored as a favourite before the
 * activity starts. The test waits for the list to fill, recreates the screen, enters delete mode
 * with the remove icon and leaves it with back. It then taps the row, which returns the stop as
 * the activity result. A StubServer runs for each test; the route names shown in a row come from
 * its data, not from the stored Stop. waitUntil polls each condition because loading runs
 * asynchronously.
 */
package com.pelvitro.iu.favorites;

import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.model.Stop;
import com.pelvitro.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The favourites screen as the drawer opens it, with Heisler Park (stop 101, on the Coastal Loop)
 * liked, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesStopsActivityNewTest {

    /**
     * This Stop is stored as a favourite and later compared with equals to the returned extra, so
     * its fields must match what the screen hands back.
     */
    private static final Stop HEISLER_PARK = new Stop(101, "Heisler Park", 33.5468, -117.7905, 0, "By the park entrance");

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
    public void aLikedStopIsListedDeleteModeLeavesOnBackAndATapReturnsTheStop() {
        // Done before the activity is built, so the favourite is already stored when the screen
        // starts loading.
        MainApplication.getAppComponent((Application) RuntimeEnvironment.getApplication())
                .userPreferences().addStopToFavourite(HEISLER_PARK);

        ActivityController<FavouritesStopsActivityNew> controller = Robolectric.buildActivity(
                FavouritesStopsActivityNew.class,
                FavouritesStopsActivityNew.newIntent(RuntimeEnvironment.getApplication())).setup();
        FavouritesStopsActivityNew favourites = controller.get();
        final RecyclerView list = favourites.findViewById(R.id.favourites_recycler_view);
        // Exactly one row is expected, since only one stop was liked.
        waitUntil("the liked stop", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Heisler Park", ((TextView) row.findViewById(R.id.stop_name)).getText().toString());
        // The route name is not part of the Stop, so this shows the row was completed from the
        // server's data.
        assertTrue(((TextView) row.findViewById(R.id.stop_routes)).getText().toString().contains("Coastal Loop"));
        final View progress = favourites.findViewById(R.id.favourites_progress);
        // The progress view hides only after loading, so the later steps start from a settled
        // screen.
        waitUntil("the progress to hide", () -> progress.getVisibility() == View.GONE);

        // The remove icon stays after the screen is recreated outside delete mode.
        controller.recreate();
        // recreate replaces the activity instance, so controller.get is called again and every
        // view below is looked up on the new instance.
        favourites = controller.get();
        final View removeIcon = favourites.findViewById(R.id.favourites_remove_icon);
        waitUntil("the remove icon", () -> removeIcon.getVisibility() == View.VISIBLE);

        removeIcon.performClick();
        // Idling the main looper runs the work the click posted before the checks read the views.
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView deleteList = favourites.findViewById(R.id.favourites_recycler_view);
        // Delete mode shows a check box in each row; the wait needs both the row and its visible
        // check box.
        waitUntil("the delete mode", () -> deleteList.getChildCount() == 1
                && deleteList.getChildAt(0).findViewById(R.id.stop_delete_check).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.favourites_delete_button).getVisibility());
        assertEquals(View.GONE, removeIcon.getVisibility());
        // The title counts checked rows, which is zero right after entering delete mode.
        assertEquals("0 selected", ((TextView) favourites.findViewById(R.id.favourites_title)).getText().toString());

        // In delete mode, back only leaves delete mode: the activity keeps running and the remove
        // icon returns.
        favourites.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(favourites.isFinishing());
        assertEquals(View.GONE, favourites.findViewById(R.id.favourites_delete_button).getVisibility());
        assertEquals(View.VISIBLE, removeIcon.getVisibility());

        // Outside delete mode a row tap finishes the screen with RESULT_OK and the Stop under
        // "stop_id_extra".
        deleteList.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(favourites.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(favourites).getResultCode());
        assertEquals(HEISLER_PARK, shadowOf(favourites).getResultIntent().getSerializableExtra("stop_id_extra"));
    }

}
