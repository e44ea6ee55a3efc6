/*
 * Robolectric tests of application start-up. The first test checks that the dependency graph is
 * built and shared, that the general notification channel exists, and that an analytics event for
 * the configured system reaches the analytics host. The second test builds its own AnalyticsDao
 * with a tracking service whose first call fails. It drives that DAO's network work with a
 * TestScheduler, so a hit runs only when triggerActions() is called.
 */
package com.pelvitro.iu;

import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.Gson;
import com.pelvitro.iu.analytics.AnalyticsDao;
import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.network.AppConstants;
import com.pelvitro.iu.service.EventTrackingService;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    /**
     * Static, so one server serves every test in the class between the class-level start and stop.
     */
    private static StubServer server;

    // Started before the application, so its HTTP client trusts the analytics host's run-time key.
    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void startBuildsTheGraphAndTracksTheSelectedSystem() throws Exception {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();

        AppComponent component = MainApplication.getAppComponent(application);
        assertSame(component, application.getComponent());
        // Getting the same instance twice shows that UserPreferences is held once per component
        // and not built per call.
        assertSame(component.userPreferences(), component.userPreferences());
        assertNotNull(component.busDaoNew());
        assertNotNull(component.selectRoutesDao());
        assertNotNull(application.analyticsDao);

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(AppConstants.getNotificationChannelNameGeneral(application)));

        // The hit is sent on network threads, so waitUntil keeps running the main looper and
        // polling for up to 20 s.
        waitUntil("an analytics hit on the analytics host", () -> !server.analyticsHits().isEmpty());
        Map<String, String> hit = server.analyticsHits().get(0);
        // tid must be the white-label tracking id, dh the analytics host name for the white-label
        // abbreviation, and t the event hit type.
        assertEquals(WhiteLabel.config().analytics(), hit.get("tid"));
        assertEquals(AppConstants.getAnalyticsHostname(WhiteLabel.config().abbr()), hit.get("dh"));
        assertEquals("event", hit.get("t"));
    }

    @Test
    public void aFailedHitDoesNotStopTrackingTheNextSystem() {
        MainApplication application = (MainApplication) RuntimeEnvironment.getApplication();
        UserPreferences preferences = application.getComponent().userPreferences();
        final List<String> tracked = new ArrayList<>();
        // The service records each tid it is called with. Its first call fails with an IOException
        // and every later call returns an empty body.
        EventTrackingService failingOnce = (v, t, tid, cid, dh, dp) -> {
            tracked.add(tid);
            return tracked.size() == 1 ? Observable.<ResponseBody>error(new IOException("offline"))
                    : Observable.just(ResponseBody.create(null, ""));
        };

        TestScheduler network = new TestScheduler();
        // The UI scheduler runs work at once, while network work waits for the TestScheduler. The
        // first triggerActions() therefore runs the failing hit for the initial system.
        new AnalyticsDao(failingOnce, preferences, Schedulers.immediate(), network, application);
        network.triggerActions();
        // Storing a system with analytics id UA-2 should lead to a second hit once network work
        // runs again.
        preferences.setSystem(new Gson().fromJson("{\"abbr\":\"dcpt\",\"analytics\":\"UA-2\"}", BusSystem.class));
        network.triggerActions();

        // The tracked list shows that the failed first call did not stop later hits: it holds the
        // white-label id, then UA-2.
        assertEquals(Arrays.asList(WhiteLabel.config().analytics(), "UA-2"), tracked);
    }
}
