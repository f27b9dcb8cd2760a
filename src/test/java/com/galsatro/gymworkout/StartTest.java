package com.galsatro.gymworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.galsatro.gymworkout.activity.HomeActivity;
import com.galsatro.gymworkout.util.WorkoutPrefs;
import com.galsatro.gymworkout.welcome.GetStartedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        WorkoutPrefs.getInstance().setOnboarding(ApplicationProvider.getApplicationContext(), false);
        assertEquals(HomeActivity.class, AppStart.launch().getClass());
    }
}
