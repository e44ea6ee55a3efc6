/*
 * Checks the alert chooser opened for a route: the chooser loads the route's stops from a
 * StubServer, the test waits for the list to fill, checks the toolbar colour and the row texts,
 * then clicks a stop. It builds CreateAlertActivity from the intent the chooser started for a
 * result and hands an OK result back to the chooser. One server is started before the class's
 * tests and stopped after the last of them.
 */
package com.pelvitro.iu.alerts;

import static com.pelvitro.iu.TestSupport.texts;
import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.pelvitro.iu.R;
import com.pelvitro.iu.alert.AlertChooseActivityNew;
import com.pelvitro.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlertsChooseTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aRouteListsItsStopsAndAPickedStopOpensTheAlertScreen() throws Exception {
        // As the route details screen opens it for route 1 ("Coastal Loop").
        final Intent intent = AlertChooseActivityNew.newIntent(RuntimeEnvironment.getApplication(), 1,
                AlertChooseActivityNew.EXTRA_BUS_REQUESTED);
        // setup() takes the activity through create, start and resume, so its views exist and its
        // loading has begun.
        final AlertChooseActivityNew activity = Robolectric.buildActivity(AlertChooseActivityNew.class, intent)
                .setup().get();
        final RecyclerView list = activity.findViewById(R.id.alert_recycler_view);

        // Five children are the header message row plus the four stop rows listed below; the stops
        // arrive asynchronously, so the test waits for them.
        waitUntil("the stops", () -> list.getChildCount() == 5);

        final Toolbar toolbar = activity.findViewById(R.id.system_toolbar);
        // The cast holds only while the toolbar background is a ColorDrawable; any other drawable
        // makes this line throw ClassCastException.
        assertEquals(Color.parseColor("#1565C0"), ((ColorDrawable) toolbar.getBackground()).getColor());

        assertEquals(Arrays.asList(
                activity.getString(R.string.alert_choose_message),
                "Heisler Park", "Festival Grounds", "Main Beach (northbound)", "Bluebird Park"),
                texts(list));

        // Index 0 is the header message, so index 2 is the second stop: header, Heisler Park,
        // Festival Grounds, which is why the create screen must then show Festival Grounds.
        list.getChildAt(2).performClick();
        // Idling the main looper runs any work the click posted, so the started intent is recorded
        // before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // Only a start made with startActivityForResult is returned here; a plain start leaves
        // this null and the next line throws NullPointerException.
        final ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CreateAlertActivity.class.getName(), started.intent.getComponent().getClassName());
        // Robolectric records the start without launching anything, so the create screen is built
        // by hand from the recorded intent.
        final CreateAlertActivity create = Robolectric.buildActivity(CreateAlertActivity.class, started.intent)
                .setup().get();
        assertEquals("Coastal Loop",
                ((TextView) create.findViewById(R.id.create_alert_route_name)).getText().toString());
        assertEquals("Festival Grounds",
                ((TextView) create.findViewById(R.id.create_alert_stop_name)).getText().toString());

        // A saved alert closes the chooser too.
        assertFalse(activity.isFinishing());
        // Delivers RESULT_OK to the chooser's onActivityResult as if the create screen had saved;
        // the chooser is expected to finish in response.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }
}
