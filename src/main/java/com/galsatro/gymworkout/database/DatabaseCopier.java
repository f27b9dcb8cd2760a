/*
 * Gives the app one SQLiteOpenHelper over workout.db, a file that createDatabase copies whole
 * instead of building it with SQL. Read methods run raw queries, turn each cursor row into model
 * objects and close the cursor before returning. Write methods touch only the user's tables,
 * my_plan and my_plan_exercise. A plan's type string, "plan" or "mine", picks the table for days
 * and exercises. Day and exercise objects are WorkoutPlan copies that carry the plan's id, name,
 * type and day, which later calls use as their key.
 */
package com.galsatro.gymworkout.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galsatro.gymworkout.app.SettingsStore;
import com.galsatro.gymworkout.model.ExerciseItem;
import com.galsatro.gymworkout.model.WorkoutItem;
import com.galsatro.gymworkout.model.WorkoutPlan;
import com.galsatro.gymworkout.plan.PlanCategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the prebuilt database shipped as the asset workout.db (gym exercises and workout plans).
 * The asset is copied into the app's databases folder once per stored version.
 */
public class DatabaseCopier extends SQLiteOpenHelper {

    private static final String DB_NAME = "workout.db";
    /**
     * Compared with the version SettingsStore recorded after the last copy. Raising it makes
     * createDatabase copy the asset again over the existing data.
     */
    private static final int DB_VERSION = 1;
    private static DatabaseCopier instance;
    private final Context context;
    /**
     * Set by openDatabase and closed in close.
     */
    private SQLiteDatabase checkDatabase;

