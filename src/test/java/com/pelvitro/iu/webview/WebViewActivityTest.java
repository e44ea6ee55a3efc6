/*
 * A Robolectric test that starts WebViewActivity through its newIntent with a URL and a colour
 * given as "00AA00" (no '#'), then checks that the WebView got that URL, that the toolbar is
 * painted in that colour, and that up navigation finishes the activity.
 */
package com.pelvitro.iu.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.pelvitro.iu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsThePageInTheGivenColourAndUpClosesIt() {
        String url = "http://lagunabeachtransit.transit.example/schedule/coastal";
        // setup() takes the activity through creation to a resumed, visible state, so whatever
        // those lifecycle steps do has already happened when the asserts run.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), url, "00AA00")).setup().get();

        // The Robolectric shadow records the URL handed to the WebView, so this checks the request
        // rather than a rendered page.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        Toolbar toolbar = activity.findViewById(R.id.webview_toolbar);
        // The colour went in without '#' but must equal the parsed "#00AA00"; a ClassCastException
        // here means the toolbar background is not a plain ColorDrawable.
        assertEquals(Color.parseColor("#00AA00"), ((ColorDrawable) toolbar.getBackground()).getColor());

        // Calling onSupportNavigateUp directly stands in for tapping the toolbar's up button;
        // isFinishing shows that finish() followed.
        activity.onSupportNavigateUp();
        assertTrue(activity.isFinishing());
    }
}
