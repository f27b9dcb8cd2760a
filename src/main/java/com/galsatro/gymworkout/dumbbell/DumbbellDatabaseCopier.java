/*
 * Copies the bundled SQLite file from the app assets into the app's database folder and answers
 * read queries over it as lists of model objects. createDatabase must run before any query. It
 * keeps the existing file only when that file opens and the stored setting says a copy finished;
 * otherwise it deletes the file, lets the helper create an empty one and overwrites it with the
 * asset bytes. The query methods share one connection through a static counter: acquireDatabase
 * opens it for the first caller and releaseDatabase closes it after the last. acquireDatabase
 * opens through the static instance that getInstance sets.
 */
package com.galsatro.gymworkout.dumbbell;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.galsatro.gymworkout.app.AppContext;
import com.galsatro.gymworkout.app.SettingsStore;
import com.galsatro.gymworkout.dumbbell.model.Exercise2;
import com.galsatro.gymworkout.dumbbell.model.ExerciseGuide;
import com.galsatro.gymworkout.dumbbell.model.ExerciseSet;
import com.galsatro.gymworkout.dumbbell.model.ExerciseTip;
import com.galsatro.gymworkout.dumbbell.model.WorkoutDay;
import com.galsatro.gymworkout.dumbbell.model.WorkoutExercise;
import com.galsatro.gymworkout.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DumbbellDatabaseCopier extends SQLiteOpenHelper {

    /**
     * The folder where SQLiteOpenHelper creates DB_NAME, set from the context in the constructor,
     * because the copy overwrites the file the helper creates there.
     */
    private static String DB_PATH;
    /**
     * The same name is used for the asset that is read and for the file written in the database
     * folder, so both must keep matching.
     */
    private static String DB_NAME = "dumbbell.db";
    /**
     * Handle opened only by openDatabase and closed in close; none of the query methods read it.
     */
    private SQLiteDatabase dumbbellDatabase;
    /**
     * Connection shared by the query methods, returned by acquireDatabase and closed by
     * releaseDatabase once the count is back to zero.
     */
    private SQLiteDatabase database = null;
    /**
     * Static, so it counts across every helper object: the number of acquireDatabase calls that
     * have no matching releaseDatabase yet.
     */
    private static AtomicInteger openCount = new AtomicInteger();
    /**
     * Set lazily by getInstance and read by acquireDatabase to open the shared connection.
     */
    private static DumbbellDatabaseCopier instance;
    /**
     * Kept so copyDatabaseFromAssets can reach the assets.
     */
    private final Context context;

    public DumbbellDatabaseCopier(Context context) {

        super(context, DB_NAME, null, 1);
        this.context = context;
        // Parent folder plus a trailing slash, so DB_PATH + DB_NAME is the full path of the file
        // the helper itself opens; every construction rewrites the static value.
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";

    }

    /**
     * Three outcomes: the file opens and the setting is 1, so it is kept; the file opens but the
     * setting differs, so it is deleted and recopied; there is no usable file, so it is copied. An
     * IOException from the copy is caught below and recorded by storing 0, so it does not reach
     * the caller.
     */
    public void createDatabase() throws IOException {
        boolean dbExist = databaseExists();
        LogUtils.logDebug("Prefs version: " + SettingsStore.getDumbbellDatabaseVersion() + " Verson SQL: ");
        LogUtils.logDebug("Current database: " + dbExist);
        if (dbExist && SettingsStore.getDumbbellDatabaseVersion() == 1) {
            //do nothing - database already exist
            LogUtils.logDebug("Database file already exists no need to create again");
        } else {
            if (dbExist) {
                LogUtils.logDebug("New version found of database file so creating new DB");
                // Context.deleteDatabase removes the file together with its journal files. A false
                // result is only logged, and the copy still goes ahead and overwrites the file.
                boolean deleteDatabase = AppContext.getContext().deleteDatabase(DB_NAME);
                if (deleteDatabase) {
                    LogUtils.logDebug("Old db deleted successfully");
                } else {
                    LogUtils.logDebug("Old db not deleted successfully");
                }
            } else {
                LogUtils.logDebug("Database file not exists creating new DB");
            }
            //By calling this method an empty database will be created into the default system path
            //of our application so we are going to be able to overwrite that database with our database.
            this.getReadableDatabase();
            // Closes the helper's connection, and dumbbellDatabase if it is open, so no handle is
            // left on the file while the stream overwrites it.
            this.close();
            // The version is 1 only after a whole copy, so a failed copy is tried again on the
            // next start.
            try {
                copyDatabaseFromAssets();
                SettingsStore.setDumbbellDatabaseVersion(1);
            } catch (IOException e) {
                e.printStackTrace();
                SettingsStore.setDumbbellDatabaseVersion(0);
            }

        }
    }

    /**
     * Check if the database already exists to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean databaseExists() {
        SQLiteDatabase checkDB = null;

        try {
            String myPath = DB_PATH + DB_NAME;
            File file = new File(myPath);
            // A missing file, or a folder with that name, counts as absent without any attempt to
            // open it.
            if (file.exists() && !file.isDirectory()) {
                    // A read-only open proves the file is a readable SQLite database. A corrupt or
                    // non-database file throws SQLiteException, which is caught below, so the
                    // method returns false and createDatabase recopies.
                    checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
                if (checkDB != null) {
                    // Closed at once because this handle is only a probe.
                    checkDB.close();
                    return true;
                } else {
                    return false;
                }
            } else {
                LogUtils.logDebug("No dumbbell database");
                return false;
            }
        } catch (SQLiteException e) {

            e.printStackTrace();

        }


        return false;
    }


    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring bytestream.
     */
    private void copyDatabaseFromAssets() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which stops the loop. Each pass writes only
        // the bytes actually read, so if every read fills the buffer a 2500-byte asset is written
        // as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        // Opening the FileOutputStream truncated the empty helper file, so after these closes the
        // file holds exactly the asset bytes.
        myOutput.close();
        myInput.close();

    }


    /**
     * Opens a separate read-only handle into dumbbellDatabase. A failure is printed and leaves the
     * field as it was. The query methods below don't use this handle.
     */
    public void openDatabase() {
        //Open the database
        String myPath = DB_PATH + DB_NAME;
        try {
            dumbbellDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
            LogUtils.logError("dumbbell database open");
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Closes the read-only handle from openDatabase first, then lets SQLiteOpenHelper close the
     * connection that its getReadableDatabase and getWritableDatabase return.
     */
    @Override
    public synchronized void close() {

        if (dumbbellDatabase != null)
            dumbbellDatabase.close();

        super.close();

    }


    /**
     * Synchronized so two threads can't both see null and build two helpers. The context from the
     * first call is the one kept, and later contexts are ignored.
     */
    public static synchronized DumbbellDatabaseCopier getInstance(Context context) {
        if (instance == null)
            instance = new DumbbellDatabaseCopier(context);
        return instance;
    }

    /**
     * Columns are read by position, so each table's column order must match the setter order in
     * its query method. Each query, failed or not, pairs one acquireDatabase with one
     * releaseDatabase, so the shared connection closes when the last query finishes. An empty
     * table gives an empty list.
     */
    public List<ExerciseTip> getWorkouts() {
        List<ExerciseTip> planWorkouts = new ArrayList<>();
        Cursor cursor = null;
        try {
            // No ORDER BY, so rows come in the table's own order.
            String query = "SELECT * FROM DPlanWorkout";
            database = acquireDatabase();
            cursor = database.rawQuery(query, null);
            // moveToFirst is false on an empty result, so the loop never runs and the empty list
            // is returned.
            if (cursor.moveToFirst()) {
                do {
                    ExerciseTip planWorkout = new ExerciseTip();
                    planWorkout.setId(cursor.getInt(0));
                    planWorkout.setName(cursor.getString(1));
                    planWorkout.setImage(cursor.getString(2));
                    planWorkout.setBody(cursor.getString(3));
                    planWorkout.setDelaySeconds(cursor.getInt(4));
                    planWorkout.setCount(cursor.getInt(5));
                    planWorkout.setDurationSeconds(cursor.getInt(6));
                    planWorkouts.add(planWorkout);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
            releaseDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeCursor(cursor);
            releaseDatabase();
        } catch (Throwable t) {
            closeCursor(cursor);
            releaseDatabase();
        }
        return planWorkouts;
    }

    public List<WorkoutDay> getProgramDays(int programId) {
        List<WorkoutDay> workoutDays = new ArrayList<>();
        Cursor cursor = null;
        try {
            // programId is an int, so the text is always a number, e.g. 3 gives "WHERE
            // program_id=3".
            String query = "SELECT * FROM DProgramDay WHERE program_id=" + programId;
            database = acquireDatabase();
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    WorkoutDay one = new WorkoutDay();
                    one.setWorkoutId(cursor.getInt(0));
                    one.setProgramId(cursor.getInt(1));
                    one.setDay(cursor.getInt(2));
                    one.setRestFlag(cursor.getInt(3));
                    one.setDayLevel(cursor.getInt(4));
                    workoutDays.add(one);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
            releaseDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeCursor(cursor);
            releaseDatabase();
        } catch (Throwable t) {
            closeCursor(cursor);
            releaseDatabase();
        }
        return workoutDays;
    }

    public List<ExerciseGuide> getPrograms() {
        List<ExerciseGuide> exercisePrograms = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Returns every program; DumbbellFragment sorts them by id before grouping them.
            String query = "SELECT * FROM DProgram";
            database = acquireDatabase();
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ExerciseGuide one = new ExerciseGuide();
                    one.setId(cursor.getInt(0));
                    one.setDescription(cursor.getString(1));
                    one.setName(cursor.getString(2));
                    one.setVideoUrl(cursor.getString(3));
                    exercisePrograms.add(one);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
            releaseDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeCursor(cursor);
            releaseDatabase();
        } catch (Throwable t) {
            closeCursor(cursor);
            releaseDatabase();
        }

        return exercisePrograms;
    }


    public List<WorkoutExercise> getWorkoutExercises(int workoutId) {
        List<WorkoutExercise> exercises = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Matches the rows of one plan workout by the id that ListDExerciseActivity takes from
            // ExerciseTip.getId.
            String query = "SELECT * FROM DPlanExercise WHERE workout_id=" + workoutId;
            database = acquireDatabase();
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    WorkoutExercise one = new WorkoutExercise();
                    one.setWorkoutId(cursor.getInt(0));
                    one.setDescription(cursor.getString(1));
                    one.setName(cursor.getString(2));
                    one.setLevel(cursor.getInt(3));
                    one.setExerciseId(cursor.getInt(4));
                    one.setDurationSeconds(cursor.getInt(5));
                    one.setRestSeconds(cursor.getInt(6));
                    one.setRepsPerSet(cursor.getInt(7));
                    one.setSetCount(cursor.getInt(8));
                    exercises.add(one);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
            releaseDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeCursor(cursor);
            releaseDatabase();
        } catch (Throwable t) {
            closeCursor(cursor);
            releaseDatabase();
        }

        return exercises;
    }

    public List<WorkoutExercise> getProgramExercises(WorkoutDay workoutDay) {
        List<WorkoutExercise> exercises = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Same rows as getProgramExerciseItems, but here column 3 is skipped and column 4 goes
            // to the level.
            String query = "SELECT * FROM DProgramExercise WHERE program_id=" + workoutDay.getProgramId()
                    + " AND day=" + workoutDay.getDay();
            database = acquireDatabase();
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    WorkoutExercise one = new WorkoutExercise();
                    one.setWorkoutId(cursor.getInt(0));
                    one.setDescription(cursor.getString(1));
                    one.setName(cursor.getString(2));
                    one.setLevel(cursor.getInt(4));
                    one.setExerciseId(cursor.getInt(5));
                    one.setDurationSeconds(cursor.getInt(6));
                    one.setRestSeconds(cursor.getInt(7));
                    one.setRepsPerSet(cursor.getInt(8));
                    one.setSetCount(cursor.getInt(9));
                    exercises.add(one);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
            releaseDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeCursor(cursor);
            releaseDatabase();
        } catch (Throwable t) {
            closeCursor(cursor);
            releaseDatabase();
        }
        return exercises;
    }


    public List<ExerciseSet> getProgramExerciseItems(WorkoutDay workoutDay) {
        List<ExerciseSet> exercises = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Same query as getProgramExercises, read into ExerciseSet using every column from 0
            // to 9, with column 3 as the sort order and column 4 as the minimum reps.
            String query = "SELECT * FROM DProgramExercise WHERE program_id=" + workoutDay.getProgramId()
                    + " AND day=" + workoutDay.getDay();
            database = acquireDatabase();
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ExerciseSet one = new ExerciseSet();
                    one.setId(cursor.getInt(0));
                    one.setDescription(cursor.getString(1));
                    one.setName(cursor.getString(2));
                    one.setSortOrder(cursor.getInt(3));
                    one.setMinReps(cursor.getInt(4));
                    one.setExerciseId(cursor.getInt(5));
                    one.setDurationSeconds(cursor.getInt(6));
                    one.setRestSeconds(cursor.getInt(7));
                    one.setRepValue(cursor.getInt(8));
                    one.setSetCount(cursor.getInt(9));
                    exercises.add(one);
                } while (cursor.moveToNext());
            }
            closeCursor(cursor);
            releaseDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeCursor(cursor);
            releaseDatabase();
        } catch (Throwable t) {
            closeCursor(cursor);
            releaseDatabase();
        }
        return exercises;
    }


    /**
     * Returns null only when the query gives no row. With several matching rows the last row's
     * values remain. On an error it returns the object with whatever was set before the failure,
     * which may be nothing.
     */
    public Exercise2 getExercise(int exerId) {
        Cursor cursor = null;
        Exercise2 exercise = new Exercise2();
        try {
            String query = "SELECT * FROM DExercise WHERE id=" + exerId;
            database = acquireDatabase();
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    exercise.setExerciseId(cursor.getInt(0));
                    exercise.setName(cursor.getString(1));
                    exercise.setDescription(cursor.getString(2));
                    exercise.setImageUrl(cursor.getString(3));
                } while (cursor.moveToNext());
            } else {
                // The early return still closes the cursor and releases the connection, so the
                // open count stays balanced.
                closeCursor(cursor);
                releaseDatabase();
                return null;
            }
            closeCursor(cursor);
            releaseDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
            closeCursor(cursor);
            releaseDatabase();
        } catch (Throwable t) {
            closeCursor(cursor);
            releaseDatabase();
        }
        return exercise;
    }


    /**
     * Left empty because getReadableDatabase in createDatabase runs this on a new empty file that
     * the asset copy then overwrites. The schema comes from the asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Nothing runs on a version change here; createDatabase replaces an old file based on the
     * stored setting instead.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Static and null-safe, so catch blocks can call it whether or not rawQuery returned. An
     * already closed cursor is skipped, and an error from close is printed, not thrown.
     */
    public static void closeCursor(Cursor c) {
        try {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: query A acquires (count 1, connection opened, WAL enabled), query B acquires (count
     * 2, same connection returned), A releases (count 1, stays open), B releases (count 0,
     * closed). It is synchronized together with releaseDatabase so an open or a close can't
     * interleave with another caller's count change.
     */
    public synchronized SQLiteDatabase acquireDatabase() {
        if (openCount.incrementAndGet() == 1) {
            // Opening new database
            database = instance.getWritableDatabase();
            // Write-ahead logging lets readers keep running while a write is in progress on the
            // same file.
            database.enableWriteAheadLogging();
        }
        return database;
    }

    public synchronized void releaseDatabase() {
        // Closing only at zero keeps the connection open while another query still holds it. After
        // the close, the next acquire gets a fresh connection from getWritableDatabase.
        if (openCount.decrementAndGet() == 0) {
            // Last user released the database
            if (database != null) {
                database.close();
            }
        }
    }


}