    public DatabaseCopier(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * The first context passed is kept for the life of the process. Later arguments are ignored.
     */
    public static synchronized DatabaseCopier getInstance(Context context) {
        // synchronized so that concurrent first calls still create a single helper.
        if (instance == null)
            instance = new DatabaseCopier(context);
        return instance;
    }

    /**
     * Copies the asset when the file is missing or the stored version differs, replacing the old
     * file (and with it the user's own plans).
     */
    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // Both conditions matter: a fresh install has no file, and an update with a new DB_VERSION
        // has a file that must be replaced.
        if (file.exists() && SettingsStore.getDatabaseVersion() == DB_VERSION) {
            return;
        }
        // deleteDatabase also removes the journal files next to the database. mkdirs covers the
        // first run, when the databases folder may not exist yet.
        context.deleteDatabase(DB_NAME);
        file.getParentFile().mkdirs();
        InputStream input = context.getAssets().open(DB_NAME);
        OutputStream output = new FileOutputStream(file);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop. Each pass copies up to
        // 1024 bytes.
        while ((length = input.read(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        output.close();
        input.close();
        // Recorded only after the copy has finished, so an exception during the copy leaves the
        // stored version as it was.
        SettingsStore.setDatabaseVersion(DB_VERSION);
    }

    /**
     * Opens the copied file read-only, which fails if it is not a database. close() closes it.
     */
    public void openDatabase() {
        checkDatabase = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // Null until openDatabase has run.
        if (checkDatabase != null)
            checkDatabase.close();
        super.close();
    }

    /**
     * Left empty because the schema comes from the asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * Version changes are handled by createDatabase replacing the whole file, so there is nothing
     * to migrate here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The gym exercises, in id order.
     */
    public ArrayList<ExerciseItem> getExercises() {
        ArrayList<ExerciseItem> exercises = new ArrayList<>();
        // Reads through the helper's own connection to the same file.
        Cursor cursor = getWritableDatabase().rawQuery(
                "SELECT id, body_part, name, description, image_name FROM exercise ORDER BY id", null);
        while (cursor.moveToNext()) {
            ExerciseItem item = new ExerciseItem();
            item.setId(cursor.getString(0));
            item.setBodyPart(cursor.getString(1));
            item.setName(cursor.getString(2));
            item.setDescription(cursor.getString(3));
            item.setImageName(cursor.getString(4));
            exercises.add(item);
        }
        cursor.close();
        return exercises;
    }

    /**
     * The plan categories without their plans; getPlans gives the plans of one.
     */
    public List<PlanCategory> getPlanCategories() {
        List<PlanCategory> categories = new ArrayList<>();
        Cursor cursor = getWritableDatabase().rawQuery("SELECT name FROM plan_category ORDER BY id", null);
        while (cursor.moveToNext()) {
            categories.add(new PlanCategory(cursor.getString(0)));
        }
        cursor.close();
        return categories;
    }

    /**
     * The plans of the category with this name, typed "plan" (the user's own are "mine").
     */
    public ArrayList<WorkoutPlan> getPlans(String categoryName) {
        // The category is matched by name, passed as a bound argument.
        return readPlans(getWritableDatabase().rawQuery(
                "SELECT id, name, description FROM plan WHERE category = ? ORDER BY id", new String[]{categoryName}), "plan");
    }

    private ArrayList<WorkoutPlan> readPlans(Cursor cursor, String type) {
        ArrayList<WorkoutPlan> plans = new ArrayList<>();
        while (cursor.moveToNext()) {
            WorkoutPlan plan = new WorkoutPlan();
            plan.setPlanId(cursor.getString(0));
            plan.setPlanName(cursor.getString(1));
            plan.setPlanDescription(cursor.getString(2));
            // The caller sets the type; it is not read from the table. That is how the same reader
            // serves both plan and my_plan.
            plan.setPlanType(type);
            plans.add(plan);
        }
        cursor.close();
        return plans;
    }

    /**
     * The number of exercises on the plan's day, as text.
     */
    public String getPlanExerciseCount(WorkoutPlan day) {
        return countExercises("plan_exercise", day);
    }

    /**
     * The number of exercises on the day of one of the user's own plans, as text.
     */
    public String getMyPlanExerciseCount(WorkoutPlan day) {
        return countExercises("my_plan_exercise", day);
    }

    private String countExercises(String table, WorkoutPlan day) {
        // table is only ever one of two constant names. COUNT(*) always yields one row, so
        // moveToFirst succeeds, and a day with no exercises gives "0".
        Cursor cursor = getWritableDatabase().rawQuery("SELECT COUNT(*) FROM " + table
                + " WHERE plan_id = ? AND day = ?", new String[]{day.getPlanId(), day.getDay()});
        cursor.moveToFirst();
        String count = cursor.getString(0);
        cursor.close();
        return count;
    }

    /**
     * For the user's plans, these names are the day values that addMyPlanWorkout writes and that
     * the count and exercise queries match, so they must stay the same.
     */
    private static final String[] WEEK_DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday",
            "Friday", "Saturday", "Sunday"};

    /**
     * The days of a plan, each carrying the plan's id, name and type. Every day of the user's own
     * plans is a workout day, so exercises can be added to any of them.
     */
    public ArrayList<WorkoutPlan> getPlanDays(WorkoutPlan plan) {
        ArrayList<WorkoutPlan> days = new ArrayList<>();
        // The user's plans are never looked up in plan_day. Their week is always these seven
        // names, all of them workout days.
        if (plan.getPlanType().equals("mine")) {
            for (String day : WEEK_DAYS) {
                days.add(copyPlan(plan, day, true));
            }
            return days;
        }
        Cursor cursor = getWritableDatabase().rawQuery(
                "SELECT day, workout_day FROM plan_day WHERE plan_id = ? ORDER BY rowid", new String[]{plan.getPlanId()});
        while (cursor.moveToNext()) {
            // workout_day 1 marks a workout day; any other value gives a day with workoutDay
            // false.
            days.add(copyPlan(plan, cursor.getString(0), cursor.getInt(1) == 1));
        }
        cursor.close();
        return days;
    }

    /**
     * The description is not copied, so day objects and exercise objects carry no plan
     * description.
     */
    private WorkoutPlan copyPlan(WorkoutPlan plan, String day, boolean workoutDay) {
        WorkoutPlan copy = new WorkoutPlan();
        copy.setPlanId(plan.getPlanId());
        copy.setPlanName(plan.getPlanName());
        copy.setPlanType(plan.getPlanType());
        copy.setDay(day);
        copy.setWorkoutDay(workoutDay);
        return copy;
    }

    /**
     * The exercises of a plan's day, with their names and images from the exercise table; the id
     * of each is its row id.
     */
    public ArrayList<WorkoutPlan> getPlanWorkouts(WorkoutPlan day) {
        // The type chooses between the shipped table and the user's table. The query reads the
        // same columns from either.
        String table = day.getPlanType().equals("mine") ? "my_plan_exercise" : "plan_exercise";
        ArrayList<WorkoutPlan> workouts = new ArrayList<>();
        // The inner join drops rows whose exercise_id has no match in exercise, so such rows are
        // never listed.
        Cursor cursor = getWritableDatabase().rawQuery("SELECT p.rowid, p.exercise_id, e.name, p.sets_reps, e.image_name FROM "
                + table + " p JOIN exercise e ON e.id = p.exercise_id WHERE p.plan_id = ? AND p.day = ? ORDER BY p.rowid",
                new String[]{day.getPlanId(), day.getDay()});
        while (cursor.moveToNext()) {
            WorkoutPlan workout = copyPlan(day, day.getDay(), day.isWorkoutDay());
            // The rowid becomes the object's id, which deleteMyPlanWorkout later uses to remove
            // exactly this row.
            workout.setId(cursor.getString(0));
            workout.setExerciseId(cursor.getString(1));
            workout.setExerciseName(cursor.getString(2));
            workout.setSetsAndReps(cursor.getString(3));
            workout.setImageName(cursor.getString(4));
            workouts.add(workout);
        }
        cursor.close();
        return workouts;
    }

    /**
     * The user's own plans, typed "mine", oldest first.
     */
    public ArrayList<WorkoutPlan> getMyPlans() {
        return readPlans(getWritableDatabase().rawQuery("SELECT id, name, description FROM my_plan ORDER BY rowid", null), "mine");
    }

    public void createMyPlan(WorkoutPlan plan) {
        ContentValues values = new ContentValues();
        // The caller supplies the id; this method does not generate one.
        values.put("id", plan.getPlanId());
        values.put("name", plan.getPlanName());
        values.put("description", plan.getPlanDescription());
        getWritableDatabase().insert("my_plan", null, values);
    }

    /**
     * Deletes one of the user's plans together with its exercises.
     */
    public void deleteMyPlan(WorkoutPlan plan) {
        String[] args = new String[]{plan.getPlanId()};
        // Two separate deletes, each keyed on the plan id. For a plan with no exercise rows, the
        // second delete removes nothing.
        getWritableDatabase().delete("my_plan", "id = ?", args);
        getWritableDatabase().delete("my_plan_exercise", "plan_id = ?", args);
    }

    /**
     * The gym exercises that can be added to a day of the user's plans.
     */
    public ArrayList<WorkoutItem> getWorkoutItems() {
        ArrayList<WorkoutItem> items = new ArrayList<>();
        // Only id, name and image name are read, and addMyPlanWorkout uses just the id.
        Cursor cursor = getWritableDatabase().rawQuery("SELECT id, name, image_name FROM exercise ORDER BY id", null);
        while (cursor.moveToNext()) {
            WorkoutItem item = new WorkoutItem();
            item.setId(cursor.getString(0));
            item.setName(cursor.getString(1));
            item.setImageName(cursor.getString(2));
            items.add(item);
        }
        cursor.close();
        return items;
    }

    public void addMyPlanWorkout(WorkoutPlan day, WorkoutItem workout) {
        ContentValues values = new ContentValues();
        values.put("plan_id", day.getPlanId());
        values.put("day", day.getDay());
        // No check for an existing row, so the same exercise can be added to a day more than once,
        // each time with its own rowid. sets_reps is not set here.
        values.put("exercise_id", workout.getId());
        getWritableDatabase().insert("my_plan_exercise", null, values);
    }

    public void deleteMyPlanWorkout(WorkoutPlan workout) {
        // The id must be a rowid from getPlanWorkouts on a "mine" day; it is matched only in
        // my_plan_exercise.
        getWritableDatabase().delete("my_plan_exercise", "rowid = ?", new String[]{workout.getId()});
    }
}
