/*
 * Seeds one alert through the app's alerts DAO, opens the main screen, follows the drawer's alerts
 * row to AlertsActivity, checks the row's texts and removes the alert. The alert held by the
 * StubServer is the state shared across these steps: its creation is confirmed there before any
 * screen opens, and its removal is confirmed there at the end.
 */
package com.pelvitro.iu.alerts;

import static com.pelvitro.iu.TestSupport.texts;
import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.activity.MainActivity;
import com.pelvitro.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlertsListTest {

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
    public void theDrawersAlertsScreenListsThisDevicesAlertAndRemovesIt() throws Exception {
        // subscribe() starts the creation, which completes asynchronously, so the next line waits
        // until the server holds the alert.
        MainApplication.getAppComponent(RuntimeEnvironment.getApplication()).alertsDao()
                .createAlert(1, 101, "08:15").subscribe();
        waitUntil("the alert on the host", () -> server.alerts().size() == 1);

        // The first start shows the onboarding; the next one the main screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        // This second build is the one used; the first build above only consumes the onboarding
        // start.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View drawerAlerts = main.findViewById(R.id.drawer_alerts);
        // The drawer's alerts row becomes visible only later, so the test waits before clicking
        // it.
        waitUntil("the drawer's alerts row", () -> drawerAlerts.getVisibility() == View.VISIBLE);
        drawerAlerts.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AlertsActivity.class.getName(), started.getComponent().getClassName());

        final Activity activity = Robolectric.buildActivity(AlertsActivity.class, started).setup().get();
        final RecyclerView list = activity.findViewById(R.id.alerts_recycler_view);
        waitUntil("the alert row", () -> list.getChildCount() == 1);

        // Texts of the single row in layout order: route name, stop name, then the time.
        final List<String> row = texts(list);
        assertEquals("Coastal Loop", row.get(0));
        assertEquals("Heisler Park", row.get(1));
        // The actual text is passed as the failure message, so a mismatch shows what was
        // displayed.
        assertTrue(row.get(2), row.get(2).contains("8:15"));

        // Removal is asynchronous, so the test waits for the empty view before checking that the
        // server holds no alerts.
        list.getChildAt(0).findViewById(R.id.alert_item_remove).performClick();
        final View empty = activity.findViewById(R.id.alerts_empty_view);
        waitUntil("the empty list", () -> empty.getVisibility() == View.VISIBLE);
        assertTrue(server.alerts().isEmpty());
    }
}
