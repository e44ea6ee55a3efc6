/*
 * Tests the feedback form in two ways. One test opens the form from MainActivity's drawer, submits
 * it filled in, and checks both the form the StubServer received and the snackbar MainActivity
 * shows once it gets RESULT_OK. The other test submits an incomplete form step by step and checks
 * which single field carries an error each time. The server is started before and stopped after
 * each test; its feedbackPosts list holds each posted form as a field-name-to-value map.
 */
package com.pelvitro.iu.feedback;

import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.TestSupport;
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

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The drawer's feedback row opens the form; a filled form reaches the server with the device
     * info, and the map screen confirms the RESULT_OK.
     */
    @Test
    public void sendsTheFeedbackToTheServer() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Both preferences are set before MainActivity is built; the second is keyed by the
        // current system's abbr.
        UserPreferences preferences = app.getComponent().userPreferences();
        preferences.setWasOnboardingShown();
        preferences.setAskedForAnnouncementsNotifications(preferences.getSystem().abbr);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup().get();
        main.findViewById(R.id.drawer_feedback).performClick();
        // Robolectric records the started Intent instead of launching it, so the test builds
        // FeedbackActivity from that Intent itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());

        final FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();
        ((EditText) activity.findViewById(R.id.eddittext_full_name)).setText("Ann Rider");
        ((EditText) activity.findViewById(R.id.eddittext_email)).setText("ann@mail.example");
        ((EditText) activity.findViewById(R.id.edittext_message)).setText("The 11 was early.");
        // Submitting sends the form asynchronously; the screen finishes only after that, hence the
        // wait below.
        activity.findViewById(R.id.button_submit_feedback).performClick();

        waitUntil("the screen finishes", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The list is taken before the result is delivered and polled afterwards, so the check
        // relies on it picking up snackbars shown later.
        List<String> snackbars = TestSupport.snackbars(main);
        // Robolectric does not route the result back on its own; this hands RESULT_OK to
        // MainActivity with the Intent that opened the form.
        shadowOf(main).receiveResult(opened, Activity.RESULT_OK, null);
        waitUntil("the map screen confirms", () -> snackbars.contains("Thank you, your feedback was sent"));

        List<Map<String, String>> posts = server.feedbackPosts();
        // Exactly one post, so a second send of the same form would fail here.
        assertEquals(1, posts.size());
        Map<String, String> post = posts.get(0);
        assertEquals("lagunabeachtransit", post.get("system"));
        assertEquals("Ann Rider", post.get("name"));
        assertEquals("ann@mail.example", post.get("email"));
        // The stored message is the typed text, a blank line, then device details that include the
        // system's abbr; the message itself is the assertion text so a failure prints it.
        assertTrue(post.get("message"), post.get("message").startsWith("The 11 was early.\n\nDevice: "));
        assertTrue(post.get("message"), post.get("message").contains("System: lagunabeachtransit"));
    }

    /**
     * Name, email, email form and message are checked in that order, each error on its own field.
     */
    @Test
    public void checksTheFieldsInOrder() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // Opened straight from newIntent, not from the drawer; the server still runs, so any form
        // sent by mistake would show up in feedbackPosts.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, FeedbackActivity.newIntent(app))
                .setup().get();
        EditText name = activity.findViewById(R.id.eddittext_full_name);
        EditText email = activity.findViewById(R.id.eddittext_email);
        EditText message = activity.findViewById(R.id.edittext_message);

        // With every field empty only the name reports an error, so validation stops at the first
        // failing field.
        submit(activity);
        assertEquals("This field can't be empty", String.valueOf(name.getError()));
        assertNull(email.getError());

        name.setText("Ann Rider");
        submit(activity);
        assertNull(name.getError());
        assertEquals("This field can't be empty", String.valueOf(email.getError()));

        // A non-empty address with no '@' form fails the format check rather than the empty check.
        email.setText("ann at mail");
        submit(activity);
        assertEquals("This email address is not valid", String.valueOf(email.getError()));
        assertNull(message.getError());

        email.setText("ann@mail.example");
        submit(activity);
        assertNull(email.getError());
        assertEquals("This field can't be empty", String.valueOf(message.getError()));
        // No submission got past validation, so nothing reached the server.
        assertTrue(server.feedbackPosts().isEmpty());
    }

    /**
     * Clicks submit and idles the main looper so the click's posted work is done before the caller
     * reads field errors.
     */
    private static void submit(Activity activity) {
        activity.findViewById(R.id.button_submit_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

}
