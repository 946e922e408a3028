/*
 * Starts the stub server and sets AndroidNetworking.BACKEND_PROPERTY to its url before any
 * activity exists. It then builds the named launcher screen and follows up to five hops. Each hop
 * gives the screen about three seconds of real time and six seconds of looper time. The walk ends
 * when a screen starts nothing or stays open. The last screen's decor view is printed through
 * printTexts and drawn at a fixed 1080x1920.
 */
package com.cyletia.homefinder_direct;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import com.androidnetworking.AndroidNetworking;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): runs the app under Robolectric from a launcher activity
 * (-Dstart=SplashActivity by default) against the stub server, follows the screens it opens until one stays, prints that
 * screen's visible texts and saves it as target/screen.png. Not a test: surefire runs it only
 * when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty(AndroidNetworking.BACKEND_PROPERTY, server.url());
        // Called after the server is running and before the first activity is built.
        Backend.stayOnThisMachine();
        String name = System.getProperty("start", "SplashActivity");
        // Only classes in the Ui package can be started; an unknown name fails here with
        // ClassNotFoundException.
        Class<?> cls = Class.forName("com.cyletia.homefinder_direct.Ui." + name);
        Activity activity = Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            // Each round pairs a 50 ms real sleep, which lets answers arrive, with 100 ms of
            // looper time, which runs posted and delayed work. Sixty rounds give about 3 s real
            // and 6 s simulated time per hop.
            for (int i = 0; i < 60; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A screen that started nothing, or started one without finishing, is taken as the one
            // that stays.
            if (next == null || !activity.isFinishing()) {
                break;
            }
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(nextClass, next).setup().get();
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // Measured exactly at the bitmap's 1080x1920, so the drawing fills the whole image.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if target
        // does not exist there.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Stops at any view that is not VISIBLE, skipping both INVISIBLE and GONE subtrees; empty
     * texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
