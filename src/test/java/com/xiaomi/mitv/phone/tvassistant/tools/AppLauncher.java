/*
 * Builds the launcher activity, then drains the main looper to catch the next activity it starts,
 * and repeats for up to five activities. The last activity that did not finish during setup is
 * drawn: its decor view goes into an ARGB_8888 bitmap, saved as PNG at the path in the
 * app.screenshot property, with a summary printed.
 */
package com.xiaomi.mitv.phone.tvassistant.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Not a test (no *Test name, surefire skips it): the Robolectric-hosted body of LaunchApp. Starts the
 * launcher activity as a tap on the icon would, follows each activity it starts, and saves a PNG of the
 * last one's window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /**
     * At xhdpi, 2 px per dp, the 360x640 dp screen of the qualifiers is 720x1280 pixels.
     */
    @Test
    public void launch() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when no activity in the merged manifest has the
        // MAIN and LAUNCHER filter.
        if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
        Activity shown = null;
        // The loop ends when an activity starts no other, or after five activities, so a chain of
        // starts that never ends still stops.
        for (int step = 0; intent != null && step < 5; step++) {
            // The intent must name an explicit component; an implicit one has a null getComponent
            // and fails here with NullPointerException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start, postCreate, resume and visible, so the window is
            // attached and laid out before it is drawn.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("LaunchApp: started " + cls.getName());
            // An activity that finishes during setup is followed but never chosen for the
            // screenshot.
            if (!activity.isFinishing()) shown = activity;
            intent = null;
            // Each wait is up to 100 rounds of 10 ms looper time plus a 10 ms real sleep, so at
            // least one second of wall time when nothing starts.
            for (int i = 0; i < 100 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                intent = shadowOf(app).getNextStartedActivity();
                if (intent == null) Thread.sleep(10);
            }
        }
        if (shown == null) throw new IllegalStateException("every activity finished at once");
        View root = shown.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException when the window has zero width or height.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        String path = System.getProperty("app.screenshot", "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("LaunchApp: showing " + shown.getClass().getName() + ", window " + root.getWidth() + "x"
                + root.getHeight() + ", graphics " + System.getProperty("robolectric.graphicsMode") + ", screenshot " + path);
    }
}
