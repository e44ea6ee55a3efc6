/*
 * Walks from the chooser opened for a stop to a saved alert: it picks a route row, builds
 * CreateAlertActivity from the intent the chooser started, sets a time through the
 * TimePickerDialog, saves, and then reads the alerts the StubServer recorded. The save button
 * starts disabled, so the time must be picked before the save click. The server is shared by the
 * class and keeps the saved alert, which the final assertions read.
 */
package com.pelvitro.iu.alerts;

import static com.pelvitro.iu.TestSupport.texts;
import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertsCreateTest {

    /**
     * Static so that one server spans every test in the class.
     */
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
    public void theSetTimeIsSavedOnTheAlertsHost() throws Exception {
        // As a stop's sheet opens the chooser for stop 102, which both routes serve.
        final Intent intent = AlertChooseActivityNew.newIntent(RuntimeEnvironment.getApplication(), 102,
                AlertChooseActivityNew.EXTRA_STOP_REQUESTED);
        final AlertChooseActivityNew chooser = Robolectric.buildActivity(AlertChooseActivityNew.class, intent)
                .setup().get();
        final RecyclerView list = chooser.findViewById(R.id.alert_recycler_view);
        // Three children are the header message row plus the two routes that serve stop 102.
        waitUntil("the routes", () -> list.getChildCount() == 3);
        assertEquals(Arrays.asList(chooser.getString(R.string.alert_choose_message), "Coastal Loop", "Canyon Line"),
                texts(list));
        // Index 0 is the header, so index 2 is the second route, Canyon Line; that choice is why
        // the saved alert's route_id is expected to be 2.
        list.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        final CreateAlertActivity activity = Robolectric.buildActivity(CreateAlertActivity.class,
                shadowOf(chooser).getNextStartedActivityForResult().intent).setup().get();
        final TextView time = activity.findViewById(R.id.create_alert_time);
        // Saving is expected to be impossible until a time has been chosen.
        assertFalse(activity.findViewById(R.id.create_alert_save).isEnabled());

        time.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the most recently shown dialog; the cast holds only if clicking
        // the time view showed a TimePickerDialog.
        final TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets hour 7 and minute 30 on the picker; the values reach the screen only when the
        // positive button is clicked next.
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // contains rather than equals, so the check passes whatever text surrounds the time, such
        // as a leading zero or an AM marker.
        assertTrue(time.getText().toString().contains("7:30"));

        activity.findViewById(R.id.create_alert_save).performClick();
        // Saving goes through the server asynchronously, and the screen finishes only after that,
        // so the test waits for finishing before reading the server.
        waitUntil("the saved alert", activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        final List<JsonObject> alerts = server.alerts();
        assertEquals(1, alerts.size());
        assertEquals("lagunabeachtransit", alerts.get(0).get("system").getAsString());
        assertEquals(2, alerts.get(0).get("route_id").getAsInt());
        assertEquals(102, alerts.get(0).get("stop_id").getAsInt());
        // The time reaches the server zero-padded as "07:30", although the picker was set with
        // hour 7.
        assertEquals("07:30", alerts.get(0).get("time").getAsString());
    }
}
