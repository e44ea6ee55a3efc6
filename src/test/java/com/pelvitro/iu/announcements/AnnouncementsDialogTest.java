/*
 * Covers two announcement-prompt flows, each test with its own StubServer. The first accepts the
 * prompt on the main screen, waits for the success snackbar, then opens AnnouncementsActivity,
 * sees the switch checked and unsubscribes through the switch's dialog, ending with the stored
 * subscription flag false. The second stops MainActivity with its state saved, changes the stored
 * system, and checks that no prompt appears and the new system is not marked as asked until the
 * activity is restarted and resumed. Dialogs are looked up by fragment tag through shownView,
 * which flushes pending fragment transactions first.
 */
package com.pelvitro.iu.announcements;

import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.TestSupport;
import com.pelvitro.iu.activity.MainActivity;
import com.pelvitro.iu.model.BusSystem;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The main screen's prompt subscribes this device to the system's general topic; the
 * announcements switch then shows it, and the dialog from the switch unsubscribes again.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsDialogTest {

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
    public void subscribesFromThePromptAndTheSwitchShowsIt() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        UserPreferences preferences = app.getComponent().userPreferences();
        preferences.setWasOnboardingShown();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup().get();
        // The main screen stores the server's copy of the system, which has a general topic, and
        // then asks once.
        waitUntil("the main screen asks", () -> shownView(main.getSupportFragmentManager(), "announcements") != null);
        View prompt = shownView(main.getSupportFragmentManager(), "announcements");
        assertEquals("Do you want to get announcements from Sample Shuttle Service?",
                text(prompt, R.id.dialog_announcements_description));
        assertEquals("Yes", text(prompt, R.id.dialog_announcements_subscription_ok));

        // The list is obtained before the click; the wait below checks this same list for the
        // snackbar the click leads to.
        List<String> snackbars = TestSupport.snackbars(main);
        prompt.findViewById(R.id.dialog_announcements_subscription_ok).performClick();
        // The prompt must close before the snackbar is awaited, and later the switch must reflect
        // the new subscription.
        waitUntil("the prompt closes", () -> shownView(main.getSupportFragmentManager(), "announcements") == null);
        waitUntil("a success snackbar", () -> snackbars.contains("Notifications updated"));

        main.findViewById(R.id.drawer_announcements).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        final AnnouncementsActivity activity = Robolectric.buildActivity(AnnouncementsActivity.class, opened).setup().get();
        final SwitchCompat notifications = activity.findViewById(R.id.announcements_switch);
        // The switch's state arrives asynchronously, so the test waits for it to turn on.
        waitUntil("the switch shows the subscription", notifications::isChecked);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.announcements_notifications_layout).getVisibility());

        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at (1,1) is dispatched instead of performClick; the following wait
        // expects that event to open the "notificationsDialog" fragment.
        notifications.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        waitUntil("the switch opens the dialog", () -> shownView(activity.getSupportFragmentManager(), "notificationsDialog") != null);
        View dialog = shownView(activity.getSupportFragmentManager(), "notificationsDialog");
        assertEquals("Stop getting announcements from Sample Shuttle Service?",
                text(dialog, R.id.dialog_announcements_description));
        // In this dialog the same ok button confirms stopping announcements, as its description
        // asks.
        dialog.findViewById(R.id.dialog_announcements_subscription_ok).performClick();

        waitUntil("the switch shows the unsubscription", () -> !notifications.isChecked());
        waitUntil("the dialog to close", () -> shownView(activity.getSupportFragmentManager(), "notificationsDialog") == null);
        // toBlocking().first() reads the flag's current value synchronously.
        assertFalse(preferences.isCurrentSystemSubscribedToNotificationsObservable().toBlocking().first());
    }

    /**
     * A system picked while the map screen is stopped with its state saved, as a deep link does:
     * nothing is shown then, and the screen asks for the new system once it is in front again.
     */
    @Test
    public void thePromptWaitsForTheMapScreenToComeBack() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        UserPreferences preferences = app.getComponent().userPreferences();
        preferences.setWasOnboardingShown();
        preferences.setAskedForAnnouncementsNotifications("lagunabeachtransit");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup();
        final MainActivity main = controller.get();
        // After onSaveInstanceState a fragment transaction commit throws IllegalStateException
        // unless done with state loss, so while stopped like this the screen must hold the prompt
        // back.
        controller.pause().saveInstanceState(new Bundle()).stop();

        // A system parsed from JSON with an abbr, a name and a general_topic; the general topic is
        // what lets the screen ask about announcements.
        preferences.setSystem(new Gson().fromJson("{\"abbr\":\"bayferry\",\"name\":\"Bay Ferry Service\","
                + "\"general_topic\":\"bayferry-general\"}", BusSystem.class));
        // Idling runs whatever the system change posted while the screen was stopped.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shownView(main.getSupportFragmentManager(), "announcements"));
        // The new system is still not marked as asked, so the question is deferred rather than
        // dropped.
        assertFalse(preferences.checkIfAlreadyAskedForNotifications("bayferry"));

        controller.restart().resume();
        waitUntil("the screen in front asks", () -> shownView(main.getSupportFragmentManager(), "announcements") != null);
        assertEquals("Do you want to get announcements from Bay Ferry Service?",
                text(shownView(main.getSupportFragmentManager(), "announcements"), R.id.dialog_announcements_description));
    }

    /**
     * Executing pending transactions first makes a just-committed fragment findable. The result is
     * null both when no fragment has the tag and when the fragment has no view yet, so callers can
     * wait on either case alike.
     */
    private static View shownView(FragmentManager fragments, String tag) {
        fragments.executePendingTransactions();
        Fragment fragment = fragments.findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if no view
     * under root has it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

}
