package com.pelvitro.iu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.pelvitro.iu.dagger.AppComponent;
import com.pelvitro.iu.network.AppConstants;
import com.pelvitro.stubserver.StubServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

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
        assertSame(component.userPreferences(), component.userPreferences());
        assertNotNull(component.busDaoNew());
        assertNotNull(component.selectRoutesDao());
        assertNotNull(application.analyticsDao);

        NotificationManager manager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(manager.getNotificationChannel(AppConstants.getNotificationChannelNameGeneral(application)));

        Map<String, String> hit = null;
        for (int i = 0; i < 100 && hit == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!server.analyticsHits().isEmpty()) {
                hit = server.analyticsHits().get(0);
            }
        }
        assertNotNull("no analytics hit reached the analytics host", hit);
        assertEquals(WhiteLabel.config().analytics(), hit.get("tid"));
        assertEquals(AppConstants.getAnalyticsHostname(WhiteLabel.config().abbr()), hit.get("dh"));
        assertEquals("event", hit.get("t"));
    }
}
