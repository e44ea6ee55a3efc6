/*
 * Marks onboarding as done and the current system as already asked about announcements, opens
 * MainActivity, waits for the server's copy of the system, then follows the drawer's announcements
 * row. It checks that AnnouncementsActivity shows two items with progress and empty views hidden,
 * the notifications switch visible but off, titles in order, and an anchor span in the second
 * body. A tap on the first body's link must start WebViewActivity with the link's url. Each test
 * gets its own StubServer, and the decor view is measured and laid out by hand so the rows and
 * their text layouts exist before they are read and tapped.
 */
package com.pelvitro.iu.announcements;

import static com.pelvitro.iu.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelvitro.iu.MainApplication;
import com.pelvitro.iu.R;
import com.pelvitro.iu.activity.MainActivity;
import com.pelvitro.iu.storage.UserPreferences;
import com.pelvitro.iu.webview.WebViewActivity;
import com.pelvitro.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The drawer's announcements row opens the list of the stand-in server's announcements; a link in
 * a body opens the web view.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnnouncementsActivityTest {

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
    public void listsTheServersAnnouncementsAndOpensALink() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        UserPreferences preferences = app.getComponent().userPreferences();
        preferences.setWasOnboardingShown();
        // Marking the current system as asked keeps the main screen's announcements prompt from
        // appearing during this test.
        preferences.setAskedForAnnouncementsNotifications(preferences.getSystem().abbr);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app)).setup().get();
        // The main screen stores the server's copy of the system, which has a general topic.
        waitUntil("the server's copy of the system", () -> preferences.getSystem().generalTopic != null);
        main.findViewById(R.id.drawer_announcements).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AnnouncementsActivity.class.getName(), opened.getComponent().getClassName());

        final AnnouncementsActivity activity = Robolectric.buildActivity(AnnouncementsActivity.class, opened).setup().get();
        final RecyclerView list = activity.findViewById(R.id.announcements_recycler_view);
        // The adapter count is checked rather than the child count because RecyclerView creates
        // row views only during layout, which layOut then forces so getChildAt and each TextView's
        // Layout exist.
        waitUntil("announcements listed", () -> list.getAdapter().getItemCount() == 2);
        layOut(activity.getWindow().getDecorView());

        assertEquals(View.GONE, activity.findViewById(R.id.announcements_progress).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.announcements_empty_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.announcements_notifications_layout).getVisibility());
        // The switch starts unchecked because nothing has subscribed this device yet.
        assertFalse(((SwitchCompat) activity.findViewById(R.id.announcements_switch)).isChecked());

        TextView firstTitle = list.getChildAt(0).findViewById(R.id.announcement_title);
        TextView secondTitle = list.getChildAt(1).findViewById(R.id.announcement_title);
        assertEquals("Summer schedule", firstTitle.getText().toString());
        assertEquals("Detour on Forest Ave", secondTitle.getText().toString());

        // An anchor keeps its link beside the body's bare urls.
        Spanned detour = (Spanned) ((TextView) list.getChildAt(1).findViewById(R.id.announcement_body)).getText();
        // Exactly one URLSpan is expected in this body, the anchor's.
        URLSpan[] anchors = detour.getSpans(0, detour.length(), URLSpan.class);
        assertEquals(1, anchors.length);
        assertEquals("http://lagunabeachtransit.transit.example/detour", anchors[0].getURL());
        // The span covers the anchor's visible text, not its url.
        assertEquals("See the detour", detour.subSequence(detour.getSpanStart(anchors[0]), detour.getSpanEnd(anchors[0])).toString());

        TextView body = list.getChildAt(0).findViewById(R.id.announcement_body);
        Spanned text = (Spanned) body.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        // The midpoint of the span's offsets lands inside the link: a span from 10 to 30 is tapped
        // at offset 20, away from either edge.
        tap(body, (text.getSpanStart(links[0]) + text.getSpanEnd(links[0])) / 2);

        Intent web = shadowOf(activity).getNextStartedActivity();
        assertNotNull("a link click opens the web view", web);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://lagunabeachtransit.transit.example/summer", web.getStringExtra("url_extra"));
    }

    /**
     * Converts a character offset to a point in the view: x is the offset's horizontal position
     * plus the left padding, and y is the middle of its line plus the top padding. DOWN and then
     * UP at that point reach the TextView's touch handling as a tap, which is how a link span is
     * clicked; it needs a laid-out view, or getLayout returns null.
     */
    private static void tap(TextView view, int offset) {
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        float x = layout.getPrimaryHorizontal(offset) + view.getTotalPaddingLeft();
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event is stamped 50 ms after the DOWN, so the pair reads as a short tap rather
        // than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click work the UP posted, so the started activity is recorded before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Measures the root exactly at 1080 by 1920 and lays it out at the origin, giving every run
     * the same row and line positions.
     */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

}
