/*
 * Opens DeeplinkActivity with ACTION_VIEW intents built from link strings and, after it finishes,
 * checks which system UserPreferences holds and whether MainActivity was started. Each test gets a
 * fresh StubServer and reads the preferences from the app component.
 */
package com.pelvitro.iu.deeplink;

import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.pelvitro.iu.MainApplication;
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

@RunWith(RobolectricTestRunner.class)
public class DeeplinkActivityTest {

    private StubServer server;
    private UserPreferences userPreferences;

    @Before
    public void setUp() {
        server = StubServer.start();
        userPreferences = MainApplication.getAppComponent(RuntimeEnvironment.getApplication()).userPreferences();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every link tested here is expected to end with the activity finishing; open waits for that
     * before the caller inspects started intents or preferences.
     */
    private DeeplinkActivity open(String link) {
        DeeplinkActivity activity = Robolectric.buildActivity(DeeplinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        waitUntil("the link screen to close", activity::isFinishing);
        return activity;
    }

    @Test
    public void aLinkNamingASystemStoresItAndOpensTheMap() throws Exception {
        DeeplinkActivity activity = open("lagunabeachtransit://open?abbr=harborcity");

        // The abbr query parameter picks the system that gets stored.
        assertEquals("harborcity", userPreferences.getSystem().abbr);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkWithTheSystemSchemeOpensTheMap() throws Exception {
        // Without an abbr only the start of MainActivity is checked; the stored system is not
        // asserted.
        DeeplinkActivity activity = open("lagunabeachtransit://open");

        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLinkNamingAnUnknownSystemClosesWithoutChange() throws Exception {
        // Read before the link is opened so the stored abbr can be compared afterwards.
        String before = userPreferences.getSystem().abbr;

        DeeplinkActivity activity = open("lagunabeachtransit://open?abbr=nowhere");

        // Null means the activity started nothing at all before finishing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(before, userPreferences.getSystem().abbr);
    }
}
