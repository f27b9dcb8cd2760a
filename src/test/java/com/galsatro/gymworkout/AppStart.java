/*
 * Follows the app's real start-up path and records where it lands. launch gets the launcher intent
 * from the package manager, builds that activity and lets the main looper run. It then takes
 * whatever activity that screen started, repeating until a screen starts nothing. start prints
 * from, and draws, whatever launch returns.
 */
package com.galsatro.gymworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The host's part of starting the app (Robolectric stands in for a device): starts the manifest's
 * launcher activity, follows the screens it opens until one stays, prints that screen's class and
 * visible texts and writes a PNG of it to target/start.png. Run with {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** The intent that a launcher sends to start the app. */
    public static Intent launcherIntent() {
        Context context = ApplicationProvider.getApplicationContext();
        // Null when the manifest declares no launcher activity; launch then skips its loop and
        // returns null.
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Starts the app the way a launcher does and returns the screen that stays open. */
    public static Activity launch() throws Exception {
        Intent intent = launcherIntent();
        Activity current = null;
        while (intent != null) {
            // Works only for explicit intents, because the component must be set. asSubclass
            // throws ClassCastException if the class is not an Activity.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, post-create, resume and visible, so
            // its views are attached and laid out.
            current = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs tasks due within the next four seconds of looper time, so a start posted with a
            // shorter delay is caught below.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            // Removes and returns the next start this activity recorded; null ends the loop.
            intent = shadowOf(current).getNextStartedActivity();
        }
        return current;
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("Screen: " + screen.getClass().getName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the decor view's layout; a zero width or height would make
        // createBitmap throw. NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the stream to open.
        File out = new File("target/start.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not VISIBLE, so a hidden subtree
        // prints nothing. Texts come out depth first, in child order.
        if (!view.isShown()) {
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
