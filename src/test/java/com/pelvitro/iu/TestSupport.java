package com.pelvitro.iu;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvitro.iu.activity.MainActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Polyline;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

/**
 * What the screens' tests share: letting the main looper run while the app talks to the stand-in
 * hosts on its network threads, and reading what a screen shows.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Lets the main looper and the network run until the condition holds (20 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        final List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Lays a view out on a phone-sized screen, so that a list binds its rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The map in an activity's map fragment, once it is ready. */
    public static GoogleMap map(FragmentActivity activity, int containerId) {
        final SupportMapFragment fragment = (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(containerId);
        assertNotNull(fragment);
        final GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        waitUntil("the map", () -> map[0] != null);
        return map[0];
    }

    /** Waits until the map screen's route lines have exactly these colours. */
    public static void waitForRouteColors(MainActivity main, String... colors) {
        final Set<Integer> expected = new HashSet<>();
        for (String color : colors) {
            expected.add(Color.parseColor("#" + color));
        }
        final GoogleMap map = map(main, R.id.main_map_container);
        waitUntil("route lines " + Arrays.toString(colors), () -> {
            final List<Integer> shown = new ArrayList<>();
            for (Polyline line : map.getPolylines()) {
                shown.add(line.getColor());
            }
            return shown.size() == expected.size() && new HashSet<>(shown).equals(expected);
        });
    }

    /**
     * Notes each snackbar text as it appears on an activity. A snackbar can come and go within one
     * idle of the main looper while animations run, so looking for it afterwards may miss it.
     */
    public static List<String> snackbars(Activity activity) {
        final List<String> texts = new ArrayList<>();
        ((ViewGroup) activity.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                TextView text = child.findViewById(android.support.design.R.id.snackbar_text);
                if (text != null) {
                    texts.add(text.getText().toString());
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return texts;
    }
}
