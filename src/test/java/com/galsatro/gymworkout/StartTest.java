/*
 * Robolectric tests of where a launch lands: a fresh install is expected to copy workout.db and
 * dumbbell.db and open GetStartedActivity. A cleared onboarding flag opens HomeActivity. A splash
 * paused during its wait goes on only once resumed. nextAfterPause carries that last check and
 * PremiumTest also uses it after a promotion.
 */
package com.galsatro.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.galsatro.gymworkout.activity.SplashActivity;

import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.util.WorkoutPrefs;
import com.galsatro.gymworkout.welcome.GetStartedActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallCopiesBothDatabasesAndOpensOnboarding() throws Exception {
        Activity screen = AppStart.launch();
        Context context = ApplicationProvider.getApplicationContext();
        assertEquals(GetStartedActivity.class, screen.getClass());
        assertTrue(tableCount(context, "workout.db") > 0);
        assertTrue(tableCount(context, "dumbbell.db") > 0);
    }

    private static int tableCount(Context context, String name) {
        // openDatabase throws when the file is missing, and a table count above zero shows the
        // copy holds a schema, not an empty file.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table'", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void laterStartOpensHome() throws Exception {
        // The flag is cleared before the launch, since the route is chosen as the app starts.
        WorkoutPrefs.getInstance().setOnboarding(ApplicationProvider.getApplicationContext(), false);
        assertEquals(HomeActivity.class, AppStart.launch().getClass());
    }

    /** Pauses the splash during its wait, resumes it and returns what it then starts; asserts it starts nothing more. */
    static Intent nextAfterPause(ActivityController<SplashActivity> splash) {
        // Worked timeline: one second into the wait the splash is paused, and ten more seconds
        // start nothing. After resuming, ten seconds later exactly one screen has been started.
        // The second read being null shows it was not started twice.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        splash.pause();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        splash.resume();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        return next;
    }

    @Test
    public void splashPausedDuringWaitGoesOnOnceResumed() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, AppStart.launcherIntent()).setup();
        assertEquals(GetStartedActivity.class.getName(), nextAfterPause(splash).getComponent().getClassName());
    }
}
