// The start command's host: Robolectric stands in for the device. Starts the stand-in servers, has
// Robolectric create the application from the manifest and launch the launcher activity, lets the
// main looper run, prints the screen's visible texts and writes a screenshot. A first run's intro
// screen is left with back, as a user would, until the launcher's own screen stays.
package com.pelvitro.starter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.pelvitro.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStarter {

    private static final long RUN_MILLIS = 6000;

    private static final String OUTPUT_DIR = "starter.outputDir";

    public static void main(String[] args) throws Exception {
        // A system property, since the test below runs in Robolectric's own class loader.
        System.setProperty(OUTPUT_DIR, args.length > 0 ? args[0] : "target");
        StubServer servers = StubServer.start(new File(System.getProperty(OUTPUT_DIR)));
        Result result;
        try {
            result = JUnitCore.runClasses(AppStarter.class);
        } finally {
            servers.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(launcher, launch).setup().get();
        runMainLooper();
        for (int hop = 0; hop < 4 && shown.isFinishing(); hop++) {
            Intent next = shadowOf(shown).getNextStartedActivity();
            System.out.println("Screen: " + shown.getClass().getName() + " -> " + next.getComponent().getClassName());
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            runMainLooper();
            if (!launcher.isInstance(shown)) {
                shown.onBackPressed();
            }
        }

        System.out.println("Screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        printMaps(shown);

        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty(OUTPUT_DIR), "screenshot.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void runMainLooper() throws InterruptedException {
        long end = System.currentTimeMillis() + RUN_MILLIS;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The stand-in map draws nothing, so what it holds is printed instead. */
    private static void printMaps(Activity activity) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SupportMapFragment) {
                ((SupportMapFragment) fragment).getMapAsync(map -> {
                    System.out.println("  map at " + map.getCameraPosition().target + ": "
                            + map.getPolylines().size() + " route lines, " + map.getMarkers().size() + " markers");
                    for (Marker marker : map.getMarkers()) {
                        System.out.println("    marker " + marker.getPosition());
                    }
                });
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
