/*
 * Holds the exercise catalogue in one eagerly created instance for the whole process.
 * loadExercises must run before findExercise, because until then the list is empty and every
 * lookup returns null.
 */
package com.galsatro.gymworkout.home;

import android.content.Context;

import com.galsatro.gymworkout.home.model.ExerciseDetail;
import com.galsatro.gymworkout.home.model.LevelUtils;
import com.galsatro.gymworkout.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExerciseRepository {

    private ExerciseRepository() {

    }

    private static final ExerciseRepository instance = new ExerciseRepository();

    public static ExerciseRepository getInstance() {
        return instance;
    }

    List<ExerciseDetail> exercises = new ArrayList<>();

    public void loadExercises(Context context) {
        // Replaces the list with a fixed-size view of the array from LevelUtils.
        exercises = Arrays.asList(LevelUtils.getAllExercises(context));
        LogUtils.logDebug("Data size " + exercises.size());
    }

    /**
     * Scans the list in order and compares image without regard to case; the first match wins, and
     * null is returned if nothing matches.
     */
    public ExerciseDetail findExercise(String image) {
        for (ExerciseDetail detail : exercises) {
            if (detail.image.equalsIgnoreCase(image)) return detail;
        }
        return null;
    }

}
