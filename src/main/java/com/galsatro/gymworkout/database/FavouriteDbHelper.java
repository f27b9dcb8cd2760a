/*
 * Keeps favourite exercises in one SQLite table inside "favourite_workout.db", reached through a
 * single shared helper from getInstance. Every data method wraps its work in openDatabase and
 * closeDatabase. These share a static counter, so the connection opens for the first concurrent
 * caller and closes when the last one leaves. onCreate does not make the table, so createTable has
 * to run before insertWorkout, getAllWorkouts, deleteWorkout or isFavourite can find it. Rows are
 * written by column name but read back by column index, so the column order in CREATE_SQL ties the
 * writers to the readers.
 */
package com.galsatro.gymworkout.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.galsatro.gymworkout.model.ExerciseItem;
import com.galsatro.gymworkout.util.Constants;
import com.galsatro.gymworkout.util.LogUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class FavouriteDbHelper extends SQLiteOpenHelper {

    /**
     * Set once by getInstance. openDatabase reads this static rather than this object, which works
     * because the private constructor is only called from getInstance.
     */
    private static FavouriteDbHelper instance;
    /**
     * Handle given out by openDatabase. It is fetched again each time the counter goes from 0 to
     * 1, and closed when the counter returns to 0.
     */
    private SQLiteDatabase database;

    // Number of callers currently holding the shared database open
    private static AtomicInteger openCounter = new AtomicInteger();

    /**
     * Both the method lock and the inner block guard creation, so at most one helper is built.
     * Only the first caller's context is used, and later contexts are ignored.
     */
    public static synchronized FavouriteDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (FavouriteDbHelper.class) {
                if (instance == null)
                    instance = new FavouriteDbHelper(context);
            }
        }
        return instance;
    }

    private FavouriteDbHelper(Context context) {
        // Version 1 with no cursor factory. Because onCreate and onUpgrade are empty, opening the
        // file adds no schema by itself.
        super(context, "favourite_workout.db", null, 1);
        LogUtils.logDebug("Init favorite database");
    }

    public void createTable() {
        try {
            database = openDatabase();
            // Column order is relied on: getAllWorkouts and isFavourite read columns by index in
            // exactly this order.
            String CREATE_SQL = "CREATE TABLE IF NOT EXISTS " + Constants.favouriteWorkoutKey + " " + " ( " +
                    "" + "\"WORKOUT_ID\"" + " INTEGER PRIMARY KEY" + " , " + " \"BODY_PART_NAME\" TEXT " + " , " + " \"WORKOUT_NAME\" TEXT " + " , " + " \"WORKOUT_DESCRIPTION\" TEXT " + " , " + " \"WORKOUT_IMAGE_URL\" TEXT " + " , " + " \"WORKOUT_IMAGE_NAME\" TEXT " + " , " + " \"WORKOUT_VIDEO_NAME\" TEXT " + " , " + " \"WORKOUT_VIDEO_URL\" TEXT " + " ) ";
            Log.e(">>>", "onCreate" + CREATE_SQL);
            // IF NOT EXISTS makes repeat calls harmless once the table exists. Errors are printed
            // and swallowed, and finally still balances the open.
            database.execSQL(CREATE_SQL);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    // Inserting
    public boolean insertWorkout(ExerciseItem exericseItem) {
        // Returns true only when a row was stored. A second insert with the same WORKOUT_ID hits
        // the primary key, so insert gives -1 and the result is false. Any exception also ends in
        // false after the database is released.
        try {
            database = openDatabase();
            // Only five fields are stored, so the image URL and both video columns stay null for
            // rows added here.
            ContentValues values = new ContentValues();
            values.put("WORKOUT_ID", exericseItem.getId());
            values.put("BODY_PART_NAME", exericseItem.getBodyPart());
            values.put("WORKOUT_NAME", exericseItem.getName());
            values.put("WORKOUT_DESCRIPTION", exericseItem.getDescription());
            values.put("WORKOUT_IMAGE_NAME", exericseItem.getImageName());
            // insert gives -1 when no row was stored.
            return database.insert(Constants.favouriteWorkoutKey, null, values) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
        return false;
    }

    public ArrayList<ExerciseItem> getAllWorkouts() {
        ArrayList<ExerciseItem> workoutModels = new ArrayList<>();
        database = openDatabase();;
        Cursor cursor = database.rawQuery("SELECT * FROM FAVOURITE_WORKOUT", null);
        // On an empty table moveToFirst is false, so an empty list comes back rather than null.
        if (cursor.moveToFirst()) {
            do {
                ExerciseItem workoutModel = new ExerciseItem();
                // Indexes follow CREATE_SQL. Body part comes from 1 and name from 2, matching
                // where insertWorkout stored them.
                workoutModel.setId(cursor.getString(0));
                workoutModel.setName(cursor.getString(2));
                workoutModel.setBodyPart(cursor.getString(1));
                workoutModel.setDescription(cursor.getString(3));
                workoutModel.setImageName(cursor.getString(5));
                workoutModels.add(workoutModel);
            } while (cursor.moveToNext());
        }
        //close the cursor
        closeCursor(cursor);
        closeDatabase();
        return workoutModels;
    }

    // Deleting single workout
    public void deleteWorkout(String id) {
        try {
            database = openDatabase();
            // The id is bound as a parameter. When no row has that WORKOUT_ID, nothing is deleted
            // and no error is raised.
            database.execSQL("delete from " + Constants.favouriteWorkoutKey + " where WORKOUT_ID = ?", new Object[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeDatabase();
        }
    }

    /**
     * Scans every row instead of querying by id, comparing column 0 as an integer and stopping at
     * the first match; for example "12" matches a row whose WORKOUT_ID is 12. On an empty table
     * workoutId is never parsed, so the result is false even for a non-numeric id. When rows
     * exist, a non-numeric or null id makes Integer.parseInt throw NumberFormatException out of
     * this method.
     */
    public boolean isFavourite(String workoutId) {
        String selectQuery = "SELECT * FROM FAVOURITE_WORKOUT " + "";
        SQLiteDatabase db = openDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        boolean isFavourite = false;
        if (cursor.moveToFirst()) {
            do {
                if (cursor.getInt(0) == Integer.parseInt(workoutId)) {
                    isFavourite = true;
                    break;
                }
            } while (cursor.moveToNext());
        }
        //close the cursor
        closeCursor(cursor);
        closeDatabase();
        return isFavourite;
    }

    /**
     * Skips a null or already closed cursor and drops any exception from close, so callers can
     * call it unconditionally.
     */
    public static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The table is made by createTable instead.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //do nothing here
    }

    /**
     * The version is 1, so no migration step runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    /**
     * Example: two callers open in turn and the counter goes 1, then 2. Only the first call
     * fetches the writable database and turns on write-ahead logging, and the second gets the same
     * handle. Being synchronized with closeDatabase keeps each count change paired with its open
     * or close.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (openCounter.incrementAndGet() == 1) {
            // Opening new database
            database = instance.getWritableDatabase();
            database.enableWriteAheadLogging();
        }
        return database;
    }

    public synchronized void closeDatabase() {
        // Continuing the example, the first close takes the counter from 2 to 1 and keeps the
        // handle open, and the second takes it to 0 and closes it. The null check covers reaching
        // 0 with no database assigned.
        if (openCounter.decrementAndGet() == 0) {
            // Closing database
            if (database != null)
                database.close();

        }
    }
}
