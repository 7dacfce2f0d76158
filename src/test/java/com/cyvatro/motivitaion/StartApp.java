/*
 * Runs the launcher path headlessly and reports the screen it reaches. It advances simulated time
 * past the splash delay and builds whatever activity the splash started, or stays on the splash if
 * none was started. collectText walks the view tree depth-first to gather visible text. The decor
 * view is then laid out at a fixed 1080x1920 and drawn into a bitmap that is written as PNG.
 */
package com.cyvatro.motivitaion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatro.motivitaion.views.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, run by the README's start command (not part of the test suite): launches
 * SplashActivity as the launcher does, lets the splash delay pass, opens the screen it asks for,
 * prints what that screen shows and saves a picture of it as start-screen.png in the build dir.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Three seconds of simulated time lets delayed posts such as the splash timer run without
        // real waiting; if the splash waits longer, next stays null.
        ShadowLooper.idleMainLooper(Duration.ofSeconds(3).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = splash;
        if (next != null) {
            // The started intent names only the class, so it is loaded by name and built with the
            // same intent so that its extras reach the new activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Runs whatever the new screen posted during setup before its views are read.
            ShadowLooper.idleMainLooper();
        }
        System.out.println("Opened screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        StringBuilder shown = new StringBuilder();
        collectText(root, shown);
        System.out.println("It shows:" + shown);
        // Measuring and laying out by hand gives every view a size, without which drawing would
        // produce an empty picture; GraphicsMode NATIVE makes the Canvas draw real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The out.dir system property picks the folder, falling back to target when unset; the
        // folder must already exist or opening the stream fails.
        File png = new File(System.getProperty("out.dir", "target"), "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of the screen: " + png.getCanonicalPath());
    }

    private static void collectText(View view, StringBuilder shown) {
        // An INVISIBLE or GONE view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text is skipped; TextView subclasses such as Button and EditText are included.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), shown);
            }
        }
    }
}
